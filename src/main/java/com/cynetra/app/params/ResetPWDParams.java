/*
 * Builds the password reset request from the phone number, the encrypted new password and the
 * verification code, with the code type fixed to findPwdCode.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/resetPwd")
public class ResetPWDParams extends RequestParams {
    public ResetPWDParams(String mobilePhone, String encryptNewPassword, String verifyCode) {
        addBodyParameter("mobilePhone", mobilePhone);
        addBodyParameter("encryptNewPassword", encryptNewPassword);
        addBodyParameter("verifyCodeType", "findPwdCode");
        addBodyParameter("verifyCode", verifyCode);
        // The session id is read from shared application state instead of being passed in, so it
        // reflects whatever was stored there before construction.
        addBodyParameter("sessionId", BaseApplication.instance.getMapString().get("sessionId"));
    }
}
