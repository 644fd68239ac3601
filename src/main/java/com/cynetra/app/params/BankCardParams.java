/*
 * Request that posts the session token and a bank card number to the bankCardAuthentication
 * endpoint.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/bankCardAuthentication")
public class BankCardParams extends RequestParams {
    /**
     * bankCardNo is forwarded unchanged; no format check happens here.
     */
    public BankCardParams(String bankCardNo) {
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("bankCardNo",bankCardNo);
    }
}
