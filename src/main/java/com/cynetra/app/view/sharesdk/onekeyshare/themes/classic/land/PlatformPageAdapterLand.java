package com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.land;

import com.cynetra.app.view.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** Landscape grid of the platform page: six platforms a row. */
public class PlatformPageAdapterLand extends PlatformPageAdapter {
	public PlatformPageAdapterLand(PlatformPageLand page, ArrayList<Object> cells) {
		super(page, cells, 6);
	}
}
