/*
 * Sends the points-mall requests as xUtils POSTs and turns each JSON reply into an entity or a
 * message text. The requests cover goods lists, goods exchange, points detail, exchange records,
 * sign-in data and today's check-in flag. Each method builds its own params object, posts it and
 * reads the reply's "code" field: "0" means success, and anything else means the server's
 * "message" is the text to show. Handler-based methods deliver results as Message objects whose
 * what value tells the caller which case happened. MyCallback-based methods hand the parsed object
 * straight to mSuccess, and no state is shared between calls.
 */
package com.cynetra.app.httprequests;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.ForRecordEntity;
import com.cynetra.app.entity.ForSuccessfulEntity;
import com.cynetra.app.entity.ListOfGoodsEntity;
import com.cynetra.app.entity.SignEntity;
import com.cynetra.app.entity.TheIntegralSubsidiaryEntity;
import com.cynetra.app.entity.UserInfoEntity;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.params.CommodityExchangeParams;
import com.cynetra.app.params.ForRecordParams;
import com.cynetra.app.params.GetInfoParams;
import com.cynetra.app.params.ListOfGoodsParams;
import com.cynetra.app.params.SignParams;
import com.cynetra.app.params.TheIntegralSubsidiaryParams;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.xiaomicalendar.CalendarUtil;

import java.util.Date;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Holds no fields and every method is static, so requests share nothing except the handler or
 * callback the caller passes in; results arrive asynchronously in whatever order the server
 * answers.
 */
public class IntegralMallHttps {

