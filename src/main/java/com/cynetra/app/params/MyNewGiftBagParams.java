/*
 * Builds a red packet list query that can filter on several statuses at once, together with the
 * stored token and a fixed first page of 1000.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/redPacketList")
public class MyNewGiftBagParams extends RequestParams {
    public MyNewGiftBagParams(String[] status) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        // Each status becomes its own repeated "status" field, and an empty array sends none; a
        // null array throws.
        for (String s : status) {
            addBodyParameter("status", s);
        }
        addBodyParameter("pageNumber", "1");
        addBodyParameter("pageSize", "1000");
    }
}
