/*
 * Sends account-related POST requests through xUtils and turns each JSON reply into an android
 * Message for the caller's Handler, with msg.what telling the caller which branch ran. Each method
 * builds a params object and posts it. On success it re-reads the reply with org.json and checks
 * that "code" is "0". It then either parses the body with fastjson into an entity or a single
 * string field, or forwards the server's "message" text. Transport failures all go through
 * getError, which always sends what 4. The what values are reused with different meanings across
 * methods, so each Handler must be read against the method that fed it.
 */
package com.cynetra.app.httprequests;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.GHBAccountInfoEntity;
import com.cynetra.app.entity.GHBAccountOpeningEntity;
import com.cynetra.app.entity.GHBAutoBidRuleEntity;
import com.cynetra.app.entity.GHBTheReceivableRecordsEntity;
import com.cynetra.app.entity.InvestmentProjectEntity;
import com.cynetra.app.entity.TradeDetailEntity;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.params.GHBAccountBindBankCardParams;
import com.cynetra.app.params.GHBAccountInfoParams;
import com.cynetra.app.params.GHBAccountOpeningParams;
import com.cynetra.app.params.GHBAutoBidRevokeParams;
import com.cynetra.app.params.GHBCashInParams;
import com.cynetra.app.params.GHBCashOutParams;
import com.cynetra.app.params.GHBGotoAutoBidParams;
import com.cynetra.app.params.GHBInvestmentRecordParams;
import com.cynetra.app.params.GHBMyAutoBidRuleParams;
import com.cynetra.app.params.GHBRecordParams;
import com.cynetra.app.params.GHBSendSmsCodeParams;
import com.cynetra.app.params.GHBSingleInvestmentParams;
import com.cynetra.app.params.GHBTheReceivableRecordsParams;
import com.cynetra.app.params.GHBUpdateAutoBidRuleParams;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.BaseApplication;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

//GHB 账户相关网络请求
public class GHBHttps {
    //GHB 类提示错误信息
    public static void getError(Throwable ex, Handler handler) {
        // A new Message is filled here and sent straight away. Every outcome of this method uses
        // what 4, so the caller can only tell the cases apart by msg.obj.
        Message msg = new Message();
        // getMessage() can be null for some throwables, so toString() is used instead. This
        // guarantees that the contains() checks below never see null.
        String text = ex.getMessage() != null ? ex.getMessage() : ex.toString();
        // The checks are plain substring matches, tested in order, and the first match wins. For
        // example, a message ending in "after 15000ms" only reaches the third branch if neither
        // earlier phrase appears in it.
        if (text.contains("No address associated with hostname")) {
            msg.obj = "网络异常";
        } else if (text.contains("unexpected end of stream on Connection")) {
            msg.obj = "网络未连接";
        } else if (text.contains("after 15000ms")) {
            msg.obj = "网络连接超时";
        } else {
            // Any text that matches no known phrase is passed through raw, so the user may see the
            // library's own exception text.
            msg.obj = text;
        }
        // what 4 is shared by every request method below, because all of their onError callbacks
        // delegate here.
        msg.what = 4;
        handler.sendMessage(msg);
    }

