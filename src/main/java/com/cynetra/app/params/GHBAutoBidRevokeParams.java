/*
 * Revokes auto-bidding by sending the session token together with an OTP sequence number and an
 * OTP code to the ghb endpoint.
 */
package com.cynetra.app.params;

import com.cynetra.app.view.BaseApplication;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "https://www.lending.example/app/ghb/native/", path = "/autoBidRevoke")
public class GHBAutoBidRevokeParams extends RequestParams {
	/**
	 * Both OTP values are forwarded unchanged, in the order otpSeqNo and then otpNo.
	 */
	public GHBAutoBidRevokeParams(String otpSeqNo, String otpNo) {
		addBodyParameter("token", BaseApplication.instance.getMapString().get("token"));
		addBodyParameter("otpSeqNo", otpSeqNo);
		addBodyParameter("otpNo", otpNo);
	}
}
