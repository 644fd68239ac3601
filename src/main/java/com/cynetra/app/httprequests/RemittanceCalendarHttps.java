/*
 * Fetches the remittance schedule for a date in two styles. getRemittanceCalendar reports to a
 * Handler, with what 6 for a parsed RemittanceEntity and what 4 for failure text.
 * getRemittanceCalendarbottoms hands a RemittanceEntity to a MyCallback through mSuccess in every
 * case and then calls mFinish. The callback variant never checks the code field, so its caller
 * tells success from failure only by the entity's content.
 */
package com.cynetra.app.httprequests;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.RemittanceEntity;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.params.RemittanceCalendarParams;
import com.cynetra.app.utils.LogUtil;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class RemittanceCalendarHttps {
    //汇款日程
    public static final void getRemittanceCalendar(String date, final Handler handler) {
        RemittanceCalendarParams remittanceCalendarParams = new RemittanceCalendarParams(date);
        x.http().post(remittanceCalendarParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        RemittanceEntity remittanceEntity = JSON.parseObject(result.toString(), RemittanceEntity.class);
                        message.obj = remittanceEntity;
                        message.what = 6;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // e.getMessage() can be null, unlike e.toString(), so obj may be null here.
                    message.obj = e.getMessage();
                    message.what = 4;
                    handler.sendMessage(message);
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("getRemittanceCalendar----" + ex.getMessage());
                Message message = new Message();
                // Any transport error shows the fixed text 网络错误，请重新登录 (network error, please log
                // in again) rather than the exception's message.
                message.obj = "网络错误，请重新登录";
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

    //汇款日程
    public static final void getRemittanceCalendarbottoms(String date, final MyCallback myCallback) {
        RemittanceCalendarParams remittanceCalendarParams = new RemittanceCalendarParams(date);
        x.http().post(remittanceCalendarParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // The whole reply is decoded without looking at "code", so a server-side
                    // failure also arrives through mSuccess as an entity holding whatever the
                    // reply contained.
                    RemittanceEntity remittanceEntity = JSON.parseObject(result.toString(), RemittanceEntity.class);
                    myCallback.mSuccess(remittanceEntity);
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                    // A decode failure becomes an empty entity whose message is the exception
                    // text, and it is still passed to mSuccess, so the listener gets
                    // success-shaped results for errors as well.
                    RemittanceEntity remittanceEntity = new RemittanceEntity();
                    remittanceEntity.setMessage(e.getMessage());
                    myCallback.mSuccess(remittanceEntity);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("getRemittanceCalendar----" + ex.getMessage());
                RemittanceEntity remittanceEntity = new RemittanceEntity();
                // Network errors likewise become an entity whose message is 网络错误 (network error).
                remittanceEntity.setMessage("网络错误");
                myCallback.mSuccess(remittanceEntity);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so mFinish follows any entity already
                // delivered.
                myCallback.mFinish();
            }
        });
    }

}
