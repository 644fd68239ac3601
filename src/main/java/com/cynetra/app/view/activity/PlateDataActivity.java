/*
 * Shows platform statistics. onCreate starts a request through FindStaticDataHandler, passing this
 * activity's handler. When a message with code 1 arrives, the handler fills in the service start
 * date. It then animates three ChangeNumberTextView counters from 0 up to numeric values over 2000
 * ms, and swaps each one's text for a preformatted string once its animation ends. The handler
 * reads views that initViews assigns, so a result must only be handled after onCreate has
 * finished.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.PlateDataEntity;
import com.cynetra.app.handler.FindStaticDataHandler;
import com.cynetra.app.utils.ChangeNumberTextView;
import com.cynetra.app.utils.StateBarTranslucentUtil;

/**
 * 平台数据页面
 */
public class PlateDataActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout plateDataImageView;
    /**
     * The people, trading and income TextViews are only looked up; the animated values are shown
     * in the three ChangeNumberTextView fields instead.
     */
    private TextView peoplesumTextview, tradingsumTextview, incomesumTextview, startservicedatetimeTextview;
    private RelativeLayout themeLayout;
    /**
     * yuan and yuanTwo are unit labels. They are made visible while the income and trading
     * counters run, and hidden once the final strings replace the numbers.
     */
    private TextView themeText, ren, yuan, yuanTwo;
    private ChangeNumberTextView changeNumberTextView, changeNumberTextViewTwo, changeNumberTextViewThree;
    /**
     * Kept in a field so the end-of-animation listeners, which run later, can read the final
     * strings from the same response.
     */
    PlateDataEntity plateDataEntity;

    /**
     * Handles results from FindStaticDataHandler. Only code 1 does anything, and any other code is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    plateDataEntity = (PlateDataEntity) msg.obj;
                    startservicedatetimeTextview.setText(plateDataEntity.getData().getSTART_SERVICE_DATETIME());
                    yuan.setVisibility(View.VISIBLE);
                    yuanTwo.setVisibility(View.VISIBLE);
                    // Each counter animates from the numeric field (the ...2 getter, cast to
                    // float) and ends on the matching text getter. The number drives the animation
                    // and the string is what stays on screen.
                    changeNumberTextViewThree.setNumber(0, (float) plateDataEntity.getData().getPEOPLE_SUM2()).setDuration(2000);//数值从0开始
                    changeNumberTextViewThree.start();
                    changeNumberTextViewThree.setOnEndListener(new ChangeNumberTextView.EndListener() {//动画结束后显示最终值
                        @Override
                        public void onEndFinish() {
                            // Unlike the other two counters, the people counter has no unit label
                            // to hide.
                            changeNumberTextViewThree.setText(plateDataEntity.getData().getPEOPLE_SUM());
                        }
                    });

                    changeNumberTextView.setNumber(0, (float) plateDataEntity.getData().getINCOME_SUM2()).setDuration(2000);//数值从0开始
                    changeNumberTextView.start();
                    changeNumberTextView.setOnEndListener(new ChangeNumberTextView.EndListener() {//动画结束后显示最终值
                        @Override
                        public void onEndFinish() {
                            changeNumberTextView.setText(plateDataEntity.getData().getINCOME_SUM());
                            yuan.setVisibility(View.GONE);
                        }
                    });

                    changeNumberTextViewTwo.setNumber(0, (float) plateDataEntity.getData().getTRADING_SUM2()).setDuration(2000);//数值从0开始
                    changeNumberTextViewTwo.start();
                    changeNumberTextViewTwo.setOnEndListener(new ChangeNumberTextView.EndListener() {//动画结束后显示最终值
                        @Override
                        public void onEndFinish() {
                            changeNumberTextViewTwo.setText(plateDataEntity.getData().getTRADING_SUM());
                            yuanTwo.setVisibility(View.GONE);
                        }
                    });

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platedata);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // initDatas runs before initViews, so the request is already running when the views are
        // looked up.
        initDatas();
        initViews();
        initListener();
    }

    private void initListener() {
        // Only the image frame is registered, so tapping it is the way this page closes itself.
        plateDataImageView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        plateDataImageView = (FrameLayout) findViewById(R.id.platedata_imageview);
        peoplesumTextview = (TextView) findViewById(R.id.peoplesum_textview);
        tradingsumTextview = (TextView) findViewById(R.id.tradingsum_textview);
        incomesumTextview = (TextView) findViewById(R.id.incomesum_textview);
        startservicedatetimeTextview = (TextView) findViewById(R.id.startservicedatetime_textview);
        changeNumberTextView = (ChangeNumberTextView) findViewById(R.id.changeTv);
        changeNumberTextViewTwo = (ChangeNumberTextView) findViewById(R.id.changeTvTwo);
        changeNumberTextViewThree = (ChangeNumberTextView) findViewById(R.id.changeTvThree);
        ren = (TextView) findViewById(R.id.ren);
        yuan = (TextView) findViewById(R.id.yuan);
        yuanTwo = (TextView) findViewById(R.id.yuanTwo);
    }

    @Override
    protected void initDatas() {
        new FindStaticDataHandler("/findStaticData", handler);
    }

    /**
     * Pushes the toolbar down by the system status_bar_height dimension, so it sits below the
     * translucent status bar, and then sets the title text. The cast requires the toolbar's parent
     * to be a RelativeLayout.
     */
    private void appTheme(String str) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        //以下的ActionBar.LayoutParams要和包含Toolbar的父布局相对应。例如包含Toolbar的父布局是RelativeLayout,则使用RelativeLayout.LayoutParams
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(str);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.platedata_imageview:
                finish();
                break;

            default:
                break;
        }
    }


}
