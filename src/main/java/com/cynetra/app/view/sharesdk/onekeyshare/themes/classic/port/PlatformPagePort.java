/*
 * The portrait form of the platform page: it asks for portrait orientation, then runs the parent's
 * setup, and supplies a portrait page adapter through the newAdapter factory hook.
 */
package com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.port;

import com.cynetra.app.view.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {
    public PlatformPagePort(OnekeyShareThemeImpl impl) {
        super(impl);
    }

    @Override
    public void onCreate() {
        // Orientation is requested before the parent's onCreate, so the request comes before that
        // setup.
        requestPortraitOrientation();

        super.onCreate();
    }

    @Override
    protected PlatformPageAdapter newAdapter(ArrayList<Object> pages) {
        return new PlatformPageAdapterPort(this, pages);
    }
}
