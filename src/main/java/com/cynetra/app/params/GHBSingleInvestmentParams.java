/*
 * Ghb immediate-investment request that carries the token, a BigDecimal amount and the target
 * project id.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import java.math.BigDecimal;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/immediateInvestment")
public class GHBSingleInvestmentParams extends RequestParams {
	public GHBSingleInvestmentParams(BigDecimal amount, String investProjectId) {
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
		// The amount goes through the object overload with a null content type, while
		// ImmediateInvestmentParams takes a string amount plus coupon ids.
		addBodyParameter("amount", amount, null);
		addBodyParameter("investProjectId", investProjectId);
	}
}
