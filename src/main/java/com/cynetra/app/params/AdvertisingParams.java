/*
 * Empty xUtils request whose URL comes only from the annotation; it sends no body parameters.
 */
package com.cynetra.app.params;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

/**
 * Unlike most requests here, the host has no /app/native/ prefix.
 */
@HttpRequest(host = "https://www.lending.example", path = "/platformActivityController/popActivity")
public class AdvertisingParams extends RequestParams {
}
