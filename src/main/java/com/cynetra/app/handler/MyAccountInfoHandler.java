/*
 * Refreshes the account totals held by BaseApplication. requestData posts the inherited
 * jsonObject, and resultData enqueues the Call. On a successful reply the callback replaces
 * BaseApplication's AssetEntity. Every other outcome is only logged, so the AssetEntity stored
 * before stays in place.
 */
package com.cynetra.app.handler;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.cynetra.app.entity.AssetEntity;
import com.cynetra.app.utils.HttpUtil;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.BaseApplication;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Fetches the account totals and stores the reply as BaseApplication's AssetEntity on code "0". No Message is
 * sent.
 */
public class MyAccountInfoHandler extends HttpUtil {

    private Handler handler;

    public MyAccountInfoHandler(String url, JSONObject object, Handler handler) {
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
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getString("code").equals("0")) {
                        // The whole reply, not just data, is mapped by fastjson, and the new
                        // entity replaces the previous one.
                        BaseApplication.instance.setAssetEntity(JSON.parseObject(json, AssetEntity.class));
                    } else {
                        // A non-zero code is logged with the server message. If message is
                        // missing, getString throws and the catch logs that instead.
                        LogUtil.le("MyAccountInfoHandler---" + object.getString("message"));
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MyAccountInfoHandler_onResponse:" + e.toString());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Only logged; nothing tells callers about the failure.
                Log.i("TAG", "MyAccountInfoHandler_onFailure:" + e.toString());
            }
        });
    }
}
