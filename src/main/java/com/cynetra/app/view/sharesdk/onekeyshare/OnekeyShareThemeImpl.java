package com.cynetra.app.view.sharesdk.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.land.PlatformPageLand;
import com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * The classic share theme: shows the platform page for the screen's orientation, shares the
 * content on the chosen platform and toasts the outcome.
 */
public class OnekeyShareThemeImpl implements PlatformActionListener {
	private final HashMap<String, Object> params;
	private final boolean disableSSO;
	private Context context;

	public OnekeyShareThemeImpl(HashMap<String, Object> params, boolean disableSSO) {
		this.params = params;
		this.disableSSO = disableSSO;
	}

	public void show(Context context) {
		this.context = context;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			new PlatformPageLand(this).show(context);
		} else {
			new PlatformPagePort(this).show(context);
		}
	}

	/** Shares the content on the given platform; the outcome comes back to this listener. */
	public void share(Platform platform) {
		platform.SSOSetting(disableSSO);
		platform.setPlatformActionListener(this);
		platform.share(new Platform.ShareParams(params));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
	}
}
