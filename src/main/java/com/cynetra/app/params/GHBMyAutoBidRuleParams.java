/*
 * Token-only request to the ghb myAutoBidRule endpoint. The related goto and update requests send
 * an autoBidRule string instead.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/myAutoBidRule")
public class GHBMyAutoBidRuleParams extends RequestParams {
	public GHBMyAutoBidRuleParams() {
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
	}
}
