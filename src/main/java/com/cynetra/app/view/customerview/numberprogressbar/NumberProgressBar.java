/*
 * Draws a thin bar split by a percentage label: the reached part runs from the left to the label,
 * the unreached part from after the label to the right edge. The label moves with progress, and
 * its width and gaps are taken out of the track, so at max it ends flush with the right edge.
 * Setters clamp and invalidate; onDraw works every position out from the current width, progress
 * and max.
 */
package com.cynetra.app.view.customerview.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fennovo.yujs.R;

/**
 * Horizontal progress bar with its percentage written at the head of the filled part:
 * "=====42%-------".
 */
public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 2 dp bar and 3 dp gaps on each side of the label, converted to pixels once.
        barHeight = 2 * density;
        textOffset = 3 * density;
        int red = ContextCompat.getColor(context, R.color.Red);
        reachedPaint.setColor(red);
        unreachedPaint.setColor(ContextCompat.getColor(context, R.color.Line));
        textPaint.setColor(red);
        // Text size uses the scaled density, so it follows the user's font size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped to 0..max, so a value above max draws as full.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setMax(int max) {
        // Zero or negative max is ignored, which keeps the division by max in onDraw safe; a lower
        // max also pulls progress down.
        if (max > 0) {
            this.max = max;
            progress = Math.min(progress, max);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the text or the bar, whichever is higher, plus padding.
        int wanted = (int) (Math.max(textPaint.descent() - textPaint.ascent(), barHeight)) + getPaddingTop() + getPaddingBottom();
        // The width always follows the given spec size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer percentage, truncated: 37 of a max of 80 gives 3700 / 80 = 46, so "46%".
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The track excludes the label and its two gaps: with left 0, right 300, a 30 px label and
        // 6 px gaps, 258 px remain, so 50 of 100 ends the reached part at 129.
        float reachedEnd = left + (right - left - textWidth - 2 * textOffset) * progress / max;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // Offsets the baseline by half of descent plus ascent so the text is centred on the bar's
        // middle line.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At max the label fills the end of the track and no unreached part is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
