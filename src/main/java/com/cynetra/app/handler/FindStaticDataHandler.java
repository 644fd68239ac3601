/*
 * Posts to a URL with no request body. When the JSON reply carries code "0", it parses the whole
 * reply into a PlateDataEntity and sends it to the caller's Handler as message what=1. requestData
 * builds the request through the base class post call, and resultData enqueues the call, so the
 * reply is read on OkHttp's background thread. The Handler then delivers the result on its own
 * looper thread. Any other code, a parse error or a network failure is only logged, and the
 * Handler receives nothing.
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
import com.cynetra.app.entity.PlateDataEntity;
import com.cynetra.app.utils.HttpUtil;

import java.io.IOException;

import org.json.JSONObject;

public class FindStaticDataHandler extends HttpUtil {

    /**
     * Receives the parsed entity; it is set once in the constructor.
     */
    private Handler handler;

    public FindStaticDataHandler(String url, Handler handler) {
        super(url);
        this.handler = handler;
    }

    @Override
    protected void requestData(String url) {
        post(url);
    }

    @Override
    protected void resultData(Call result) {
        result.enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("TAG", "FindStaticDataHandler_onFailure:" + e.toString());
            }

            @Override
            public void onResponse(Response result) throws IOException {
                // string() reads the whole body into memory, and the body cannot be read a second
                // time.
                String json = result.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        PlateDataEntity entity = JSON
                                .parseObject(json.toString(),
                                        PlateDataEntity.class);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = entity;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "FindStaticDataHandler_onResponse:" + e.toString());
                }
            }
        });
    }
}
