/*
 * Submits a phone number and SMS code for verification under the fixed findPayPwdCode type, tied
 * to the sessionId held in the shared application map.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/verifySmsCode")
public class CheckMessagesParams extends RequestParams {
    public CheckMessagesParams(String mobilePhone,String verifyCode) {
        // Concatenating with "" turns a null argument into the text "null" instead of passing
        // null; the same applies to verifyCode.
        addBodyParameter("mobilePhone",""+mobilePhone);
        addBodyParameter("verifyCodeType","findPayPwdCode");
        addBodyParameter("verifyCode",""+verifyCode);
        addBodyParameter("sessionId",BaseApplication.instance.getMapString().get("sessionId"));
    }
}
