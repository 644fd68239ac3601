/*
 * Shows the registration agreement as one scrollable text under the shared title bar; back or an
 * edge swipe closes it. initViews runs after setContentView because each lookup depends on that
 * layout.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.StateBarTranslucentUtil;

/**
 * 注册协议: the registration agreement as a page of text.
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    private TextView agreementText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initViews();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.agreement));
        agreementText = (TextView) findViewById(R.id.agreement_text);
        agreementText.setText(R.string.agreement_text);
        // Lets the long agreement scroll inside the TextView itself, with no ScrollView around it.
        agreementText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Shows the title bar, wires back, and adds a top margin equal to the system status bar height
     * so the toolbar sits below the translucent status bar. The cast needs a RelativeLayout
     * parent.
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    /**
     * Only back is handled; any other id falls through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
