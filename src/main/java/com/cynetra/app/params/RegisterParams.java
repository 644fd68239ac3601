/*
 * Builds the registration request from the phone number, the SMS code, an already encrypted
 * password, the session id and a source channel; no token field is included.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/register")
public class RegisterParams extends RequestParams {
    public RegisterParams(String mobilePhone, String phoneVerifyCode, String encryptPassword, String sessionId, String sourceChannel) {
        addBodyParameter("mobilePhone", mobilePhone);
        addBodyParameter("phoneVerifyCode", phoneVerifyCode);
        // The password value is passed through unchanged, so any encryption has to happen before
        // construction.
        addBodyParameter("encryptPassword", encryptPassword);
        addBodyParameter("sessionId", sessionId);
        addBodyParameter("sourceChannel", sourceChannel);
    }
}
