/*
 * Builds the POST body for the message list request: the session token from the application's
 * shared map, and a request for page 1 with up to 1000 entries.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/myMessageInfoList")
public class MessageListParams extends RequestParams {
    public MessageListParams() {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("pageNumber", "1");
        addBodyParameter("pageSize", "1000");
    }
}
