/*
 * Loads a hot-investment project list once at startup behind a loading dialog, then shows it in a
 * RecyclerView whose rows open InvestmentDetailActivity with the tapped project's id.
 * Pull-to-refresh sends the same request with the same path and handler. Replies arrive as message
 * code 1 carrying a List<BaseEntity>; the list field is set from every such reply, and item clicks
 * index into it. The swipe layout is looked up only when the first reply is shown, so a refresh
 * cannot start before then.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.HotRecommendRecyclerViewAdapter;
import com.cynetra.app.adatper.HotRecommendRecyclerViewDivider;
import com.cynetra.app.entity.BaseEntity;
import com.cynetra.app.entity.QueryHotInvestProjectListEntity;
import com.cynetra.app.handler.QueryHotInvestProjectListHandler;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import java.util.List;

public class HotRecommendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HotRecommendRecyclerViewAdapter.OnItemClickLitener, View.OnClickListener {
    private RecyclerView recyclerView;
    private HotRecommendRecyclerViewAdapter hotRecommendRecyclerViewAdapter;
    private ShapeLoadingDialog shapeLoadingDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean refresh;
    private List<BaseEntity> list;
    private RelativeLayout themeLayout;
    private TextView themeText;

    /**
     * Code 1 is the only result handled. On the first load it closes the loading dialog and builds
     * the list. Once refresh has been set it stays true, so every later result replaces the
     * list, stops the spinner and shows a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (refresh) {
                        swipeRefreshLayout.setRefreshing(false);
                        list = (List<BaseEntity>) msg.obj;
                        // A fresh adapter is built rather than updating the old one. The divider
                        // added in initRecyclerView stays on the RecyclerView, so it is not added
                        // again here.
                        hotRecommendRecyclerViewAdapter = new HotRecommendRecyclerViewAdapter(HotRecommendActivity.this, list);
                        hotRecommendRecyclerViewAdapter.setOnItemClickLitener(HotRecommendActivity.this);
                        recyclerView.setAdapter(hotRecommendRecyclerViewAdapter);

                        Toast.makeText(HotRecommendActivity.this, "已刷新..", Toast.LENGTH_SHORT).show();
                    } else {
                        // First-load path: closes the dialog that initDatas opened, then builds
                        // the list.
                        shapeLoadingDialog.dismiss();
                        initRecyclerView((List<BaseEntity>) msg.obj);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotrecommend);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initDatas();
        initViews();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.recommend));
    }

    private void initRecyclerView(List<BaseEntity> list) {
        this.list = list;
        // The swipe listener is attached here rather than in onCreate, so pull-to-refresh is live
        // only after the first reply.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.up_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        hotRecommendRecyclerViewAdapter = new HotRecommendRecyclerViewAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(hotRecommendRecyclerViewAdapter);
        // Added only on the first load; calling this method again would stack a second divider.
        recyclerView.addItemDecoration(new HotRecommendRecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        hotRecommendRecyclerViewAdapter.setOnItemClickLitener(this);

    }

    @Override
    protected void initDatas() {
        shapeLoadingDialog = creatProgressDialog();
        // The created object is not kept; its result comes back only through handler as code 1.
        new QueryHotInvestProjectListHandler("/queryHotInvestProjectList", handler);
    }

    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is pushed down by the status bar height so the translucent status bar does
        // not cover it.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        p.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(p);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    @Override
    public void onRefresh() {
        // The flag is never cleared, so this and every later reply takes the refresh branch.
        refresh = true;
        new QueryHotInvestProjectListHandler("/queryHotInvestProjectList", handler);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, InvestmentDetailActivity.class);
        // The position indexes the list kept from the latest load. Each item is cast to
        // QueryHotInvestProjectListEntity, so any other BaseEntity in the list throws
        // ClassCastException.
        intent.putExtra("investProjectId", ((QueryHotInvestProjectListEntity) list.get(position)).getId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onClick(View v) {
        // Only the back frame registers this listener, so it is the only click handled.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
