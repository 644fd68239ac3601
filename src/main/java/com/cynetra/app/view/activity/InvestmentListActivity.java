/*
 * Shows a trade-detail list in a RecyclerView and reloads it on pull-to-refresh. The list is built
 * only inside the handler: a what-1 message that arrives while refresh is false dismisses the
 * loading dialog and passes msg.obj, a TradeDetailEntity, to initRecyclerView, which also attaches
 * the SwipeRefreshLayout listener. onRefresh sets refresh to true and creates a
 * QueryHotInvestProjectListHandler that is given this same handler, so later what-1 messages only
 * stop the spinner and show a toast. Tapping an item opens InvestmentDetailActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.HotRecommendRecyclerViewDivider;
import com.cynetra.app.adatper.TradeDetailRecyclerViewAdapter;
import com.cynetra.app.entity.TradeDetailEntity;
import com.cynetra.app.handler.QueryHotInvestProjectListHandler;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

public class InvestmentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TradeDetailRecyclerViewAdapter.OnItemClickLitener {
    private ShapeLoadingDialog shapeLoadingDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout themeLayout;
    private TextView themeText;
    /**
     * Chooses the handler branch: false means a what-1 message builds the list, true means it only
     * ends the refresh animation. Only onRefresh sets it, and nothing in this class sets it back
     * to false.
     */
    private boolean refresh;
    /**
     * This field is set while the activity is being constructed on the main thread, and no Looper
     * is passed, so the Handler binds to the main looper and handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (refresh) {
                        // In this branch msg.obj is ignored, so the adapter keeps the data it was
                        // first created with.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(InvestmentListActivity.this, "刷新已完成", Toast.LENGTH_SHORT).show();
                    } else {
                        shapeLoadingDialog.dismiss();
                        // msg.obj must be a TradeDetailEntity, or the cast throws
                        // ClassCastException.
                        initRecyclerView((TradeDetailEntity) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, because appTheme looks views up by id in this
        // layout.
        setContentView(R.layout.activity_investmentlist);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initViews();
        initDatas();
    }


    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.tradedetail));
        // The dialog is created here but not shown in this class; the handler's dismiss call
        // depends on this field being non-null, and it is set in onCreate before any message can
        // be handled.
        shapeLoadingDialog = creatProgressDialog();
    }

    /**
     * Binds a new TradeDetailRecyclerViewAdapter over the entity, with a vertical
     * LinearLayoutManager, the default animator and a divider, and registers this activity for
     * item clicks.
     */
    private void initRecyclerView(TradeDetailEntity list) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.up_refresh);
        // The refresh listener is attached only here, so pull-to-refresh works only after the
        // first list has been built.
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        TradeDetailRecyclerViewAdapter tradeDetailRecyclerViewAdapter = new TradeDetailRecyclerViewAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(tradeDetailRecyclerViewAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new HotRecommendRecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        tradeDetailRecyclerViewAdapter.setOnItemClickLitener(this);
    }

    @Override
    protected void initDatas() {

    }

    private void appTheme(String s) {
        RelativeLayout.LayoutParams layoutParams;
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Looks up the platform's status_bar_height dimension by name so the toolbar sits below
        // the translucent status bar. For example, a 72 px status bar gives a top margin of 72 and
        // zero on the other sides.
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(statusBarHeightId);
        layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(s);
    }

    @Override
    public void onRefresh() {
        refresh=true;
        // The query object is given the endpoint path and this activity's handler, which handles
        // any reply. Because refresh is now true, a what-1 reply only ends the spinner.
        new QueryHotInvestProjectListHandler("/queryHotInvestProjectList",handler);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is ignored, so every item opens the same detail screen with no extras.
        Intent intent = new Intent(this,InvestmentDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

}
