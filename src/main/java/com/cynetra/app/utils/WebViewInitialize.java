package com.cynetra.app.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebSettings presets for the app's web pages, HTML texts and zoomable pictures.
 */
public class WebViewInitialize {

    /**
     * Web pages: JavaScript, DOM storage and UTF-8 text.
     */
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Pinch zoom without the on-screen zoom buttons, page fitted to the screen width.
     */
    public static void initWebZoom(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * HTML text loaded with loadData: JavaScript, UTF-8, content wrapped to the screen width.
     */
    public static void initWebViews(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * One large picture shown at screen width that can be zoomed.
     */
    public static void initBigImageView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }
}
