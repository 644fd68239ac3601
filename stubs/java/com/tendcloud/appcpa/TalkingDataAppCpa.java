package com.tendcloud.appcpa;

/** Stand-in for TalkingData's TalkingDataAppCpa: ad-tracking events, not sent anywhere. */
public class TalkingDataAppCpa {
    public static void onLogin(String account) {
    }

    public static void onRegister(String account) {
    }
}
