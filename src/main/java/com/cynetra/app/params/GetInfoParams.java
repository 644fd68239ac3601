/*
 * Token-only request for basic client info, with the URL fixed by the annotation.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/getBaseClientInfo")
public class GetInfoParams extends RequestParams {
    /**
     * Build this only after the token is stored, since it is read here.
     */
    public GetInfoParams() {
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
    }
}
