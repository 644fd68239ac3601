/*
 * Token-only request to the getUnbindBankStatus endpoint, with the URL fixed by the annotation.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/getUnbindBankStatus")
public class AuditQueryParams extends RequestParams {
    /**
     * The token is taken when the object is built, not when it is sent.
     */
    public AuditQueryParams() {
        addBodyParameter("token",BaseApplication.instance.getMapString().get("token"));
    }
}
