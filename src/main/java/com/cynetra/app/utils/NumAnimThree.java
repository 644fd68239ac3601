/*
 * Animates a TextView from 0 up to a target over one second with a ValueAnimator. Each frame shows
 * the current value with two decimals. When the animation ends, the caller's finished text
 * replaces it.
 */
package com.cynetra.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts an amount up from 0 in a TextView, then shows the exact final text.
 */
public class NumAnimThree {

    public static void startAnim(final TextView textView, float target, final String finalText) {
        // Starts at 0 whatever the view showed before. A target of 0 just shows "0.00" until the
        // end.
        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Locale.CHINA keeps the decimal point as '.', so 12.5 shows as "12.50" on any
                // device locale.
                textView.setText(String.format(Locale.CHINA, "%.2f", (Float) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The final text is set here rather than taken from the last frame, so the caller
                // can use its own format, for example with separators. ValueAnimator also calls
                // onAnimationEnd after cancel.
                textView.setText(finalText);
            }
        });
        animator.start();
    }
}
