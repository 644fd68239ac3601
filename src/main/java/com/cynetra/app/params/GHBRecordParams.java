/*
 * Income and outcome query under the ghb prefix, filtered by type, that fetches page 1 with up to
 * 1000 rows.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/incomOutcomQuery")
public class GHBRecordParams extends RequestParams {
	/**
	 * type is forwarded unchecked; only the paging fields are fixed here.
	 */
	public GHBRecordParams(String type) {
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
		addBodyParameter("type", type);
		addBodyParameter("pageNumber", "1");
		addBodyParameter("pageSize", "1000");
	}
}
