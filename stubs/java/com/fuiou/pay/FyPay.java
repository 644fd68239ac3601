package com.fuiou.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Fuiou pay's FyPay: no money moves, so every pay call answers UNPAID (message 失败) to
 * the callback (on the main thread); only a test may switch it to answer paid with
 * setPaidForTest(true). A paid answer first notifies the merchant's server, as the gateway does:
 * mchnt_url (the BACKURL) gets MCHNTORDERID and AMT posted to it.
 */
public class FyPay {
    public static final String CODE_PAID = "0000";
    public static final String CODE_UNPAID = "UNPAID";

    private static boolean paidForTest;

    /** Test or live Fuiou environment; the stand-in reaches neither. */
    public static void setDev(boolean isDev) {
    }

    public static void init(Activity activity) {
    }

    /** For tests only: makes later pay calls answer paid (true) or UNPAID (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void pay(Activity activity, Bundle order, final FyPayCallBack callBack) {
        final boolean paid = paidForTest;
        final String code = paid ? CODE_PAID : CODE_UNPAID;
        final String desc = paid ? "成功" : "失败";
        final Bundle extra = new Bundle();
        extra.putString("mchnt_order_id", order.getString("mchnt_order_id"));
        extra.putString("mchnt_amt", order.getString("mchnt_amt"));
        final String xml = "<RESPONSE><RESPONSECODE>" + code + "</RESPONSECODE><RESPONSEMSG>" + desc
                + "</RESPONSEMSG><MCHNTORDERID>" + order.getString("mchnt_order_id") + "</MCHNTORDERID><AMT>"
                + order.getString("mchnt_amt") + "</AMT></RESPONSE>";
        final String notifyUrl = order.getString("mchnt_url");
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable answer = new Runnable() {
            @Override
            public void run() {
                callBack.onPayComplete(code, desc, extra);
                callBack.onPayBackMessage(xml);
            }
        };
        if (!paid || notifyUrl == null) {
            main.post(answer);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                notifyMerchant(notifyUrl, "MCHNTORDERID=" + extra.getString("mchnt_order_id") + "&AMT=" + extra.getString("mchnt_amt")
                        + "&RESPONSECODE=" + CODE_PAID);
                main.post(answer);
            }
        }).start();
    }

    private static void notifyMerchant(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            // the merchant's server missed the notice; the app still gets the answer
        }
    }
}
