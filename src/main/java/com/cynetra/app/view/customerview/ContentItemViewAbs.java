/*
 * Builds a LinearLayout row of the repayment calendar from one inflated layout resource.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fennovo.yujs.R;

/**
 * Content row of the repayment calendar, built from its own layout.
 */
public class ContentItemViewAbs extends LinearLayout {

    public ContentItemViewAbs(Context context) {
        this(context, null);
    }

    public ContentItemViewAbs(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views are added as children of this
        // LinearLayout itself.
        LayoutInflater.from(context).inflate(R.layout.view_content_item_abs, this, true);
    }
}
