/*
 * Shows one month label taken from the launching Intent under a custom title bar with a fixed
 * title. initViews reads the int extra "月份" and writes it in front of the month suffix. It then
 * builds the title bar through appTheme, and the back area finishes the activity.
 */
package com.cynetra.app.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;

/**
 * 逾期日历Item
 */

public class DebtCollectionCalendarItemActivity extends BaseActivity implements View.OnClickListener {
    private Context context ;
    private TextView dbccMonth;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private Toolbar toolBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debtcollectioncalender_item);
        initViews();
    }

    @Override
    public void initViews() {
        // If the Intent has no int extra under this key, date is -1 and the label reads "-1月份". An
        // extra of 3 gives "3月份".
        int date = getIntent().getIntExtra("月份", -1);
        dbccMonth = (TextView) findViewById(R.id.dbcc_month);

        dbccMonth.setText(date+"月份");

        appTheme("日历");

    }

    //设置自定义标题栏
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back  = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int stateBarHeight = getResources().getDimensionPixelSize(resourceId);
        // The cast requires the toolbar to sit directly in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, stateBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so every click closes the screen.
        finish();
    }
}
