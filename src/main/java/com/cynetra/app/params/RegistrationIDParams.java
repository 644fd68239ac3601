/*
 * Sends the caller's registration ID together with the stored session token, so the server can
 * record the ID against the token's session.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/saveRegistrationID")
public class RegistrationIDParams extends RequestParams {
    public RegistrationIDParams(String registrationID) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("registrationID", registrationID);
    }
}
