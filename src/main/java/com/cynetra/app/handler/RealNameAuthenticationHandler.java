/*
 * Submits real-name and bank-card details and reports to an Android Handler. requestData posts the
 * inherited jsonObject, and resultData enqueues the Call. The callback on OkHttp's thread sends
 * one Message for a readable reply. Network failures go, with the handler, to GHBHttps.getError.
 */
package com.cynetra.app.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.HttpUtil;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Real-name and bank-card authentication: what 7 with the server message on code "0", what 18 with the
 * refusal message otherwise, what 4 on a network error.
 */
public class RealNameAuthenticationHandler extends HttpUtil {

    private Handler handler;

    public RealNameAuthenticationHandler(String url, JSONObject object, Handler handler) {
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
                        // Success still carries the server's message text as obj.
                        msg.obj = object.getString("message");
                        msg.what = 7;
                        handler.sendMessage(msg);
                    } else {
                        // A non-zero reply without message throws here. The catch then only logs,
                        // so no Message reaches the Handler.
                        msg.obj = object.getString("message");
                        msg.what = 18;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Only logged: a reply that cannot be parsed leaves the Handler without any
                    // Message for this request.
                    Log.i("TAG", "RealNameAuthenticationHandler_onResponse:" + e.toString());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("TAG", "RealNameAuthenticationHandler_onFailure:" + e.toString());
                // The handler goes with the exception to GHBHttps.getError.
                GHBHttps.getError(e, handler);
            }
        });
    }
}
