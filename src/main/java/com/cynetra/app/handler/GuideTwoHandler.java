/*
 * Fetches the newbie-guide data through xUtils, using the request described by GuideTwoParams. It
 * answers the caller's Handler after a 1000 ms delay, with a what code that names the outcome.
 * Code "0" sends 6 with a GuideTwoEntity, and any other code sends 4 with the server's message. A
 * reply that cannot be read sends 8, and a request error sends 7. The cancel and finish callbacks
 * send nothing.
 */
package com.cynetra.app.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.GuideTwoEntity;
import com.cynetra.app.params.GuideTwoParams;
import com.cynetra.app.utils.LogUtil;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**新手引导
 */

public class GuideTwoHandler {
    public static void getGuideTwoHandler(final Handler handler){
        GuideTwoParams params=new GuideTwoParams();
        // A single Message is shared by the callbacks, and each one sets what, and sometimes obj,
        // before sending it.
        final Message msg=new Message();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The result is already a JSONObject. Turning it into a string and parsing it
                // again gives the copy that is read for the code and the message.
                String json=result.toString();
                try {
                    String code;
                    JSONObject object=new JSONObject(json);
                    code=object.getString("code");
                    if (code.equals("0")){
                        GuideTwoEntity guideTwoEntity= JSON.parseObject(result.toString(),GuideTwoEntity.class);
                        LogUtil.le("收到的JSON"+guideTwoEntity.getData().getUrl());
                        msg.obj=guideTwoEntity;
                        msg.what=6;
                        handler.sendMessageDelayed(msg,1000);
                    }else {
                        msg.obj=object.getString("message");
                        msg.what=4;
                        handler.sendMessageDelayed(msg,1000);
                    }
                }catch (Exception e){
                    // obj is not set here, so it stays null when the failure happens before either
                    // branch assigns it, for example when getData() or getUrl() throws.
                    msg.what=8;
                    handler.sendMessageDelayed(msg,1000);
                    Log.i("TAG", "GuideTwoHandler_onResponse:" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                msg.what=7;
                //网络错误提示
                handler.sendMessageDelayed(msg,1000);
                Log.i("TAG", "GuideTwoHandler_onFailure:" + ex.toString());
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
