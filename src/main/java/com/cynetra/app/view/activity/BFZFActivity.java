/*
 * Builds an HTML page that posts a hidden payment form to a gateway, shows it in a WebView, and
 * then watches the pages that follow. onCreate runs initDatas, which reads the RechargeEntity
 * stored in BaseApplication's entity map and escapes each field into htmlData. initViews then
 * loads that string, and initListener installs the client that decides where each later navigation
 * goes. The page submits itself as soon as it loads, so the user does not have to start the
 * payment. The screen closes when the user taps the back frame or when the WebView reaches one of
 * two callback addresses.
 */
package com.cynetra.app.view.activity;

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
import com.cynetra.app.entity.RechargeEntity;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.WebViewInitialize;
import com.cynetra.app.view.BaseApplication;

public class BFZFActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    /**
     * Written by initDatas and read by initViews. It is built only when a RechargeEntity is stored
     * under that key.
     */
    private String htmlData;
    private WebView DataWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bfzf);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // Order matters here. initDatas must run before initViews, which loads htmlData. initViews
        // must run before initListener, which attaches the client to the WebView that initViews
        // finds.
        initDatas();
        initViews();
        initListener();
    }

    @Override
    protected void initViews() {
        appTheme("宝付支付");
        DataWebView = (WebView) this.findViewById(R.id.data_webview);
        WebViewInitialize.initWebView(DataWebView);
        WebViewInitialize.initWebZoom(DataWebView);
        DataWebView.loadData(htmlData, "text/html; charset=UTF-8", null);
    }

    /**
     * Shows the title bar with the given text and pushes the toolbar down by the status bar
     * height, so it is not covered by the translucent status bar set in onCreate. For example, if
     * the system reports 72 px, the toolbar gets a 72 px top margin.
     */
    private void appTheme(String theme) {
        themeLayout = (RelativeLayout) this.findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) this.findViewById(R.id.back);
        // The activity handles the back frame itself in onClick.
        back.setOnClickListener(this);
        toolBar = (Toolbar) this.findViewById(R.id.toolbar);

        int resourceId2 = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = getResources()
                .getDimensionPixelSize(resourceId2);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) toolBar
                .getLayoutParams();
        lp2.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(lp2);
        themeText = (TextView) this.findViewById(R.id.themetext);
        themeText.setText(theme);

    }

    @Override
    protected void initDatas() {
        RechargeEntity data = (RechargeEntity) BaseApplication.instance.getMapEntity().get("RechargeEntity");
        if (data != null) {
            // Each field goes through htmlAttr before it is placed in the markup below, including
            // fields that are null.
            String back_url = htmlAttr(data.getBack_url());
            String data_content = htmlAttr(data.getData_content());
            String terminal_id = htmlAttr(data.getTerminal_id());
            String data_type = htmlAttr(data.getData_type());
            String input_charset = htmlAttr(data.getInput_charset());
            String language = htmlAttr(data.getLanguage());
            String txn_type = htmlAttr(data.getTxn_type());
            String member_id = htmlAttr(data.getMember_id());
            String txn_sub_type = htmlAttr(data.getTxn_sub_type());
            String version = htmlAttr(data.getVersion());
            // The body's onload calls autosubmit, which posts paymentOrderForm when the WebView
            // finishes loading the page. The ten hidden inputs are therefore sent without any tap
            // from the user.
            htmlData = "<html><head>\n" +
                    "<meta charset=\"UTF-8\">\n" +
                    "<meta http-equiv=\"expires\" content=\"0\">\n" +
                    "<meta http-equiv=\"pragma\" content=\"no-cache\">\n" +
                    "<meta http-equiv=\"cache-control\" content=\"no-cache\">\n" +
                    "<title>WAP版支付</title>\n" +
                    "</head>\n<body onload=\"autosubmit()\">\n" +
                    "\t<!-- 根据后台传入的MAP生成支付表单，此页面可兼容各种支付平台 -->\n" +
                    "\t<form action=\"https://gw.baofoo.com/apipay/wap\" method=\"post\" id=\"paymentOrderForm\">\n" +
                    "\t\t  \n              \n                <input type=\"hidden\" name=\"back_url\" value=\""
                    + back_url + "\"><br>\n              \n                <input type=\"hidden\" name=\"data_content\" value=\""
                    + data_content + "\"><br>\n              \n                <input type=\"hidden\" name=\"terminal_id\" value=\""
                    + terminal_id + "\"><br>\n              \n                <input type=\"hidden\" name=\"data_type\" value=\""
                    + data_type + "\"><br>\n              \n                <input type=\"hidden\" name=\"input_charset\" value=\""
                    + input_charset + "\"><br>\n              \n                <input type=\"hidden\" name=\"language\" value=\""
                    + language + "\"><br>\n              \n                <input type=\"hidden\" name=\"txn_type\" value=\""
                    + txn_type + "\"><br>\n              \n                <input type=\"hidden\" name=\"member_id\" value=\""
                    + member_id + "\"><br>\n              \n                <input type=\"hidden\" name=\"txn_sub_type\" value=\""
                    + txn_sub_type + "\"><br>\n              \n                <input type=\"hidden\" name=\"version\" value=\""
                    + version + "\"><br>\n              \n         \n" +
                    "\t</form>\n\t\n" +
                    "\t<script>\n" +
                    "\tfunction autosubmit(){\n\t\tdocument.getElementById(\"paymentOrderForm\").submit();\n\t}\n\t</script>\n\n</body></html>";
        }
    }

    /**
     * Escapes a value for use inside a double-quoted attribute, so it cannot end the value early.
     * For example, a"b&c becomes a&quot;b&amp;c. String.valueOf turns a null field into the text
     * "null" instead of throwing.
     */
    private static String htmlAttr(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    private void initListener() {
        // Every navigation inside the WebView reaches this method. Returning true means the host
        // has handled the URL, so it is not passed to another app. A URL containing the recharge
        // success callback path or the login path closes the activity; any other URL is loaded in
        // this same view.
        DataWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("www.company.example/wap/function/bfAppRechargeSuccessCallBack")) {
                    BFZFActivity.this.finish();
                } else if (url.contains("www.company.example/login/login")) {
                    BFZFActivity.this.finish();
                } else {
                    view.loadUrl(url);
                }
                // The log call comes after the branch, so the URL is recorded even when the
                // activity is closing.
                LogUtil.le("-----url" + url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back frame is given this listener, in appTheme.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
