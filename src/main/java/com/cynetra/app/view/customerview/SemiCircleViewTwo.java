/*
 * Draws a large half ring with the raised percentage as a number in its centre; the number is
 * taken from the same shownProgress as the arc, so during growth it counts up with it. Setters
 * store the clamped value and either copy it to shownProgress or, once setAnimation(true) has been
 * called, restart a 1.2 second ValueAnimator from 0, as in the smaller list-row ring. Geometry
 * comes from the content box on each draw, with the ring's centre low in the view.
 */
package com.cynetra.app.view.customerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fennovo.yujs.R;

/**
 * Large half-ring progress for the project detail pages, showing the percentage raised in its
 * centre; the number counts up with the arc when animated.
 */
public class SemiCircleViewTwo extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int backColor;
    private final int progressColor;

    private int mProgressValue;
    private float shownProgress;
    private boolean animate;
    private ValueAnimator animator;

    public SemiCircleViewTwo(Context context) {
        this(context, null);
    }

    public SemiCircleViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        backColor = ContextCompat.getColor(context, R.color.Line);
        // Read once; the text paint gets the same colour, since the number is the only text.
        progressColor = ContextCompat.getColor(context, R.color.Red);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(progressColor);
    }

    public void setmProgressValue(int progressValue) {
        // Clamps to 0..100 so the sweep stays within 180 degrees and the number within 0..100.
        mProgressValue = Math.max(0, Math.min(100, progressValue));
        if (animate) {
            grow();
        } else {
            shownProgress = mProgressValue;
            invalidate();
        }
    }

    /** The percentage raised that the ring shows, for tests that read the screen. */
    public int getmProgressValue() {
        // Returns the clamped target, not the value the arc shows part way through a growth.
        return mProgressValue;
    }

    /**
     * With true, the arc grows from 0 to the progress, now and on each later setmProgressValue.
     */
    public void setAnimation(boolean animate) {
        this.animate = animate;
        if (animate) {
            grow();
        }
    }

    /**
     * Cancels the previous animator so only one writes shownProgress; each growth starts from 0.
     */
    private void grow() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, mProgressValue);
        animator.setDuration(1200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 220 by 130 dp; resolveSize still respects an exact or capped size from the
        // parent.
        setMeasuredDimension(resolveSize((int) (220 * density), widthMeasureSpec), resolveSize((int) (130 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no room left after padding, nothing is drawn.
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        // The centre sits at 85 percent of the height, leaving only a small band below the ring's
        // ends.
        float cy = getPaddingTop() + h * 0.85f;
        // For 440 by 260 px, the stroke is max(3, 260 / 16) = 16.25.
        float stroke = Math.max(3, Math.min(w, h) / 16);
        // Continuing that example, r = min(220, 221) - 16.25 = 203.75, so the oval top lands at
        // about 17 px, clear of the half stroke.
        float r = Math.min(w / 2, h * 0.85f) - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(backColor);
        canvas.drawArc(oval, 180, 180, false, arcPaint);
        arcPaint.setColor(progressColor);
        // Sweep grows clockwise from the left end; 50 percent gives 90 degrees, reaching the top.
        canvas.drawArc(oval, 180, 180 * shownProgress / 100, false, arcPaint);

        textPaint.setTextSize(r * 0.4f);
        // The cast truncates, so a shown value of 42.7 draws as 42%; at the final value the number
        // equals the stored progress.
        canvas.drawText((int) shownProgress + "%", cx, cy - r * 0.2f, textPaint);
    }
}
