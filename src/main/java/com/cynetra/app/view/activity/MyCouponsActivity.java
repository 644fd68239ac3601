/*
 * Lists the coupons the user has already received and lets each item act on them. onCreate sets up
 * the title bar, requests the RECEIVED list and registers pull-to-refresh. The list reply arrives
 * in handler, which builds the RecyclerView and a fresh adapter each time. Item buttons report
 * through callBackListener: one type opens an activation dialog, two types claim a coupon and
 * reload the list, and one returns the chosen coupon to the calling screen as a result.
 */
package com.cynetra.app.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.CouponsAdapter;
import com.cynetra.app.entity.CouponsEntity;
import com.cynetra.app.httprequests.MyGiftBagHttps;
import com.cynetra.app.utils.StateBarTranslucentUtil;

/**
 * 页面功能：我领取到的优惠券
 **/
public class MyCouponsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件
    /**
     * Set only by onRefresh and cleared by the next handler message, whatever its code, so that
     * message also stops the spinner.
     */
    private boolean refresh;
    private RecyclerView recyclerView;//列表控件
    private CouponsAdapter adapter;//优惠券适配器
    private CouponsEntity mlist;//优惠券请求回调entity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_the_receivable);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("我的优惠券");
        initDatas();
        // initDatas only starts an asynchronous request, so initListeners still runs before any
        // reply. swipeRefreshLayout is found there, and handler touches it only after a pull has
        // set refresh.
        initListeners();
    }


    @Override
    protected void initDatas() {
        // The reply reaches handler as case 6 with the list, or as case 4 with an error text.
        MyGiftBagHttps.getMyNewGiftBagTs("RECEIVED", handler);//获取已领取列表接口请求
    }

    /**
     * Runs on every list reply and builds a new adapter around the fresh entity each time, which
     * also reattaches callBackListener.
     */
    private void initViews(CouponsEntity mlist) {
        recyclerView = (RecyclerView) findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponsAdapter(this, mlist, 3);
        recyclerView.setAdapter(adapter);
        adapter.setCallBackListener(callBackListener);
    }

    /**
     * item中的按钮接口回调
     */
    CouponsAdapter.CallBackListener callBackListener = new CouponsAdapter.CallBackListener() {
        @Override
        public void getPosition(int clickType, int position, String redId, double lv) {
            // clickType chooses the action: 0 asks to activate, 1 and 2 both claim the coupon by
            // its id, and 3 hands the coupon back to the caller.
            if (clickType == 0) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyCouponsActivity.this);
                alertDialog.setTitle("激活红包规则");
                alertDialog.setView(R.layout.activationdialog);
                alertDialog.setCancelable(false);
                alertDialog.setNegativeButton("激活", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activate button opens the control screen with 25 under the 跳转 key
                        // and closes this list.
                        Intent rechargeIntent = new Intent(MyCouponsActivity.this, FragmentControlActivity.class);
                        rechargeIntent.putExtra("跳转", 25);
                        startActivity(rechargeIntent);
                        finish();
                    }
                });
                alertDialog.setPositiveButton("暂不激活", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = alertDialog.create();
                dialog.show();
            }
            if (clickType == 1) {
                // Claim replies come back as case 7, which shows the message and reloads the list
                // so the item's new state appears.
                MyGiftBagHttps.getToReceive(redId, handler);
            }
            if (clickType == 2) {
                MyGiftBagHttps.getToReceive(redId, handler);
            }
            if (clickType == 3) {
                // The caller receives position, redPacketId and lv with RESULT_OK; tapping the
                // third item, for example, returns position 2 with that coupon's id and lv.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("redPacketId", redId);
                intent.putExtra("lv", lv);
                setResult(RESULT_OK, intent);// 返回值
                finish();
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handled before the switch, so the spinner stops and the done toast shows even when
            // the reply is an error.
            if (refresh) {//刷新页面方法调用
                refresh = false;
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(MyCouponsActivity.this, "刷新完成", Toast.LENGTH_SHORT).show();
            }
            switch (msg.what) {
                case 6://获取列表接口回调
                    mlist = (CouponsEntity) msg.obj;
                    initViews(mlist);
                    // A total page count of 0 means nothing has been received, so the empty-list
                    // toast shows; the empty adapter is still installed first.
                    if (mlist.getData().getTotalPage() == 0) {
                        Toast.makeText(MyCouponsActivity.this, "您暂时还没有可用的优惠券哦~", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4://错误信息回调
                    Toast.makeText(MyCouponsActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 7://领取接口回调
                    Toast.makeText(MyCouponsActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    initDatas();
                    break;
            }
        }
    };

    private void initListeners() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.up_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {//刷新页面接口回调
        refresh = true;
        initDatas();
    }

    private TextView themeText;
    private RelativeLayout themeLayout;

    /**
     * Shows the shared title bar, routes back to onClick and pushes the toolbar below the status
     * bar using the system status_bar_height dimension.
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    /**
     * Only the back button is registered with this listener, so any click finishes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
