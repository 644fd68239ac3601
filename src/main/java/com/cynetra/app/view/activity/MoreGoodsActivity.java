/*
 * Shows two swipeable pages, red packets and coupons, under a fixed tab bar coloured gold and
 * grey. onCreate sets up the title bar, then calls initControls. initControls builds the fragment
 * and title lists, hands them to TabLayoutAdapter and links the tabs to the pager. Pressing back
 * first tells the fragment on the visible page to stop refreshing.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.TabLayoutAdapter;
import com.cynetra.app.utils.StateBarTranslucentUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreGoodsActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;
    /**
     * Fragment
     */
    private RedFragment redFragment;
    private CouponsFragment couponsFragment;
    /**
     * 页卡视图集合
     */
    private List<Fragment> list_fragment;
    /**
     * 页卡标题集合
     */
    private List<String> list_title;

    private FragmentPagerAdapter fAdapter;

    private RelativeLayout themeLayout;

    private TextView themeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_goods);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("更多商品");
        initControls();
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.more_goods_tab);
        vp_FindFragment_pager = (ViewPager) findViewById(R.id.more_goods_viewPager);

        /**
         * 初始化各fragment
         */
        redFragment = new RedFragment();
        couponsFragment = new CouponsFragment();

        /**
         * 准备要添加的Fragment集合
         */
        list_fragment = new ArrayList<Fragment>();
        // The fragment order must match the title order added below, since the adapter receives
        // both lists: index 0 is the red packets page and index 1 the coupons page.
        list_fragment.add(redFragment);
        list_fragment.add(couponsFragment);

        /**
         * 准备要添加的标题集合
         */
        list_title = new ArrayList<String>();
        list_title.add("红包");
        list_title.add("优惠券");
        // MODE_FIXED spreads both tabs evenly across the bar instead of letting them scroll.
        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        /**
         * 把Tab标签准备好
         */
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        tab_FindFragment_title.setSelectedTabIndicatorColor(getResources().getColor(R.color.Gold));
        // Unselected tab text is LessGray; the selected tab's text and its indicator are Gold.
        tab_FindFragment_title.setTabTextColors(getResources().getColor(R.color.LessGray), getResources().getColor(R.color.Gold));

        /**
         * 设置关联的适配器
         */
        fAdapter = new TabLayoutAdapter(getSupportFragmentManager(), list_fragment, list_title);

        // Once the adapter is set, setupWithViewPager keeps tab selection and page swipes in step
        // in both directions.
        vp_FindFragment_pager.setAdapter(fAdapter);

        // 关联ViewPager和TabLayout
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);
    }

    @Override
    public void onBackPressed() {
        // Only the fragment on the visible page is told to stop refreshing; the pager index
        // decides, with 0 for red packets and 1 for coupons.
        if (vp_FindFragment_pager.getCurrentItem() == 0) {
            redFragment.stopRefresh(false);
        } else if (vp_FindFragment_pager.getCurrentItem() == 1) {
            couponsFragment.stopRefresh(false);
        }
        super.onBackPressed();
    }

    /**
     * Shows the shared title bar, routes back to onClick and offsets the toolbar by the system
     * status bar height so it sits below the translucent status bar.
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
     * Only the back button is registered with this listener, so any click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
