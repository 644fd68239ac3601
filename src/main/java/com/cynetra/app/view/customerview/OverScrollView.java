package com.cynetra.app.view.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView with an elastic edge: dragging past the top or bottom pulls the content along at
 * half the finger's speed, and it springs back on release.
 */
public class OverScrollView extends ScrollView {
    private static final float DAMPING = 0.5f;

    private float lastY;
    /**
     * Finger travel spent on the elastic pull; hidden from ScrollView's own scrolling.
     */
    private float consumed;

    public OverScrollView(Context context) {
        super(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True while the content rests at its top or bottom edge, where a further drag over-scrolls.
     */
    protected boolean overScrollView() {
        return !canScrollVertically(-1) || !canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            consumed = 0;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                consumed = 0;
                content.animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float t = content.getTranslationY();
                if (t != 0 || (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                    float nt = t + dy * DAMPING;
                    if (t * nt < 0) {
                        nt = 0;
                    }
                    consumed += (nt - t) / DAMPING;
                    content.setTranslationY(nt);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0).setDuration(300).start();
                }
                break;
        }
        MotionEvent event = MotionEvent.obtain(ev);
        event.offsetLocation(0, -consumed);
        boolean handled = super.onTouchEvent(event);
        event.recycle();
        return handled;
    }
}
