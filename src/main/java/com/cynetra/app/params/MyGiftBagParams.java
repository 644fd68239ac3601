/*
 * Builds the red packet list request body from the stored token, a packet type and a fixed first
 * page of up to 1000 items; both constructors send exactly the same fields.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/redPacketList")
public class MyGiftBagParams extends RequestParams {
    public MyGiftBagParams(String type, int pagenumber) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        // Because of the string concatenation, a null type is sent as the text "null" rather than
        // as a missing value.
        addBodyParameter("redPacketType", type + "");
        addBodyParameter("pagenumber", "1");
        addBodyParameter("pagesize", "1000");
    }

    public MyGiftBagParams(String type) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("redPacketType", type + "");
        addBodyParameter("pagenumber", "1");
        addBodyParameter("pagesize", "1000");
    }
}
