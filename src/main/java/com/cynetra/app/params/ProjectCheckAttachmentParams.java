/*
 * Builds the check attachment request for one investment project, identified only by its project
 * id; no session token is sent.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/getProjectCheckAttachment")
public class ProjectCheckAttachmentParams extends RequestParams {
    public ProjectCheckAttachmentParams(String investProjectId) {
        addBodyParameter("investProjectId", investProjectId);
    }
}
