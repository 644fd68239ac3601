package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for AutoLayout's AutoRelativeLayout: the RelativeLayout that AutoLayoutTwoActivity inflates
 * in its place; no design size is configured in the app, so sizes are used as given.
 */
public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
