/*
 * Shows the result of a completed exchange: the item name and two point amounts passed in as
 * intent extras. From there the user can open the record list, open FragmentControlActivity or
 * close the screen. onCreate fixes the order: the toolbar is laid out first, then initDatas reads
 * the extras into fields, then initViews copies those fields into the text views. Swapping the
 * last two would show empty text and "0分".
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.BaseApplication;

/**现金墙兑换券成功
 */

public class ForSuccessfulActivity extends BaseActivity implements View.OnClickListener{

    private TextView consumption,remaining,name,to_record,to_mall;
    private String nameData;
    private int consumptionData,remainingData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_successful);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // An empty title is passed, so the bar shows no heading text.
        appTheme("");
        BaseApplication.instance.setIsRashToMall(1);
        initDatas();
        initViews();
    }

    @Override
    protected void initDatas() {
        nameData = getIntent().getStringExtra("name");
        // A missing extra falls back to -1, which initViews shows as "-1分".
        consumptionData = getIntent().getIntExtra("consumption",-1);
        remainingData = getIntent().getIntExtra("remaining",-1);

        LogUtil.le("---nameData="+nameData+"consumptionData="+consumptionData +"remainingData="+remainingData);
    }

    @Override
    protected void initViews() {
        name = (TextView) findViewById(R.id.name);
        consumption = (TextView) findViewById(R.id.consumption);
        remaining = (TextView) findViewById(R.id.remaining);
        to_record = (TextView) findViewById(R.id.to_record);
        to_mall = (TextView) findViewById(R.id.to_mall);

        name.setText(nameData);
        // Each amount is printed with 分 appended; e.g. 120 becomes "120分".
        consumption.setText( consumptionData+"分");
        remaining.setText(remainingData +"分");

        to_record.setOnClickListener(this);
        to_mall.setOnClickListener(this);
    }

    private RelativeLayout themeLayout;
    private TextView themeText;
    private void appTheme(String theme) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // The top margin equals the system status bar height, looked up by name in the android
        // package, so the toolbar sits below the translucent status bar set in onCreate.
        int resourceId = context.getResources().getIdentifier("status_bar_height",  "dimen", "android");
        int titleBarHeight = getResources().getDimensionPixelSize(resourceId);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, titleBarHeight,
                0, 0);
        toolBar.setLayoutParams(layoutParams);

        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(theme);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.to_record:
                // Each navigation target finishes this screen after starting the next one, so Back
                // from there does not return here.
                startActivity(new Intent(ForSuccessfulActivity.this,ForRecordActivity.class));
                finish();
                break;
            case R.id.to_mall:
                startActivity(new Intent(ForSuccessfulActivity.this,FragmentControlActivity.class));
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
