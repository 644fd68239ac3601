/*
 * Token-only request for account info under the ghb prefix; AssetStatisticsParams calls the same
 * path under /app/native/ instead.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/myAccountInfo")
public class GHBAccountInfoParams extends RequestParams {
	public GHBAccountInfoParams() {
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
	}
}
