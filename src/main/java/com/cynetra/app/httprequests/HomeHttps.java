/*
 * Sends asynchronous POST requests through xUtils for home-screen data and passes each outcome to
 * a caller-supplied Android Handler as a Message. Each method builds a params object, posts it and
 * returns at once; the result arrives later in the callback. On success the callback checks the
 * response's "code" field and then sends either an entity parsed with fastjson or the server's
 * "message" text, each under its own what value. The first three methods only log transport
 * errors. The last four turn them into a what=4 message with readable text. The classes hold no
 * state, and several methods reuse the same what values, so a handler shared between them must
 * also check the type of obj.
 */
package com.cynetra.app.httprequests;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.AdvertsingEntity;
import com.cynetra.app.entity.AnnouncementEntity;
import com.cynetra.app.entity.NewStandardEntity;
import com.cynetra.app.entity.QueryAppStaticEntity;
import com.cynetra.app.entity.QueryMostRecommendInvestProjectEntity;
import com.cynetra.app.params.AdvertisingParams;
import com.cynetra.app.params.AnnouncementParams;
import com.cynetra.app.params.NewStandardParams;
import com.cynetra.app.params.QueryAppStaticParams;
import com.cynetra.app.params.QueryMostRecommendInvestProjectParams;
import com.cynetra.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Static helpers only, so callers never create an instance; each call owns its own request and
 * callback.
 */
