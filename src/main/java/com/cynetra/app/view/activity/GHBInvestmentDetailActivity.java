/*
 * Hosts one investment-detail fragment inside a ViewPager under a custom title bar, and hands
 * results from activities it launches on to that fragment. onCreate inflates the layout and makes
 * the status bar translucent. It then runs initViews, which builds the title bar and puts the
 * fragment into list, and then initListeners, which wraps that list in the pager adapter.
 * onActivityResult passes the returned redPacketId, position and lv extras to the fragment's
 * setInvestmentItemButton.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.InvestmentViewPagerAdatper;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.LoginFragmentButtonIndicator;

import java.util.ArrayList;
import java.util.List;

public class GHBInvestmentDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
    private ViewPager viewPager;
    private GHBInvestmentDetailFragment investmentDetailFragment;
    private RegisterFragment registerFragment;
    private LoginFragment loginFragment;
    private Button loginButton;
    private Button registerButton;
    /**
     * Backing list for the pager adapter. It holds only the detail fragment and must be filled
     * before initListeners builds the adapter.
     */
    private List<Fragment> list=new ArrayList<Fragment>();
    private Button[] buttonArray=new Button[3];
    private int currentFragmentIndex;
    private Fragment[] fragmentArray=new Fragment[3];
    private LoginFragmentButtonIndicator loginFragmentButtonIndicator;
    private float textSize;
    private RegisterPasswordFragment registerPasswordFragment;
    private TextView themeText;
    private RelativeLayout themeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmentdetail);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // Order matters: initListeners reads viewPager and list, which initViews assigns and
        // fills.
        initDatas();
        initViews();
        initListeners();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.investment_detail));
        viewPager=(ViewPager) findViewById(R.id.investementdetail_viewpager);
        investmentDetailFragment=new GHBInvestmentDetailFragment();
        list.add(investmentDetailFragment);
    }

    private void initListeners() {
        InvestmentViewPagerAdatper investmentViewPagerAdatper=new InvestmentViewPagerAdatper(getSupportFragmentManager(), list);
        viewPager.setAdapter(investmentViewPagerAdatper);
        viewPager.addOnPageChangeListener(this);
    }


    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        // back and toolBar are assigned without a declaration here, so they are fields inherited
        // from BaseActivity.
        back=(FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        // A top margin equal to the status bar height keeps the toolbar below the translucent
        // status bar set in onCreate. For example, a 72 px status bar gives the toolbar a 72 px
        // top margin.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);

        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onClick(View v) {
        // Only the back frame is handled; tapping it closes the activity.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.le("---resultCode="+resultCode);
        // Results that are not RESULT_OK, or that carry no Intent, are ignored.
        if (resultCode==RESULT_OK&&data!=null){
            String redPacketId=data.getStringExtra("redPacketId");
            // Missing extras arrive as -1 for position and lv and null for redPacketId, and are
            // forwarded unchanged.
            int position=data.getIntExtra("position",-1);
            double lv=data.getDoubleExtra("lv",-1);
            investmentDetailFragment.setInvestmentItemButton(position,redPacketId,lv);
        }
    }
}
