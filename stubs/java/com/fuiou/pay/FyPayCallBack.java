package com.fuiou.pay;

import android.os.Bundle;

/** Stand-in for Fuiou pay's FyPayCallBack: the outcome of a FyPay.pay call. */
public interface FyPayCallBack {
    void onPayComplete(String rspCode, String rspDesc, Bundle extraData);

    void onPayBackMessage(String response);
}
