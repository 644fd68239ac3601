package com.cynetra.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;

import com.cynetra.app.view.BaseApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Small helpers: amount formatting, colours, toolbar height, push alias check and the launcher
 * badge count.
 */
public class Utils {
    private static int badgeCount;

    /**
     * Formats an amount such as "1200" or "35.5" with two decimals ("1200.00", "35.50").
     */
    public static String getString(String amount) {
        return new DecimalFormat("0.00").format(new BigDecimal(amount));
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getToolbarHeight(Activity activity) {
        TypedArray styledAttributes = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return toolbarHeight;
    }

    /**
     * Push aliases may hold letters, digits, Chinese characters and _!@#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        return Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$").matcher(s).matches();
    }

    public static void setBadgeCount() {
        badgeCount++;
        ShortcutBadger.applyCount(BaseApplication.instance, badgeCount);
    }

    public static void removeBadgeCount() {
        badgeCount = 0;
        ShortcutBadger.removeCount(BaseApplication.instance);
    }
}
