/*
 * Shows a centred dialog with a title and an HTML body rendered in a WebView, and closes it
 * through a back frame. The constructor inflates the layout, prepares the WebView with the shared
 * initializer and wires the close click. Callers then fill the dialog with setTittle and
 * setWebView before showing it.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.WebViewInitialize;

/**
 * 消息提示框
 */
public class AnnouncementDialog extends Dialog {

    private Context context;
    private WebView webView;
    private TextView tittle;
    private FrameLayout back;

    public AnnouncementDialog(Context context) {
        this(context, R.style.ConfirmMessageDialog);
    }

    public AnnouncementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        setContentView(R.layout.diydialog_announcement);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        //设置dialog在中间显示
        attrs.gravity = Gravity.CENTER;

        tittle = (TextView) findViewById(R.id.titles);
        webView = (WebView) findViewById(R.id.webView);
        back = (FrameLayout) findViewById(R.id.back);

        // Runs in the constructor, so whatever the initializer configures is already in place when
        // setWebView first loads content.
        WebViewInitialize.initWebViews(webView);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
    }

    public void setTittle(String tittle) {
        this.tittle.setText(tittle);
    }

    /**
     * data is the markup itself, loaded directly rather than fetched from a URL.
     */
    public void setWebView(String data) {
        webView.loadData(data, "text/html; charset=UTF-8", null);
    }

}
