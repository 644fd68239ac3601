/*
 * Token-only request to the isBandBankCard path; IsRealNameAuthenticationParams is the class that
 * calls isRealNameAuthentication.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/isBandBankCard")
public class IsNameAuthenticationParams extends RequestParams {
    public IsNameAuthenticationParams() {
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
    }
}
