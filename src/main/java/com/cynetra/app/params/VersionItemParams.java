/*
 * Has no body fields; the annotation alone points the request at version/client.apk.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending-app.example/app/native/", path = "version/client.apk")
public class VersionItemParams extends RequestParams {

}
