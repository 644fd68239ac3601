/*
 * Sends a red packet id and the stored session token to the receiveRedPacket endpoint; the id is
 * forwarded unchanged.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/receiveRedPacket")
public class ToReceiveParams extends RequestParams {
    public ToReceiveParams(String redPacketId) {
        addBodyParameter("redPacketId", redPacketId);
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
    }
}
