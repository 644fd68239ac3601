/*
 * Fetches the loan list of one project and passes it to an Android Handler. requestData posts the
 * inherited jsonObject, and resultData enqueues the Call. The callback on OkHttp's thread converts
 * each list item with Gson and sends them together as one Message. Any failure is logged and
 * nothing is sent.
 */
package com.cynetra.app.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.cynetra.app.entity.BaseEntity;
import com.cynetra.app.entity.QueryProjectLoanListEntity;
import com.cynetra.app.utils.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts investProjectId. On code "0" each item of data.list becomes a QueryProjectLoanListEntity, and
 * the list is sent as what 1. Other codes send nothing.
 */
public class QueryProjectLoanListHandler extends HttpUtil {

    private Handler handler;

    public QueryProjectLoanListHandler(String url, JSONObject object, Handler handler) {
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
            public void onResponse(Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getString("code").equals("0")) {
                        Gson gson = new Gson();
                        // Items are stored as BaseEntity, so the receiver casts them back to
                        // QueryProjectLoanListEntity.
                        List<BaseEntity> baseEntities = new ArrayList<>();
                        // A reply with no data object or no list throws here and reaches the
                        // catch.
                        JSONArray array = object.getJSONObject("data").getJSONArray("list");
                        // For example, two loans in data.list become a two-element list in the
                        // same order. Zero items still produce what 1 with an empty list.
                        for (int i = 0; i < array.length(); i++) {
                            // A single item that Gson cannot map stops the loop, and the partial
                            // list is never sent.
                            baseEntities.add(gson.fromJson(array.get(i).toString(),
                                    QueryProjectLoanListEntity.class));
                        }
                        // The Message is built only after the loop completes, so receivers see a
                        // full list or none.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = baseEntities;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "QueryProjectLoanListHandler_onResponse:" + e.toString());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure is only logged, and the Handler gets no Message.
                Log.i("TAG", "QueryProjectLoanListHandler_onFailure:" + e.toString());
            }
        });
    }
}
