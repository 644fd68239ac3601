/*
 * Verifies an SMS code under the findPwdCode type with the stored sessionId; CheckMessagesParams
 * uses the same path with findPayPwdCode.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/verifySmsCode")
public class LoginMessagesParams extends RequestParams {
    public LoginMessagesParams(String mobilePhone,String verifyCode) {
        // There is no "" prefix here, so null arguments reach the request as null rather than as
        // the text "null".
        addBodyParameter("mobilePhone",mobilePhone);
        addBodyParameter("verifyCodeType","findPwdCode");
        addBodyParameter("verifyCode",verifyCode);
        addBodyParameter("sessionId",BaseApplication.instance.getMapString().get("sessionId"));
    }
}
