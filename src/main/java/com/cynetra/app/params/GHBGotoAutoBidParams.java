/*
 * Starts auto-bidding by sending a rule string and the token to the ghb gotoAutoBid endpoint.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/gotoAutoBid")
public class GHBGotoAutoBidParams extends RequestParams {
	public GHBGotoAutoBidParams(String autoBidRule) {
		// autoBidRule is sent as one opaque string whose content is built by the caller.
		addBodyParameter("autoBidRule", autoBidRule);
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
	}
}
