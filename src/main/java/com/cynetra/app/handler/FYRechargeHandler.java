/*
 * Requests payment parameters and returns them through an Android Handler. requestData posts the
 * inherited jsonObject, resultData enqueues the Call, and the callback parses the reply on
 * OkHttp's thread. Unlike most handlers here, success hands over the whole reply parsed as
 * FYPayEntity rather than a string.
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
import com.cynetra.app.entity.FYPayEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.HttpUtil;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Fuiou recharge parameters: what 7 with the FYPayEntity on code "0"; what 4 carries the server or network
 * message, what 6 a reply that could not be read.
 */
public class FYRechargeHandler extends HttpUtil {

    /**
     * Must be non-null, since every reply path sends to it.
     */
    private Handler handler;

    public FYRechargeHandler(String url, JSONObject object, Handler handler) {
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
                        // The full reply text is passed to fastjson, not only its data object.
                        msg.obj = JSON.parseObject(json, FYPayEntity.class);
                        msg.what = 7;
                        handler.sendMessage(msg);
                    } else {
                        msg.obj = object.getString("message");
                        msg.what = 4;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "FYRechargeHandler_onResponse:" + e.toString());
                    // The same msg is reused here. A reply without code, or a non-zero code
                    // without message, both end as what 6.
                    msg.obj = e.toString();
                    msg.what = 6;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("TAG", "FYRechargeHandler_onFailure:" + e.toString());
                // Network errors take a different route from parse errors: they go to
                // GHBHttps.getError, not to what 6.
                GHBHttps.getError(e, handler);
            }
        });
    }
}
