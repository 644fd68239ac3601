/*
 * Investment request that sends the token, amount, project id and coupon ids, all as strings.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/immediateInvestment")
public class ImmediateInvestmentParams extends RequestParams {
    public ImmediateInvestmentParams(String amount, String investProjectId, String couponIds) {
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("amount",amount);
        // couponIds is a single string, so any joining of several ids happens in the caller.
        addBodyParameter("couponIds",couponIds);
        addBodyParameter("investProjectId",investProjectId);
    }
}
