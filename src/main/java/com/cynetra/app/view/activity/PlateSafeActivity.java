/*
 * Shows a static platform-safety page whose content comes entirely from the activity_platesafe
 * layout. onCreate sets the layout, enables swipe-back and makes the status bar translucent. It
 * then calls initViews, which shows the title bar with the R.string.safe text and wires the back
 * button. initDatas and initListener are empty, so nothing is loaded.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.StateBarTranslucentUtil;

/**
 * 平台安全页面
 */
public class PlateSafeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout themeLayout;
    private TextView themeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platesafe);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initDatas();
        initViews();
        initListener();
    }

    private void initListener() {

    }

    @Override
    protected void initViews() {
        // appTheme must run after setContentView, because it looks up the title bar views in this
        // layout.
        appTheme(getResources().getString(R.string.safe));

    }

    @Override
    protected void initDatas() {

    }
    private void appTheme(String str){
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        // The title bar is hidden by default in the layout, so it is made visible here.
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar= (Toolbar) findViewById(R.id.toolbar);
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        //以下的ActionBar.LayoutParams要和包含Toolbar的父布局相对应。例如包含Toolbar的父布局是RelativeLayout,则使用RelativeLayout.LayoutParams
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        // A top margin equal to the status bar height keeps the toolbar clear of the translucent
        // status bar. For example, a 72 px status bar gives a 72 px top margin.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText=(TextView) findViewById(R.id.themetext);
        themeText.setText(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is registered with this listener, so this is the one click that
            // closes the page.
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }


}
