/*
 * Lays out the 42 day cells of one month in equal cells, seven columns by six rows. setData must
 * run before bind, since bind walks the data list; bind asks the CaledarAdapter for each cell view
 * and attaches a tap handler, and a tap moves the selection, marks it with setSelected and reports
 * it to the listener. Without a fixed height the cells come out square.
 */
package com.cynetra.app.view.xiaomicalendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.List;

/**
 * One month of the calendar widget: a 7x6 grid of day cells made by a CaledarAdapter, one of
 * which is selected (today, else the 1st) and reported to the OnItemClickListener when tapped.
 */
public class CalendarView extends ViewGroup {

    private static final int ROWS = 6;
    private List<CalendarBean> data;
    private int selectPosition;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, CalendarBean bean);
    }

    CalendarView(Context context) {
        super(context);
    }

    void setData(List<CalendarBean> data) {
        this.data = data;
        int[] today = CalendarUtil.getYMD(Calendar.getInstance().getTime());
        // The first in-month day 1 is taken, and an in-month cell matching today's date overrides
        // it, so today wins; days of the previous or next month are never picked.
        selectPosition = -1;
        for (int i = 0; i < data.size(); i++) {
            CalendarBean bean = data.get(i);
            if (bean.mothFlag == 0 && selectPosition == -1 && bean.day == 1) {
                selectPosition = i;
            }
            if (bean.year == today[0] && bean.moth == today[1] && bean.day == today[2] && bean.mothFlag == 0) {
                selectPosition = i;
            }
        }
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Makes or rebinds each cell through the adapter, reusing the cells already there. */
    void bind(CaledarAdapter adapter) {
        for (int i = 0; i < data.size(); i++) {
            // Child i is offered to the adapter for reuse; if it returns a different view, that
            // view replaces the old one at the same index, keeping child order equal to data
            // order.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View cell = adapter.getView(old, this, data.get(i));
            if (cell != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(cell, i);
            }
            // Each handler captures its own index, and rebinding sets a fresh handler over any
            // earlier one.
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = position;
                    updateSelection();
                    reportSelected();
                }
            });
        }
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectPosition);
        }
    }

    /** Tells the listener which cell is selected. */
    void reportSelected() {
        // Guards against the -1 left by setData and against a page whose cells have not been bound
        // yet.
        if (onItemClickListener != null && selectPosition >= 0 && selectPosition < getChildCount()) {
            onItemClickListener.onItemClick(getChildAt(selectPosition), selectPosition, data.get(selectPosition));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / 7 * ROWS;
        int cellWidth = MeasureSpec.makeMeasureSpec(width / 7, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            // Cell i goes to column i%7 and row i/7, e.g. cell 9 to the third column of the second
            // row.
            int left = i % 7 * cellWidth;
            int top = i / 7 * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
