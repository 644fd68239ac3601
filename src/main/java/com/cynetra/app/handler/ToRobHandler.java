/*
 * Posts a JSON body and turns the reply into a Message for the caller's Handler. HttpUtil receives
 * the url and body. requestData posts the jsonObject held by HttpUtil, and resultData enqueues the
 * prepared Call. The reply is therefore read on an OkHttp background thread and reaches the caller
 * only through the Handler.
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
import com.cynetra.app.entity.ToRobEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.HttpUtil;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Asks whether the user may still buy the new-hand project: what 39 with the ToRobEntity.DataBean on
 * code "0", what 40 with the server message otherwise, what 4 on a network error.
 */
public class ToRobHandler extends HttpUtil {

    /**
     * Gets every outcome, so the caller's Handler decides on which thread the results are
     * processed.
     */
    private Handler handler;

    public ToRobHandler(String url, JSONObject object, Handler handler) {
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
                // The body can be read only once, so the same text is parsed twice: by org.json
                // for the code and by fastjson for the entity.
                String json = result.body().string();
                Message msg = new Message();
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing code, or a body that is not JSON, throws here. The catch only logs
                    // it, so the Handler gets no message for that reply.
                    if (object.getString("code").equals("0")) {
                        msg.obj = JSON.parseObject(json, ToRobEntity.class).getData();
                        msg.what = 39;
                        handler.sendMessage(msg);
                    } else {
                        msg.obj = object.getString("message");
                        msg.what = 40;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "ToRobHandler_onResponse:" + e.toString());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("TAG", "ToRobHandler_onFailure:" + e.toString());
                // Network failures go to GHBHttps.getError together with the Handler, so the
                // caller hears of them through the same queue.
                GHBHttps.getError(e, handler);
            }
        });
    }
}
