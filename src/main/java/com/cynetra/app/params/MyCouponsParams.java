/*
 * Builds the coupon list request body from the stored token, a status chosen by the caller, and a
 * single page of up to 100 coupons.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/myCouponList")
public class MyCouponsParams extends RequestParams {
    public MyCouponsParams(String status) {
        addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
        // Because of the concatenation with "", a null status is sent as the text "null" instead
        // of being left out.
        addBodyParameter("status", status + "");
        addBodyParameter("pageNumber", "1");
        addBodyParameter("pageSize", "100");
    }
}
