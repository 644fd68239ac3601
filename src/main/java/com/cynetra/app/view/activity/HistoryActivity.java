/*
 * Shows a past list of either gift bags or coupons, chosen by the integer "type" extra: 1 picks
 * gift bags and any other value picks coupons. Startup and pull-to-refresh both call the loader
 * for that type, which turns on the spinner and passes the shared handler to a request helper. The
 * handler then stops the spinner and fills the one RecyclerView with either a list adapter or a
 * single blank row carrying a message. Because type decides both which request is sent and how the
 * reply object is cast, the two must stay paired.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BlankAdapter;
import com.cynetra.app.adatper.CouponsAdapter;
import com.cynetra.app.adatper.TheActivationAdapter;
import com.cynetra.app.entity.CouponsEntity;
import com.cynetra.app.entity.MyNewGiftBagEntity;
import com.cynetra.app.httprequests.MyGiftBagHttps;
import com.cynetra.app.utils.StateBarTranslucentUtil;

public class HistoryActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView back_to_top;
    private boolean refresh;
    private CouponsAdapter couponsAdapter;
    private TheActivationAdapter theActivationAdapter;
    private BlankAdapter blankAdapter;
    private RecyclerView recyclerView;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int type;//1表示查询红包按钮，2表示查询优惠券按钮
    private CouponsEntity couponsEntity;
    private MyNewGiftBagEntity myNewGiftBagEntity;
    private boolean retried;

    /**
     * Built with no looper argument while the activity is constructed, so it runs on the main
     * thread and may touch views; it acts on codes 4 (text in obj), 6 (reply entity in obj) and 7,
     * and ignores any other code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    setBack();
                    initBlankAdapter("没有数据");
                    // Code 4 carries its message as a String in obj; any other object type here
                    // throws ClassCastException.
                    Toast.makeText(HistoryActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    // Clearing the flag on a list reply makes a resend possible again for a later
                    // network error.
                    retried = false;
                    setBack();
                    // Example: with type 1 and a totalPage of 3 the gift bag adapter is shown;
                    // with a totalPage of 0 only the blank row appears.
                    if (type == 1) {
                        myNewGiftBagEntity = (MyNewGiftBagEntity) msg.obj;
                        if (myNewGiftBagEntity.getData().getTotalPage() != 0) {
                            initViews(myNewGiftBagEntity);
                        } else {
                            initBlankAdapter("没有数据");
                        }
                    } else {
                        couponsEntity = (CouponsEntity) msg.obj;
                        if (couponsEntity.getData().getTotalPage() != 0) {
                            initViews(couponsEntity);
                        } else {

                            initBlankAdapter("没有数据");
                        }

                    }
                    break;
                // The blank row is shown first, then the same query for the current type is sent
                // again, but only once until a list arrives, so that a network error is not asked
                // again forever.
                case 7:
                    setBack();
                    initBlankAdapter("网络错误");
                    if (retried) {
                        break;
                    }
                    retried = true;
                    if (type == 1) {
                        initDatas();
                    } else {
                        initDatass();
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // Must run before either loader, because both call setRefreshing on swipeRefreshLayout,
        // which is found here.
        initListeners();
        Intent intent = getIntent();
        // A missing extra gives -1, which takes the coupon branch below.
        type = intent.getIntExtra("type", -1);
        if (type == 1) {
            appTheme("历史红包");
            initDatas();
        } else {
            appTheme("历史优惠券");
            initDatass();
        }

    }

    //初始化主题栏
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // The status bar height is read from the platform dimen and used as the toolbar's top
        // margin, so the toolbar sits below the translucent status bar instead of under it.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        p.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(p);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    /**
     * A new layout manager and adapter are made on every call, so a refresh replaces the previous
     * list entirely. The back_to_top button is wired only here, so by the time it can be clicked
     * recyclerView is already set.
     */
    private void initViews(MyNewGiftBagEntity mlist) {
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        back_to_top = (ImageView) findViewById(R.id.back_to_top);
        back_to_top.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        theActivationAdapter = new TheActivationAdapter(this, mlist, 1);
        recyclerView.setAdapter(theActivationAdapter);
        theActivationAdapter.notifyDataSetChanged();
    }

    private void initViews(CouponsEntity mlist) {
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        back_to_top = (ImageView) findViewById(R.id.back_to_top);
        back_to_top.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        couponsAdapter = new CouponsAdapter(this, mlist, 2);
        recyclerView.setAdapter(couponsAdapter);
        couponsAdapter.notifyDataSetChanged();
    }

    /**
     * Single-row adapter for the empty, error and network-error cases; it does not wire
     * back_to_top.
     */
    private void initBlankAdapter(String str) {
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        blankAdapter = new BlankAdapter(this, str);
        recyclerView.setAdapter(blankAdapter);
    }

    @Override
    protected void initDatas() {
        swipeRefreshLayout.setRefreshing(true);
        // Gift bag statuses go as an array, while initDatass sends coupon statuses as one
        // comma-joined string.
        String[] str = {"USED", "EXPIRED"};
        MyGiftBagHttps.getMyNewGiftBagT(str, handler);
    }

    protected void initDatass() {
        swipeRefreshLayout.setRefreshing(true);
        MyGiftBagHttps.getMyNewGiftBagTs("FROZEN,USED,EXPIRED", handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.back_to_top:
                recyclerView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    private void initListeners() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.up_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red, R.color.Gold, android.R.color.holo_green_light);
        // The spinner's end offset is 24dp in pixels, e.g. 72 on a screen with density 3.0,
        // truncated to an int.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(HistoryActivity.this);
    }

    @Override
    public void onRefresh() {
        refresh = true;
        if (type == 1) {
            initDatas();
        } else {
            initDatass();
        }
    }

    /**
     * Called first in every handled reply; it only stops the spinner if it is still running.
     */
    public void setBack() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
