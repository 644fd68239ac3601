/*
 * Investment query under the ghb prefix, filtered by status, that always asks for page 1 with up
 * to 1000 rows.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/queryMyInvestment")
public class GHBInvestmentRecordParams extends RequestParams {
	/**
	 * Unlike InvestmentProjectsParams, which takes an int, status arrives here already as a
	 * string.
	 */
	public GHBInvestmentRecordParams(String status) {
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
		addBodyParameter("status", status);
		addBodyParameter("pageNumber", "1");
		addBodyParameter("pageSize", "1000");
	}
}
