/*
 * Listens for system broadcasts and passes them to one listener. The constructor builds a single
 * receiver and a filter for three actions. startHomeListener registers them on the given Context,
 * and stopHomeListener removes them. The listener must be set before start, because onReceive
 * calls it without a null check.
 */
package com.cynetra.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the Home key (system dialogs closed with reason "homekey"/"recentapps") and the screen
 * turning on and off, and reports them to an OnHomePressedListener.
 */
public class MyKeyListener {
    private Context mContext;
    private IntentFilter mHomeBtnIntentFilter;
    private OnHomePressedListener mOnHomePressedListener;
    private HomeBtnReceiver mHomeBtnReceiver;

    public MyKeyListener(Context context) {
        mContext = context;
        mHomeBtnReceiver = new HomeBtnReceiver();
        // One filter covers all three actions, so a single registration and a single
        // unregistration handle them together.
        mHomeBtnIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mHomeBtnIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        mHomeBtnIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mOnHomePressedListener = listener;
    }

    /**
     * Register once and pair it with stopHomeListener. Registering twice without stopping leaves
     * the receiver registered twice.
     */
    public void startHomeListener() {
        mContext.registerReceiver(mHomeBtnReceiver, mHomeBtnIntentFilter);
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so call
     * this only after startHomeListener.
     */
    public void stopHomeListener() {
        mContext.unregisterReceiver(mHomeBtnReceiver);
    }

    class HomeBtnReceiver extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                // The close-system-dialogs broadcast says why in its "reason" extra. Other
                // reasons, or a missing extra, are ignored.
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    mOnHomePressedListener.onHomePressed();
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    // The recent-apps reason is reported as a long press of Home.
                    mOnHomePressedListener.onHomeLongPressed();
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mOnHomePressedListener.onScreenPressed();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mOnHomePressedListener.offScreenPressed();
            }
        }
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();

        void onScreenPressed();

        void offScreenPressed();
    }
}
