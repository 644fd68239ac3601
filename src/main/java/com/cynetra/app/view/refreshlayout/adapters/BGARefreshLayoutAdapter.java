/*
 * A static helper that hands a delegate to the given refresh layout; a null layout throws.
 */
package com.cynetra.app.view.refreshlayout.adapters;

import com.cynetra.app.view.refreshlayout.BGARefreshLayout;

public class BGARefreshLayoutAdapter {

    public static void setDelegate(BGARefreshLayout refreshLayout, BGARefreshLayout.BGARefreshLayoutDelegate delegate) {
        refreshLayout.setDelegate(delegate);
    }
}
