/*
 * Asks the server for the payment status and reports through a MyCallbacks listener instead of a
 * Handler. The listener gets mSuccess with the parsed IsPayEntity when the code is "0", or
 * mFailure with a text otherwise, and mFinish afterwards.
 */
package com.cynetra.app.httprequests;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cynetra.app.entity.IsPayEntity;
import com.cynetra.app.interfaces.MyCallbacks;
import com.cynetra.app.params.IsPayInParams;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class PayHttps {

    /**
     * 查询支付状态接口
     */
    public static final void getIsPay(final MyCallbacks myCallback){
        IsPayInParams isPayInParams=new IsPayInParams();
        x.http().post(isPayInParams, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                String res = result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if(jsonObject.getString("code").equals("0")){
                        IsPayEntity isPayEntity= JSON.parseObject(result.toString(),IsPayEntity.class);
                        // mSuccess runs inside the try block, so an exception thrown by the
                        // listener itself is caught and also reported through mFailure.
                        myCallback.mSuccess(isPayEntity);
                    }else{
                        myCallback.mFailure(jsonObject.getString("message"));
                    }

                }catch (Exception e){
                    Log.i("TAG","PayHttp1"+e.toString());
                    myCallback.mFailure(e.toString());
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // ex.getMessage() may be null, so mFailure can receive null.
                myCallback.mFailure(ex.getMessage());
                Log.i("TAG","PayHttp2"+ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation is reported as a failure too, with the cancel exception's message.
                myCallback.mFailure(cex.getMessage());
                Log.i("TAG","PayHttp3"+cex.getMessage());
            }

            @Override
            public void onFinished() {
                // xUtils calls this after success, error or cancel. mFinish therefore follows any
                // result callback, including the mFailure call made when parsing
                // failed.
                myCallback.mFinish();
            }
        });
    }

}
