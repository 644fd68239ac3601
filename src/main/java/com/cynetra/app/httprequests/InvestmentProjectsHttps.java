/*
 * Static helpers that each post one investment-related request through xUtils' x.http() and pass
 * the asynchronous reply back to the caller, through an android Handler Message or, in one method,
 * a MyCallback. Each method builds a Params object from its arguments and posts it. In onSuccess,
 * most methods read the JSON envelope's "code": "0" means success, and the reply or its "data"
 * part is mapped with fastjson into an entity class. Any other code forwards the server's
 * "message" text. Transport failures become short Chinese status texts or are only logged,
 * depending on the method. The Message.what codes differ from method to method, so each caller's
 * handler must match the codes of the method it calls.
 */
package com.cynetra.app.httprequests;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.GetInvestProjectDetailEntity;
import com.cynetra.app.entity.InvestmentProjectEntity;
import com.cynetra.app.entity.IsLuckyEntity;
import com.cynetra.app.entity.ItemInvestViewEntity;
import com.cynetra.app.entity.ItemLoadImageParams;
import com.cynetra.app.entity.ProjectBorrowerInfoEntity;
import com.cynetra.app.entity.ProjectCheckAttachmentEntity;
import com.cynetra.app.entity.ProjectFundSecuritysEntity;
import com.cynetra.app.entity.QueryInvestProjectEntity;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.params.ImmediateInvestmentParams;
import com.cynetra.app.params.InvestmentDetailsParams;
import com.cynetra.app.params.InvestmentProjectsParams;
import com.cynetra.app.params.InvestmentViewsParams;
import com.cynetra.app.params.IsLuckyDrawParams;
import com.cynetra.app.params.ProjectBorrowerInfoParams;
import com.cynetra.app.params.ProjectCheckAttachmentParams;
import com.cynetra.app.params.ProjectFundSecuritysParams;
import com.cynetra.app.params.QueryInvestProjectListParams;
import com.cynetra.app.utils.LogUtil;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 类说明   投资项目相关请求
 */
