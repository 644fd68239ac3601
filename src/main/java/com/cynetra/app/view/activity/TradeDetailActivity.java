/*
 * Shows a list of trade details in a RecyclerView with pull-to-refresh, under a custom title bar
 * whose toolbar is pushed below the translucent status bar. onCreate sets the layout and calls
 * initViews, which creates the loading dialog. Building the list is left to the Handler: a message
 * carrying a TradeDetailEntity dismisses the dialog and builds the list, while after a pull
 * (refresh flag set) a message only stops the spinner and shows a toast. Tapping any row opens
 * InvestmentDetailActivity, and the back view closes the screen.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.HotRecommendRecyclerViewDivider;
import com.cynetra.app.adatper.TradeDetailRecyclerViewAdapter;
import com.cynetra.app.entity.TradeDetailEntity;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

/**
 * 交易明细
 */
public class TradeDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TradeDetailRecyclerViewAdapter.OnItemClickLitener, View.OnClickListener {


    /**
     * The Handler is created while the activity is constructed on the main thread, so it is bound
     * to that looper and handleMessage may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh branch uses swipeRefreshLayout, which is assigned only in
            // initRecyclerView, so the list must have been built once before a refresh message
            // arrives.
            if(refresh){
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(TradeDetailActivity.this,"已刷新..",Toast.LENGTH_SHORT).show();
            }else{
                shapeLoadingDialog.dismiss();
                // msg.obj must be a TradeDetailEntity; it is cast and passed straight to the
                // adapter.
                initRecyclerView((TradeDetailEntity) msg.obj);
            }
        }
    };

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Set to true by onRefresh; it picks which branch handleMessage takes.
     */
    private boolean refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradedetail);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);

        initDatas();
        initViews();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.tradedetail));
        shapeLoadingDialog = creatProgressDialog();
    }

    /**
     * Looks up the refresh layout and the list, wraps data in a new adapter with a vertical
     * LinearLayoutManager, default item animations and a divider, and registers this activity for
     * row clicks.
     */
    private void initRecyclerView(TradeDetailEntity data){
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.up_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        TradeDetailRecyclerViewAdapter tradeDetailRecyclerViewAdapter = new TradeDetailRecyclerViewAdapter(this,data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(tradeDetailRecyclerViewAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new HotRecommendRecyclerViewDivider(this, 1));

        tradeDetailRecyclerViewAdapter.setOnItemClickLitener(TradeDetailActivity.this);
    }

    @Override
    protected void initDatas() {
    }

    /**
     * Shows the title layout, sets the title text, hooks the back view to this activity's onClick,
     * and moves the toolbar below the status bar.
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        back = (FrameLayout) findViewById(R.id.back);
        // 获取状态栏的高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimen status_bar_height, read in pixels, becomes the toolbar's top margin.
        // The cast requires the toolbar's parent to be a RelativeLayout.
        int stateBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, stateBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
        back.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // The flag is set first, so the next handled message stops the spinner instead of
        // rebuilding the list.
        refresh = true;
        initDatas();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row position is not passed on: every row opens the same screen with an empty intent.
        Intent intent = new Intent(TradeDetailActivity.this, InvestmentDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        // Only the back view registers this listener here, so any click that reaches it closes the
        // screen.
        finish();
    }
}
