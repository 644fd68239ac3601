/*
 * Wraps android.util.Log at four levels under one fixed tag; each message becomes text by
 * concatenation, so null logs as "null".
 */
package com.cynetra.app.utils;

import android.util.Log;

public class LogUtil {

    private static final String tag = "TAG";

    public static final void le(Object errMsg) {
        Log.e(tag, errMsg + "");
    }

    public static final void li(Object infoMsg) {
        Log.i(tag, infoMsg + "");
    }

    public static final void ld(Object debugMsg) {
        Log.d(tag, debugMsg + "");
    }

    public static final void lv(Object verboseMsg) {
        Log.v(tag, verboseMsg + "");
    }
}
