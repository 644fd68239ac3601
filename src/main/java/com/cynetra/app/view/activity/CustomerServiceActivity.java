/*
 * Shows the customer-service entries in a pull-to-refresh list, under a title bar whose back,
 * title and help items are handled by onClick. onCreate sets up the title bar and the refresh
 * layout before the first load, because initDatas turns the refresh spinner on. AboutUsHttps
 * answers on handler, which stops the spinner through setBack. The handler then shows either a
 * list adapter built from the reply or a blank adapter with a message. Each refresh repeats the
 * same request and builds new adapters.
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
import com.cynetra.app.adatper.CustomerServiceActivityAdapter;
import com.cynetra.app.entity.CustomerServiceEntity;
import com.cynetra.app.httprequests.AboutUsHttps;
import com.cynetra.app.utils.StateBarTranslucentUtil;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomerServiceActivityAdapter adapter;
    private BlankAdapter blankAdapter;
    private TextView themeText;
    private RelativeLayout themeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);// 状态栏沉浸
        appTheme("咨询客服");
        initSwipeRefresh();                                                                                    // 初始化刷新布局
        initView();                                                                                               // 初始化列表
        // The first load runs last, once swipeRefreshLayout and recyclerView have been found.
        initDatas();
    }

    /**
     * Finds the list and gives it a vertical layout. The handler later replaces the adapter
     * through initViews(CustomerServiceEntity) or initBlankAdapter.
     */
    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void appTheme(String title) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
//      toolBar会和状态栏重合,需要设置margins
        TextView textView = (TextView) findViewById(R.id.help);                  // 帮助中心
        // The help entry is made visible here and routed to onClick, which opens the help
        // announcement page.
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(this);
        // The status bar height is looked up by its platform dimension name and used as the
        // toolbar's top margin, so the toolbar sits below the translucent status bar set in
        // onCreate.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);                         // 获取状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(title);
        // A tap on the title also goes to onClick, which scrolls the list back to the first item.
        themeText.setOnClickListener(this);
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.up_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red,
                R.color.Gold, android.R.color.holo_green_light);
        swipeRefreshLayout.setProgressViewOffset(false, 0,                                // 向下拉长度24dp
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Overload used for a non-empty reply. A fresh adapter wraps the whole entity on each call and
     * replaces any blank page.
     */
    private void initViews(CustomerServiceEntity entitys) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CustomerServiceActivityAdapter(this, entitys);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        blankAdapter = new BlankAdapter(this);                                                       // 空数据适配器
        recyclerView.setAdapter(blankAdapter);
    }

    /**
     * Looks the list up again and puts a linear layout with a one-message blank adapter on it.
     * Every failure path of the handler ends here.
     */
    private void initBlankAdapter(String str) {
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);                // 空白页适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        blankAdapter = new BlankAdapter(this, str);
        recyclerView.setAdapter(blankAdapter);
    }

    @Override
    protected void initDatas() {
        swipeRefreshLayout.setRefreshing(true);                                                   // 设置刷新图标
        AboutUsHttps.getCustomerService(handler);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every handled code stops the spinner through setBack. Codes 403 and 38 always show a
            // blank page, 38 also toasts the text carried in obj, and 37 carries the entity.
            switch (msg.what) {
                case 403:
                    setBack();
                    initBlankAdapter("网络异常");
                    break;
                case 37:
                    try {
                        setBack();
                        CustomerServiceEntity serviceEntity = (CustomerServiceEntity) msg.obj;
                        // An empty data list shows the no-data page. A null data part or an object
                        // of the wrong type throws and lands in the catch, which shows the
                        // load-error page.
                        if (serviceEntity.getData().size() != 0) {
                            initViews((CustomerServiceEntity) msg.obj);
                        } else {
                            initBlankAdapter("没有数据");
                        }
                    } catch (Exception e) {
                        initBlankAdapter("加载错误");
                    }
                    break;
                case 38:
                    setBack();
                    initBlankAdapter("暂时未有接收到数据");
                    // obj is cast to String here, so code 38 must carry the message text rather
                    // than an entity.
                    Toast.makeText(CustomerServiceActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        initDatas();
    }

    public void setSoomToTop() {
        // Called when the title is tapped.
        recyclerView.smoothScrollToPosition(0);
    }

    public void setBack() {
        // Checked first so that a call while the spinner is idle changes nothing; the handler and
        // the back button both call this.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The spinner is stopped before the screen closes.
                setBack();
                finish();
                break;
            case R.id.themetext:
                setSoomToTop();
                break;
            case R.id.help:
                Intent intent = new Intent(this, TheAnnouncementActivity.class);  // 跳转帮助公告
                // The title and the page address are passed under these key names, so the
                // announcement screen must read the same keys.
                intent.putExtra("公告标题", "帮助中心");
                intent.putExtra("公告", "https://www.finapp.example/app/native/faq/faqList.jsp");
                startActivity(intent);
                break;
        }
    }
}
