/*
 * Has no body fields; only the annotation selects the queryServerKind endpoint.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/queryServerKind")
public class Test2Params extends RequestParams {

}
