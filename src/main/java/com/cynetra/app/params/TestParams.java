/*
 * Sends an empty body; the annotation alone points the request at queryServerKind, as Test2Params
 * does.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "/queryServerKind")
public class TestParams extends RequestParams {

}
