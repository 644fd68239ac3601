package com.cynetra.app.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
 * 银行存管页面: posts the depository request (extras "message", "transcode") to the bank's page "url"
 * and returns to its caller once the bank sends the user back off its own host.
 */
public class GHBWebActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    private WebView dataWebView;
    private String htmlData;
    private String bankHost;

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
    protected void initDatas() {
        String url = getIntent().getStringExtra("url");
        bankHost = Uri.parse(String.valueOf(url)).getHost();
        // Same auto-submitting form as BFZFActivity: the bank page gets requestData and transCode.
        htmlData = "<html><head>\n<meta charset=\"UTF-8\">\n"
                + "<meta http-equiv=\"pragma\" content=\"no-cache\">\n"
                + "<meta http-equiv=\"cache-control\" content=\"no-cache\">\n"
                + "</head>\n<body onload=\"document.getElementById('ghbForm').submit()\">\n"
                + "<form action=\"" + htmlAttr(url) + "\" method=\"post\" id=\"ghbForm\">\n"
                + "<input type=\"hidden\" name=\"requestData\" value=\"" + htmlAttr(getIntent().getStringExtra("message")) + "\">\n"
                + "<input type=\"hidden\" name=\"transCode\" value=\"" + htmlAttr(getIntent().getStringExtra("transcode")) + "\">\n"
                + "</form>\n</body></html>";
    }

    private static String htmlAttr(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    protected void initViews() {
        // "type" names the caller's purpose (投资项目开户, 自动投标) and serves as the title.
        String type = getIntent().getStringExtra("type");
        appTheme(TextUtils.isEmpty(type) ? getResources().getString(R.string.ghb_web_title) : type);
        dataWebView = (WebView) findViewById(R.id.data_webview);
        WebViewInitialize.initWebView(dataWebView);
        WebViewInitialize.initWebZoom(dataWebView);
        dataWebView.loadData(htmlData, "text/html; charset=UTF-8", null);
    }

    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int stateBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, stateBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    private void initListener() {
        dataWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.le("-----url" + url);
                // Pages on the bank's host stay here; leaving it is the bank's return to the platform.
                if (bankHost != null && bankHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    // No result is set: GHBAutomaticBidActivity closes on 0 and fetches its rule
                    // anew next time; the detail screens act only on RESULT_OK with coupon data.
                    finish();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
