/*
 * Requests an SMS code for the given phone number through the ghb endpoint, sending the session
 * token as well.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/sendSmsCode")
public class GHBSendSmsCodeParams extends RequestParams {
	/**
	 * Unlike CheckMessagesParams, there is no "" prefix here, so a null phone number is passed on
	 * as null.
	 */
	public GHBSendSmsCodeParams(String mobilePhone) {
		addBodyParameter("mobilePhone", mobilePhone);
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
	}
}
