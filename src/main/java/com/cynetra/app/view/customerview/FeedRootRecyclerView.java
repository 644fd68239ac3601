package com.cynetra.app.view.customerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Outer vertical RecyclerView whose rows hold horizontal lists (BetterRecyclerView): it takes a
 * drag only when the drag is more vertical than horizontal.
 */
public class FeedRootRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public FeedRootRecyclerView(Context context) {
        super(context);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
