/*
 * Builds the real-name verification request from the stored token plus the caller's full name,
 * identity certificate number and bank card number, each passed through unchanged.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/realNameAuthentication")
public class NameAuthenticationRequestParams extends RequestParams {
    public NameAuthenticationRequestParams(String realName, String certNo, String bankCardNo) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("realName", realName);
        addBodyParameter("certNo", certNo);
        addBodyParameter("bankCardNo", bankCardNo);
    }
}
