/*
 * Repayment-record query under the ghb prefix with paging chosen by the caller, unlike the ghb
 * record requests that fix page 1 and 1000 rows.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/getRepayRecord")
public class GHBTheReceivableRecordsParams extends RequestParams {
	/**
	 * Both paging values are strings and are forwarded unchanged.
	 */
	public GHBTheReceivableRecordsParams(String pageNumber, String pageSize) {
		addBodyParameter("pageNumber", pageNumber);
		addBodyParameter("pageSize", pageSize);
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
	}
}
