/*
 * Request to the getAppStartPage endpoint with no parameters; the annotation alone supplies the
 * URL.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/native/", path = "/getAppStartPage")
public class GuideTwoParams extends RequestParams {
}
