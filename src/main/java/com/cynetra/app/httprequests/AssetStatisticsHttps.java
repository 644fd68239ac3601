/*
 * Fetches asset statistics with one asynchronous POST and delivers the result to the caller's
 * Handler. A response with "code" "0" is turned into an AssetEntity and sent as what 1. A non-zero
 * code, a parse failure or a network error is sent as what 4, so the caller handles a single
 * failure case.
 */
package com.cynetra.app.httprequests;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.AssetEntity;
import com.cynetra.app.params.AssetStatisticsParams;
import com.cynetra.app.utils.LogUtil;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class AssetStatisticsHttps {
    public final static void getAssetStatistics(final Handler handler) {
        AssetStatisticsParams assetStatisticsParams = new AssetStatisticsParams();
        x.http().post(assetStatisticsParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // A missing "code" field makes `getString` throw, which reaches the catch
                    // below instead of either branch.
                    if (jsonObject.getString("code").equals("0")) {
                        AssetEntity assetEntity = JSON.parseObject(result.toString(), AssetEntity.class);
                        message.obj = assetEntity;
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        // The server's "message" text becomes obj, so what 4 can carry either
                        // server text or exception text.
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception E) {
                    // Parse failures are logged and sent as what 4.
                    Log.i("TAG", "UserInfoHttp" + E.toString());
                    // A fresh Message is built here because `message` may already have been sent
                    // before the exception.
                    Message errorMessage = new Message();
                    errorMessage.obj = E.toString();
                    errorMessage.what = 4;
                    handler.sendMessage(errorMessage);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are logged and sent to the handler as what 4.
                LogUtil.le("AssetStatistics--" + ex.getMessage());
                Message message = new Message();
                // The full `toString()` is sent rather than `getMessage()`, so obj is never null
                // even when the message is.
                message.obj = ex.toString();
                message.what = 4;
                handler.sendMessage(message);
            }

            // Cancellation sends nothing, so a cancelled request leaves the Handler waiting.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
