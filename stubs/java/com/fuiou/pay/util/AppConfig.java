package com.fuiou.pay.util;

import android.content.Context;

/** Stand-in for Fuiou pay's AppConfig: the key/value store of the SDK's last result. */
public class AppConfig {
    private static final String PREFS = "fuiou_pay_standin";

    public static String getData(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setData(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
