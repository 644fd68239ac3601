/*
 * Shows a two-page guide screen with a title bar and a tab strip bound to a ViewPager. onCreate
 * sets the layout, makes the status bar translucent, sets up the title bar through appTheme and
 * then calls initControls. initControls creates the two fragments, pairs each with a title by list
 * position, and hands both lists to TabLayoutAdapter. Tapping the back frame closes the screen.
 */
package com.cynetra.app.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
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

public class BeginnersWillSeeActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tab_FindFragment_title;
    private FragmentPagerAdapter fAdapter;
    private OperationModeFragment operationModeFragment;
    private YFXIntroduceFragment yfxIntroduceFragment;
    /**
     * The fragment at index i is shown under the title at index i, so this list and list_title
     * must keep the same order and length.
     */
    private List<Fragment> list_fragment;                                       //定义要装fragment的列表
    private List<String> list_title;                                            //tab名的列表

    private ViewPager vp_FindFragment_pager;
    private RelativeLayout themeLayout;
    private TextView themeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_goods);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // appTheme runs after super.onCreate, which sets context, and after setContentView, so
        // findViewById can find the title views.
        appTheme("新手必看");
        initControls();
    }

    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.more_goods_tab);
        vp_FindFragment_pager = (ViewPager) findViewById(R.id.more_goods_viewPager);

        yfxIntroduceFragment = new YFXIntroduceFragment();
        operationModeFragment = new OperationModeFragment();

        list_fragment = new ArrayList<>();                                  //将要分页显示的Fragment装入列表中
        list_fragment.add(yfxIntroduceFragment);
        list_fragment.add(operationModeFragment);

        list_title = new ArrayList<>();                                     //每个页面的Title数据
        list_title.add("示例平台简介");
        list_title.add("运营模式");

        // MODE_FIXED gives both tabs equal width instead of a scrolling strip.
        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        tab_FindFragment_title.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.Gold));
        // Unselected tab text is LessGray and the selected tab's text is black; the indicator
        // under the selected tab is Gold.
        tab_FindFragment_title.setTabTextColors(ContextCompat.getColor(context, R.color.LessGray), Color.BLACK);

        fAdapter = new TabLayoutAdapter(getSupportFragmentManager(), list_fragment, list_title);
        vp_FindFragment_pager.setAdapter(fAdapter);
        // setupWithViewPager is called after the adapter is set, so tab taps and page swipes stay
        // in step.
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);
        tab_FindFragment_title.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the theme layout, moves the toolbar down by the status bar height and sets the title
     * text. Unlike BaseActivity.initViews, this version applies the margin on every SDK level.
     */
    private void appTheme(String theme) {
        themeLayout = (RelativeLayout) this.findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) this.findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) this.findViewById(R.id.toolbar);

        int resourceId2 = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = getResources()
                .getDimensionPixelSize(resourceId2);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) toolBar
                .getLayoutParams();
        lp2.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(lp2);
        themeText = (TextView) this.findViewById(R.id.themetext);
        themeText.setText(theme);
    }

    @Override
    public void onClick(View v) {
        // Any view routed here closes the screen; only the back frame is registered, in appTheme.
        finish();
    }
}
