/*
 * Sends the gift-bag, coupon and red-packet requests through the xUtils HTTP client and reports
 * each reply to the caller's Handler as a Message, since every method returns before the reply
 * arrives. Each success callback parses the reply again, treats a "code" of "0" as success and any
 * other code as failure carrying the server's "message" text. The what codes differ per method:
 * the list calls use 6 for a parsed entity and 4 for failure text, and the GHB claim uses 17 and
 * 18. What 7 means success in getToReceive but a network error in the list calls, so each handler
 * must match the method it called.
 */
package com.cynetra.app.httprequests;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.CouponsEntity;
import com.cynetra.app.entity.MyGiftBagEntity;
import com.cynetra.app.entity.MyNewGiftBagEntity;
import com.cynetra.app.entity.MyNewGiftBagEntityTwo;
import com.cynetra.app.params.MyCouponsParams;
import com.cynetra.app.params.MyGiftBagParams;
import com.cynetra.app.params.MyNewGiftBagParams;
import com.cynetra.app.params.ToGHBReceiveParams;
import com.cynetra.app.params.ToReceiveParams;
import com.cynetra.app.utils.LogUtil;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 我的礼包
 */
public class MyGiftBagHttps {

    /**
     * 我的礼包接口
     */
    public static final void getMyGiftBagT(String type, final Handler handler) {
        // The params object turns the type into the request, and posting it is asynchronous, so
        // the entity can only reach the caller through the handler.
        MyGiftBagParams myGiftBagParams = new MyGiftBagParams(type);
        x.http().post(myGiftBagParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Android's getString coerces a number to text, so both {"code":0} and
                    // {"code":"0"} equal "0" here, while a reply without a "code" key throws
                    // JSONException and goes to the catch block.
                    if (jsonObject.getString("code").equals("0")) {
                        // fastjson maps the whole reply text, including its code and message, onto
                        // MyGiftBagEntity, and the handler gets that entity under what 6.
                        MyGiftBagEntity myGiftBagEntity = JSON.parseObject(result.toString(), MyGiftBagEntity.class);
                        message.obj = myGiftBagEntity;
                        message.what = 6;
                        handler.sendMessage(message);
                    } else {
                        // Any non-zero code, for example "1", is reported as what 4 with the
                        // server's own message text as obj.
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MyGiftBagHttps" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("MyGiftBagHttps-----" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 领取活动红包接口
     */
    public static final void getToReceive(String redPacketId, final Handler handler) {
        // Here what 7 carries the server's success text and what 4 its failure text, the error
        // of a reply that fails to parse, or 网络异常 on a network error.
        ToReceiveParams toReceiveParams = new ToReceiveParams(redPacketId);
        x.http().post(toReceiveParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        message.obj = jsonObject.getString("message");
                        message.what = 7;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MyGiftBagHttps" + e.toString());
                    // e.toString() starts with the exception class name, so this failure text
                    // reads differently from the plain server message in the else branch although
                    // both arrive as what 4.
                    message.obj = e.toString();
                    message.what = 4;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("MyGiftBagHttps-----" + ex.getMessage());
                Message message = new Message();
                message.obj = "网络异常";
                message.what = 4;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 我的礼包2接口ts
     */
    public static final void getMyNewGiftBagT(String[] status, final Handler handler) {
        // The same params class is used by getMyNewGiftBagTwo, so both methods send the same
        // request for a given status array and differ only in how the reply is decoded and
        // delivered.
        MyNewGiftBagParams myGiftBagParams = new MyNewGiftBagParams(status);
        x.http().post(myGiftBagParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        MyNewGiftBagEntity myNewGiftBagEntity = JSON.parseObject(result.toString(), MyNewGiftBagEntity.class);
                        message.obj = myNewGiftBagEntity;
                        message.what = 6;
                        // Success and server-failure replies both reach the handler 1500 ms late,
                        // while a parse failure is sent at once, so an error from a later call can
                        // arrive before an earlier delayed reply.
                        handler.sendMessageDelayed(message, 1500);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessageDelayed(message, 1500);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MyGiftBagHttps" + e.toString());
                    message.obj = e.toString();
                    message.what = 4;
                    // Unlike the two branches above, this error is sent without the 1500 ms delay.
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("MyGiftBagHttps-----" + ex.getMessage());
                Message message = new Message();
                // ex.getMessage() may be null, leaving obj null. Here what 7 marks a network
                // error, not the success it means in getToReceive.
                message.obj = ex.getMessage();
                message.what = 7;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 我的礼包2接口
     */
    public static final void getMyNewGiftBagTwo(String[] status, final Handler handler) {
        // The request matches getMyNewGiftBagT, but the reply is decoded as MyNewGiftBagEntityTwo
        // and every outcome is sent to the handler without delay.
        MyNewGiftBagParams myGiftBagParams = new MyNewGiftBagParams(status);
        x.http().post(myGiftBagParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                // Logs the full raw reply before any parsing, so the server text is visible even
                // when decoding later fails.
                LogUtil.ld("---res=" + res);
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        // Only a code of "0" reaches this decode, and a fastjson failure here is
                        // caught below and sent as what 4 with the exception text.
                        MyNewGiftBagEntityTwo myNewGiftBagEntity = JSON.parseObject(result.toString(), MyNewGiftBagEntityTwo.class);
                        message.obj = myNewGiftBagEntity;
                        message.what = 6;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MyGiftBagHttps" + e.toString());
                    message.obj = e.toString();
                    message.what = 4;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("MyGiftBagHttps-----" + ex.getMessage());
                Message message = new Message();
                // As in getMyNewGiftBagT, a transport error is sent as what 7 with a message that
                // may be null.
                message.obj = ex.getMessage();
                message.what = 7;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 我的礼包ts接口
     */
    public static final void getMyNewGiftBagTs(String status, final Handler handler) {
        // The request is built from MyCouponsParams with a single status string, and the reply is
        // decoded as CouponsEntity, using the same 6, 4 and 7 what codes as getMyNewGiftBagTwo.
        MyCouponsParams toReceiveParams = new MyCouponsParams(status);
        x.http().post(toReceiveParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        // The whole reply becomes a CouponsEntity and is sent as what 6.
                        CouponsEntity couponsEntity = JSON.parseObject(result.toString(), CouponsEntity.class);
                        message.obj = couponsEntity;
                        message.what = 6;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MyGiftBagHttps" + e.toString());
                    message.obj = e.toString();
                    message.what = 4;
                    // A malformed reply or a failed decode is reported as what 4 with the
                    // exception text.
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("MyGiftBagHttps-----" + ex.getMessage());
                Message message = new Message();
                message.obj = ex.getMessage();
                message.what = 7;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * GHB领取活动红包接口
     */
    public static final void getToGHBReceive(String redPacketId, final Handler handler) {
        // The redPacketId goes into ToGHBReceiveParams, and the outcome comes back as what 17 or
        // 18 rather than the 7 or 4 of getToReceive, so one handler can serve both claim calls and
        // still tell them apart.
        ToGHBReceiveParams toGHBReceiveParams = new ToGHBReceiveParams(redPacketId);
        x.http().post(toGHBReceiveParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        message.obj = jsonObject.getString("message");
                        // On success obj holds the server's message text, not a parsed entity.
                        message.what = 17;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        // A server-side refusal uses the same what 18 as the network errors below,
                        // so the handler tells them apart only by the text.
                        message.what = 18;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "MyGiftBagHttps" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                // A null exception message is reported as 访问超时 (access timed out), and any
                // non-null message as the generic 其他错误 (other error), so the real error text
                // reaches only the log below.
                if (ex.getMessage() == null) {
                    message.obj = "访问超时";
                    message.what = 18;
                    handler.sendMessage(message);
                } else {
                    message.obj = "其他错误";
                    message.what = 18;
                    handler.sendMessage(message);

                }

                // Logging runs after the message is sent, and with a null message it prints
                // "null".
                LogUtil.le("MyGiftBagHttps-----" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