public class HomeHttps {
    /**
     * Posts AnnouncementParams. Code "0" sends the whole AnnouncementEntity with what=9; any other
     * code sends the server message text with what=10.
     */
    public static final void getAnnouncement(
            final Handler handler) {
        AnnouncementParams aPara = new AnnouncementParams();
        // post() returns at once; the handler hears nothing until the callback below runs for this
        // request.
        x.http().post(aPara, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures here are only logged and no Message is sent, so a handler
                // waiting on what 9 or 10 gets no reply.
                LogUtil.le("HomeHttps--1-" + ex.getMessage());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(JSONObject result) {
                // The already-parsed result is turned back into text so that the code check and
                // the fastjson parse below read the same payload.
                String res = result.toString();
                Message message = new Message();
                List<String> mlist = new ArrayList<String>();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // getString throws if "code" is missing; the catch below handles that. Only
                    // the exact text "0" counts as success.
                    if (jsonObject.getString("code").equals("0")) {

                        // fastjson maps the full response body onto the entity, not just a data
                        // sub-object.
                        AnnouncementEntity announcementEntity = JSON.parseObject(result.toString(), AnnouncementEntity.class);
                        message.obj = announcementEntity;
                        message.what = 9;
                        // A fresh Message is built for every response, because a Message that has
                        // been sent cannot be sent again.
                        handler.sendMessage(message);
                    } else {
                        // If "message" is also missing, getString throws here and nothing is sent.
                        message.obj = jsonObject.getString("message");
                        message.what = 10;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // Every parse or key failure ends here with only a log line; the handler is
                    // not told.
                    Log.i("TAG", "HomeHttps" + e.toString());
                }

            }
        });
    }

    /**
     * Makes the same request as getAnnouncement but replies with what=6 on success and what=1 on a
     * server error, so a handler can tell the two callers apart.
     */
    public static final void getAnnouncements(
            final Handler handler) {
        AnnouncementParams aPara = new AnnouncementParams();
        x.http().post(aPara, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // As above, transport errors are logged only; no Message reaches the handler.
                LogUtil.le("HomeHttps--3--" + ex.getMessage());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                List<String> mlist = new ArrayList<String>();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {

                        AnnouncementEntity announcementEntity = JSON.parseObject(result.toString(), AnnouncementEntity.class);
                        message.obj = announcementEntity;
                        message.what = 6;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    Log.i("TAG", "HomeHttps--3--" + e.toString());
                }

            }
        });
    }

    /**
     * Posts to any caller-given URL with no extra parameters. On success it sends only the
     * announcement titles, as a List of Strings, rather than the entity.
     */
    public static final void getAnnouncements(
            String linkUrl, final Handler handler) {
        // The URL passes into RequestParams exactly as given; it is neither checked nor built up
        // here.
        RequestParams aPara = new RequestParams(linkUrl);
        x.http().post(aPara, new Callback.CommonCallback<JSONObject>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("HomeHttps--2-" + ex.getMessage());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                Message message = new Message();
                List<String> mlist = new ArrayList<String>();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {

                        AnnouncementEntity announcementEntity = JSON.parseObject(result.toString(), AnnouncementEntity.class);
                        // Copies titles in the order of getData(). For example, two items titled
                        // "A" and "B" give ["A", "B"], and an empty data list sends an empty list.
                        // If getData() is null, this throws into the catch and nothing is sent.
                        for (int i = 0; i < announcementEntity.getData().size(); i++) {
                            mlist.add(announcementEntity.getData().get(i).getTitle());
                        }
                        // what=9 matches getAnnouncement, but obj here is a List rather than an
                        // AnnouncementEntity, so a handler used by both must check the type.
                        message.obj = mlist;
                        message.what = 9;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 10;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    Log.i("TAG", "HomeHttps" + e.toString());
                }

            }
        });
    }

    /**
     * Posts QueryAppStaticParams. It replies with what=7 and a QueryAppStaticEntity on code "0",
     * what=8 and the server message on any other code, and what=4 on a transport failure.
     */
    public static final void getStaticData(final Handler handler) {
        QueryAppStaticParams aParams = new QueryAppStaticParams();
        x.http().post(aParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {

                        QueryAppStaticEntity queryAppStaticEntity = JSON.parseObject(result.toString(), QueryAppStaticEntity.class);
                        message.obj = queryAppStaticEntity;
                        message.what = 7;
                        handler.sendMessage(message);
                    }else{
                        message.obj = jsonObject.getString("message");
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, so for a malformed response the handler gets
                    // neither 7 nor 8.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            // Unlike the announcement methods, transport failures reach the handler here. The
            // exception text is mapped to a short Chinese message by the first matching check, in
            // order.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Message message = new Message();
                // The null check must come first; each later branch calls contains() on the
                // message and would throw on null. toString() at least gives the exception's class
                // name.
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
                // Every transport failure uses what=4 whatever text was chosen, so only obj shows
                // the cause.
                message.what = 4;
                handler.sendMessage(message);
            }

            // A cancelled request sends nothing.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Follows the same pattern as getStaticData, with the same what values 7, 8 and 4, but obj
     * holds a QueryMostRecommendInvestProjectEntity. A handler serving both calls must tell them
     * apart by instanceof.
     */
    public static final void getRecommendedProject(final Handler handler) {
        QueryMostRecommendInvestProjectParams aParams = new QueryMostRecommendInvestProjectParams();
        x.http().post(aParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {

                        QueryMostRecommendInvestProjectEntity queryMostRecommendInvestProjectEntity = JSON.parseObject(result.toString(), QueryMostRecommendInvestProjectEntity.class);
                        message.obj = queryMostRecommendInvestProjectEntity;
                        message.what = 7;
                        handler.sendMessage(message);
                    }else{
                        message.obj = jsonObject.getString("message");
                        message.what = 8;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            // Uses the same ordered mapping of exception text as getStaticData, sent with what=4.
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
                message.what = 4;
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
     * Posts NewStandardParams. It replies with what=17 and a NewStandardEntity on code "0",
     * what=18 with the message text on any other code, and what=4 on a transport failure.
     */
    public static final void getNewStandardProject(final Handler handler) {
        NewStandardParams aParams = new NewStandardParams();
        x.http().post(aParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {

                        NewStandardEntity newStandardEntity = JSON.parseObject(result.toString(), NewStandardEntity.class);
                        message.obj = newStandardEntity;
                        message.what = 17;
                        handler.sendMessage(message);
                    }else{
                        message.obj = jsonObject.getString("message");
                        message.what = 18;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Same ordered error-text mapping as the other what=4 senders.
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
                message.what = 4;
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
     * Posts AdvertisingParams and uses the same what values 17 and 18 as getNewStandardProject, so
     * obj is the only way to tell which call replied.
     */
    public static final void getAdvertsing(final Handler handler) {
        AdvertisingParams aParams = new AdvertisingParams();
        x.http().post(aParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Here success is code "1". A response with code "0" takes the else branch and
                    // is sent as what=18 with its message text.
                    if (jsonObject.getString("code").equals("1")) {

                        AdvertsingEntity advertsingEntity = JSON.parseObject(result.toString(), AdvertsingEntity.class);
                        message.obj = advertsingEntity;
                        message.what = 17;
                        handler.sendMessage(message);
                    }else{
                        message.obj = jsonObject.getString("message");
                        message.what = 18;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Same ordered error-text mapping; transport failures arrive as what=4.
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
                message.what = 4;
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
