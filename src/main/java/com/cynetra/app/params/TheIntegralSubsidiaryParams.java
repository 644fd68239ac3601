/*
 * Builds the points transaction list query; one constructor pages through results ten at a time,
 * and the other fetches a single page of up to 1000.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/integralTradingList")
public class TheIntegralSubsidiaryParams extends RequestParams {
    /**
     * Used for paging: the caller advances pageNumber while the page size stays fixed at 10.
     */
    public TheIntegralSubsidiaryParams(String pageNumber) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("pageNumber", pageNumber);
        addBodyParameter("pageSize", "10");
    }

    public TheIntegralSubsidiaryParams() {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("pageNumber", "1");
        addBodyParameter("pageSize", "1000");
    }
}
