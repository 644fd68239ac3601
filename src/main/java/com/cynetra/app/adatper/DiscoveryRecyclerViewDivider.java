/*
 * Decorates a grid RecyclerView with grey lines one density-scaled pixel wide. getItemOffsets
 * reserves the gap, and onDraw paints into that same gap after each child, so the two branches
 * must stay in step.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines between goods cells: HORIZONTAL separates the cells of a row (a line right of every
 * cell but the last column), VERTICAL separates the rows (a line under every cell).
 */
public class DiscoveryRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();
    private int orientation;
    private int size;

    public DiscoveryRecyclerViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        // The line width is the screen density rounded, never below one pixel; for example,
        // density 1.5 gives 2 px and density 0.75 gives 1 px.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(0xFFE5E5E5);
    }

    private boolean isLastColumn(View view, RecyclerView parent) {
        // A layout manager that is not a grid counts as one column, so every cell is the last
        // column and no vertical line is drawn.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // This assumes each item takes one span: with 3 spans, positions 2, 5 and 8 give (p + 1) %
        // 3 == 0 and end their rows.
        return (parent.getChildAdapterPosition(view) + 1) % spanCount == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The reserved offset must match the rectangle drawn in onDraw; otherwise the line
        // overlaps a neighbouring cell or leaves an unpainted gap.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, isLastColumn(view, parent) ? 0 : size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // The row line is only as wide as the child, so it stops where the cell ends.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else if (!isLastColumn(child, parent)) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
