/*
 * Updates optional profile details; the token is always sent, while each other field is added only
 * when its argument is non-null, so a caller can change just a subset.
 */
package com.cynetra.app.params;

import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/updateClientOtherInfo")
public class UserInfoParams extends RequestParams {
    public UserInfoParams(String address, String qq, String weChat, String job, String inCome, String investPrefer) {
        // Logs every argument before the body is built, nulls included.
        LogUtil.le("-----123"+"address"+address+"qq"+qq+"weChat"+weChat+"job"+job+"inCome"+inCome+"investPrefer"+investPrefer);
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        if (address != null) {
            addBodyParameter("address", address);
        }
        if (qq != null) {
            addBodyParameter("qq", "" + qq);
        }
        if (weChat != null) {
            // The field name is lowercase "wechat" even though the argument is weChat; "income" is
            // likewise lowercase.
            addBodyParameter("wechat", "" + weChat);
        }
        if (job != null) {
            addBodyParameter("job", "" + job);
        }
        if (inCome != null) {
            addBodyParameter("income", "" + inCome);
        }
        if (investPrefer != null) {
            addBodyParameter("investPrefer", "" + investPrefer);
        }
    }
}
