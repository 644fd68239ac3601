/*
 * Keeps a 60 dp text header above its content, hides it with a negative top padding and shows it
 * by scrolling this layout to a negative offset as the content is pulled down.
 * onInterceptTouchEvent claims a downward drag once the content cannot scroll up; onTouchEvent
 * moves everything at half the finger's travel. On release it always slides back to 0 and calls
 * the delegate only when the pull reached the header height. No refreshing state is kept, so the
 * header does not stay open.
 */
package com.cynetra.app.view.refreshlayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout whose content (its child from the layout) can be pulled down from its top; a
 * release past the header height asks the delegate to begin refreshing.
 */
public class BGARefreshLayout extends LinearLayout {

    private final TextView mHeaderView;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private BGARefreshLayoutDelegate mDelegate;
    private boolean mBeingDragged;
    private float mInitialX, mInitialY;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels, rounded, so 180 pixels at density 3; it is also the pull distance that
        // makes a release refresh.
        mHeaderHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setText("下拉刷新");
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        // The negative top padding lays the header out above the visible area, so it shows only
        // while scrollY is negative.
        setPadding(0, -mHeaderHeight, 0, 0);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    private boolean isContentAtTop() {
        // Index 1 is the first child after the header, which the constructor adds before any
        // children from the layout file are attached.
        View content = getChildAt(1);
        // Without a content child a pull may always start.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                // A drag is claimed only when a delegate is set, the finger moved down more than
                // the touch slop and more down than sideways, and the content cannot scroll
                // further up.
                if (mDelegate != null && dy > mTouchSlop && dy > Math.abs(event.getX() - mInitialX) && isContentAtTop()) {
                    mBeingDragged = true;
                }
                break;
            default:
                // Any other action, up and cancel included, drops the claim.
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                // Reached when no child took the down, so the layout can still be pulled where the
                // content does not handle touches.
                mBeingDragged = mDelegate != null && isContentAtTop();
                return mBeingDragged;
            case MotionEvent.ACTION_MOVE:
                if (mBeingDragged) {
                    // Half the downward travel, never negative: a 300 pixel drag scrolls to -150.
                    int distance = Math.round(Math.max(event.getY() - mInitialY, 0) / 2);
                    scrollTo(0, -distance);
                    mHeaderView.setText(distance >= mHeaderHeight ? "释放刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // Measured before the slide-back starts; at scrollY -130 with a 120 pixel
                    // header, refresh is true.
                    boolean refresh = -getScrollY() >= mHeaderHeight;
                    ObjectAnimator.ofInt(this, "scrollY", getScrollY(), 0).setDuration(200).start();
                    mHeaderView.setText("下拉刷新");
                    if (refresh) {
                        // Called after the slide-back has been started, so the header is already
                        // closing when the delegate is told.
                        mDelegate.onBGARefreshLayoutBeginRefreshing(this);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** Told when the user pulls the content down and releases it past the header. */
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);
    }
}
