/*
 * A callback that receives a platform and its share parameters, and returns nothing.
 */
package com.cynetra.app.view.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
