/*
 * Checks for an app update by sending the caller's version string and a fixed platform type of
 * android.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/checkVersion")
public class VersionParams extends RequestParams {
    public VersionParams(String version) {
        addBodyParameter("version",version);
        addBodyParameter("type", "android");
    }
}
