/*
 * Builds the SMS verification code request; the three constructors differ only in how many
 * optional fields follow the phone number.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/sendSmsCode.action")
public class SendSmsCodeParams extends RequestParams {
    public SendSmsCodeParams(String mobilePhone, String verifyCodeType) {
        addBodyParameter("mobilePhone", mobilePhone);
        addBodyParameter("verifyCodeType", verifyCodeType);
    }

    /**
     * Sends the phone number on its own and leaves out the code type.
     */
    public SendSmsCodeParams(String mobilePhone) {
        addBodyParameter("mobilePhone", mobilePhone);
    }

    /**
     * Adds an image code field on top of the phone number and code type.
     */
    public SendSmsCodeParams(String mobilePhone, String verifyCodeType, String imageCode) {
        addBodyParameter("mobilePhone", mobilePhone);
        addBodyParameter("verifyCodeType", verifyCodeType);
        addBodyParameter("imageCode", imageCode);
    }
}
