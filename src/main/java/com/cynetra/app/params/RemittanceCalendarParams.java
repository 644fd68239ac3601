/*
 * Requests repayment data for one date by sending the caller's date string as dateStr alongside
 * the stored token; the date format is whatever the caller supplies.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/getRepayByDate2")
public class RemittanceCalendarParams extends RequestParams {
    public RemittanceCalendarParams(String date) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("dateStr", date);
    }
}
