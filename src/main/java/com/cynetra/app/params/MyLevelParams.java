/*
 * Builds the VIP level request, whose only body field is the session token read from the
 * application's shared string map when the object is constructed.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/vipLevelShow")
public class MyLevelParams extends RequestParams {
    public MyLevelParams() {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
    }
}
