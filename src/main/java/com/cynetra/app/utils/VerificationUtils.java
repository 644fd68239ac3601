/*
 * Reads this app's version name and code from PackageManager, and checks a string against an
 * 11-digit mobile-number pattern.
 */
package com.cynetra.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

/**
 * The app's version name and code, and the check of a mainland mobile number.
 */
public class VerificationUtils {

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // The app looks up its own package name, which is always installed, so
            // NameNotFoundException becomes an unchecked error.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 11 digits starting with 13, 14, 15, 16, 17, 18 or 19.
     */
    public static boolean isMobileNO(String mobiles) {
        // For example, "13812345678" passes, while "12812345678" and a 10-digit string fail. A
        // null argument throws.
        return Pattern.compile("^1[3-9]\\d{9}$").matcher(mobiles).matches();
    }
}
