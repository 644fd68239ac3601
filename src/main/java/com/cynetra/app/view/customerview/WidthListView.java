/*
 * A ListView that, when its width is not exact, measures each adapter row at its natural size and
 * takes the widest, plus padding, as its width. It then passes that width on as exact, so the
 * list's own measuring lays rows out at it.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that, unless given an exact width, is as wide as its widest row.
 */
public class WidthListView extends ListView {

    public WidthListView(Context context) {
        super(context);
    }

    public WidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        ListAdapter adapter = getAdapter();
        // An exact width is kept as given; with no adapter, normal measuring is used.
        if (mode != MeasureSpec.EXACTLY && adapter != null) {
            int widest = 0;
            // Unspecified specs let each row report its natural width with no limit.
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < adapter.getCount(); i++) {
                // A fresh row is made for every item on each measure pass, so the cost grows with
                // the item count.
                View row = adapter.getView(i, null, this);
                row.measure(unspecified, unspecified);
                widest = Math.max(widest, row.getMeasuredWidth());
            }
            // An empty adapter gives a width of just the padding.
            int width = widest + getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                // Under an at-most limit the result is capped: rows 300 px wide in a 250 px space
                // give 250.
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            // Made exact so the ListView uses this width instead of measuring again.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
