package com.cynetra.app.utils;

import android.widget.TextView;

/**
 * Setters return the implementing view so calls chain. Set the numbers before start().
 */
public interface IChangeNumber<T extends TextView> {

    /**
     * Begins the animation
     */
    void start();

    /**
     * Sets the desired duration using default time unit as milliseconds
     *
     * @param countDuration duration in milliseconds
     */
    T setDuration(long countDuration);

    T setNumber(float fromNumber, float tonumber);

    T setNumber(int fromNumber, int tonumber);

    T setOnEndListener(ChangeNumberTextView.EndListener callback);
}
