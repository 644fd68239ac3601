/*
 * Lists past red packets in a RecyclerView with pull-to-refresh. onCreate calls initListeners
 * before initDatas, because initDatas switches on the spinner through the swipeRefreshLayout field
 * that initListeners assigns. A request for the USED and EXPIRED statuses answers through the
 * handler, which picks a result by msg.what. Code 6 shows the list, or "没有数据" (no data) when there
 * are no pages. Code 4 shows the blank text and toasts the message. Code 7 shows "网络错误" (network
 * error) and retries once. Each handled code first clears the spinner, and pulling down repeats
 * the same request.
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
import com.cynetra.app.adatper.TheActivationAdapterTwo;
import com.cynetra.app.entity.CouponsEntity;
import com.cynetra.app.entity.MyNewGiftBagEntityTwo;
import com.cynetra.app.httprequests.MyGiftBagHttps;
import com.cynetra.app.utils.StateBarTranslucentUtil;

public class NewRedHistoryActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView  back_to_top;
    private RecyclerView recyclerView;
    private TheActivationAdapterTwo theActivationAdapter;
    private MyNewGiftBagEntityTwo myNewGiftBagEntity;
    private BlankAdapter blankAdapter;
    private CouponsAdapter couponsAdapter;
    private CouponsEntity couponsEntity;
    private int type;
    private boolean refresh;
    private boolean retried;
    private RelativeLayout themeLayout;
    private TextView themeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initListeners();
        appTheme("历史红包");
        initDatas();
    }

    /**
     * 加载recycleview数据
     */
    private void initViews(MyNewGiftBagEntityTwo mlist) {
        // Every result re-finds the views and builds a new adapter, so a refresh replaces the
        // whole list rather than appending to it.
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        back_to_top = (ImageView) findViewById(R.id.back_to_top);
        back_to_top.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        theActivationAdapter = new TheActivationAdapterTwo(this, mlist, 1);
        recyclerView.setAdapter(theActivationAdapter);
        theActivationAdapter.setCallBackListener(callBackListeners2);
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
     * The blank adapter shows only the given text; it replaces any list shown before, so a failed
     * refresh empties the screen.
     */
    private void initBlankAdapter(String text){
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        blankAdapter = new BlankAdapter(this, text);
        recyclerView.setAdapter(blankAdapter);
    }

    @Override
    protected void initDatas() {
        // The spinner is turned on before the request, and setBack turns it off when the handler
        // gets code 6, 4 or 7.
        swipeRefreshLayout.setRefreshing(true);
        String str[] = {"USED", "EXPIRED"};
        MyGiftBagHttps.getMyNewGiftBagTwo(str, handler);
    }

    /**
     * The statuses go as one comma-joined string, and FROZEN is added to the two that initDatas
     * asks for.
     */
    protected void initDatass() {
        swipeRefreshLayout.setRefreshing(true);
        MyGiftBagHttps.getMyNewGiftBagTs("FROZEN,USED,EXPIRED", handler);
    }

    private void initListeners() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.up_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red, R.color.Gold, android.R.color.holo_green_light);
        // 24dp is converted to pixels for the current screen; at a density of 3 this gives 72 px,
        // which becomes the spinner's resting offset from the top.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * A Handler built with no Looper binds to the thread that creates it, here the main thread
     * that constructs the activity, so handleMessage may safely touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 6:
                    // Clearing retried after a successful answer means a later network error is
                    // again allowed one automatic retry.
                    retried = false;
                    setBack();
                    myNewGiftBagEntity = (MyNewGiftBagEntityTwo) msg.obj;
                    // A total page count of 0 means the server holds nothing for these statuses,
                    // so a blank message is shown instead of an empty list.
                    if (myNewGiftBagEntity.getData().getTotalPage() != 0) {
                        initViews(myNewGiftBagEntity);
                    } else {
                        initBlankAdapter("没有数据");
                    }
                    break;
                case 4:
                    setBack();
                    initBlankAdapter("没有数据");
                    // For code 4, msg.obj carries the text to show, so it is cast to String.
                    Toast.makeText(NewRedHistoryActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    setBack();
                    initBlankAdapter("网络错误");
                    // This requests again immediately, turning the spinner back on after setBack
                    // has cleared it, but only once until a list arrives, so that a network error
                    // is not asked again forever.
                    if (retried) {
                        break;
                    }
                    retried = true;
                    initDatas();
                    break;
            }
        }

    };


    /**
     * The refreshing check keeps setBack harmless when no spinner is showing, as after a call from
     * a code that arrives late.
     */
    public void setBack() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        int topMargin = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams topMarginParam = (RelativeLayout.LayoutParams) toolBar
                .getLayoutParams();
        topMarginParam.setMargins(0, topMargin, 0, 0);
        toolBar.setLayoutParams(topMarginParam);

        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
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
        }
    }

    @Override
    public void onRefresh() {
        refresh=true;
        initDatas();
    }
    /**
     * Like the result adapter's other taps, the type argument is ignored, and finish follows
     * startActivity so that pressing back from FragmentControlActivity does not return to this
     * history screen.
     */
    private TheActivationAdapterTwo.CallBackListener2 callBackListeners2 = new TheActivationAdapterTwo.CallBackListener2() {
        @Override
        public void getPosition(int type) {
            Intent intent = new Intent(NewRedHistoryActivity.this, FragmentControlActivity.class);
            intent.putExtra("into", "2");
            onNewIntent(intent);
            startActivity(intent);
            finish();


        }
    };

}
