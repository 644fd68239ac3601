/*
 * Posts the login request and records the signed-in user for the rest of the app. On success the
 * data object is parsed with fastjson and stored in BaseApplication's shared entity map before the
 * Handler is told. This lets a receiver handling what 1 read the user back from the map. Parse
 * errors are wrapped and sent down the same GHBHttps.getError path as network failures.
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
import com.cynetra.app.entity.LoginEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.HttpUtil;
import com.cynetra.app.view.BaseApplication;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Posts the login form. On code "0" the reply's data is stored as "LoginEntity" in BaseApplication's
 * entity map and what 1 is sent with no obj; otherwise what 4 carries the server message.
 */
public class LoginHandler extends HttpUtil {

    private Handler handler;

    public LoginHandler(String url, JSONObject object, Handler handler) {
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
                        // getJSONObject throws if data is missing or is not an object. The flow
                        // then goes to the catch with nothing stored.
                        LoginEntity entity = JSON.parseObject(object.getJSONObject("data").toString(), LoginEntity.class);
                        // Must run before sendMessage below, or the receiver could handle what 1
                        // before the entity is in the map. An earlier entity under the same key is
                        // replaced.
                        BaseApplication.instance.getMapEntity().put("LoginEntity", entity);
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        // A reply without message throws here and ends in the catch instead.
                        msg.obj = object.getString("message");
                        msg.what = 4;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "LoginHandler_onResponse:" + e.toString());
                    // Wrapping the exception in an IOException lets parse failures use the
                    // network-error path.
                    GHBHttps.getError(new IOException(e), handler);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("TAG", "LoginHandler_onFailure:" + e.toString());
                GHBHttps.getError(e, handler);
            }
        });
    }
}
