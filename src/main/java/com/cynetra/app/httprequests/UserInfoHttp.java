/*
 * Sends account requests as HTTP POSTs and turns each reply into a result for the caller: profile,
 * avatar, name and real-name checks, feedback, SMS codes, pay and login passwords, registration,
 * and bank-card binding and unbinding. Each static method builds its params object, posts it, and
 * handles the reply in an anonymous xUtils callback. Most replies are read as JSON: when "code" is
 * "0" the method sends one Handler message code, otherwise another. The first two methods report
 * through MyCallback instead of a Handler. The SMS-code and registration methods also store
 * "sessionId" or "token" in the map from BaseApplication.instance.getMapString().
 */
package com.cynetra.app.httprequests;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.AuditQueryEntity;
import com.cynetra.app.entity.UserInfoDataEntity;
import com.cynetra.app.entity.UserInfoEntity;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.params.AuditQueryParams;
import com.cynetra.app.params.BankCardParams;
import com.cynetra.app.params.CheckMessagesParams;
import com.cynetra.app.params.GetInfoParams;
import com.cynetra.app.params.IsNameAuthenticationParams;
import com.cynetra.app.params.IsRealNameAuthenticationParams;
import com.cynetra.app.params.IsSettingPayPwdParams;
import com.cynetra.app.params.LoginMessagesParams;
import com.cynetra.app.params.NameAuthenticationRequestParams;
import com.cynetra.app.params.RegisterParams;
import com.cynetra.app.params.ResetPWDParams;
import com.cynetra.app.params.SendSmsCodeParams;
import com.cynetra.app.params.TestParams;
import com.cynetra.app.params.UnBankCardsParams;
import com.cynetra.app.params.UserFeelParams;
import com.cynetra.app.params.UserHeadParams;
import com.cynetra.app.params.UserInfoParams;
import com.cynetra.app.params.UserSetPayPassWordParams;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.BaseApplication;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 设置用户信息
 */
public class UserInfoHttp {

