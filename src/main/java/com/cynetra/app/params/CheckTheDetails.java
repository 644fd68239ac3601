/*
 * Request for check-in history on one date string, sent with the session token.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/checkinHistory")
public class CheckTheDetails extends RequestParams {
    public CheckTheDetails(String dateStr) {
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
        // dateStr is forwarded verbatim, so the caller decides its format.
        addBodyParameter("dateStr",dateStr);
    }
}
