package com.cynetra.app.utils;

import android.content.Context;

/**
 * Converts pixel sizes to sp for the screen's font scale.
 */
public class DensityUtil {

    public float px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
