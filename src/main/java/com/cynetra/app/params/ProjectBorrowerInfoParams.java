/*
 * Builds the borrower information request for one investment project, identified only by its
 * project id; no session token is sent.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/getProjectBorrowerInfo")
public class ProjectBorrowerInfoParams extends RequestParams {
    public ProjectBorrowerInfoParams(String investProjectId) {
        addBodyParameter("investProjectId", investProjectId);
    }
}