    //获取商品列表
    public static final  void getMallListOFGoods(String indexB,String rowsQ, final Handler h){
        // The index and row count go unchanged into ListOfGoodsParams; this method only picks the
        // message codes: 7 for a page of goods, 8 for a server refusal or parse failure, and 4 for
        // a transport failure.
        ListOfGoodsParams listOfGoodsParams = new ListOfGoodsParams(indexB,rowsQ);
        // onCancelled and onFinished are left empty, so a cancelled request sends nothing to the
        // handler.
        x.http().post(listOfGoodsParams, new Callback.CommonCallback<JSONObject>() {            @Override
            public void onSuccess(JSONObject result) {
                // The reply is read twice, once through org.json to get code and message and once
                // through fastjson into the entity, so the entity's field names must match the
                // reply's JSON keys.
                String res = result.toString();
                Message m = new Message();
                try {
                    JSONObject jObj = new JSONObject(res);
                    String code = jObj.getString("code");
                    // The code is compared as a string; org.json's getString also turns a numeric
                    // 0 into "0", and a missing "code" key throws into the catch below. Example:
                    // {"code":"0",...} yields what 7 with a ListOfGoodsEntity, and
                    // {"code":"1","message":"x"} yields what 8 carrying "x".
                    if(code.equals("0")){
                        ListOfGoodsEntity userinfo = JSON.parseObject(result.toString(),ListOfGoodsEntity.class);
                        m.obj = userinfo;
                        m.what = 7;
                        h.sendMessage(m);
                    }else {
                        m.obj = jObj.getString("message");
                        m.what = 8;
                        h.sendMessage(m);
                    }
                } catch (Exception e) {
                    // Here a parse failure reaches the handler as what 8 with the exception text,
                    // the same code the caller sees for a server-side refusal.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                    m.obj = e.toString();
                    m.what = 8;
                    h.sendMessage(m);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message m = new Message();
                // getMessage may be null, so toString is used as the text to search instead. The
                // three substrings are tested in order, and the first hit picks the Chinese text
                // for network error, network not connected or connection timed out. With no hit,
                // the raw text is passed on. Example: a message containing "failed to connect
                // after 15000ms" yields the timeout text.
                String msg = ex.getMessage() != null ? ex.getMessage() : ex.toString();
                if (msg.contains("No address associated with hostname")) {
                    m.obj = "网络异常";
                } else if (msg.contains(
                        "unexpected end of stream on Connection")) {
                    m.obj = "网络未连接";
                }else if(msg.contains("after 15000ms")){
                    m.obj = "网络连接超时";
                } else {
                    m.obj = msg;
                }
                // what 4 marks every transport failure, whichever list request produced it.
                m.what = 4;
                h.sendMessage(m);
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    //获取商品列表
    public static final  void getMallListOFGoodsNext(String indexB,String rowsQ, final Handler h){
        // Same request as getMallListOFGoods, but the result is reported under what 17 and 18. A
        // screen can then tell a follow-up page from the first page, which arrives as 7 and 8 on
        // the same handler.
        ListOfGoodsParams listOfGoodsParams = new ListOfGoodsParams(indexB,rowsQ);
        x.http().post(listOfGoodsParams, new Callback.CommonCallback<JSONObject>() {            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message m = new Message();
                try {
                    JSONObject jObj = new JSONObject(res);
                    String code = jObj.getString("code");
                    if(code.equals("0")){
                        ListOfGoodsEntity userinfo = JSON.parseObject(result.toString(),ListOfGoodsEntity.class);
                        m.obj = userinfo;
                        m.what = 17;
                        h.sendMessage(m);
                    }else {
                        m.obj = jObj.getString("message");
                        m.what = 18;
                        h.sendMessage(m);
                    }
                } catch (Exception e) {
                    // Unlike getMallListOFGoods, a parse failure here is only logged and no
                    // message is sent to the handler.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message m = new Message();
                // The null check must come first because the later branches call contains on
                // getMessage directly.
                if (ex.getMessage() == null) {
                    m.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    m.obj = "网络异常";
                } else if (ex.getMessage().contains(
                        "unexpected end of stream on Connection")) {
                    m.obj = "网络未连接";
                }else if(ex.getMessage().contains("after 15000ms")){
                    m.obj = "网络连接超时";
                }else {
                    m.obj = ex.getMessage();
                }
                m.what = 4;
                h.sendMessage(m);
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    //获取商品列表
    public static final  void getMallListOFGoodsMore(String goodType, final Handler h){
        // Builds params from the goods type alone and reports under the same codes 7, 8 and 4 as
        // getMallListOFGoods, so a handler receiving 7 cannot tell which of the two requests
        // produced it.
        ListOfGoodsParams listOfGoodsParams = new ListOfGoodsParams(goodType);
        x.http().post(listOfGoodsParams, new Callback.CommonCallback<JSONObject>() {            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message m = new Message();
                try {
                    JSONObject jObj = new JSONObject(res);
                    String code = jObj.getString("code");
                    if(code.equals("0")){
                        ListOfGoodsEntity userinfo = JSON.parseObject(result.toString(),ListOfGoodsEntity.class);
                        m.obj = userinfo;
                        m.what = 7;
                        h.sendMessage(m);
                    }else {
                        m.obj = jObj.getString("message");
                        m.what = 8;
                        h.sendMessage(m);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the handler gets no message.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message m = new Message();
                if (ex.getMessage() == null) {
                    m.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    m.obj = "网络异常";
                } else if (ex.getMessage().contains(
                        "unexpected end of stream on Connection")) {
                    m.obj = "网络未连接";
                }else if(ex.getMessage().contains("after 15000ms")){
                    m.obj = "网络连接超时";
                }else {
                    m.obj = ex.getMessage();
                }
                m.what = 4;
                h.sendMessage(m);
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    //商品兑换
    public static final  void getGoodsCommodityExchange(String goodId,String goodsQuantity, final MyCallback myCallback){
        // Every outcome goes through mSuccess. The callback receives a ForSuccessfulEntity
        // whenever the reply parses, and a String when the request failed in transport, so the
        // receiver has to check the object's type.
        CommodityExchangeParams commodityExchangeParams = new CommodityExchangeParams(goodId,goodsQuantity);
        x.http().post(commodityExchangeParams, new Callback.CommonCallback<JSONObject>() {            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                LogUtil.ld("---res="+res);
                Message m = new Message();
                try {
                    JSONObject jObj = new JSONObject(res);
                    String code = jObj.getString("code");
                    // Both branches parse the whole reply as ForSuccessfulEntity, leaving the
                    // entity's own fields to tell a completed exchange from a refusal.
                    if(code.equals("0")){
                        ForSuccessfulEntity userinfo = JSON.parseObject(result.toString(),ForSuccessfulEntity.class);
                        myCallback.mSuccess(userinfo);
                    }else {

                        ForSuccessfulEntity userinfo = JSON.parseObject(result.toString(),ForSuccessfulEntity.class);
                        myCallback.mSuccess(userinfo);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Uses the same substring-to-text mapping as the Handler variants, but hands the
                // chosen String to mSuccess instead of a Message.
                String msg = ex.getMessage() != null ? ex.getMessage() : ex.toString();
                if (msg.contains("No address associated with hostname")) {
                    myCallback.mSuccess("网络异常");
                } else if (msg.contains(
                        "unexpected end of stream on Connection")) {
                    myCallback.mSuccess("网络未连接");
                }else if(msg.contains("after 15000ms")){
                    myCallback.mSuccess("网络连接超时");
                }else {
                    myCallback.mSuccess(msg);
                }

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
     * Requests the points detail list; the params object takes no arguments from the caller.
     */
    public static final  void getTheIntegralSubsidiary( final Handler h){
        TheIntegralSubsidiaryParams theIntegralSubsidiaryParams= new TheIntegralSubsidiaryParams();
        x.http().post(theIntegralSubsidiaryParams, new Callback.CommonCallback<JSONObject>() {            @Override
        public void onSuccess(JSONObject result) {
            String res = result.toString();
            Message m = new Message();
            try {
                JSONObject jObj = new JSONObject(res);
                String code = jObj.getString("code");
                if(code.equals("0")){
                    TheIntegralSubsidiaryEntity theIntegralSubsidiaryEntity = JSON.parseObject(result.toString(), TheIntegralSubsidiaryEntity.class);
                    m.obj = theIntegralSubsidiaryEntity;
                    m.what = 17;
                    // Success and refusal are posted 1500 ms late, while network errors below are
                    // sent at once. A delayed message still arrives unless the caller removes
                    // pending messages from the handler first.
                    h.sendMessageDelayed(m, 1500);
                }else {
                    m.obj = jObj.getString("message");
                    m.what = 18;
                    h.sendMessageDelayed(m, 1500);
                }
            } catch (Exception e) {
                // A parse failure is only logged; the handler gets no message.
                Log.i("TAG", "UserInfoHttp" + e.toString());
            }
        }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message m = new Message();
                if (ex.getMessage() == null) {
                    m.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    m.obj = "网络异常";
                } else if (ex.getMessage().contains(
                        "unexpected end of stream on Connection")) {
                    m.obj = "网络未连接";
                }else if(ex.getMessage().contains("after 15000ms")){
                    m.obj = "网络连接超时";
                }else {
                    m.obj = ex.getMessage();
                }
                m.what = 4;
                h.sendMessage(m);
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
     * Reports exchange records with the same codes 17 and 18, the same 1500 ms delay and 4 on
     * error as getTheIntegralSubsidiary. A handler shared by both receives identical codes from
     * each.
     */
    public static final  void getForRecord( final Handler h){
        ForRecordParams forRecordParams= new ForRecordParams();
        x.http().post(forRecordParams, new Callback.CommonCallback<JSONObject>() {            @Override
        public void onSuccess(JSONObject result) {
            String res = result.toString();
            Message m = new Message();
            try {
                JSONObject jObj = new JSONObject(res);
                String code = jObj.getString("code");
                if(code.equals("0")){
                    ForRecordEntity theIntegralSubsidiaryEntity = JSON.parseObject(result.toString(), ForRecordEntity.class);
                    m.obj = theIntegralSubsidiaryEntity;
                    m.what = 17;
                    // Delayed by 1500 ms like the points detail result; only the transport error
                    // path sends immediately.
                    h.sendMessageDelayed(m, 1500);
                }else {
                    m.obj = jObj.getString("message");
                    m.what = 18;
                    h.sendMessageDelayed(m, 1500);
                }
            } catch (Exception e) {
                Log.i("TAG", "UserInfoHttp" + e.toString());
            }
        }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message m = new Message();
                if (ex.getMessage() == null) {
                    m.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    m.obj = "网络异常";
                } else if (ex.getMessage().contains(
                        "unexpected end of stream on Connection")) {
                    m.obj = "网络未连接";
                }else if(ex.getMessage().contains("after 15000ms")){
                    m.obj = "网络连接超时";
                }else {
                    m.obj = ex.getMessage();
                }
                m.what = 4;
                h.sendMessage(m);
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    // 获取签到信息
    public static final void getSign(String dateStr, final Handler h) {
        // The date string goes unchanged into SignParams, and on success the entity is always
        // flagged as today, whichever date was requested.
        SignParams signParams = new SignParams(dateStr);
        x.http().post(signParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message m = new Message();
                try {
                    JSONObject jObj = new JSONObject(res);
                    String code = jObj.getString("code");
                    if (code.equals("0")) {
                        SignEntity signEntity = JSON.parseObject(result.toString(), SignEntity.class);
                        // If getData returns null, the resulting exception is caught and only
                        // logged, so no message reaches the handler.
                        signEntity.getData().setToDay(true);

                        m.obj = signEntity;
                        m.what = 17;
                        h.sendMessage(m);
                    } else {
                        m.obj = jObj.getString("message");
                        m.what = 18;
                        h.sendMessage(m);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message m = new Message();
                if (ex.getMessage() == null) {
                    m.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    m.obj = "网络异常";
                } else if (ex.getMessage().contains(
                        "unexpected end of stream on Connection")) {
                    m.obj = "网络未连接";
                } else if (ex.getMessage().contains("after 15000ms")) {
                    m.obj = "网络连接超时";
                } else {
                    m.obj = ex.getMessage();
                }
                m.what = 4;
                h.sendMessage(m);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    public static final void getSignTwo(String dateStr, final Handler h) {
        // Today's date is taken when the request is issued, not when the reply arrives. A request
        // sent just before midnight is therefore compared against the earlier day.
        String[] date = CalendarUtil.getDayTimes(new Date().getTime());
        SignParams signParams = new SignParams(dateStr);
        x.http().post(signParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();

                Message m = new Message();
                try {
                    JSONObject jObj = new JSONObject(res);

                    String code = jObj.getString("code");
                    if (code.equals("0")) {
                        SignEntity signEntity = JSON.parseObject(result.toString(), SignEntity.class);
                        LogUtil.le("--dateS" + dateStr + "---date" + date[0].toString()
                                +  date[1].toString());
                        // The requested date string must equal the first two elements from
                        // getDayTimes joined with no separator. Only on that exact match is the
                        // entity marked as today; any other date, including a differently
                        // formatted one, is marked false.
                        if (dateStr.equals(date[0].toString()
                                +  date[1].toString())) {
                            signEntity.getData().setToDay(true);

                        } else {
                            signEntity.getData().setToDay(false);
                        }
                        m.obj = signEntity;
                        // Success uses what 37, distinct from getSign's 17, while a refusal uses
                        // 8, the same code the list requests use for a refusal.
                        m.what = 37;
                        h.sendMessage(m);
                    } else {
                        m.obj = jObj.getString("message");
                        m.what = 8;
                        h.sendMessage(m);
                    }
                } catch (Exception e) {
                    // A parse failure or a null from getData is only logged; the handler gets no
                    // message.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message m = new Message();
                if (ex.getMessage() == null) {
                    m.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    m.obj = "网络异常";
                } else if (ex.getMessage().contains(
                        "unexpected end of stream on Connection")) {
                    m.obj = "网络未连接";
                } else if (ex.getMessage().contains("after 15000ms")) {
                    m.obj = "网络连接超时";
                } else {
                    m.obj = ex.getMessage();
                }
                m.what = 4;
                h.sendMessage(m);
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
     * Both a successful reply and a refusal arrive as a SignEntity through mSuccess, so the
     * entity's contents tell them apart. A transport error gives mSuccess(null), so the receiver
     * must handle null.
     */
    public static final void getSignThree(String dateStr,  final MyCallback myCallback) {
        SignParams signParams = new SignParams(dateStr);
        x.http().post(signParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                try {
                    JSONObject jObj = new JSONObject(res);
                    String code = jObj.getString("code");
                    if (code.equals("0")) {
                        SignEntity signEntity = JSON.parseObject(result.toString(), SignEntity.class);

                        myCallback.mSuccess(signEntity);
                    } else {
                        SignEntity signEntity = JSON.parseObject(result.toString(), SignEntity.class);

                        myCallback.mSuccess(signEntity);

                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("MineInformationHttps---" + ex.getMessage());
                // Passing null is the only failure signal here; the error text itself is only
                // logged.
                myCallback.mSuccess(null);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished once the success, error or cancel callback has run, so
                // any mSuccess call comes before mFinish.
                myCallback.mFinish();
            }
        });
    }

    /**
     * Posts GetInfoParams and passes only the isCheckInToday boolean from the user info to
     * mSuccess, for code "0" and for any other code alike.
     */
    public static final void getMyIsSign( final MyCallback myCallback) {
        GetInfoParams getInfoParams = new GetInfoParams();
        x.http().post(getInfoParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                try {
                    JSONObject jObj = new JSONObject(res);
                    String code = jObj.getString("code");
                    if (code.equals("0")) {
                        UserInfoEntity userInfoEntity = JSON.parseObject(result.toString(), UserInfoEntity.class);

                        // The chain getData().getOperatorDetailView() needs both levels present. A
                        // null at either level throws, the exception is only logged, and mSuccess
                        // is not called; the caller then sees only mFinish.
                        myCallback.mSuccess(userInfoEntity.getData().getOperatorDetailView().isCheckInToday());
                    } else {
                        UserInfoEntity userInfoEntity = JSON.parseObject(result.toString(), UserInfoEntity.class);

                        myCallback.mSuccess(userInfoEntity.getData().getOperatorDetailView().isCheckInToday());
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a transport error only the message is logged, so the callback gets no
                // mSuccess, only the later mFinish.
                LogUtil.le("MineInformationHttps---" + ex.getMessage());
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
}
