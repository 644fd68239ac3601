/*
 * Token-only request to the getCurrentRechargeWay endpoint, with the URL fixed by the annotation.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/getCurrentRechargeWay")
public class IsPayInParams extends RequestParams {
    public IsPayInParams() {
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
    }
}
