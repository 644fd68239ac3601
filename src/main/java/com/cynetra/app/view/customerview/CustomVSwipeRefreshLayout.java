/*
 * Stops a SwipeRefreshLayout from stealing sideways drags from its children. Each touch is judged
 * on its first clear move, then the result is latched in horizontalDrag until the finger lifts or
 * the gesture is cancelled.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves horizontal drags to its children (the home banner pager), so a
 * sideways swipe never starts a refresh.
 */
public class CustomVSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Once set, every later move of the same touch goes straight to the child, even if the finger
     * turns vertical.
     */
    private boolean horizontalDrag;

    public CustomVSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomVSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // A new touch clears the latch left over from the previous gesture.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // Example: with a slop of 16, a move of dx 20 and dy 5 latches the drag as
                // horizontal. A move of dx 10 and dy 30 falls through to the refresh logic.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    horizontalDrag = true;
                    // Returning false leaves the event with the child, so the pager keeps
                    // scrolling.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