    /**
     * 设置用户信息
     *
     * @param address
     * @param qq
     * @param weChat
     * @param job
     * @param inCome
     * @param investPrefer
     */
    public final static void setUserInfo(String address, String qq, String weChat, String job, String inCome
            , String investPrefer, final MyCallback myCallback) {
        // The six profile strings go into UserInfoParams in the order given. The caller hears back
        // only through MyCallback: mSuccess gets the value of isData() from the parsed reply, and
        // mFinish comes from onFinished.
        UserInfoParams params = new UserInfoParams(address, qq, weChat, job, inCome, investPrefer);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // A null reply skips mSuccess, but mFinish is still called from onFinished. A
                // caller can therefore get mFinish without any mSuccess.
                if (result != null) {
                    // The whole reply is parsed again with fastjson into UserInfoDataEntity. No
                    // "code" check is made here, so whatever isData() reads from the reply goes to
                    // mSuccess, on a success reply or an error reply.
                    UserInfoDataEntity userInfoEntity = JSON.parseObject(result.toString(), UserInfoDataEntity.class);
                    myCallback.mSuccess(userInfoEntity.isData());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error is only logged. The caller sees it only as an mFinish call with
                // no mSuccess before it.
                LogUtil.le("UserInfoHttp--1-" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The library calls onFinished after success, error or cancel. So mFinish is the
                // one callback the caller gets on every completed request.
                myCallback.mFinish();
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param myCallback
     */
    public final static void getUserInfo(final MyCallback myCallback) {
        // Same flow as setUserInfo, with an empty GetInfoParams. Here the whole parsed
        // UserInfoEntity goes to mSuccess, not a single field.
        GetInfoParams params = new GetInfoParams();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    // fastjson maps the full reply, envelope fields included, onto UserInfoEntity.
                    // Fields the entity does not declare are dropped, and declared fields absent
                    // from the reply keep their defaults.
                    UserInfoEntity userInfoEntity = JSON.parseObject(result.toString(), UserInfoEntity.class);
                    myCallback.mSuccess(userInfoEntity);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // As in setUserInfo, a failure only logs under its own numbered tag, and the
                // caller is told through mFinish alone.
                LogUtil.le("UserInfoHttp--2-" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                myCallback.mFinish();
            }
        });
    }

    /**
     * 设置用户头像
     *
     * @param bitmap
     */
    public final static void setUserImg(String bitmap, final Handler handler) {
        // The avatar arrives as a String, not a Bitmap, and UserHeadParams posts it as given. The
        // handler learns the outcome from what=7 or what=8 only; no start or finish message is
        // sent.
        UserHeadParams params = new UserHeadParams(bitmap);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The reply is turned into text and parsed into a fresh JSONObject. The lookups
                // below read that copy, not the object the library passed in.
                String res = result.toString();
                // A new Message is built for each reply. The branch or the catch fills what and
                // obj before sending.
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Android's getString turns a numeric code into text, so both 0 and "0" count
                    // as success. A reply without "code" throws into the catch, which sends what=8.
                    if (jsonObject.getString("code").equals("0")) {
                        // Only data.userImage is passed on, with what=7; a server error goes with
                        // what=8. A success reply without that field ends in the catch, which also
                        // sends what=8.
                        message.obj = jsonObject.getJSONObject("data").getString("userImage");
                        message.what = 7;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Any parse failure is logged here and sent to the handler with what=8. The
                    // handler-based methods below only log such failures.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                    // obj holds the exception text, e.g. "org.json.JSONException: No value for
                    // code". So the handler shows what=8 with that text in place of a server
                    // message.
                    message.obj = e.toString();
                    message.what = 8;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are logged and sent to the handler with what=8.
                LogUtil.le("UserInfoHttp--3-" + ex.getMessage());
                Message msg = new Message();
                // obj here is a fixed Chinese network-error text, so the handler cannot tell a
                // timeout from a DNS failure. ex is only logged.
                msg.obj = "网络异常";
                msg.what = 8;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // onFinished and onCancelled send nothing. A cancelled upload therefore leaves the
            // handler with no message at all.
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 名称认证
     *
     * @param realName
     * @param certNo
     * @param bankCardNo
     * @param handler
     */
    public final static void setNameAuthentication(String realName, String certNo, String bankCardNo, final Handler handler) {
        // Posts the real name, certificate number and bank card number together. A "0" code sends
        // what=7 with "data" as text, another code sends what=8 with the server message, and a
        // network error sends what=4. The handler must treat what=4 and what=8 both as failures.
        NameAuthenticationRequestParams params = new NameAuthenticationRequestParams(realName, certNo, bankCardNo);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        // Android's getString gives the text form of any JSON type. A boolean true
                        // becomes "true" and an object becomes its JSON text, so obj is always a
                        // String.
                        message.obj = jsonObject.getString("data");
                        message.what = 7;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // ex is neither logged nor inspected. Every network failure reaches the handler as
                // the same fixed Chinese timeout text with what=4.
                Message msg = new Message();
                msg.obj = "访问超时";
                msg.what = 4;
                handler.sendMessage(msg);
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
     * 判断是否认证
     *
     * @param handler
     */
    public final static void isNameAuthentication(final Handler handler) {
        // Asks whether name verification is done. With code "0", "data" goes to the handler as
        // text with what=6; otherwise the server message goes with what=4.
        x.http().post(new IsNameAuthenticationParams(), new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                Bundle bundle = new Bundle();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        message.obj = jsonObject.getString("data");
                        message.what = 6;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure is only logged, so no message reaches the handler.
                LogUtil.le("UserInfoHttp--5-" + ex.getMessage());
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
     * 反馈
     *
     * @param content
     * @param version
     * @param handler
     */
    public final static void getUserIsFeel(String content, String version, final Handler handler) {
        // Posts feedback content with a version string. Both branches send the server's "message"
        // text; only what differs: 6 for code "0" and 4 for anything else.
        UserFeelParams params = new UserFeelParams(content, version);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        message.obj = jsonObject.getString("message");
                        message.what = 6;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged, so the handler gets nothing after a failed
                // send.
                LogUtil.le("UserInfoHttp--6-" + ex.getMessage());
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
     * 核对支付短信
     *
     * @param mobilePhone
     * @param verifyCode
     * @param handler
     */
    public final static void getCheckPayMessages(String mobilePhone, String verifyCode, final Handler handler) {

        // Checks an SMS code for payment against the phone number. On code "0" the server message
        // goes with what=7, otherwise with what=4. The handler gets no "data" field.
        CheckMessagesParams params = new CheckMessagesParams(mobilePhone, verifyCode);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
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
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("UserInfoHttp--7-" + ex.getMessage());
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
     * 核对登录短信
     *
     * @param mobilePhone
     * @param verifyCode
     * @param handler
     */
    public final static void getLoginMessages(String mobilePhone, String verifyCode, final Handler handler) {

        // Same reply handling as getCheckPayMessages, but with LoginMessagesParams. The log tag
        // "--7-" is shared with that method, so a log line alone cannot show which request failed.
        LoginMessagesParams params = new LoginMessagesParams(mobilePhone, verifyCode);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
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
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("UserInfoHttp--7-" + ex.getMessage());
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
     * 用户设置支付密码
     *
     * @param payPwd
     * @param verifyCodefinal
     * @param handler
     */
    public final static void setPayPassWord(String payPwd, String verifyCodefinal, final Handler handler) {
        // payPwd and the code are passed to UserSetPayPassWordParams as given, with no local
        // checks. Unlike most handler methods here, onError also sends a message, so the handler
        // hears of network failures too.
        UserSetPayPassWordParams params = new UserSetPayPassWordParams(payPwd, verifyCodefinal);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message msg = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        // what=1 means the pay password was accepted and what=4 carries the
                        // server's refusal or a network error. obj is always the message text.
                        msg.obj = jsonObject.getString("message");
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        msg.obj = jsonObject.getString("message");
                        msg.what = 4;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The log entry is kept alongside the message, so the exception detail stays in
                // the log while the handler gets only the fixed text.
                LogUtil.le("UserInfoHttp--8-" + ex.getMessage());
                Message msg = new Message();
                msg.obj = "网络异常";
                msg.what = 4;
                handler.sendMessage(msg);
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
     * 判断是否设置过支付密码
     *
     * @param handler
     */
    public final static void isPayPassWord(final Handler handler) {
        // Both branches send what=23, so the handler tells them apart by the type of obj.
        // {"code":"0","data":true} gives Boolean.TRUE, while {"code":"1","message":"no"} gives the
        // String "no".
        IsSettingPayPwdParams params = new IsSettingPayPwdParams();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        // Android's getBoolean also accepts the strings "true" and "false". Any
                        // other "data" value throws, and the catch only logs it.
                        message.obj = jsonObject.getBoolean("data");
                        message.what = 23;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 23;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("UserInfoHttp--9-" + ex.getMessage());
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
     * 判断是否绑定银行卡
     *
     * @param handler
     */
    public final static void isBandBankCardHandler(final Handler handler) {
        // Posts the same IsNameAuthenticationParams as isNameAuthentication, but reads "data" as a
        // boolean. Both branches send what=8, and as in isPayPassWord the handler must check
        // whether obj is a Boolean or a String.
        IsNameAuthenticationParams params = new IsNameAuthenticationParams();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        message.obj = jsonObject.getBoolean("data");
                        message.what = 8;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("UserInfoHttp--9-" + ex.getMessage());
                // After logging, the exception and handler go to GHBHttps.getError. What the
                // handler then receives is decided there.
                GHBHttps.getError(ex, handler);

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
     * 判断是否实名
     *
     * @param handler
     */
    public final static void isRealNameAuthenticationHandler(final Handler handler) {
        // Here the outcomes get separate codes: what=37 carries the Boolean "data" on code "0",
        // and what=38 carries the server message. Network failures go to GHBHttps.getError.
        IsRealNameAuthenticationParams params = new IsRealNameAuthenticationParams();
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        message.obj = jsonObject.getBoolean("data");
                        message.what = 37;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 38;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("UserInfoHttp--9-" + ex.getMessage());
                GHBHttps.getError(ex, handler);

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
     * 重置登录密码
     *
     * @param mobilePhone
     * @param encryptNewPassword
     * @param verifyCode
     * @param handler
     */
    public final static void setLoginPassWord(String mobilePhone, String encryptNewPassword, String verifyCode, final Handler handler) {
        // The phone number, new password and SMS code are posted as given. Code "0" sends what=1
        // and any other code sends what=4; both carry the server message, and network failures are
        // only logged.
        ResetPWDParams params = new ResetPWDParams(mobilePhone, encryptNewPassword, verifyCode);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        message.obj = jsonObject.getString("message");
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("UserInfoHttp--9-" + ex.getMessage());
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
     * 测试方法1
     *
     * @param handler
     */
    public final static void getTest1(final Handler handler) {
        // Uses a String callback, so the raw reply body goes to the handler with what=10 and no
        // JSON parsing or code check. Calling toString on a String returns the same text.
        TestParams testParams = new TestParams();
        x.http().post(testParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Message message = new Message();
                try {
                    message.obj = result.toString();
                    message.what = 10;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("UserInfoHttp--9-" + ex.getMessage());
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
     * 测试方法2
     *
     * @param handler
     */
    public final static void getTest2(final Handler handler) {
        // Posts the same TestParams and sends the same what=10 message as getTest1. A handler
        // cannot tell which of the two methods produced a reply.
        TestParams testParams = new TestParams();
        x.http().post(testParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Message message = new Message();
                try {
                    message.obj = result.toString();
                    message.what = 10;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("UserInfoHttp--9-" + ex.getMessage());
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
     * 获取短信验证码
     *
     * @param mobilePhone
     * @param verifyCodeType
     * @param handler
     */
    public final static void getSendSmsCode(String mobilePhone, String verifyCodeType, final Handler handler) {
        // what=1 follows a successful send and what=8 carries the server's error or a network
        // error.
        SendSmsCodeParams codeParams = new SendSmsCodeParams(mobilePhone, verifyCodeType);
        // The server's sessionId is stored in the application map before what=1 is sent. A handler
        // reacting to what=1 can then read it at once.
        x.http().post(codeParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A later call overwrites the stored "sessionId" with the newest one. A
                        // reply whose "data" lacks "sessionId" throws before the store, so the old
                        // value stays.
                        BaseApplication.instance.getMapString().put("sessionId", data.getString("sessionId"));
                        message.obj = jsonObject.getString("message");
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("UserInfoHttp--SendSmsCode-" + ex.getMessage());
                Message msg = new Message();
                msg.obj = "网络异常";
                msg.what = 8;
                handler.sendMessage(msg);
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
     * 获取短信验证码
     *
     * @param mobilePhone
     * @param verifyCodeType
     * @param imageCode
     * @param handler
     */
    public final static void getSendSmsCode(String mobilePhone, String verifyCodeType, String imageCode, final Handler handler) {
        // This overload also posts an image code. Otherwise it behaves like the three-argument
        // version: it stores the sessionId, sends what=1 or what=8, and sends the fixed
        // network-error text on failure.
        SendSmsCodeParams codeParams = new SendSmsCodeParams(mobilePhone, verifyCodeType, imageCode);
        x.http().post(codeParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // As in the other overload, the sessionId is stored before the handler is
                        // told. Whichever overload replies last decides the stored value.
                        BaseApplication.instance.getMapString().put("sessionId", data.getString("sessionId"));
                        message.obj = jsonObject.getString("message");
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("UserInfoHttp--SendSmsCode-" + ex.getMessage());
                Message msg = new Message();
                msg.obj = "网络异常";
                msg.what = 8;
                handler.sendMessage(msg);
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
     * 注册
     *
     * @param mobilePhone
     * @param phoneVerifyCode
     * @param encryptPassword
     * @param sessionId
     * @param sourceChannel
     * @param handler
     */
    public final static void getRegister(String mobilePhone, String phoneVerifyCode, String encryptPassword, String sessionId, String sourceChannel, final Handler handler) {
        // The sessionId argument goes straight into RegisterParams; it is not read from the
        // application map here. Code "0" stores the returned token and then sends what=5, and any
        // other code sends what=4.
        RegisterParams registerParams = new RegisterParams(mobilePhone, phoneVerifyCode, encryptPassword, sessionId, sourceChannel);
        x.http().post(registerParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The token is stored under "token" before what=5 is sent, so the
                        // handler's success path already finds it in the map. A success reply
                        // without data.token throws before both steps.
                        BaseApplication.instance.getMapString().put("token", data.getString("token"));
                        message.obj = jsonObject.getString("message");
                        message.what = 5;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged, under the same "SendSmsCode" tag as the SMS
                // methods, and no message reaches the handler.
                LogUtil.le("UserInfoHttp--SendSmsCode-" + ex.getMessage());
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
     * 解绑银行卡
     *
     * @param idCardAImg
     * @param idCardBImg
     * @param photoImg
     * @param oldBankImg
     * @param newBankImg
     * @param remark
     * @param handler
     */
    public final static void getUnBankCards(String idCardAImg, String idCardBImg, String
            photoImg, String oldBankImg, String newBankImg, String remark, final Handler handler) {
        // Posts six image strings and a remark with a progress callback. Besides the result codes
        // 7, 8 and 4, the handler gets what=34 when waiting, 33 when started, 35 for each progress
        // report and 36 when finished.
        UnBankCardsParams unBankCardsParams = new UnBankCardsParams(idCardAImg, idCardBImg, photoImg, oldBankImg, newBankImg, remark);
        x.http().post(unBankCardsParams, new Callback.ProgressCallback<JSONObject>() {
            @Override
            public void onWaiting() {
                Message message = new Message();
                message.what = 34;
                handler.sendMessage(message);
                LogUtil.le("---onWaiting");
            }

            @Override
            public void onStarted() {
                Message message = new Message();
                message.what = 33;
                handler.sendMessage(message);
                LogUtil.le("---onStarted");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                LogUtil.le("---onLoading:total=" + total + "current=" + current + "isDownLoading=" + isDownloading);
                Message message = new Message();
                // The long byte counts are cast to int for arg1 and arg2. Counts above
                // Integer.MAX_VALUE wrap, e.g. 3,000,000,000 becomes -1,294,967,296.
                message.arg1 = (int) total;
                message.arg2 = (int) current;
                message.what = 35;
                // obj carries the isDownloading flag boxed as a Boolean, so the handler can tell
                // which direction the byte counts describe.
                message.obj = isDownloading;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(JSONObject result) {
                LogUtil.le("---onSuccess=" + result.toString());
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
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("---onError=" + ex.getMessage());
                Message msg = new Message();
                // A null message falls back to ex.toString(), which keeps contains() below from
                // throwing. The checks run in order and the first match wins: a message ending
                // "after 15000ms" gets the timeout text.
                if (ex.getMessage() == null) {
                    msg.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    msg.obj = "网络异常";
                } else if (ex.getMessage().contains("unexpected end of stream on Connection")) {
                    msg.obj = "网络未连接";
                }else if (ex.getMessage().contains("after 15000ms")) {
                    msg.obj = "网络连接超时";
                } else {
                    msg.obj = ex.getMessage();
                }
                // Every error kind shares what=4; only the text in obj differs.
                msg.what = 4;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation is only logged. The handler still receives what=36 from onFinished,
                // which the library calls after a cancel.
                LogUtil.le("---onCancelled=" + cex.getMessage());
            }

            @Override
            public void onFinished() {
                Message message = new Message();
                // what=36 comes after the result message on every outcome. It is the signal to
                // close any progress display opened on 33 or 34.
                message.what = 36;
                handler.sendMessage(message);
                LogUtil.le("---onFinished");
            }
        });
    }

    /**
     * 线下换卡查询接口
     *
     * @param handler
     */
    public final static void getAuditQuery(final Handler handler) {
        // Checks the status of a card change. Code "0" sends the fully parsed AuditQueryEntity
        // with what=11, and any other code sends the server message with what=22.
        AuditQueryParams auditQueryParams = new AuditQueryParams();
        x.http().post(auditQueryParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        // fastjson parses result.toString(), the same text jsonObject came from.
                        // The entity therefore sees the whole envelope, "code" and "message"
                        // included.
                        AuditQueryEntity auditQueryEntity = JSON.parseObject(result.toString(), AuditQueryEntity.class);
                        message.obj = auditQueryEntity;
                        message.what = 11;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 22;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Maps errors to text the same way as getUnBankCards, with the same order and the
                // same 15000ms match, but without logging. Every network failure is sent with
                // what=4.
                Message msg = new Message();
                if (ex.getMessage() == null) {
                    msg.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    msg.obj = "网络异常";
                } else if (ex.getMessage().contains("unexpected end of stream on Connection")) {
                    msg.obj = "网络未连接";
                } else if (ex.getMessage().contains("after 15000ms")) {
                    msg.obj = "网络连接超时";
                } else {
                    msg.obj = ex.getMessage();
                }
                msg.what = 4;
                handler.sendMessage(msg);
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
     * 绑定银行卡
     *
     * @param bandCard
     * @param handler
     */
    public final static void getBandCard(String bandCard, final Handler handler) {
        // Posts the card number as given. Code "0" sends what=7 with the server message, any other
        // code sends what=18, and network failures go to GHBHttps.getError.
        BankCardParams bankCardParams = new BankCardParams(bandCard);
        x.http().post(bankCardParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if(jsonObject.getString("code").equals("0")){
                        message.obj = jsonObject.getString("message");
                        message.what = 7;
                        handler.sendMessage(message);
                    }else{
                        message.obj = jsonObject.getString("message");
                        message.what = 18;
                        handler.sendMessage(message);
                    }
                }catch (Exception e){
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the other methods, this error path writes no log line of its own; the
                // exception goes straight to GHBHttps.getError with the handler.
                GHBHttps.getError(ex, handler);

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
