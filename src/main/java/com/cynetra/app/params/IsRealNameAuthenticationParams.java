/*
 * Token-only request to the isRealNameAuthentication endpoint; the token is read from the shared
 * map when the object is built.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/isRealNameAuthentication")
public class IsRealNameAuthenticationParams extends RequestParams {
    public IsRealNameAuthenticationParams() {
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
    }
}
