/*
 * Builds a paged project list query that forwards the depository flag, the page number and the
 * page size as strings, so paging is entirely up to the caller.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/queryInvestProjectList")
public class QueryInvestProjectListParams extends RequestParams {
    public QueryInvestProjectListParams(String bankDepository, String pageNumber, String pageSize) {
        addBodyParameter("bankDepository", bankDepository);
        addBodyParameter("pageNumber", pageNumber);
        addBodyParameter("pageSize", pageSize);
    }
}