    //开户函数
    public static final void getGHBAccountOpening(final Handler handler) {
        // The params object carries the endpoint and fields. No arguments are needed, so the
        // request is built entirely inside GHBAccountOpeningParams.
        GHBAccountOpeningParams mParams = new GHBAccountOpeningParams();
        // The post is asynchronous. Callbacks run later through xUtils, so this method returns
        // before any Message is sent.
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // The reply is turned back into a String and re-parsed into a new JSONObject. All
                // reads below work on this copy.
                String res = object.toString();
                Message msg = new Message();
                try {
                    JSONObject jobj = new JSONObject(res);
                    // getString on Android's org.json coerces non-string values, so both "0" and a
                    // numeric 0 pass. A reply without "code" throws and lands in the catch below.
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        // fastjson maps the whole top-level reply, not just a data field, onto the
                        // entity class.
                        GHBAccountOpeningEntity entity = JSON.parseObject(object.toString(), GHBAccountOpeningEntity.class);
                        msg.obj = entity;
                        // On success the handler gets what 7 with the entity in msg.obj.
                        msg.what = 7;
                        handler.sendMessage(msg);

                    } else {
                        msg.obj = jobj.getString("message");
                        // A refused opening is reported as what 38 with the server's message text,
                        // the same code that getGHBAccountBindBankCard uses for failure.
                        msg.what = 38;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // An exception here is only logged. The handler gets no message at all, so a
                    // screen waiting on it will keep waiting.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network-level failures become a what 4 message through getError.
                getError(ex, handler);
            }

            // A cancelled request sends nothing to the handler.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //充值函数
    public static final void getGHBCashIn(BigDecimal amount, final Handler handler) {
        // The amount is handed to the params as a BigDecimal. Any formatting or scale is decided
        // inside GHBCashInParams.
        GHBCashInParams mParams = new GHBCashInParams(amount);
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                // The raw reply is logged before parsing, so it is visible even when parsing
                // fails.
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        GHBAccountOpeningEntity entity = JSON.parseObject(object.toString(), GHBAccountOpeningEntity.class);
                        msg.obj = entity;
                        // Success reuses GHBAccountOpeningEntity as the reply type and reports it
                        // as what 7.
                        msg.what = 7;
                        handler.sendMessage(msg);

                    } else {
                        msg.obj = jobj.getString("message");
                        // A refusal from the server is reported as what 8 with its message text.
                        msg.what = 8;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                    // Unlike getGHBAccountOpening, a parse failure is also forwarded. It arrives
                    // as what 8 with the exception text, so the caller cannot tell it apart from a
                    // refusal by what alone.
                    msg.obj = e.toString();
                    msg.what = 8;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static final void getGHBAccountInfo(final Handler handler) {
        // Same params class as getGHBAccountInfoRrash, but this version reports through a Handler
        // and checks the response code.
        GHBAccountInfoParams mParams = new GHBAccountInfoParams();
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----result=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("---code=0-res=" + object.toString());
                        GHBAccountInfoEntity entity = JSON.parseObject(object.toString(), GHBAccountInfoEntity.class);
                        // The parsed entity is cached in the application-wide map under
                        // "GHBAccountInfoEntity". This replaces whatever was stored there before
                        // the handler is told.
                        BaseApplication.instance.getMapEntity().put("GHBAccountInfoEntity", entity);
                        msg.obj = entity;
                        // Success is what 6. The caller also receives the same entity object that
                        // was just cached.
                        msg.what = 6;
                        handler.sendMessage(msg);
                    } else {
                        msg.obj = jobj.getString("message");
                        // Failure is what 18 with the server's message text.
                        msg.what = 18;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse error is only logged. In that case neither the handler nor the cache
                    // is updated.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //查询账户信息方法
    public static final void getGHBAccountInfoRrash(final MyCallback myCallback) {
        // Reports through MyCallback instead of a Handler, so results arrive in the xUtils
        // callback rather than as a queued Message.
        GHBAccountInfoParams mParams = new GHBAccountInfoParams();
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {

                // There is no check of "code" here. Any non-null reply, including an error reply,
                // is parsed into an entity and passed to mSuccess.
                if (object != null) {
                    // A parse exception thrown here is not caught in this callback.
                    GHBAccountInfoEntity entity = JSON.parseObject(object.toString(), GHBAccountInfoEntity.class);
                    myCallback.mSuccess(entity);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, so mSuccess is not called on failure. mFinish still runs
                // from onFinished.
                LogUtil.le("GHBHttps---" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel. This makes mFinish the
                // one hook the caller gets in every case.
                myCallback.mFinish();
            }
        });
    }

    public static final void getGHBCashOut(BigDecimal amount, final Handler handler) {

        // Handled exactly like getGHBCashIn: what 7 on success, and what 8 for both a refusal and
        // a parse failure.
        GHBCashOutParams mParams = new GHBCashOutParams(amount);
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        GHBAccountOpeningEntity entity = JSON.parseObject(object.toString(), GHBAccountOpeningEntity.class);
                        msg.obj = entity;
                        msg.what = 7;
                        // Success sends what 7 with a GHBAccountOpeningEntity, the same shape used
                        // for cash-in.
                        handler.sendMessage(msg);

                    } else {
                        msg.obj = jobj.getString("message");
                        msg.what = 8;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                    // The exception text is forwarded as what 8 so the caller is always told
                    // something when parsing fails.
                    msg.obj = e.toString();
                    msg.what = 8;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static final void getGHBInvestmentRecord(String status, final Handler handler) {

        // The status string is passed unchanged to the params, which use it as a filter for the
        // records returned.
        GHBInvestmentRecordParams mParams = new GHBInvestmentRecordParams(status);
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        // fastjson maps the full reply onto InvestmentProjectEntity.
                        InvestmentProjectEntity that = JSON.parseObject(object.toString(), InvestmentProjectEntity.class);
                        msg.obj = that;
                        // Here success is what 1 and failure is what 7, the reverse of what 7
                        // means in most other methods of this class.
                        msg.what = 1;
                        handler.sendMessage(msg);

                    } else {
                        msg.obj = jobj.getString("message");
                        msg.what = 7;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and no message is sent.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static final void getGHBRecord(String type, final Handler handler) {

        // The type string is passed unchanged to the params to choose which records come back.
        GHBRecordParams mParams = new GHBRecordParams(type);
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        // The full reply is mapped onto TradeDetailEntity.
                        TradeDetailEntity entity = JSON.parseObject(object.toString(), TradeDetailEntity.class);
                        msg.obj = entity;
                        msg.what = 1;
                        // Both branches deliver the message 2000 ms after the reply arrives. If
                        // the caller calls removeMessages for this what value within those two
                        // seconds, the result is dropped.
                        handler.sendMessageDelayed(msg, 2000);
                    } else {
                        msg.obj = jobj.getString("message");
                        // Failure is what 7 with the server text, also delayed by 2000 ms.
                        msg.what = 7;
                        handler.sendMessageDelayed(msg, 2000);
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and no delayed message is queued.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //单笔投资接口
    public static final void getGHBSingleInvestment(BigDecimal amount, String investProjectId, final Handler handler) {
        // The amount and the project id go into one params object. Validation of either is left to
        // the params class or the server.
        GHBSingleInvestmentParams mParams = new GHBSingleInvestmentParams(amount, investProjectId);
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        // Success reuses GHBAccountOpeningEntity and is sent as what 6, delayed by
                        // 2000 ms like getGHBRecord.
                        GHBAccountOpeningEntity entity = JSON.parseObject(object.toString(), GHBAccountOpeningEntity.class);
                        msg.obj = entity;
                        msg.what = 6;
                        handler.sendMessageDelayed(msg, 2000);
                    } else {
                        msg.obj = jobj.getString("message");
                        // Failure is what 8, delayed by 2000 ms as well.
                        msg.what = 8;
                        handler.sendMessageDelayed(msg, 2000);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                    // The exception text is also forwarded as a delayed what 8, so every outcome
                    // except transport errors is delayed.
                    msg.obj = e.toString();
                    msg.what = 8;
                    handler.sendMessageDelayed(msg, 2000);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors go through getError and are not delayed, so they can reach the
                // handler before a delayed message would have.
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //绑定银行卡函数
    public static final void getGHBAccountBindBankCard(final Handler handler) {
        // No arguments are needed; the params class supplies everything.
        GHBAccountBindBankCardParams mParams = new GHBAccountBindBankCardParams();
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        // The success body is parsed into GHBAccountOpeningEntity, the same type
                        // that opening and cash flows use.
                        GHBAccountOpeningEntity entity = JSON.parseObject(object.toString(), GHBAccountOpeningEntity.class);
                        msg.obj = entity;
                        // Success is what 37 and failure is what 38. This pair is shared with
                        // getGHBUpdateAutoBidRule, where msg.obj is a String rather than an
                        // entity.
                        msg.what = 37;
                        handler.sendMessage(msg);

                    } else {
                        msg.obj = jobj.getString("message");
                        msg.what = 38;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and the handler is not told.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static final void getGHBMyAutoBidRule(final Handler handler) {

        // No arguments; this fetches the current automatic bid rule for the account.
        GHBMyAutoBidRuleParams mParams = new GHBMyAutoBidRuleParams();
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        // The full reply is mapped onto GHBAutoBidRuleEntity.
                        GHBAutoBidRuleEntity entity = JSON.parseObject(object.toString(), GHBAutoBidRuleEntity.class);
                        msg.obj = entity;
                        // Success is what 7 with the rule entity, and failure below is what 8 with
                        // the server text.
                        msg.what = 7;
                        handler.sendMessage(msg);

                    } else {
                        msg.obj = jobj.getString("message");
                        msg.what = 8;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and no message is sent.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //自动投标授权函数
    public static final void getGHBAutoBidRule(String ghbAutoBidRuleEntity, final Handler handler) {

        // The String argument is passed unchanged to GHBGotoAutoBidParams; any serialisation of
        // the rule happens before this call.
        GHBGotoAutoBidParams mParams = new GHBGotoAutoBidParams(ghbAutoBidRuleEntity);
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        // The success reply is parsed as GHBAccountOpeningEntity, not as an
                        // auto-bid rule.
                        GHBAccountOpeningEntity entity = JSON.parseObject(object.toString(), GHBAccountOpeningEntity.class);
                        msg.obj = entity;
                        // Success is what 17 and failure is what 18. The 18 matches the failure
                        // code of getGHBAccountInfo.
                        msg.what = 17;
                        handler.sendMessage(msg);

                    } else {
                        msg.obj = jobj.getString("message");
                        msg.what = 18;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and no message is sent.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //更新自动投标 函数
    public static final void getGHBUpdateAutoBidRule(String ghbAutoBidRuleEntity, final Handler handler) {

        // The String argument is passed unchanged to GHBUpdateAutoBidRuleParams.
        GHBUpdateAutoBidRuleParams mParams = new GHBUpdateAutoBidRuleParams(ghbAutoBidRuleEntity);
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        // Only the nested data.message string is sent, not an entity. If "data" or
                        // its "message" is missing, getJSONObject or getString throws and the
                        // catch below swallows it.
                        msg.obj = jobj.getJSONObject("data").getString("message");
                        // Success is what 37 with a String in msg.obj, and failure is what 38 with
                        // the top-level message.
                        msg.what = 37;
                        handler.sendMessage(msg);

                    } else {
                        msg.obj = jobj.getString("message");
                        msg.what = 38;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and no message is sent.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static final void getGHBAutoBidRevoke(String otpSeqNo, String otpNo, final Handler handler) {
        // Both one-time-password values are passed through to the params unchanged.
        GHBAutoBidRevokeParams mParams = new GHBAutoBidRevokeParams(otpSeqNo, otpNo);
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        // On success msg.obj is the nested data.message string. A missing "data"
                        // object throws and falls to the catch.
                        msg.obj = jobj.getJSONObject("data").getString("message");
                        // Here success is what 6 and failure is what 1, unlike the 7/8 pairs used
                        // elsewhere.
                        msg.what = 6;
                        handler.sendMessage(msg);

                    } else {
                        msg.obj = jobj.getString("message");
                        // A refusal from the server is what 1 with its top-level message.
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                    // Parse failures are forwarded as what 1 too, so a missing data.message is
                    // reported the same way as a refusal.
                    msg.obj = e.toString();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //发送短信验证码
    public static final void getGHBSendSmsCode(String mobilePhone, final Handler handler) {
        // The phone number string goes to the params unchanged.
        GHBSendSmsCodeParams mParams = new GHBSendSmsCodeParams(mobilePhone);
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        // On success only data.otpSeqNo is sent, as a String in msg.obj with what
                        // 39.
                        msg.obj = jobj.getJSONObject("data").getString("otpSeqNo");
                        msg.what = 39;
                        handler.sendMessage(msg);

                    } else {
                        msg.obj = jobj.getString("message");
                        // Failure is what 40 with the server's message text.
                        msg.what = 40;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A missing "data" or "otpSeqNo" throws here and is only logged, so the
                    // handler gets neither 39 nor 40.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getError(ex, handler);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //获取应收款记录
    public static final void getGHBTheReceivableRecords(String pageNumber, String pageSize, final Handler handler) {
        // Paging values are passed as strings. Their format and range are checked, if at all, by
        // the params class or the server.
        GHBTheReceivableRecordsParams mParams = new GHBTheReceivableRecordsParams(pageNumber, pageSize);
        x.http().post(mParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                String res = object.toString();
                LogUtil.le("----res=" + object.toString());
                Message msg = new Message();
                JSONObject jobj = null;
                try {
                    jobj = new JSONObject(res);
                    if (jobj.getString("code").equals("0")) {
                        LogUtil.le("----res=" + object.toString());
                        // The full reply for one page is mapped onto
                        // GHBTheReceivableRecordsEntity.
                        GHBTheReceivableRecordsEntity entity = JSON.parseObject(object.toString(), GHBTheReceivableRecordsEntity.class);
                        msg.obj = entity;
                        // Success is what 7 with the page entity, and failure is what 8 with the
                        // server text.
                        msg.what = 7;
                        handler.sendMessage(msg);
                    } else {
                        msg.obj = jobj.getString("message");
                        msg.what = 8;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and no message reaches the handler.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors become what 4 through getError, as in every Handler-based
                // method of this class.
                getError(ex, handler);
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
