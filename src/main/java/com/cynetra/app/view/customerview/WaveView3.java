package com.cynetra.app.view.customerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Two white waves rolling along the bottom edge. On every frame the listener gets the height of
 * the front wave above the bottom at the view's horizontal centre, so a view can ride on it.
 */
public class WaveView3 extends View {
    private static final long PERIOD = 2000;

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float amplitude;
    private float phase;
    private ValueAnimator animator;
    private OnWaveAnimationListener onWaveAnimationListener;

    public WaveView3(Context context) {
        this(context, null);
    }

    public WaveView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        amplitude = 6 * getResources().getDisplayMetrics().density;
        frontPaint.setColor(0xFFFFFFFF);
        backPaint.setColor(0x80FFFFFF);
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        this.onWaveAnimationListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0, (float) (2 * Math.PI));
        animator.setDuration(PERIOD);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                if (onWaveAnimationListener != null) {
                    onWaveAnimationListener.OnWaveAnimation(waveHeight(getWidth() / 2f, phase));
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Height of a wave above the bottom edge at x: it swings by the amplitude around twice the
     * amplitude, one full wave across the width.
     */
    private float waveHeight(float x, float shift) {
        int width = Math.max(1, getWidth());
        return amplitude * 2 + amplitude * (float) Math.sin(2 * Math.PI * x / width + shift);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (amplitude * 5), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, backPaint, phase + (float) (Math.PI * 0.75));
        drawWave(canvas, frontPaint, phase);
    }

    private void drawWave(Canvas canvas, Paint paint, float shift) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, h - waveHeight(x, shift));
        }
        path.lineTo(w, h - waveHeight(w, shift));
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }

    public interface OnWaveAnimationListener {
        /**
         * y: the front wave's height above the bottom at the centre, in pixels.
         */
        void OnWaveAnimation(float y);
    }
}
