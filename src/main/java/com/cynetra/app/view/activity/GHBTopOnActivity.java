/*
 * Lists the depository's recharge or withdrawal records in a RecyclerView with pull-to-refresh.
 * The "type" extra is read once into recharge, and that flag then picks the title, the record kind
 * sent to GHBHttps.getGHBRecord, and the list adapter. Every load, whether the first or from a
 * pull, turns the spinner on and asks for records. The reply arrives as a Message to handler,
 * which turns the spinner off and installs either the records or a BlankAdapter with a message.
 * onDestroy drops pending messages so a late reply never reaches the closed screen.
 */
package com.cynetra.app.view.activity;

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
import com.cynetra.app.adatper.TopOnAdapter;
import com.cynetra.app.adatper.TopUpAdapter;
import com.cynetra.app.entity.TradeDetailEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.StateBarTranslucentUtil;

/**
 * 存管充值/提现记录: extra "type" is "recharge" or "withdraw"; the depository's /incomOutcomQuery is
 * asked for RECHARGE or CASHOUT records and shown like TopUpFragment/TopOnFragment.
 */
public class GHBTopOnActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private boolean recharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghb_top_on);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // Only the exact string "recharge" selects recharges. Any other value, including a missing
        // extra, shows withdrawals.
        recharge = "recharge".equals(getIntent().getStringExtra("type"));
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(recharge ? R.string.ghb_recharge_record : R.string.ghb_withdraw_record));
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.up_refresh);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_light, R.color.Red, R.color.Gold, android.R.color.holo_green_light);
        // Sets the spinner's end position 24 dp from the top; on a screen with density 3.0 that is
        // 72 pixels.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initDatas() {
        // handler turns the spinner off again for every message it receives, whatever the code.
        swipeRefreshLayout.setRefreshing(true);
        GHBHttps.getGHBRecord(recharge ? "RECHARGE" : "CASHOUT", handler);
    }

    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int stateBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, stateBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    /**
     * Replaces the whole list with a single placeholder row showing the given string resource.
     */
    private void initBlankAdapter(int text) {
        recyclerView.setAdapter(new BlankAdapter(this, getResources().getString(text)));
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 records, 4 network failure, 7 server message.
            swipeRefreshLayout.setRefreshing(false);
            switch (msg.what) {
                case 1:
                    try {
                        TradeDetailEntity entity = (TradeDetailEntity) msg.obj;
                        // Records are shown only when the page count is non-zero and the list is
                        // non-empty; otherwise the no-data row appears. A null data or list, or an
                        // object that is not a TradeDetailEntity, throws inside the try and is
                        // shown as a load error.
                        if (entity.getData().getTotalPage() != 0 && !entity.getData().getList().isEmpty()) {
                            // Recharge records go to TopUpAdapter and withdrawals to TopOnAdapter;
                            // both receive the same "2" argument.
                            recyclerView.setAdapter(recharge ? new TopUpAdapter(GHBTopOnActivity.this, entity, "2")
                                    : new TopOnAdapter(GHBTopOnActivity.this, entity, "2"));
                        } else {
                            initBlankAdapter(R.string.no_data);
                        }
                    } catch (Exception e) {
                        initBlankAdapter(R.string.load_error);
                    }
                    break;
                case 4:
                    initBlankAdapter(R.string.network_error);
                    break;
                case 7:
                    initBlankAdapter(R.string.no_data_received);
                    // The server text is shown as a toast next to the placeholder row; msg.obj is
                    // cast to String here.
                    Toast.makeText(GHBTopOnActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // A pull simply reloads. initDatas sets the spinner on again, which is harmless since the
        // pull already shows it.
        initDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getGHBRecord answers after a 2 s delay; a closed screen drops it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
