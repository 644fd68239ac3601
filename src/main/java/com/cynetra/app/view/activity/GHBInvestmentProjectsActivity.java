/*
 * Shows a pull-to-refresh list of receivable records under a custom toolbar. onCreate builds the
 * title bar with the text "回款记录", then sets up the swipe layout in initListeners, and only then
 * calls initDatas. initDatas shows the spinner and requests GHBHttps.getGHBTheReceivableRecords
 * with "1" and "100". Each handler reply stops the spinner through setBack and shows either a
 * GHBInvestmentProjectsAdapter over the data or a BlankAdapter with a status text. Replies that
 * say login is needed also open LoginActivity. A pull-to-refresh repeats the same request.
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
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BlankAdapter;
import com.cynetra.app.adatper.GHBInvestmentProjectsAdapter;
import com.cynetra.app.entity.GHBTheReceivableRecordsEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

/**
 * 银行存管投资项目列表
 */
public class GHBInvestmentProjectsActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private BlankAdapter blankAdapter;
    private GHBInvestmentProjectsAdapter adapter;
    private TextView themeText;
    private RelativeLayout themeLayout;
    private ShapeLoadingDialog shapeLoadingDialog;
    private boolean refresh;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        setSwipeBackEnable(true);
        setContentView(R.layout.fragment_for_the_receivable);
        appTheme("回款记录");
        // initListeners must come first because initDatas calls setRefreshing on the swipe layout
        // assigned there.
        initListeners();
        initDatas();
    }

    /**
     * 监听事件
     */
    private void initListeners() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.up_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light,
                R.color.Red, R.color.Gold,
                android.R.color.holo_green_light);
        // The spinner's end offset is 24 dp converted to pixels, so a screen density of 3.0 gives
        // 72 px.
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this); // 设置下拉刷新的监听器
    }

    /**
     * 初始化列表界面
     */
    private void initViews(GHBTheReceivableRecordsEntity.DataBean bean) {
        // Each load creates a new adapter and layout manager over the returned data.
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GHBInvestmentProjectsAdapter(this, bean);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化空白界面
     *
     * @param text
     */
    private void initBlankAdapter(String text) {
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        blankAdapter = new BlankAdapter(this, text);
        recyclerView.setAdapter(blankAdapter);
    }


    /**
     * Bound to the Looper of the thread that creates the activity. Every listed case calls setBack
     * before replacing the list content.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A what-4 reply shows the "网络异常" blank view.
                case 4:
                    setBack();
                    initBlankAdapter("网络异常");
                    break;
                case 8:
                    setBack();
                    // A "需要登录" reply opens LoginActivity. The list is still replaced by the
                    // "暂时未有接收到数据" blank view, and msg.obj is shown as a toast.
                    if (msg.obj.toString().equals("需要登录")) {
                        Intent intent = new Intent(GHBInvestmentProjectsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    initBlankAdapter("暂时未有接收到数据");
                    Toast.makeText(GHBInvestmentProjectsActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    try {
                        setBack();
                        GHBTheReceivableRecordsEntity entity = (GHBTheReceivableRecordsEntity) msg.obj;
                        // A null message throws here, and the catch below turns that into the
                        // "加载错误" blank view.
                        if (entity.getMessage().equals("需要登录")) {
                            Intent intent = new Intent(GHBInvestmentProjectsActivity.this, LoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(GHBInvestmentProjectsActivity.this, "需要登录", Toast.LENGTH_SHORT).show();
                        } else {
                            if (entity.getData() != null) {
                                if (entity.getData().getList() != null) {
                                    // Records are shown only when the data and its list are
                                    // non-null and total is neither null nor the string "0". For
                                    // example, a total of "0" with a non-null list shows "没有数据".
                                    if (entity.getData().getTotal() == null || entity.getData().getTotal().equals("0")) {
                                        initBlankAdapter("没有数据");
                                    } else {
                                        initViews(((GHBTheReceivableRecordsEntity) msg.obj).getData());
                                    }
                                } else {
                                    initBlankAdapter("没有数据");
                                    // A null list shows the blank view and also toasts the
                                    // server's message.
                                    ToastUtils.showShortToast(entity.getMessage());
                                }
                            } else {
                                initBlankAdapter("没有数据");
                            }

                        }
                    } catch (Exception e) {
                        initBlankAdapter("加载错误");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 下载数据
     */
    @Override
    protected void initDatas() {
        // The spinner is turned on here because initDatas also runs from onCreate, where no swipe
        // gesture started it.
        swipeRefreshLayout.setRefreshing(true);
        GHBHttps.getGHBTheReceivableRecords("1", "100", handler);
    }


    /**
     * 标题
     *
     * @param text
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);

        toolBar = (Toolbar) findViewById(R.id.toolbar);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        // Pushes the toolbar below the translucent status bar by exactly the status bar height
        // read above.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);

        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    /**
     * 停止刷新
     */
    public void setBack() {

        // Clears the spinner only when it is currently showing.
        if (swipeRefreshLayout.isRefreshing()) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * swipe刷新事件
     */
    @Override
    public void onRefresh() {
        refresh = true;
        // Reruns the same request; the reply rebuilds the list from scratch.
        this.initDatas();
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the back frame is handled; tapping it closes the screen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
