/*
 * Cash-out request that sends the token and a BigDecimal amount to the ghb cashout endpoint.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import java.math.BigDecimal;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/cashout")
public class GHBCashOutParams extends RequestParams {
	public GHBCashOutParams(BigDecimal amount) {
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
		// Same overload as in GHBCashInParams: the BigDecimal is passed as an object with a null
		// content type.
		addBodyParameter("amount", amount, null);
	}
}
