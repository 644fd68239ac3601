/*
 * Sends a new autoBidRule string and the token to updateAutoBidRule; the body has the same shape
 * as in GHBGotoAutoBidParams, but the path differs.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/updateAutoBidRule")
public class GHBUpdateAutoBidRuleParams extends RequestParams {
	public GHBUpdateAutoBidRuleParams(String autoBidRule) {
		addBodyParameter("autoBidRule", autoBidRule);
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
	}
}
