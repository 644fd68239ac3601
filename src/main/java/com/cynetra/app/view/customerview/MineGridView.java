/*
 * Makes a GridView report the full height of all its rows, so an outer ScrollView does the
 * scrolling.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that takes the full height of its rows, for use inside a ScrollView.
 */
public class MineGridView extends GridView {

    public MineGridView(Context context) {
        super(context);
    }

    public MineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The two top bits of a MeasureSpec hold the mode, so the size is shifted down to fit.
        // AT_MOST with this huge bound makes GridView add up every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
