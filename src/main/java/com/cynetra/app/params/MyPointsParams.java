/*
 * Builds the request for the user's points summary; the body carries only the session token, taken
 * from the application instance at construction time.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/myIntegral")
public class MyPointsParams extends RequestParams {
    public MyPointsParams() {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
    }
}
