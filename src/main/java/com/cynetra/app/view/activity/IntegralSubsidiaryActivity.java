/*
 * Shows the user's points detail: a header with avatar, current year and available points total,
 * above a list of point records. Startup and pull-to-refresh both run initDatas, which turns on
 * the spinner and sends three requests. Points and user info reply through MyCallback and write
 * straight into header views, while the record list replies through the handler with code 17, 4 or
 * 18. Only the handler stops the spinner, and each of its branches puts either the record adapter
 * or a single blank row into the RecyclerView. The views must be looked up in onCreate before
 * initDatas, because the callbacks and the handler write to them.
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

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.bumptech.glide.Glide;
import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BlankAdapter;
import com.cynetra.app.adatper.IntegralSubsidiaryAdapter;
import com.cynetra.app.entity.MyPointsEntity;
import com.cynetra.app.entity.TheIntegralSubsidiaryEntity;
import com.cynetra.app.entity.UserInfoEntity;
import com.cynetra.app.httprequests.IntegralMallHttps;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 积分明细
 */
public class IntegralSubsidiaryActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
    private RecyclerViewHeader mRecyclerViewHeader;
    private IntegralSubsidiaryAdapter integralSubsidiaryAdapter;
    private BlankAdapter blankAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<String> mlist=new ArrayList<>();
    private RecyclerView recyclerView;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private CircleImageView image_head;
    private TextView time;
    private TextView jifen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_subsidiary);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("积分明细");
        // Must come before initDatas, which calls setRefreshing on the layout found here.
        initSwipeRefreah();
        initViews();
        initDatas();
        initListener();
    }

    @Override
    protected void initDatas() {
        // The spinner is turned off only by setBack in the handler; neither MyCallback's mFinish
        // stops it.
        swipeRefreshLayout.setRefreshing(true);
        MineInformationHttps.getMyPoints(new MyCallback() {
            @Override
            public void mSuccess(Object o) {
                MyPointsEntity myPointsEntity= (MyPointsEntity) o;
                // The available sum is shown as its plain String.valueOf text.
                jifen.setText(String.valueOf(myPointsEntity.getData().getAvailableIntegralSum()));
            }

            @Override
            public void mFinish() {

            }
        });

      UserInfoHttp.getUserInfo(new MyCallback() {
          @Override
          public void mSuccess(Object o) {
              UserInfoEntity userInfoEntity= (UserInfoEntity) o;
              // The avatar URL is the resource address with the user's image id appended; the same
              // drawable is used while loading, on a null model and on a failed load.
              Glide.with(IntegralSubsidiaryActivity.this)
                      .load("https://www.finance.example/fileContext/resource/index_config/imageResource?fileDefinitionId="+userInfoEntity.getData().getOperatorDetailView().getUserImage())
                      .centerCrop()
                      .fallback(R.drawable.xiaotouxiang)
                      .placeholder(R.drawable.xiaotouxiang)
                      .error(R.drawable.xiaotouxiang)
                      .crossFade()
                      .into(image_head);

          }

          @Override
          public void mFinish() {

          }
      });

        // The record list is the only request whose result reaches the handler below.
        IntegralMallHttps.getTheIntegralSubsidiary(handler);
    }
    /**
     * Created on the main thread during construction, so its branches may change views directly.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 17:
                    setBack();
                  try{
                    // The try covers the cast and the getData chain, so any exception thrown there
                    // shows the "加载错误" row instead of the list.
                    TheIntegralSubsidiaryEntity theIntegralSubsidiaryEntity= (TheIntegralSubsidiaryEntity) msg.obj;
                      // Example: a totalPage of 0 shows one blank row, while a totalPage of 2
                      // shows the records of getList.
                      if(theIntegralSubsidiaryEntity.getData().getTotalPage()!=0){
                          initRecyclerView(theIntegralSubsidiaryEntity.getData().getList());
                      }else {
                          initBlankAdapter("没有数据数据");
                      }
                  }catch (Exception e){
                      initBlankAdapter("加载错误");
                  }
                    break;
                case 4:
                    setBack();
                    initBlankAdapter("网络异常");
                    break;
                case 18:
                    setBack();
                    // When obj reads "需要登录" the login screen is opened, and the blank row below is
                    // set in either case.
                    if(msg.obj.toString().equals("需要登录")){
                        startActivity(new Intent(IntegralSubsidiaryActivity.this,LoginActivity.class));
                    }
                    initBlankAdapter("暂时未有接收到数据");
                    break;
            }
        }
    };
    /**
     * Reuses the RecyclerView and the layout manager it already has, set by initViews or
     * initBlankAdapter.
     */
    private void initRecyclerView(List<TheIntegralSubsidiaryEntity.DataBean.ListBean> mlist) {
        integralSubsidiaryAdapter =new IntegralSubsidiaryAdapter(this,mlist);
        recyclerView.setAdapter(integralSubsidiaryAdapter);
    }

    private void initBlankAdapter(String str) {
        // Replaces the layout manager with a default LinearLayoutManager, which is vertical and
        // not reversed like the one set in initViews.
        recyclerView = (RecyclerView) findViewById(R.id.integral_subsidiary_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        blankAdapter = new BlankAdapter(this,str);
        recyclerView.setAdapter(blankAdapter);

    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.integral_subsidiary_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewHeader = (RecyclerViewHeader) findViewById(R.id.integral_subsidiary_RecyclerViewHeader);
        // Attaches the header view so it is shown with the list above the records.
        mRecyclerViewHeader.attachTo(recyclerView, true);
        image_head = (CircleImageView) findViewById(R.id.image_head);
        time = (TextView) findViewById(R.id.time);
        jifen = (TextView) findViewById(R.id.jifen);
        // The "yyyy" pattern gives a four-digit year; the long from getTime is boxed to a Long,
        // which DateFormat.format(Object) reads as milliseconds.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy");
        String date=simpleDateFormat.format(new Date().getTime());
        time.setText(date);
    }

    private void initSwipeRefreah() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.integral_subsidiary_SwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red, R.color.Gold, android.R.color.holo_green_light);
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click finishes the activity, and the back frame is the only view given this
        // listener.
        finish();
    }

    private void initListener() {

    }
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        p.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(p);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
        // Tapping the title scrolls the list back to its first row.
        themeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }


    @Override
    public void onRefresh() {
        // All three requests run again, including the points total and the avatar load.
        initDatas();
    }

    public void setBack() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the spinner before the default back handling runs.
        setBack();
        super.onBackPressed();
    }
}
