/*
 * A SeekBar for use inside scrolling containers. While mCanScroll holds, every touch is handled by
 * the bar and the parent is told not to intercept it. Otherwise the bar lets the parent intercept
 * again and does not consume the event.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class SwipSeekBar extends SeekBar {

    /**
     * 是否可以滑动
     */
    private boolean mCanScroll = true;

    /**
     * 按下时x坐标
     */
    private float mDownX;

    public SwipSeekBar(Context context) {
        super(context);
    }

    public SwipSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While mCanScroll holds, the parent is told not to intercept, so a horizontal drag stays with
     * the bar instead of scrolling the container.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Records where the gesture started.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            this.mDownX = event.getX();
        // An up or cancel resets the flag, so each new gesture starts as draggable.
        if ((event.getAction() == MotionEvent.ACTION_UP)
                || (event.getAction() == MotionEvent.ACTION_CANCEL))
            this.mCanScroll = true;
        if (this.mCanScroll) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(event);
        }
        // Returning false here leaves the event to the parent.
        getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }


}
