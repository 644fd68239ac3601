package com.fuiou.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Fuiou pay's FyPay: no money moves, so every pay call answers UNPAID to the callback
 * (on the main thread); only a test may switch it to answer paid with setPaidForTest(true).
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
        final String desc = paid ? "成功" : "未支付";
        final Bundle extra = new Bundle();
        extra.putString("mchnt_order_id", order.getString("mchnt_order_id"));
        extra.putString("mchnt_amt", order.getString("mchnt_amt"));
        final String xml = "<RESPONSE><RESPONSECODE>" + code + "</RESPONSECODE><RESPONSEMSG>" + desc
                + "</RESPONSEMSG><MCHNTORDERID>" + order.getString("mchnt_order_id") + "</MCHNTORDERID><AMT>"
                + order.getString("mchnt_amt") + "</AMT></RESPONSE>";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onPayComplete(code, desc, extra);
                callBack.onPayBackMessage(xml);
            }
        });
    }
}
