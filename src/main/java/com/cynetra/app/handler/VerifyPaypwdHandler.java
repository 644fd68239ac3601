/*
 * Posts the pay-password check and reports the reply to the caller's Handler as a Message. The url
 * and JSON body go to HttpUtil, requestData posts them, and resultData enqueues the Call. The
 * reply is read on an OkHttp background thread, and every parsed outcome is passed on through the
 * Handler.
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
 * Checks the pay password: what 1 with the Boolean data of a code "0" reply (true = correct), what 4 with the
 * server or network message otherwise.
 */
public class VerifyPaypwdHandler extends HttpUtil {

    /**
     * Receives every result, including parse errors, so the caller's Handler decides which thread
     * handles them.
     */
    private Handler handler;

    public VerifyPaypwdHandler(String url, JSONObject object, Handler handler) {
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
                // The body can be read only once, so it is kept as a string before parsing.
                String json = result.body().string();
                Message msg = new Message();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getString("code").equals("0")) {
                        // getBoolean throws when data is missing or not a boolean. That error goes
                        // to the catch and is sent as what 4, the same what as a refusal.
                        msg.obj = object.getBoolean("data");
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        msg.obj = object.getString("message");
                        msg.what = 4;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "VerifyPaypwdHandler_onResponse:" + e.toString());
                    // A malformed reply still reaches the caller: the exception text is sent with
                    // what 4. The caller can tell it from a server message only by its text.
                    Message errMsg = new Message();
                    errMsg.obj = e.toString();
                    errMsg.what = 4;
                    handler.sendMessage(errMsg);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("TAG", "VerifyPaypwdHandler_onFailure:" + e.toString());
                // Transport failures are handed to GHBHttps.getError along with the Handler.
                GHBHttps.getError(e, handler);
            }
        });
    }
}
