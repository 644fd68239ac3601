package com.cynetra.app.view.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.ShareSDK;

/**
 * One-call share: collects the share content, then shows the platform page and shares through
 * ShareSDK on the platform the user picks.
 */
public class OnekeyShare {
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private boolean disableSSO;

	/** Shares without single sign-on through the platform's own app. */
	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void show(Context context) {
		ShareSDK.initSDK(context);
		new OnekeyShareThemeImpl(params, disableSSO).show(context);
	}
}
