/*
 * Posts a JSON query for investment projects and sends the decoded list to the caller's Handler as
 * what=1 after a 1000 ms delay. On code "0", Gson converts each element of data.list into a
 * QueryInvestProjectListEntity and appends it to baseEntities. That same list object, not a copy,
 * becomes the message's obj. Any other code, a parse error or a network failure is only logged,
 * and nothing is sent.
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
import com.cynetra.app.entity.QueryInvestProjectListEntity;
import com.cynetra.app.utils.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryInvestProjectListHandler extends HttpUtil {

    private Handler handler;
    /**
     * This is either a fresh list or one the caller passes in. With the caller's list, each reply
     * appends to it, so entries from earlier calls stay and the caller sees the additions through
     * its own reference.
     */
    private List<BaseEntity> baseEntities;

    public QueryInvestProjectListHandler(String url, JSONObject object,
                                         Handler handler) {
        super(url, object);
        this.handler = handler;
        this.baseEntities = new ArrayList<>();
    }

    /**
     * Use this form to gather the results of several requests into one list that the caller owns.
     */
    public QueryInvestProjectListHandler(String url, JSONObject object,
                                         Handler handler, List<BaseEntity> baseEntities) {
        super(url, object);
        this.handler = handler;
        this.baseEntities = baseEntities;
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
                        object = object.getJSONObject("data");
                        JSONArray array = object.getJSONArray("list");
                        // Items are appended one at a time. If a later element fails to convert,
                        // the earlier ones stay in the list even though no message is sent.
                        for (int i = 0; i < array.length(); i++) {
                            QueryInvestProjectListEntity data = gson
                                    .fromJson(array.get(i).toString(),
                                            QueryInvestProjectListEntity.class);
                            baseEntities.add(data);
                        }
                        Message message = new Message();
                        message.what = 1;
                        message.obj = baseEntities;
                        handler.sendMessageDelayed(message, 1000);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "QueryInvestProjectListHandler_onResponse:" + e.toString());
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("TAG", "QueryInvestProjectListHandler_onFailure:" + e.toString());
            }
        });
    }
}
