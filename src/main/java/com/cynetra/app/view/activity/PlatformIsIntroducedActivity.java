/*
 * Presents the platform introduction as two swipeable tabs, backed by an AdvantageFragment and a
 * SecurityFragment. onCreate reuses the activity_more_goods layout and sets the title bar text.
 * initControls then builds parallel lists of fragments and titles, hands both to a
 * TabLayoutAdapter, and links the TabLayout to the ViewPager. Tapping back finishes the activity.
 */
package com.cynetra.app.view.activity;

import android.graphics.Color;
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

/**
 * 平台介绍
 */
public class PlatformIsIntroducedActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;
    private FragmentPagerAdapter fAdapter;
    private AdvantageFragment advantageFragment;
    private SecurityFragment securityFragment;
    private RelativeLayout themeLayout;
    private TextView themeText;
    //装载Fragment的集合
    private List<Fragment> list_fragment;
    //装载标题的集合，与前面的Fragment一一对应
    private List<String> list_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_goods);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("平台介绍");
        initControls();
    }

    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.more_goods_tab);
        vp_FindFragment_pager = (ViewPager) findViewById(R.id.more_goods_viewPager);
        //实例化集合
        advantageFragment = new AdvantageFragment();
        securityFragment = new SecurityFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(advantageFragment);
        list_fragment.add(securityFragment);

        list_title = new ArrayList<>();
        list_title.add("优势");
        list_title.add("安全保障");
        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
        // These manually added tabs use list_title in the same order as the fragments.
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));

        tab_FindFragment_title.setSelectedTabIndicatorColor(getResources().getColor(R.color.Gold));
        // Unselected tabs use the LessGray color and the selected tab is black, with a Gold
        // indicator under it.
        tab_FindFragment_title.setTabTextColors(getResources().getColor(R.color.LessGray), Color.BLACK);

        fAdapter = new TabLayoutAdapter(getSupportFragmentManager(), list_fragment, list_title);
        vp_FindFragment_pager.setAdapter(fAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, replacing the ones added above,
        // and keeps tab selection and page swipes in sync.
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);// 将TabLayout和ViewPager关联起来。
        // Gravity is set after the tabs are rebuilt, so the centering applies to the final tabs.
        tab_FindFragment_title.setTabGravity(TabLayout.GRAVITY_CENTER);// 让tab居中显示
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void appTheme(String str) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        // The title bar is hidden in the layout by default and is shown here.
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        //以下的ActionBar.LayoutParams要和包含Toolbar的父布局相对应。例如包含Toolbar的父布局是RelativeLayout,则使用RelativeLayout.LayoutParams
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        // The top margin equals the system status bar height, so the toolbar sits below the
        // translucent status bar.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(str);
    }

    @Override
    public void onClick(View v) {
        // back is the only view given this listener, so any click that arrives here closes the
        // page.
        finish();

    }
}
