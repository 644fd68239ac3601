/*
 * Reports a push registration ID to the server with an xUtils POST and relays the outcome to an
 * android Handler. On code "0" the server's message text goes out as what 7, any other code as
 * what 8, and transport failures as what 4 with a short status text.
 */
package com.cynetra.app.httprequests;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cynetra.app.params.RegistrationIDParams;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 类说明   推送注册ID上报
 */
public class JPushHttps {


    /**
     * 上报推送注册ID
     *
     * @param registrationID 推送注册ID
     * @param handler
     */
    public static final void getRegistrationID(String registrationID, final Handler handler) {
        RegistrationIDParams params = new RegistrationIDParams(registrationID);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                //发送请求并没有做token不同状态返回值的判断
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // If "code" or "message" is missing, getString throws and the catch only logs
                    // it, so the handler gets nothing.
                    if (jsonObject.getString("code").equals("0")) {
                        //成功
                        message.obj = jsonObject.getString("message");
                        message.what = 7;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {


                Message message = new Message();
                // String.valueOf turns a null message into the text "null", so these contains
                // calls cannot throw; a null message then reaches the else branch and is posted as
                // a null obj.
                if (String.valueOf(ex.getMessage()).contains("No address associated with hostname")) {
                    message.obj = "网络异常";

                } else if (String.valueOf(ex.getMessage()).contains("unexpected end of stream on Connection")) {
                    message.obj = "网络未连接";
                } else if (String.valueOf(ex.getMessage()).contains("after 15000ms")) {
                    message.obj = "网络连接超时";
                } else {
                    message.obj = ex.getMessage();
                }

                // Transport failures use what 4 here, not the 401 of the investment methods, so
                // the handler must be written for this method's codes.
                message.what = 4;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
