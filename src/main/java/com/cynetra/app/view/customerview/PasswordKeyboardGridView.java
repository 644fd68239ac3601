/*
 * Makes the keypad GridView measure and show every row of keys at once, with no scrolling of its
 * own.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Non-scrolling GridView for the pay-password keypad: it measures all its rows.
 */
public class PasswordKeyboardGridView extends GridView {

    public PasswordKeyboardGridView(Context context) {
        super(context);
    }

    public PasswordKeyboardGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordKeyboardGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height limit is dropped. The shift keeps the size clear of the MeasureSpec
        // mode bits, and AT_MOST lets GridView total the height of all rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
