/*
 * Animates a TextView's text from one number to another with a ValueAnimator, showing ints as
 * plain digits and floats with grouping and two decimals. Callers chain setNumber, optionally
 * setDuration and setOnEndListener, then start; the last setNumber call picks the int or float
 * path. mPlayingState is RUNNING from start until the final animation frame, where the end
 * listener also fires.
 */
package com.cynetra.app.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.text.DecimalFormat;

public class ChangeNumberTextView extends TextView implements IChangeNumber<ChangeNumberTextView> {

    private static final int STOPPED = 0;
    private static final int RUNNING = 1;

    private float fromNumber;
    /**
     * Both setNumber overloads store into these float fields, so ints stay exact only up to
     * 16,777,216 in magnitude; 16,777,217 comes back as 16,777,216 after the cast in runInt.
     */
    private float tonumber;
    private int mPlayingState = STOPPED;
    private long duration = 1500;
    private int numberType = 2;//1:int   2:float
    private EndListener mEndListener = null;

    private DecimalFormat fnum;

    public ChangeNumberTextView(Context context) {
        super(context);
    }

    public boolean isRunning() {
        return (mPlayingState == RUNNING);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // fnum is created only here, which runs when the view is inflated from layout XML;
        // runFloat formats every frame with it, so 1234.5 shows as "1,234.50" and 0.5 as "0.50".
        fnum = new DecimalFormat("###,###,##0.00");
    }

    @Override
    public ChangeNumberTextView setNumber(float fromNumber, float tonumber) {
        this.tonumber = tonumber;
        this.fromNumber = fromNumber;
        this.numberType = 2;
        return this;
    }

    @Override
    public ChangeNumberTextView setNumber(int fromNumber, int tonumber) {
        this.tonumber = tonumber;
        this.fromNumber = fromNumber;
        this.numberType = 1;
        return this;
    }

    @Override
    public ChangeNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public ChangeNumberTextView setOnEndListener(EndListener callback) {
        mEndListener = callback;
        return this;
    }

    private void runFloat() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromNumber, tonumber);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(fnum.format(Float.parseFloat(animation.getAnimatedValue().toString())));
                // The fraction reaches 1 on the final frame, which is where the view is marked
                // stopped and the listener is told.
                if (animation.getAnimatedFraction() >= 1.0f) {
                    mPlayingState = STOPPED;
                    if (mEndListener != null) mEndListener.onEndFinish();
                }
            }
        });
        valueAnimator.start();
    }

    private void runInt() {
        // Casting truncates toward zero; no interpolator is set here, and ValueAnimator's default
        // is accelerate-decelerate, the same one runFloat sets explicitly.
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) fromNumber, (int) tonumber);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(animation.getAnimatedValue().toString());
                if (animation.getAnimatedFraction() >= 1.0f) {
                    mPlayingState = STOPPED;
                    if (mEndListener != null) mEndListener.onEndFinish();
                }
            }
        });
        valueAnimator.start();
    }

    /** Largest value for each decimal digit count */
    static final int[] sizeTable = {9, 99, 999, 9999, 99999, 999999, 9999999,
            99999999, 999999999, Integer.MAX_VALUE};

    // Requires positive x
    static int sizeOfInt(int x) {
        // Scans upward until x fits: 100 passes 9 and 99 and stops at 999, returning 3.
        // Integer.MAX_VALUE as the last entry ends the loop for any int, and zero or a negative x
        // returns 1.
        for (int i = 0; ; i++)
            if (x <= sizeTable[i])
                return i + 1;
    }

    @Override
    public void start() {
        // Do nothing if we're already started
        if (!isRunning()) {
            // Set before the animator starts, so another start during the run is ignored until the
            // final frame resets it.
            mPlayingState = RUNNING;
            if (numberType == 1) runInt();
            else runFloat();
        }
    }

    /**
     * Callback for listening to the end of the number animation
     */
    public interface EndListener {
        void onEndFinish();
    }

    /**
     * The constructor used by layout inflation, which is the path that leads to onFinishInflate
     * and so to fnum.
     */
    public ChangeNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
