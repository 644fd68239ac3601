/*
 * Resets the payment password by sending the stored token, the new password, the verification
 * code, and a session id read from the same application map as the token.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/resetPayPwd")
public class UserSetPayPassWordParams extends RequestParams {
    public UserSetPayPassWordParams(String payPwd,String verifyCode){
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("payPwd",payPwd);
        addBodyParameter("verifyCode",verifyCode);
        addBodyParameter("sessionId",BaseApplication.instance.getMapString().get("sessionId"));
    }
}
