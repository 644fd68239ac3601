/*
 * Sends asynchronous POST requests for the "about us" screens and reports each outcome to the
 * caller's Handler as a Message. Each public method builds a params object, posts it through
 * xUtils, and returns at once. The result arrives later in a callback. On success the response's
 * "code" field is checked: "0" turns the body into an entity sent with one `what` value, and
 * anything else sends the server's "message" text with a second value. Transport errors are mapped
 * to short user-facing text and sent with a third value, so the caller tells outcomes apart by
 * `what`.
 */
package com.cynetra.app.httprequests;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.CompanyDemeanourEntity;
import com.cynetra.app.entity.CustomerServiceEntity;
import com.cynetra.app.params.CompanyDemeanourParams;
import com.cynetra.app.params.CustomerServiceParams;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Has only static methods and no state; each call is independent and may run at the same time as
 * others.
 */
public class AboutUsHttps {

    /**
     * 获取企业风采
     *
     * @param type
     * @param handler
     */
    public final static void getCompanyDemeanourBGHJ(String type, final Handler handler) {
        // The `type` string is passed straight to the params object, which picks the
        // company-demeanour section to fetch; the three company-demeanour methods differ only in
        // the `what` codes they send.
        CompanyDemeanourParams companyDemeanourParams = new CompanyDemeanourParams(type);
        // `x.http().post` runs in the background, so this method returns before any Message is
        // sent; the Handler gets its reply on its own thread.
        x.http().post(companyDemeanourParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The response is turned to text and parsed again here, and fastjson later parses
                // that same text into the entity.
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // `getString` throws if "code" is absent, which lands in the catch below; with
                    // the platform's org.json, a numeric 0 also matches because it is returned as
                    // the text "0".
                    if (jsonObject.getString("code").equals("0")) {
                        // The whole response body, not only a data field, is mapped onto the
                        // entity class.
                        CompanyDemeanourEntity companyDemeanourEntity = JSON.parseObject(result.toString(), CompanyDemeanourEntity.class);
                        message.obj = companyDemeanourEntity;
                        // Success is sent as what 7, and a non-zero server code as what 8 with the
                        // server's message as obj.
                        message.what = 7;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } catch (Exception E) {
                    // A parse or missing-field failure is only logged, so the Handler receives no
                    // Message for this request.
                    Log.i("TAG", "UserInfoHttp" + E.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                // `getMessage()` can be null, so this check comes first; otherwise the `contains`
                // calls below would throw.
                if (ex.getMessage() == null) {
                    message.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    message.obj = "网络异常";
                } else if (ex.getMessage().contains("unexpected end of stream on Connection")) {
                    message.obj = "网络未连接";
                } else if (ex.getMessage().contains("after 15000ms")) {
                    message.obj = "网络连接超时";
                } else {
                    message.obj = ex.getMessage();
                }
                // Every transport failure for this request uses what 401, whatever text was chosen
                // above.
                message.what = 401;
                handler.sendMessage(message);
            }

            // A cancelled request sends nothing to the Handler.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取企业风采-团队风采
     *
     * @param type
     * @param handler
     */
    public final static void getCompanyDemeanourTDFC(String type, final Handler handler) {
        // Same flow as the method above, but success is what 17, a server error is what 18, and a
        // transport failure is what 402.
        CompanyDemeanourParams companyDemeanourParams = new CompanyDemeanourParams(type);
        x.http().post(companyDemeanourParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        CompanyDemeanourEntity companyDemeanourEntity = JSON.parseObject(result.toString(), CompanyDemeanourEntity.class);
                        message.obj = companyDemeanourEntity;
                        message.what = 17;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 18;
                        handler.sendMessage(message);
                    }
                } catch (Exception E) {
                    Log.i("TAG", "UserInfoHttp" + E.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                if (ex.getMessage() == null) {
                    message.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    message.obj = "网络异常";
                } else if (ex.getMessage().contains("unexpected end of stream on Connection")) {
                    message.obj = "网络未连接";
                } else if (ex.getMessage().contains("after 15000ms")) {
                    message.obj = "网络连接超时";
                } else {
                    message.obj = ex.getMessage();
                }
                message.what = 402;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取企业风采-员工风采
     *
     * @param type
     * @param handler
     */
    public final static void getCompanyDemeanourYGFC(String type, final Handler handler) {
        // Same flow again, with what 37 for success, 38 for a server error and 403 for a transport
        // failure.
        CompanyDemeanourParams companyDemeanourParams = new CompanyDemeanourParams(type);
        x.http().post(companyDemeanourParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        CompanyDemeanourEntity companyDemeanourEntity = JSON.parseObject(result.toString(), CompanyDemeanourEntity.class);
                        message.obj = companyDemeanourEntity;
                        message.what = 37;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 38;
                        handler.sendMessage(message);
                    }
                } catch (Exception E) {
                    // As in the other methods, this branch only logs, so the caller gets no reply.
                    Log.i("TAG", "UserInfoHttp" + E.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                if (ex.getMessage() == null) {
                    message.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    message.obj = "网络异常";
                } else if (ex.getMessage().contains("unexpected end of stream on Connection")) {
                    message.obj = "网络未连接";
                } else if (ex.getMessage().contains("after 15000ms")) {
                    message.obj = "网络连接超时";
                } else {
                    message.obj = ex.getMessage();
                }
                message.what = 403;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取客服中心
     *
     * @param handler
     */
    public final static void getCustomerService(final Handler handler) {
        // This params object takes no arguments, so every call posts the same request.
        CustomerServiceParams customerServiceParams = new CustomerServiceParams();
        x.http().post(customerServiceParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        // The response is mapped onto the customer-service entity instead of the
                        // company-demeanour one.
                        CustomerServiceEntity customerServiceEntity = JSON.parseObject(result.toString(), CustomerServiceEntity.class);
                        message.obj = customerServiceEntity;
                        // The codes 37/38 and the error code 403 are the same numbers that
                        // getCompanyDemeanourYGFC sends.
                        message.what = 37;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 38;
                        handler.sendMessage(message);
                    }
                } catch (Exception E) {
                    Log.i("TAG", "UserInfoHttp" + E.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                if (ex.getMessage() == null) {
                    message.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    message.obj = "网络异常";
                } else if (ex.getMessage().contains("unexpected end of stream on Connection")) {
                    message.obj = "网络未连接";
                } else if (ex.getMessage().contains("after 15000ms")) {
                    message.obj = "网络连接超时";
                } else {
                    message.obj = ex.getMessage();
                }
                message.what = 403;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
