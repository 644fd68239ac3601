/*
 * Wraps the caller's adapter in HeaderAdapter, which places a block of cells for each header
 * before the wrapped items. The first cell of a block returns the header's HeaderContainer and the
 * other cells return invisible Fillers. HeaderContainer measures itself at the grid's inner width
 * so it runs across the whole row, and each Filler copies its height. The block size depends on
 * the column count, so adding a header or changing the columns notifies the adapter. Changes in
 * the wrapped adapter reach the grid through a DataSetObserver that HeaderAdapter registers and
 * the next setAdapter removes.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views above the items. Each header fills a whole row: it takes the row's
 * first cell, drawn at the grid's full width, and the row's other cells are blank.
 */
public class HeaderGridView extends GridView {
    /**
     * Stays null until the first addHeaderView, and headerCount treats null as zero headers.
     */
    private List<HeaderContainer> headers;
    private HeaderAdapter headerAdapter;
    /**
     * Stays 0 until setNumColumns runs. A value of 0 or less sends columns() to the grid's own
     * count.
     */
    private int numColumns;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        if (headers == null) {
            headers = new ArrayList<>();
        }
        HeaderContainer container = new HeaderContainer(getContext());
        container.addView(view);
        headers.add(container);
        if (headerAdapter != null) {
            // Every header adds a whole row of cells, so all item positions shift and the grid has
            // to re-lay out.
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Also called from GridView's constructor, before this class's fields are initialised.
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
        // The number of header cells is headers times columns, so a column change moves every item
        // position.
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headerAdapter != null && headerAdapter.observer != null) {
            // Detaches the old wrapper from the old adapter, so that adapter's later changes no
            // longer refresh this grid.
            headerAdapter.adapter.unregisterDataSetObserver(headerAdapter.observer);
        }
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    private int columns() {
        // The grid's count can be AUTO_FIT or not yet computed, and the floor of 1 keeps the
        // divisions in HeaderAdapter off zero.
        return numColumns > 0 ? numColumns : Math.max(1, getNumColumns());
    }

    private int headerCount() {
        return headers == null ? 0 : headers.size();
    }

    /**
     * Holds a header and measures it at the grid's full inner width.
     */
    private class HeaderContainer extends FrameLayout {
        HeaderContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            // Before the grid's first measure its width is 0, so the header falls back to the
            // cell's own width spec.
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Blank cell beside a header, as tall as the header so the row keeps its height.
     */
    private static class Filler extends View {
        private final View header;

        Filler(Context context, View header) {
            super(context);
            this.header = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the header's most recent measured height, so the filler cells match the
            // header's row.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private DataSetObserver observer;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            if (adapter != null) {
                observer = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                };
                adapter.registerDataSetObserver(observer);
            }
        }

        private int headerCells() {
            // Example: 2 headers on a 3-column grid take 6 cells. Positions 0 and 3 are headers,
            // 1, 2, 4 and 5 are fillers, and item k sits at position 6 + k.
            return headerCount() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + (adapter == null ? 0 : adapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            if (position < headerCells()) {
                // A header is returned only at the first cell of its block. Its filler cells give
                // null.
                return position % columns() == 0 ? headers.get(position / columns()) : null;
            }
            return adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            // Header and filler cells report id -1, and wrapped item ids pass through at the
            // shifted position.
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter != null && adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the grid ask isEnabled for each position, which is how header
            // cells become unclickable.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // Header cells use ITEM_VIEW_TYPE_IGNORE, so they need no type of their own in this
            // count.
            return adapter == null ? 1 : adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Header cells are never recycled.
            return position < headerCells() ? ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                HeaderContainer header = headers.get(position / columns());
                // Fillers are built new on every call, since ignored view types never come back as
                // convertView.
                return position % columns() == 0 ? header : new Filler(getContext(), header);
            }
            return adapter.getView(position - headerCells(), convertView, parent);
        }
    }
}
