package com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.port;

import com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** Portrait grid of the platform page: four platforms a row. */
public class PlatformPageAdapterPort extends PlatformPageAdapter {
	public PlatformPageAdapterPort(PlatformPagePort page, ArrayList<Object> cells) {
		super(page, cells, 4);
	}
}
