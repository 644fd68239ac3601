/*
 * Supplies a HeaderGridView to PullToRefreshBase and reports whether the grid is at its first or
 * last item, judged from adapter positions and the edges of the laid-out child views. An optional
 * empty view can be placed in the same wrapper as the grid.
 */
package com.cynetra.app.view.pullview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cynetra.app.view.customerview.HeaderGridView;

/**
 * PullToRefreshBase around a HeaderGridView, with an optional view shown while the grid is empty.
 */
public class PullToRefreshGridView extends PullToRefreshBase<HeaderGridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
        return new HeaderGridView(context);
    }

    /** Shows emptyView in place of the grid whenever the grid's adapter is missing or empty. */
    public void setEmptyView(View emptyView) {
        // Added to the wrapper FrameLayout at the grid's full size and on top of it, so it appears
        // in the grid's place.
        getRefreshableViewWrapper().addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getRefreshableView().setEmptyView(emptyView);
    }

    @Override
    protected boolean isReadyForPullStart() {
        HeaderGridView grid = getRefreshableView();
        View first = grid.getChildAt(0);
        // With no items or no laid-out children a pull down may always start; otherwise item 0
        // must be visible with its top not above the top padding.
        return grid.getCount() == 0 || first == null
                || (grid.getFirstVisiblePosition() == 0 && first.getTop() >= grid.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        HeaderGridView grid = getRefreshableView();
        int count = grid.getCount();
        int last = grid.getLastVisiblePosition();
        // Laid-out children are indexed from the first visible position, so visible positions 10
        // to 17 put the last one at child index 7.
        View lastChild = grid.getChildAt(last - grid.getFirstVisiblePosition());
        return count == 0 || (last == count - 1 && lastChild != null
                && lastChild.getBottom() <= grid.getHeight() - grid.getPaddingBottom());
    }
}
