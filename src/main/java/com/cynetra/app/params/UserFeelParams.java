/*
 * Submits user feedback: the stored token, the text and app version from the caller, and fixed
 * values that mark the feedback type as QT and the system as Android.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/insertFeedback")
public class UserFeelParams extends RequestParams {
    public UserFeelParams(String content, String version) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("content", content);
        addBodyParameter("type", "QT");
        addBodyParameter("system", "Android");
        addBodyParameter("version", version);
    }
}
