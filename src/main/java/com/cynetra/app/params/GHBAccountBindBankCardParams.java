/*
 * Token-only request to the bindBankCard endpoint under the separate /app/ghb/native/ host prefix,
 * with the URL fixed by the annotation.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/bindBankCard")
public class GHBAccountBindBankCardParams extends RequestParams {
	public GHBAccountBindBankCardParams() {
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
	}
}
