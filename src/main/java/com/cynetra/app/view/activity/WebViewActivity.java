/*
 * Shows an HTML string, passed in the intent extra "htmlData", inside a WebView under a custom
 * title bar. initViews sets the view up through WebViewInitialize and loads the string.
 * initListener must come after it, since it installs a WebViewClient on that same view. Link
 * navigation stays inside the view, except for two URL patterns that close the screen.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.WebViewInitialize;

/**
 * 公告详情
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout themeLayout;
    private TextView themeText;
    private WebView dataWebView;
    private String htmlData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bfzf);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initDatas();
        initViews();
        initListener();
    }

    @Override
    protected void initViews() {
        appTheme("公告详情");

        dataWebView = (WebView) findViewById(R.id.data_webview);
        //初始化webview
        WebViewInitialize.initWebViews(dataWebView);
        //获取intent传过来的数据
        htmlData = getIntent().getStringExtra("htmlData");
        // The extra is loaded as inline text/html with UTF-8 as the charset, rather than fetched
        // from a URL.
        dataWebView.loadData(htmlData, "text/html; charset=UTF-8", null);

    }

    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // 获取状态栏的高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height in pixels becomes the toolbar's top margin, so the title sits
        // below the translucent status bar.
        int stateBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, stateBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    @Override
    protected void initDatas() {


    }

    private void initListener() {
        dataWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if(url.contains("www.shop-service.example/wap/function/bfAppRechargeSuccessCallBack")){
                    finish();
                }else if (url.contains("www.shop-service.example/login/login")){
                    finish();
                }else {
                    view.loadUrl(url);
                }

                LogUtil.le("-----url" + url);

                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so this switch has a single case.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
