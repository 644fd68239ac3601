/*
 * Request for a project's attachment views, without a token; ItemLoanDetailAttachParams builds the
 * same path and the same body.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/getInvestProjectAttachmentViews")
public class InvestmentViewsParams extends RequestParams {
    public InvestmentViewsParams(String investProjectId) {
        addBodyParameter("investProjectId",investProjectId);
    }
}
