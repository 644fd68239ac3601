package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AutoLayout's AutoFrameLayout: the FrameLayout that AutoLayoutTwoActivity inflates
 * in its place; no design size is configured in the app, so sizes are used as given.
 */
public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
