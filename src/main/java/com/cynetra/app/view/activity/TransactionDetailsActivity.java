/*
 * Hosts two fragments in a ViewPager under two tab buttons and a custom title bar. initViews must
 * run before initListeners, because it fills the fragment list, finds the pager and the buttons,
 * and marks button 0 selected. initListeners then attaches the pager adapter and the click
 * listeners. Button taps and page swipes both restyle the buttons through the shared
 * currentFragmentIndex: the selected tab gets 16sp black text and the other gets 14sp white text.
 * Tapping the title scrolls the visible fragment to the top, and Back notifies the visible
 * fragment before the activity handles it.
 */
package com.cynetra.app.view.activity;

import android.graphics.Color;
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
import com.cynetra.app.entity.BaseEntity;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.InvestmentFragmentButtonIndicatorT;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细
 */
public class TransactionDetailsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    private ViewPager viewPager;
    private Button investmentProjectsHasButton;
    /**
     * Index 0 holds the "for" button and index 1 the "has" button, matching the pager positions of
     * TopUpFragment and TopOnFragment in list.
     */
    private Button[] buttonArray = new Button[2];
    private Button investmentProjectsForButton;
    private List<Fragment> list = new ArrayList<>();
    /**
     * Index of the tab currently styled as selected. It starts at 0, so the first tab and the
     * first page begin selected.
     */
    private int currentFragmentIndex;
    /**
     * Set by the last tab button click. A click on the back view leaves it unchanged, so the pager
     * is simply set to the same tab again.
     */
    private int selectedButtonIndex;
    private List<BaseEntity> baseEntityList;
    private InvestmentViewPagerAdatper investmentViewPagerAdatper;
    private InvestmentFragmentButtonIndicatorT investmentFragmentButtonIndicator;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private TopUpFragment forTheReceivableFragment;
    private TopOnFragment hasTheReceivableFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactiondetails);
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
        appTheme("交易明细");
        viewPager = (ViewPager) findViewById(R.id.investement_viewpager);
        investmentProjectsForButton = (Button) findViewById(R.id.investment_projects_for_button);
        investmentProjectsHasButton = (Button) findViewById(R.id.investment_projects_has_button);
        buttonArray[0] = investmentProjectsForButton;
        buttonArray[1] = investmentProjectsHasButton;
        // Here only the second, unselected button is given white text; the first keeps its layout
        // colour until a switch restyles it.
        investmentProjectsHasButton.setTextColor(Color.WHITE);
        buttonArray[currentFragmentIndex].setSelected(true);
        investmentFragmentButtonIndicator = (InvestmentFragmentButtonIndicatorT) findViewById(R.id.investment_fragmentbuttonindicator);

        // The fragments are added in order so that list position matches the buttonArray index: 0
        // is TopUpFragment and 1 is TopOnFragment.
        forTheReceivableFragment = new TopUpFragment();
        list.add(forTheReceivableFragment);
        hasTheReceivableFragment = new TopOnFragment();
        list.add(hasTheReceivableFragment);
    }

    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // 获取状态栏的高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int stateBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, stateBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
        // A title tap goes to the fragment at the pager's current position; any position other
        // than 0 or 1 does nothing.
        themeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() == 0) {
                    forTheReceivableFragment.setSoomToTop();
                } else if (viewPager.getCurrentItem() == 1) {
                    hasTheReceivableFragment.setSoomToTop();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The current fragment's setBack runs first, and then super.onBackPressed performs the
        // default back handling.
        if (viewPager.getCurrentItem() == 0) {
            forTheReceivableFragment.setBack();
        } else if (viewPager.getCurrentItem() == 1) {
            hasTheReceivableFragment.setBack();
        }
        super.onBackPressed();
    }

    /**
     * 添加监听器
     */
    private void initListeners() {
        // The adapter receives the list that initViews already filled with both fragments.
        investmentViewPagerAdatper = new InvestmentViewPagerAdatper(getSupportFragmentManager(), list);
        viewPager.setAdapter(investmentViewPagerAdatper);
        viewPager.addOnPageChangeListener(this);

        investmentProjectsForButton.setOnClickListener(this);
        investmentProjectsHasButton.setOnClickListener(this);
        // Hands the pager to the indicator view, along with the arguments 0 and 2.
        investmentFragmentButtonIndicator.setOnInvestmentIndicatorChange(viewPager, 0, 2);
    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity. The two tab buttons only record their index and then fall
        // through to the shared restyle below.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.investment_projects_for_button:
                selectedButtonIndex = 0;
                break;
            case R.id.investment_projects_has_button:
                selectedButtonIndex = 1;
                break;
        }
        // Example: while on tab 0, tapping the second button sets selectedButtonIndex to 1. Button
        // 0 becomes unselected with 14sp white text, button 1 becomes selected with 16sp black
        // text, and currentFragmentIndex becomes 1. The following setCurrentItem(1, true) fires
        // onPageSelected(1), which does nothing because the index already matches.
        if (selectedButtonIndex != currentFragmentIndex) {
            buttonArray[currentFragmentIndex].setSelected(false);
            buttonArray[currentFragmentIndex].setTextSize(14);
            buttonArray[currentFragmentIndex].setTextColor(Color.WHITE);
            buttonArray[selectedButtonIndex].setSelected(true);
            buttonArray[selectedButtonIndex].setTextSize(16);
            buttonArray[selectedButtonIndex].setTextColor(Color.BLACK);
            currentFragmentIndex = selectedButtonIndex;
        }
        // Smooth-scrolls to the chosen page; when that page is already current, the pager stays
        // where it is.
        viewPager.setCurrentItem(selectedButtonIndex, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Handles swipes with the same restyle as onClick, but driven by the page position, so the
        // buttons follow the pager. It is skipped when a button tap has already updated
        // currentFragmentIndex.
        if (position != currentFragmentIndex) {
            buttonArray[currentFragmentIndex].setSelected(false);
            buttonArray[currentFragmentIndex].setTextColor(Color.WHITE);
            buttonArray[currentFragmentIndex].setTextSize(14);
            buttonArray[position].setSelected(true);
            buttonArray[position].setTextSize(16);
            buttonArray[position].setTextColor(Color.BLACK);
            currentFragmentIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
