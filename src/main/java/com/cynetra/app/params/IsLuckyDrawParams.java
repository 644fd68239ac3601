/*
 * Request to the gotoLottery endpoint that carries the token, a project id and an amount as
 * strings.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/gotoLottery")
public class IsLuckyDrawParams extends RequestParams {
    /**
     * The arguments come as project id, then amount, the reverse of ImmediateInvestmentParams;
     * both are strings, so a swapped call still compiles.
     */
    public IsLuckyDrawParams(String investProjectId, String amount) {
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
        addBodyParameter("investProjectId",investProjectId);
        addBodyParameter("amount",amount);
    }
}
