/*
 * Shows investment details in a ViewPager holding a single InvestmentDetailFragment, under a
 * toolbar whose back button finishes the activity. When a started activity returns RESULT_OK with
 * data, onActivityResult forwards its red-packet id, position and rate-like value to that
 * fragment. onCreate calls initViews before initListeners because the adapter is built from the
 * page list that initViews fills.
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
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.LoginFragmentButtonIndicator;

import java.util.ArrayList;
import java.util.List;

public class InvestmentDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private float textSize;
    private LoginFragmentButtonIndicator loginFragmentButtonIndicator;
    private ViewPager viewPager;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private int currentFragmentIndex;
    /**
     * Pages for the ViewPager adapter. It holds one fragment, added in initViews before
     * initListeners creates the adapter.
     */
    private List<Fragment> list = new ArrayList<>();
    private RegisterPasswordFragment registerPasswordFragment;
    /**
     * Kept in a field so onActivityResult can reach the same instance that the pager shows.
     */
    private InvestmentDetailFragment investmentDetailFragment;
    private Button[] buttonArray = new Button[3];
    private Button loginButton, registerButton;
    private Fragment[] fragmentArray = new Fragment[3];
    private RelativeLayout themeLayout;
    private TextView themeText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmentdetail);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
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
        viewPager = (ViewPager) findViewById(R.id.investementdetail_viewpager);
        // The fragment is created fresh on each onCreate. The adapter receives it through the
        // list, so onActivityResult updates the instance being displayed.
        investmentDetailFragment = new InvestmentDetailFragment();
        list.add(investmentDetailFragment);
    }

    private void initListeners() {
        InvestmentViewPagerAdatper investmentViewPagerAdatper = new InvestmentViewPagerAdatper(getSupportFragmentManager(), list);
        viewPager.setAdapter(investmentViewPagerAdatper);
        viewPager.addOnPageChangeListener(this);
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
        // Only the back view is registered with this listener, in appTheme, so that is the only
        // case handled.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * app主题配置
     * @param text
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back=(FrameLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Pushes the toolbar down by the platform status bar height, in pixels, to clear the
        // translucent status bar set in onCreate.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        params.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(params);
        themeText= (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are acted on only with RESULT_OK and non-null data. Missing extras give -1 for
        // position and lv, and null for the id. These values go to the fragment unchanged.
        if(resultCode == RESULT_OK && data!=null){
            String s = data.getStringExtra("redPacketId");
            int position = data.getIntExtra("position", -1);
            double lv = data.getDoubleExtra("lv", -1);
            investmentDetailFragment.setInvestmentItemButton(position,s,lv);
        }
    }
}
