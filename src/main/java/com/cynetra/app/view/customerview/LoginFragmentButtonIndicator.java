/*
 * Lays out tab buttons in a row and, after the children are drawn, paints a red 2 dp bar along the
 * bottom edge under each child whose selected state is set.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fennovo.yujs.R;

/**
 * Row of tab buttons that underlines the selected one.
 */
public class LoginFragmentButtonIndicator extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;

    public LoginFragmentButtonIndicator(Context context) {
        this(context, null);
    }

    public LoginFragmentButtonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.Red));
        // The 2 dp height is turned into pixels: at density 3 the bar is 6 px tall.
        lineHeight = 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the bar on top of them. Every selected child gets one,
        // spanning from its left edge to its right edge.
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.isSelected()) {
                canvas.drawRect(child.getLeft(), getHeight() - lineHeight, child.getRight(), getHeight(), paint);
            }
        }
    }
}
