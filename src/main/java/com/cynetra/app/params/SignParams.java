/*
 * Requests the check-in history for the period named by dateStr, sent with the stored session
 * token; the date format is left to the caller.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/checkinHistory")
public class SignParams extends RequestParams {
    public SignParams(String dateStr) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("dateStr", dateStr);
    }
}
