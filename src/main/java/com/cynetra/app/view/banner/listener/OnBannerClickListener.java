package com.cynetra.app.view.banner.listener;

/**
 * Told which banner page was tapped; positions start at 1.
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
