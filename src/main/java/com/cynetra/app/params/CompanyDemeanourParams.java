/*
 * Request for corporate-style images, filtered by the given type string.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/getCorporateStyleImages")
public class CompanyDemeanourParams extends RequestParams {
    /**
     * Reads nothing from the shared application map, so it does not depend on a stored token.
     */
    public CompanyDemeanourParams(String type) {
        addBodyParameter("type",type);
    }
}
