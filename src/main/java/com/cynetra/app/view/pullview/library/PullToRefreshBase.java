/*
 * Wraps a subclass-made scrollable view between a header and a footer LoadingLayout in a vertical
 * LinearLayout, and turns vertical drags at the view's edges into scrolling of this whole
 * container. A gesture is claimed through checkDragStart() from either touch method, pull()
 * follows each move, and release either starts a refresh or slides back to 0. Negative scrollY
 * reveals the header, positive scrollY the footer. While mRefreshing is set no new drag starts,
 * until onRefreshComplete() resets both loading layouts and scrolls back.
 */
package com.cynetra.app.view.pullview.library;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container around a scrollable view T: pulling T down past its top (or, with an
 * OnRefreshListener2, up past its bottom) and releasing calls the listener until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Divides finger travel, so a 240 pixel drag scrolls the container 120 pixels.
     */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final FrameLayout mRefreshableViewWrapper;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mTouchSlop;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private ObjectAnimator mScrollAnimator;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    /**
     * Direction of the current or last drag: true means a pull up from the end, which scrolls to
     * positive offsets and drives the footer.
     */
    private boolean mPullFromEnd;
    private float mInitialX, mInitialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new LoadingLayout(context, false);
        mFooterLayout = new LoadingLayout(context, true);
        // Called from this constructor before the subclass's own field initializers run, so
        // implementations must not depend on subclass fields.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int size = mHeaderLayout.getContentSize();
        // super.addView is needed because this class's addView override forwards children into the
        // refreshable view; index -1 appends, giving the order header, wrapper, footer.
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // Zero height with weight 1 lets the wrapper take all the space left after the header and
        // footer.
        super.addView(mRefreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // Header and footer sit just outside the visible area until pulled in by scrolling.
        setPadding(0, -size, 0, -size);
    }

    /** Creates the scrollable view this container wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when T shows its first content, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when T shows its last content, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    /** Children declared in the layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public LoadingLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        // The two listener kinds exclude each other: setting one clears the other, and only
        // OnRefreshListener2 allows pulls from the end.
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Ends a refresh: the header or footer slides back out of sight. */
    public void onRefreshComplete() {
        // Returns at once when no refresh is running, so a second call neither resets the labels
        // nor starts another scroll.
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderLayout.reset();
            mFooterLayout.reset();
            smoothScrollTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialX = event.getX();
            mInitialY = event.getY();
            // Each gesture starts unclaimed; once this method returns true the rest of the gesture
            // comes to onTouchEvent and the child receives ACTION_CANCEL.
            mBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mBeingDragged) {
            checkDragStart(event);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mBeingDragged = false;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                // Claiming the down only when a listener is set and no refresh runs keeps the
                // following moves coming here when no child took the touch; otherwise the gesture
                // goes back to the parent.
                return !mRefreshing && (mOnRefreshListener != null || mOnRefreshListener2 != null);
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkDragStart(event);
                }
                if (mBeingDragged) {
                    pull(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // The header's content size is the threshold for both directions; with
                    // FRICTION 2 and 60 dp, the finger must travel 120 dp for a release to
                    // refresh.
                    if (Math.abs(getScrollY()) >= mHeaderLayout.getContentSize()) {
                        startRefreshing();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void checkDragStart(MotionEvent event) {
        if (mRefreshing) {
            return;
        }
        float dy = event.getY() - mInitialY;
        float dx = event.getX() - mInitialX;
        // Needs more vertical travel than the touch slop and more vertical than horizontal travel;
        // with a slop of 16, a move of dy 20 and dx 25 counts as sideways and is ignored.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        // A pull down works with either listener kind, a pull up only with OnRefreshListener2, and
        // each also needs the subclass to report that the view sits at that edge.
        if (dy > 0 && (mOnRefreshListener != null || mOnRefreshListener2 != null) && isReadyForPullStart()) {
            mPullFromEnd = false;
            mBeingDragged = true;
        } else if (dy < 0 && mOnRefreshListener2 != null && isReadyForPullEnd()) {
            mPullFromEnd = true;
            mBeingDragged = true;
        }
    }

    private void pull(float y) {
        // Travel back past the start clamps to 0; pulling up from y 500 to y 300 gives (500 - 300)
        // / 2 = 100, so the container scrolls to +100.
        int distance = Math.round(Math.max(mPullFromEnd ? mInitialY - y : y - mInitialY, 0) / FRICTION);
        scrollTo(0, mPullFromEnd ? distance : -distance);
        LoadingLayout layout = mPullFromEnd ? mFooterLayout : mHeaderLayout;
        // The label flips to the release text at the same distance that onTouchEvent uses to
        // decide whether a release refreshes.
        if (distance >= layout.getContentSize()) {
            layout.releaseToRefresh();
        } else {
            layout.pullToRefresh();
        }
    }

    private void startRefreshing() {
        mRefreshing = true;
        int size = mHeaderLayout.getContentSize();
        (mPullFromEnd ? mFooterLayout : mHeaderLayout).refreshing();
        // Parks the header or footer fully in view while the listener works; it stays there until
        // onRefreshComplete().
        smoothScrollTo(mPullFromEnd ? size : -size);
        // OnRefreshListener2 is checked first, though the setters keep only one of the two
        // listeners set at a time.
        if (mOnRefreshListener2 != null) {
            if (mPullFromEnd) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        } else if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void smoothScrollTo(int y) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        // Animates the view's scrollY property over 200 ms; cancelling the previous animation
        // first keeps two animations from setting scrollY at once.
        mScrollAnimator = ObjectAnimator.ofInt(this, "scrollY", getScrollY(), y).setDuration(200);
        mScrollAnimator.start();
    }

    /** Called when a pull down (the only direction) is released past the header. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called for a released pull down or pull up. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
