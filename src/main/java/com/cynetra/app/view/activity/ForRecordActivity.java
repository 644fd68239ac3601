/*
 * Lists the user's exchange records: IntegralMallHttps.getForRecord fetches them and answers
 * through handler, which sets either a ForRecordAdapter with the list or a BlankAdapter with a
 * message. initDatas turns the refresh spinner on before each request and setBack turns it off on
 * every reply, so onCreate sets up the SwipeRefreshLayout before calling initDatas. The reply is
 * handled on the main thread after onCreate returns, so initViews has already bound the
 * RecyclerView. Pull to refresh repeats the same request, tapping the title scrolls to the top,
 * and the back button finishes.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BlankAdapter;
import com.cynetra.app.adatper.ForRecordAdapter;
import com.cynetra.app.entity.ForRecordEntity;
import com.cynetra.app.httprequests.IntegralMallHttps;
import com.cynetra.app.utils.StateBarTranslucentUtil;

import java.util.ArrayList;
import java.util.List;

public class ForRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ForRecordAdapter forRecordAdapter;
    private BlankAdapter blankAdapter;
    private List<String> mlist = new ArrayList<>();
    private RelativeLayout themeLayout;
    private TextView themeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_record);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("兑换记录");
        initSwipeRefreah();
        initDatas();
        initViews();
        initListener();
    }


    @Override
    protected void initDatas() {
        // Spinner is shown before the request; every handler case calls setBack to hide it.
        swipeRefreshLayout.setRefreshing(true);
        IntegralMallHttps.getForRecord(handler);
    }

    /**
     * 加载Recycler视图适配器
     */
    private void initRecyclerView(List<ForRecordEntity.DataBean.ListBean> mlist) {
        // A new adapter replaces whichever is set, including a blank one, on each successful load.
        forRecordAdapter = new ForRecordAdapter(this, mlist);
        recyclerView.setAdapter(forRecordAdapter);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.for_record_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 加载刷新控件
     */
    private void initSwipeRefreah() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.for_record_SwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_light, R.color.Red, R.color.Gold, android.R.color.holo_green_light);
        // 24dp is converted to pixels for the spinner's end offset, e.g. 72px at density 3.
        int mHeadViewHeightPX = 24;
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        mHeadViewHeightPX, getResources().getDisplayMetrics()))
        );
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initListener() {
    }

    /**
     * 返回加载空图
     *
     * @param str 空信息
     */
    private void initBlankAdapter(String str) {
        // Installs a new default LinearLayoutManager, which is also vertical, in place of the one
        // from initViews.
        recyclerView = (RecyclerView) findViewById(R.id.for_record_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(ForRecordActivity.this));
        blankAdapter = new BlankAdapter(this, str);
        recyclerView.setAdapter(blankAdapter);
    }

    private void appTheme(String str) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        //返回
        back: {
            back = (FrameLayout) findViewById(R.id.back);
            back.setOnClickListener(this);
        }

        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int resourceId2 = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, resourceId2, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(str);
        themeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title tap scrolls the list back to its first item.
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back view is given this listener (the title has its own), so any call here
        // finishes.
        finish();
    }

    /**
     * 下拉刷新事件
     */
    @Override
    public void onRefresh() {
        initDatas();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    //网络异常
                    setBack();
                    initBlankAdapter("网络异常");
                    break;
                // A total page count of 0 means no records; any exception while reading the
                // entity, such as a null data, shows 加载错误.
                case 17: {
                    //获取列表成功
                    setBack();
                    try {
                        ForRecordEntity forRecordEntity = (ForRecordEntity) msg.obj;
                        if (forRecordEntity.getData().getTotalPage() != 0) {
                            initRecyclerView(forRecordEntity.getData().getList());
                        } else {
                            initBlankAdapter("没有数据");
                        }
                    } catch (Exception e) {
                        initBlankAdapter("加载错误");
                    }

                }
                break;
                case 18:
                    //获取列表失败
                    setBack();
                    // The text 需要登录 opens LoginActivity, but the blank message is still set on
                    // this screen behind it.
                    if (msg.obj.toString().equals("需要登录")) {
                        startActivity(new Intent(ForRecordActivity.this, LoginActivity.class));
                    }
                    initBlankAdapter("暂时未有接收到数据");
                    break;
            }
        }
    };
    /**
     * Checking isRefreshing first lets this run on every reply and on back press, even when no
     * spinner is showing.
     */
    public void setBack() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the spinner before leaving the screen.
        setBack();
        super.onBackPressed();
    }
}
