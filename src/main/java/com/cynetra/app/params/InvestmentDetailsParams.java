/*
 * Request for one investment project's details by id, without a token.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/getInvestProjectDetail")
public class InvestmentDetailsParams extends RequestParams {
    /**
     * The shared application map is not read, so no stored token is needed.
     */
    public InvestmentDetailsParams(String investProjectId) {
        addBodyParameter("investProjectId",investProjectId);
    }
}
