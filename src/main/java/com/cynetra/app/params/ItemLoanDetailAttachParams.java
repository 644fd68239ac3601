/*
 * Request for a project's attachment views, without a token, identical in path and body to
 * InvestmentViewsParams.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/getInvestProjectAttachmentViews")
public class ItemLoanDetailAttachParams extends RequestParams {
    public ItemLoanDetailAttachParams(String investProjectId) {
        addBodyParameter("investProjectId",investProjectId);
    }
}
