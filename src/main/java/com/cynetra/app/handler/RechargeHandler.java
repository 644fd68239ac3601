/*
 * Requests recharge data and reports through an Android Handler. requestData posts the inherited
 * jsonObject, and resultData enqueues the Call. On success the callback stores the parsed data
 * object in BaseApplication's shared entity map before signalling. The receiver therefore reads
 * the result from the map, not from the Message.
 */
package com.cynetra.app.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.cynetra.app.entity.RechargeEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.HttpUtil;
import com.cynetra.app.view.BaseApplication;

import java.io.IOException;

import org.json.JSONObject;

/**
 * BaoFoo recharge: on code "0" the reply's data is stored as "RechargeEntity" in BaseApplication's entity
 * map and what 1 is sent; what 4 carries the server or network message, what 6 a reply that could not be read.
 */
public class RechargeHandler extends HttpUtil {

    private Handler handler;

    public RechargeHandler(String url, JSONObject object, Handler handler) {
        super(url, object);
        this.handler = handler;
    }

    @Override
    protected void requestData(String url) {
        post(url, jsonObject);
    }

    @Override
    protected void resultData(Call result) {
        result.enqueue(new Callback() {

            @Override
            public void onResponse(Response result) throws IOException {
                String json = result.body().string();
                Message msg = new Message();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getString("code").equals("0")) {
                        // Stored before sendMessage so the receiver of what 1 finds it, replacing
                        // any earlier entry under this key. A missing or non-object data throws
                        // and ends as what 6.
                        BaseApplication.instance.getMapEntity().put("RechargeEntity",
                                JSON.parseObject(object.getJSONObject("data").toString(), RechargeEntity.class));
                        // No obj is set; the entity is reached only through the map.
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        // A non-zero code with no message throws here and also ends as what 6.
                        msg.obj = object.getString("message");
                        msg.what = 4;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "RechargeHandler_onResponse:" + e.toString());
                    // The exception text becomes obj on the same msg.
                    msg.obj = e.toString();
                    msg.what = 6;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("TAG", "RechargeHandler_onFailure:" + e.toString());
                // Network failures go, with the handler, to GHBHttps.getError instead of what 6.
                GHBHttps.getError(e, handler);
            }
        });
    }
}
