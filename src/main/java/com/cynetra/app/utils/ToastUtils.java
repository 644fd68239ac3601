/*
 * Shows toasts through a single static Toast built on BaseApplication.instance. The show methods
 * share showToast, which reuses that Toast by changing its text and duration. When init(true) was
 * called, it first cancels the Toast so the new one appears at once.
 */
package com.cynetra.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cynetra.app.view.BaseApplication;

/**
 * One reusable Toast on the application context; init(true) makes a new message replace the one
 * showing instead of queueing behind it.
 */
public class ToastUtils {
    private static Toast sToast;
    /**
     * Bound to the main looper, so posts run on the UI thread whatever thread calls.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    private static boolean isJumpWhenMore;

    public static void init(boolean isJumpWhenMore) {
        ToastUtils.isJumpWhenMore = isJumpWhenMore;
    }

    public static void showShortToastSafe(final String text) {
        // Posting lets background threads show a toast. The other two show methods must be called
        // on the UI thread.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(text, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    private static void showToast(String text, int duration) {
        if (isJumpWhenMore) {
            // Cancelling also clears sToast, so with isJumpWhenMore a new Toast is made on every
            // call.
            cancelToast();
        }
        if (sToast == null) {
            // BaseApplication.instance must be set before the first toast is shown.
            sToast = Toast.makeText(BaseApplication.instance, text, duration);
        } else {
            sToast.setText(text);
            sToast.setDuration(duration);
        }
        sToast.show();
    }

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
