/*
 * Recharge request that sends the token and a BigDecimal amount to the ghb recharge endpoint.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import java.math.BigDecimal;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/recharge")
public class GHBCashInParams extends RequestParams {
	public GHBCashInParams(BigDecimal amount) {
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
		// Uses the xUtils three-argument overload, passing the BigDecimal itself with a null
		// content type instead of a preformatted string.
		addBodyParameter("amount", amount, null);
	}
}
