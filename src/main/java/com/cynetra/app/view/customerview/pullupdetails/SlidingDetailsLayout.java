package com.cynetra.app.view.customerview.pullupdetails;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as this layout: the first child is the top page, the
 * second the details page below it. Dragging up on the top page once its content can scroll no
 * further pulls the details page in; released past a sixth of the height it slides fully in,
 * otherwise back. startTop() slides back to the top page.
 */
public class SlidingDetailsLayout extends ViewGroup {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean atBottom;
    private ValueAnimator animator;
    private PositionChangListener positionChangListener;

    public SlidingDetailsLayout(Context context) {
        this(context, null);
    }

    public SlidingDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPositionChangListener(PositionChangListener listener) {
        this.positionChangListener = listener;
    }

    /**
     * Slides back to the top page.
     */
    public void startTop() {
        slideTo(0);
        if (atBottom) {
            atBottom = false;
            if (positionChangListener != null) {
                positionChangListener.onTop();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        if (atBottom && (animator == null || !animator.isRunning())) {
            scrollTo(0, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
        }
        return dragging;
    }

    /**
     * Starts a drag on an upward pull over the top page whose content is at its end.
     */
    private void checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && !atBottom && getChildCount() > 1 && dy < -touchSlop && -dy > Math.abs(dx)
                && !canScrollDown(getChildAt(0), downX, downY + getScrollY())) {
            dragging = true;
            lastY = ev.getY();
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Reached directly when no child took the touch.
                checkDragStart(ev);
                if (dragging) {
                    int y = (int) Math.max(0, Math.min(getHeight(), getScrollY() + lastY - ev.getY()));
                    lastY = ev.getY();
                    scrollTo(0, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (getScrollY() > getHeight() / 6) {
                        atBottom = true;
                        slideTo(getHeight());
                        if (positionChangListener != null) {
                            positionChangListener.onBottom();
                        }
                    } else {
                        slideTo(0);
                        if (positionChangListener != null) {
                            positionChangListener.backTop();
                        }
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (positionChangListener != null) {
            positionChangListener.position(t);
        }
    }

    private void slideTo(int y) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Whether v, or a view inside it under the point (x, y in v's parent's content coordinates),
     * can still scroll its content up, i.e. show more below.
     */
    private boolean canScrollDown(View v, float x, float y) {
        if (v.getVisibility() != VISIBLE || x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y >= v.getBottom()) {
            return false;
        }
        if (v.canScrollVertically(1)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float cx = x - v.getLeft() + v.getScrollX();
            float cy = y - v.getTop() + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollDown(group.getChildAt(i), cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface PositionChangListener {
        /**
         * The details page was pulled in.
         */
        void onBottom();

        /**
         * The scroll offset changed; positon runs from 0 (top page) to the layout's height.
         */
        void position(int positon);

        /**
         * Slid back to the details page after a drag from it. The details page's content takes
         * its own pull-down (it calls startTop()), so this layout does not start such drags and
         * never calls this.
         */
        void backBottom();

        /**
         * The layout went back to the top page from the details page.
         */
        void onTop();

        /**
         * A pull from the top page was let go too early and it slid back.
         */
        void backTop();
    }
}
