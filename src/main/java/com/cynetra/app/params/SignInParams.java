/*
 * Builds the daily check-in request; the body holds only the session token read from the
 * application instance.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/checkin")
public class SignInParams extends RequestParams {
    public SignInParams() {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
    }
}
