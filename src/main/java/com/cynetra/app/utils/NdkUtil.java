package com.cynetra.app.utils;

/**
 *
 * Native helpers; getNewWorkUrl builds the request url used by HttpUtil.
 *
 */

public class NdkUtil {

    static {
            // Runs on first use of the class. If the library is absent, UnsatisfiedLinkError is
            // thrown.
            System.loadLibrary("cynetra");
    }

    public native String getNewWorkUrl(String code);

    public static native int add(int a,int b);

}
