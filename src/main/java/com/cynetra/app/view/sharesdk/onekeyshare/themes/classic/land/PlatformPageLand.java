/*
 * The landscape form of the platform page: it asks for landscape orientation, then runs the
 * parent's setup, and supplies a landscape page adapter through the newAdapter factory hook.
 */
package com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.land;

import com.cynetra.app.view.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {
	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		// Orientation is requested before the parent's onCreate, so the request comes before that
		// setup.
		requestLandscapeOrientation();

		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> pages) {
        return new PlatformPageAdapterLand(this, pages);
    }

}