public class InvestmentProjectsHttps {
    /**
     * 查询潜在投资项目列表
     *
     * @param bankDepository
     * @param pageNumber
     * @param pageSize
     * @param handler
     */
    public static final void getInvestmentProjects(String bankDepository, String pageNumber, String pageSize, final Handler handler) {
        QueryInvestProjectListParams params = new QueryInvestProjectListParams(bankDepository, pageNumber, pageSize);
        // Replies go to the handler as what 7 with a QueryInvestProjectEntity when code is "0",
        // what 8 with the server's message text for any other code, and what 401 with a readable
        // error text on a transport failure.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                //发送请求并没有做token不同状态返回值的判断

                String res = result.toString();
                LogUtil.ld("--res=" +res);
                Message message = new Message();
                try {
                    // The reply is parsed again from its string form so that org.json can read the
                    // envelope, while fastjson maps the same text into the entity below.
                    JSONObject jsonObject = new JSONObject(res);
                    // getString throws if "code" is absent; the catch below then only logs, and
                    // the handler receives no message at all for this request.
                    if (jsonObject.getString("code").equals("0")) {
                        //成功
                        QueryInvestProjectEntity queryInvestProjectEntity = JSON.parseObject(result.toString(), QueryInvestProjectEntity.class);
                        // The entity is mapped from the whole response text, envelope fields
                        // included, not from a "data" sub-object as in getInvestDetails.
                        message.obj = queryInvestProjectEntity;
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

                Message message = new Message();
                // The null check must come first, because every later branch calls contains on the
                // message and would throw a NullPointerException on a null message; in that case
                // the exception's toString, which includes its class name, is shown instead.
                if (ex.getMessage() == null) {
                    message.obj = ex.toString();
                } else if (ex.getMessage().contains("No address associated with hostname")) {
                    // Known library messages are matched by substring: an unresolved host becomes
                    // 网络异常 (network error), a dropped stream becomes 网络未连接 (not connected), and a
                    // timeout message becomes 网络连接超时 (connection timeout).
                    message.obj = "网络异常";

                } else if (ex.getMessage().contains("unexpected end of stream on Connection")) {
                    message.obj = "网络未连接";
                } else if (ex.getMessage().contains("after 15000ms")) {
                    // Only a message that literally contains "after 15000ms" is treated as a
                    // timeout; any other text falls through to this branch and is shown unchanged.
                    message.obj = "网络连接超时";
                } else {
                    message.obj = ex.getMessage();
                }

                // 401 is used for every transport failure of this method, whichever text was
                // chosen above.
                message.what = 401;
                handler.sendMessage(message);
            }

            // A cancellation posts nothing, so a cancelled request leaves the handler without any
            // reply.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 投资项目以及项目公告
     *
     *
     */
    public static final void getInvestmentProjectsTwo(int status,final MyCallback myCallback) {
        InvestmentProjectsParams params = new InvestmentProjectsParams(status);
        // Unlike the Handler-based methods, results go to MyCallback: mSuccess receives the mapped
        // entity, and mFinish is called from onFinished, which xUtils runs once the request has
        // ended, whatever the outcome.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // No "code" check is made here; any non-null reply is mapped, so the caller must
                // inspect the entity's own fields to detect a server-side failure.
                if (result != null) {
                    InvestmentProjectEntity investmentProjectEntity = JSON.parseObject(result.toString(), InvestmentProjectEntity.class);
                    myCallback.mSuccess(investmentProjectEntity);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors are only logged; the caller sees them only as an mFinish call
                // with no mSuccess before it.
                LogUtil.le(" InvestmentProjectsHttps---" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // On a successful request, mFinish runs after mSuccess, so callers can put their
                // teardown work here.
                myCallback.mFinish();
            }
        });
    }


    /**
     * 获取投资项目详情信息
     *
     * @param investProjectId
     * @param handler
     */
    public static final void getInvestDetails(String investProjectId, final Handler handler) {
        // Reply codes: 1 with the detail entity, 4 with the server's "message" text. Transport
        // failures are logged and sent with 4 and a readable text.
        InvestmentDetailsParams params = new InvestmentDetailsParams(investProjectId);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                //发送请求并没有做token不同状态返回值的判断
                String res = result.toString();

                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        //成功
                        GetInvestProjectDetailEntity entity = JSON.parseObject(jsonObject.getJSONObject("data").toString(), GetInvestProjectDetailEntity.class);
                        // Only the "data" object is mapped here, so GetInvestProjectDetailEntity
                        // matches the payload rather than the envelope; a missing or non-object
                        // "data" throws and is only logged by the catch below.
                        message.obj = entity;
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // A parse failure is logged without notifying the handler, so the caller gets
                    // neither 1 nor 4 in that case.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtil.le("UserInfoHttp--5-" + ex.getMessage());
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
     * 投资人浏览项目
     *
     * @param investProjectId
     * @param handler
     */
    public static final void getInvestViews(String investProjectId, final Handler handler) {
        InvestmentViewsParams params = new InvestmentViewsParams(investProjectId);
        // Replies go out as what 1 with an ItemInvestViewEntity mapped from the whole response, or
        // what 4 with the server's message text. Transport errors are only logged, so the handler
        // receives nothing when the request fails.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                //发送请求并没有做token不同状态返回值的判断

                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // A missing "code" or "message" key makes getString throw; the catch only logs
                    // it.
                    if (jsonObject.getString("code").equals("0")) {
                        //成功
                        ItemInvestViewEntity itemInvestViewEntity = JSON.parseObject(result.toString(), ItemInvestViewEntity.class);
                        message.obj = itemInvestViewEntity;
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
     * 下载图片
     *
     * @param attachmentId
     * @param handler
     */
    public static final void getInvestImg(String attachmentId, final Handler handler) {
        // attachmentId is appended unencoded as the fileDefinitionId query value of a fixed
        // absolute URL, so it must already be safe to place in a URL.
        ItemLoadImageParams params = new ItemLoadImageParams("http://10.0.0.71:8080/cynetra-wtweb/app/native/../../fileContext/resource/index_config/imageResource?fileDefinitionId=" + attachmentId);
        // The callback is typed for JSON; the text of the parsed reply is posted as what 8 with no
        // "code" check, so the handler receives the raw response string.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                //发送请求并没有做token不同状态返回值的判断
                String res = result.toString();
                Message message = new Message();
                message.obj = res;
                message.what = 8;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Failures are only logged here; the handler gets no message when the download
                // request fails.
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
     * 立即投资
     *
     * @param amount           投资金额
     * @param investProjectId  投资项目的id
     * @param couponIds        优惠券的ID
     * @param handler
     */
    public static final void getImmediateInvestment(String amount, String investProjectId, String couponIds, final Handler handler) {
        // amount, investProjectId and couponIds are passed to the params object as strings without
        // any checks in this method.
        ImmediateInvestmentParams params = new ImmediateInvestmentParams(amount, investProjectId, couponIds);
        // Both outcomes carry the server's message text, so the handler tells success from failure
        // only by what: 1 when code is "0", 4 for any other code.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                //发送请求并没有做token不同状态返回值的判断
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        //成功
                        message.obj = jsonObject.getString("message");
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        message.obj = jsonObject.getString("message");
                        message.what = 4;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Unlike most methods here, a parse failure still reaches the handler as what
                    // 4 with the exception text, so every onSuccess call ends with one message to
                    // the handler.
                    Log.i("TAG", "UserInfoHttp" + e.toString());
                    message.obj = e.toString();
                    message.what = 4;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtil.le("UserInfoHttp--6-" + ex.getMessage());
                // Transport failures are passed to GHBHttps.getError with the same handler instead
                // of using the inline text mapping of the other methods.
                GHBHttps.getError(ex,handler);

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
     * 获取项目借款人信息
     *
     * @param investProjectId
     * @param handler
     */
    public static final void getProjectBorrowerInfo(String investProjectId, final Handler handler) {
        ProjectBorrowerInfoParams params = new ProjectBorrowerInfoParams(investProjectId);
        // Replies go out as what 7 with a ProjectBorrowerInfoEntity mapped from the whole
        // response, what 8 with the server's message text, or what 401 with a readable error text
        // on a transport failure.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                //发送请求并没有做token不同状态返回值的判断
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // If "code" is missing, getString throws and the catch only logs it, so no
                    // message is sent.
                    if (jsonObject.getString("code").equals("0")) {
                        //成功
                        ProjectBorrowerInfoEntity entity = JSON.parseObject(result.toString(), ProjectBorrowerInfoEntity.class);

                        message.obj = entity;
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

                Message message = new Message();
                // Same mapping as in getInvestmentProjects; the null check has to stay ahead of
                // the contains calls.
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

                message.what = 401;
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
     * 获取项目审核附件
     *
     * @param investProjectId
     * @param handler
     */
    public static final void getProjectCheckAttachment(String investProjectId, final Handler handler) {
        ProjectCheckAttachmentParams  params = new ProjectCheckAttachmentParams(investProjectId);
        // Uses the same 7/8/401 reply scheme as getProjectBorrowerInfo, with a
        // ProjectCheckAttachmentEntity mapped from the whole response on success.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                //发送请求并没有做token不同状态返回值的判断
                String res = result.toString();
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // A reply without "code" throws here and is only logged, leaving the handler
                    // without a reply.
                    if (jsonObject.getString("code").equals("0")) {
                        //成功
                        ProjectCheckAttachmentEntity entity = JSON.parseObject(result.toString(), ProjectCheckAttachmentEntity.class);

                        message.obj = entity;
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

                Message message = new Message();
                // A null message must be handled before any contains call; it is shown through the
                // exception's toString.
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

                message.what = 401;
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
     * 获取项目资金保障信息
     *
     * @param investProjectId  投资项目id
     * @param handler
     */
    public static final void getProjectFundSecuritys(String investProjectId, final Handler handler) {
        ProjectFundSecuritysParams params = new ProjectFundSecuritysParams(investProjectId);
        // Replies go out as what 7 with a ProjectFundSecuritysEntity mapped from the whole
        // response, what 8 with the server's message text, or what 401 with a readable error text
        // on a transport failure.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                //发送请求并没有做token不同状态返回值的判断
                String res = result.toString();
                // Logs the raw reply text before parsing, so the logs still show what arrived if
                // the parsing below fails.
                LogUtil.ld("---resss="+res);
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        //成功
                        ProjectFundSecuritysEntity entity = JSON.parseObject(result.toString(), ProjectFundSecuritysEntity.class);

                        message.obj = entity;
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

                Message message = new Message();
                // Checked first so that the substring tests below never run on a null message.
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

                message.what = 401;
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
     * 判断是否可以抽奖
     *
     * @param investProjectId  投资项目id
     * @param handler
     */
    public static final void getIsLuckyDraw(String investProjectId,String amount, final Handler handler) {
        // Both the project id and the amount are sent in the request.
        IsLuckyDrawParams params = new IsLuckyDrawParams(investProjectId,amount);
        // Replies go out as what 17 with an IsLuckyEntity, what 18 with the server's message text,
        // or what 401 on a transport failure; 17 and 18 are not used by any other method here.
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                //发送请求并没有做token不同状态返回值的判断
                String res = result.toString();
                LogUtil.ld("---resLucky="+res.toString());
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        //成功
                        IsLuckyEntity entity = JSON.parseObject(res, IsLuckyEntity.class);

                        // The entity is mapped from res, the same text as result.toString(), so it
                        // includes the envelope fields.
                        message.obj = entity;
                        message.what = 17;
                        handler.sendMessage(message);
                    } else {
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

                // The failure is logged first and then still mapped to a readable text for the
                // handler.
                LogUtil.le("UserInfoHttp--6-" + ex.getMessage());

                Message message = new Message();
                // Keeping the null check ahead of the contains calls prevents a
                // NullPointerException inside onError.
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

                // 401 marks every transport failure, so the handler tells it apart from the
                // server-side 18 by code alone.
                message.what = 401;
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

}
