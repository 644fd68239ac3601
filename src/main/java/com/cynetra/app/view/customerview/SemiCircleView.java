/*
 * Draws a half ring whose filled part grows clockwise from its left end over the top as progress
 * goes from 0 to 100, with one text inside the arc and one below its ends. Setters store state and
 * call invalidate; onDraw reads only the stored fields and derives every size from the content box
 * left after padding. The arc follows shownProgress, which is either copied straight from the
 * clamped progress or stepped by a ValueAnimator from 0 up to it. The animate flag is shared
 * state: once setAnimation(true) has been called, each later setmProgressValue restarts the growth
 * from 0.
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
 * Half-ring progress (0 to 100) for list rows, with a centre text inside the arc and a middle
 * text below it.
 */
public class SemiCircleView extends View {
    /**
     * Reused on every draw; its stroke width and colour are reset in onDraw before each arc.
     */
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int backColor;
    private final int progressColor;

    private int mProgressValue;
    private float shownProgress;
    private boolean animate;
    private ValueAnimator animator;
    private String mCenterText = "";
    private int mCenterTextColor;
    private String mMiddleText = "";
    private int mMiddleTextColor;

    public SemiCircleView(Context context) {
        this(context, null);
    }

    public SemiCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both colours are read once here and stay fixed for the view's lifetime.
        backColor = ContextCompat.getColor(context, R.color.Line);
        progressColor = ContextCompat.getColor(context, R.color.Red);
        // The two texts use the progress colour until their setters replace it.
        mCenterTextColor = progressColor;
        mMiddleTextColor = progressColor;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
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

    public void setmProgressValue(int progressValue) {
        // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0, and the sweep never passes 180
        // degrees.
        mProgressValue = Math.max(0, Math.min(100, progressValue));
        if (animate) {
            grow();
        } else {
            shownProgress = mProgressValue;
            invalidate();
        }
    }

    public void setmCenterText(String text) {
        // Null becomes an empty string so onDraw never hands null to drawText.
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setmCenterTextColor(int color) {
        mCenterTextColor = color;
        invalidate();
    }

    public void setmMiddleText(String text) {
        mMiddleText = text == null ? "" : text;
        invalidate();
    }

    /** The drawn centre text (the percentage raised), for tests that read the screen. */
    public String getmCenterText() {
        return mCenterText;
    }

    /** The drawn status text below it (e.g. 投资中, 抢光了). */
    public String getmMiddleText() {
        return mMiddleText;
    }

    public void setmMiddleTextColor(int color) {
        mMiddleTextColor = color;
        invalidate();
    }

    /**
     * Cancels any running growth first so two animators don't both write shownProgress; each
     * growth starts again from 0, not from the arc now shown.
     */
    private void grow() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, mProgressValue);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float because the animator was built with ofFloat.
                shownProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 64 by 52 dp (128 by 104 px at density 2); resolveSize takes the parent's size
        // when exact and the smaller of the two when capped.
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec), resolveSize((int) (52 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding can leave no room, and a negative radius would draw nonsense.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The ring's centre sits at 70% of the height; the middle text goes in the 30% below.
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h * 0.7f;
        // Stroke is a fourteenth of the shorter side, at least 2 px: for 128 by 104 px it is 104 /
        // 14, about 7.4.
        float stroke = Math.max(2, Math.min(w, h) / 14);
        // Taking a whole stroke off leaves room for the half stroke outside the oval and the round
        // caps; for 128 by 104, r = min(64, 72.8) - 7.4, about 56.6.
        float r = Math.min(w / 2, h * 0.7f) - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(backColor);
        // Start 180 is the left end and a positive sweep runs clockwise, so the background covers
        // the whole upper half.
        canvas.drawArc(oval, 180, 180, false, arcPaint);
        arcPaint.setColor(progressColor);
        // At 42 percent the sweep is 180 * 42 / 100 = 75.6 degrees.
        canvas.drawArc(oval, 180, 180 * shownProgress / 100, false, arcPaint);

        textPaint.setTextSize(r * 0.5f);
        textPaint.setColor(mCenterTextColor);
        // The baseline sits a little above the ring's centre so the text stays inside the arc.
        canvas.drawText(mCenterText, cx, cy - r * 0.15f, textPaint);
        // Capped by the band below the centre less one stroke: for h = 104 that band gives 23.8,
        // so r * 0.35, about 19.8, wins.
        textPaint.setTextSize(Math.min(r * 0.35f, h * 0.3f - stroke));
        textPaint.setColor(mMiddleTextColor);
        // Ascent is negative, so subtracting it puts the tops of the glyphs at the centre line,
        // and the extra half stroke clears the round caps at the arc's ends.
        canvas.drawText(mMiddleText, cx, cy - textPaint.ascent() + stroke / 2, textPaint);
    }
}
