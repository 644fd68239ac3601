/*
 * Builds the income and expense query in three forms: a fully filtered and paged query, a
 * token-only query, and a single-type query fixed to one page of 1000.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/incomOutcomQuery")
public class TradeDetailParams extends RequestParams {
    public TradeDetailParams(String RECHARGE, String CASHOUT, String WAIT_RECEIPT, String sunccess, String fail, String pageNumber, String pageSize) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        // The two type arguments are joined with no separator, so "A" and "B" become "AB", and a
        // null argument adds the text "null"; status is built the same way from three arguments.
        addBodyParameter("type", RECHARGE + CASHOUT);
        addBodyParameter("status", WAIT_RECEIPT + sunccess + fail);
        addBodyParameter("pageNumber", pageNumber);
        addBodyParameter("pageSize", pageSize);
    }

    public TradeDetailParams() {
        // Because of the "" prefix, a missing token is sent as the text "null".
        addBodyParameter("token", "" + BaseApplication.instance.getMapString().get("token"));
    }

    public TradeDetailParams(String type) {
        addBodyParameter("token", "" + BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("type", type);
        addBodyParameter("pageNumber", "1");
        addBodyParameter("pageSize", "1000");
    }
}
