/*
 * Posts a JSON request for the client's details and records the outcome in the BaseApplication
 * singleton rather than messaging the Handler, which the shown code stores but never uses. On code
 * "0", the type becomes 21 or 20 depending on the data's isGHBClose flag. The
 * data.operatorDetailView object is then stored in the application's map as a
 * GetBaseClientInfoEntity, and the full UserInfoEntity is saved. Any other code sets type 19.
 * Network failures and parse errors are only logged.
 */
package com.cynetra.app.handler;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.cynetra.app.entity.GetBaseClientInfoEntity;
import com.cynetra.app.entity.UserInfoEntity;
import com.cynetra.app.utils.HttpUtil;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.BaseApplication;

import java.io.IOException;

import org.json.JSONObject;

public class GetBaseClientInfoHandler extends HttpUtil {

    private Handler handler;

    public GetBaseClientInfoHandler(String url, JSONObject object, Handler handler) {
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
            public void onFailure(Request request, IOException e) {
                Log.i("TAG", "GetBaseClientInfoHandler_onFailure:" + e.toString());

            }

            @Override
            public void onResponse(Response result) throws IOException {
                String json = result.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    // The entity is parsed before the code is checked, but it is read only inside
                    // the code "0" branch.
                    UserInfoEntity entity = JSON.parseObject(json.toString(), UserInfoEntity.class);
                    LogUtil.le("--用户信息=" + object.optString("code"));
                    if (object.getString("code").equals("0")) {
                        if (entity.getData().isGHBClose()) {
                            BaseApplication.instance.setType(21);
                        } else {
                            BaseApplication.instance.setType(20);
                        }

                        // The type is already set at this point. If data or operatorDetailView is
                        // missing, getJSONObject throws and the catch logs it, so the type stays
                        // 20 or 21 while the map entry and user info keep their previous values.
                        object = object.getJSONObject("data");
                        object = object.getJSONObject("operatorDetailView");
                        BaseApplication.instance.getMapEntity().put("GetBaseClientInfoEntity",
                                JSON.parseObject(object.toString(), GetBaseClientInfoEntity.class));
                        BaseApplication.instance.setUserInfoEntity(entity);

                    } else if (object.getString("code").equals("E9001")) {
                        BaseApplication.instance.setType(19);
                    } else {
                        BaseApplication.instance.setType(19);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "GetBaseClientInfoHandler_onResponse:" + e.toString());
                }
            }
        });
    }
}
