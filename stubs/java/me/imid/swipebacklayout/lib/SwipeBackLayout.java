/*
 * Wraps an activity's content and lets a drag starting within about 20 dp of an enabled edge slide
 * it; releasing past a third of the width (height for the bottom edge) finishes the activity,
 * otherwise the content snaps back. No drag is caught until attachToActivity has run, since
 * interception checks the activity.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeBack (me.imid.swipebacklayout): wraps an Activity's content; a drag from a
 * tracked edge slides the content and, past a third of the screen, finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 8;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    private Activity activity;
    private int edgeFlags = EDGE_LEFT;
    private boolean enable = true;
    private final int edgeSize;
    private int dragEdge;
    private float downX, downY;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** Moves the activity's decor content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragEdge = 0;
            if (enable && activity != null) {
                if ((edgeFlags & EDGE_LEFT) != 0 && downX < edgeSize) dragEdge = EDGE_LEFT;
                else if ((edgeFlags & EDGE_RIGHT) != 0 && downX > getWidth() - edgeSize) dragEdge = EDGE_RIGHT;
                else if ((edgeFlags & EDGE_BOTTOM) != 0 && downY > getHeight() - edgeSize) dragEdge = EDGE_BOTTOM;
            }
        }
        return dragEdge != 0 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragEdge == 0 || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        View content = getChildAt(0);
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        float moved = dragEdge == EDGE_LEFT ? dx : dragEdge == EDGE_RIGHT ? -dx : -dy;
        moved = Math.max(0, moved);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragEdge == EDGE_BOTTOM) content.setTranslationY(-moved);
                else content.setTranslationX(dragEdge == EDGE_LEFT ? moved : -moved);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int size = dragEdge == EDGE_BOTTOM ? getHeight() : getWidth();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && moved > size / 3f) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                    content.setTranslationY(0);
                }
                dragEdge = 0;
                break;
        }
        return true;
    }
}
