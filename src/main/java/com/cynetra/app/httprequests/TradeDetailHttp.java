/*
 * Requests the transaction-detail list for a type and reports to a Handler. A code of "0" gives
 * what 1 with a TradeDetailEntity, another code gives what 7 with the server's failure text, and a
 * parse or network error gives what 4 with the exception's message.
 */
package com.cynetra.app.httprequests;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.TradeDetailEntity;
import com.cynetra.app.params.TradeDetailParams;
import com.cynetra.app.utils.LogUtil;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class TradeDetailHttp {


    /**
     * 交易明细接口
     */
    public static final void getTradeDetailHttp(String type, final Handler handler) {
        TradeDetailParams tradeDetailParams=new TradeDetailParams(type);
        x.http().post(tradeDetailParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                LogUtil.le("---result=" + result.toString());
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getString("code").equals("0")) {
                        message.obj=JSON.parseObject(result.toString(), TradeDetailEntity.class);
                        message.what=1;
                        // Both server replies reach the handler 2000 ms late, while the what 4
                        // error paths are sent at once, so an error from a later request can
                        // arrive before an earlier delayed reply.
                        handler.sendMessageDelayed(message,2000);
                    }else{
                        message.obj=jsonObject.getString("message");
                        message.what=7;
                        handler.sendMessageDelayed(message,2000);
                    }

                }catch (Exception e){
                    Log.i("TAG","TradeDetailHttp"+e.toString());
                    Message errorMessage=new Message();
                    // e.getMessage() may be null, leaving obj null.
                    errorMessage.obj=e.getMessage();
                    errorMessage.what=4;
                    handler.sendMessage(errorMessage);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.le("TradeDetailHttp--1-"+ex.getMessage());
                Message message=new Message();
                message.obj=ex.getMessage();
                message.what=4;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation is only logged, and the handler receives no message.
                LogUtil.le("TradeDetailHttp--1-"+cex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
