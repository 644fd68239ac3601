/*
 * Hosts two fragments in a ViewPager behind a two-button tab bar, with the title chosen from the
 * integer "type" extra of the launching Intent. Both fragments receive that type in their
 * arguments. Button clicks and page swipes share currentFragmentIndex, so the highlighted button
 * (selected, 16 sp, black) always matches the visible page. Before the activity closes,
 * onBackPressed calls setBack on the visible fragment. initViews must run before initListeners,
 * because the listeners use the pager, buttons and fragment list built there.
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

public class InvestmentProjectsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    private Button investmentProjectsForButton, investmentProjectsHasButton;
    private int currentFragmentIndex, selectedButtonIndex;
    /**
     * Indexed by page position: 0 is the first button and 1 is the second, matching the order in
     * which the fragments are added to list.
     */
    private Button[] buttonArray = new Button[2];
    private ViewPager viewPager;
    private List<Fragment> list = new ArrayList<>();
    private ForTheReceivableFragment forTheReceivableFragment;
    private HasTheReceivableFragment hasTheReceivableFragment;
    private InvestmentViewPagerAdatper investmentViewPagerAdatper;
    private InvestmentFragmentButtonIndicatorT investmentFragmentButtonIndicator;
    private List<BaseEntity> baseEntityList;
    /**
     * Set to -1 when the Intent has no "type" extra.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmentprojects);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        type=getIntent().getIntExtra("type",-1);
        initDatas();
        initViews();
        initListeners();
    }


    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        setTitles();
        viewPager = (ViewPager) findViewById(R.id.investement_viewpager);
        investmentProjectsForButton = (Button) findViewById(R.id.investment_projects_for_button);
        investmentProjectsHasButton = (Button) findViewById(R.id.investment_projects_has_button);
        buttonArray[0] = investmentProjectsForButton;
        buttonArray[1] = investmentProjectsHasButton;
        // currentFragmentIndex starts at 0, so the first button begins selected while the second
        // is drawn in white.
        investmentProjectsHasButton.setTextColor(Color.WHITE);
        buttonArray[currentFragmentIndex].setSelected(true);
        investmentFragmentButtonIndicator = (InvestmentFragmentButtonIndicatorT) findViewById(R.id.investment_fragmentbuttonindicator);
        forTheReceivableFragment = new ForTheReceivableFragment();
        Bundle agrs = new Bundle();
        agrs.putInt("type",type);
        forTheReceivableFragment.setArguments(agrs);
        list.add(forTheReceivableFragment);
        hasTheReceivableFragment = new HasTheReceivableFragment();
        Bundle agrs1 = new Bundle();
        agrs1.putInt("type",type);
        hasTheReceivableFragment.setArguments(agrs1);
        list.add(hasTheReceivableFragment);
        // This bundle replaces the arguments set above on both fragments, so both end up sharing
        // one Bundle that carries the same type.
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        forTheReceivableFragment.setArguments(bundle);
        hasTheReceivableFragment.setArguments(bundle);

    }

    private void setTitles() {
        // Only 17 and 18 call appTheme. For any other value the theme layout is not made visible
        // here, and back gets no click listener.
        switch (type) {
            case 17:
                appTheme(getResources().getString(R.string.investmentitem_detail));
                break;
            case 18:
                appTheme(getResources().getString(R.string.ghb_investmentitem_detail));
                break;
        }
    }

    private void appTheme(String s) {
        RelativeLayout.LayoutParams layoutParams;
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's top margin is set to the status bar height, read by name from the platform
        // resources, so the toolbar clears the translucent status bar.
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(statusBarHeightId);
        layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(s);
    }

    private void initListeners() {
        investmentViewPagerAdatper = new InvestmentViewPagerAdatper(getSupportFragmentManager(), list);
        viewPager.setAdapter(investmentViewPagerAdatper);
        viewPager.addOnPageChangeListener(this);
        investmentProjectsForButton.setOnClickListener(this);
        investmentProjectsHasButton.setOnClickListener(this);
        investmentFragmentButtonIndicator.setOnInvestmentIndicatorChange(viewPager, 0, 2);
    }

    @Override
    public void onClick(View v) {
        // The back case falls through to the code below, which only reselects the current page
        // because selectedButtonIndex is unchanged.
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

        // Example: on page 0, tapping the second button makes button 0 white at 14 sp and button 1
        // black at 16 sp, and sets the index to 1. setCurrentItem(1) then triggers
        // onPageSelected(1), which finds the index already equal and does nothing.
        if (selectedButtonIndex != currentFragmentIndex) {
            buttonArray[currentFragmentIndex].setSelected(false);
            buttonArray[currentFragmentIndex].setTextSize(14);
            buttonArray[currentFragmentIndex].setTextColor(Color.WHITE);
            buttonArray[selectedButtonIndex].setSelected(true);
            buttonArray[selectedButtonIndex].setTextSize(16);
            buttonArray[selectedButtonIndex].setTextColor(Color.BLACK);
            currentFragmentIndex = selectedButtonIndex;
        }
        viewPager.setCurrentItem(selectedButtonIndex, true);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe applies the same styling as a click. The check skips re-styling when onClick has
        // already moved the index.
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

    @Override
    public void onBackPressed() {
        // The visible fragment's setBack runs before super.onBackPressed closes the activity.
        if (viewPager.getCurrentItem() == 0) {
            forTheReceivableFragment.setBack();
        } else if (viewPager.getCurrentItem() == 1) {
            hasTheReceivableFragment.setBack();
        }
        super.onBackPressed();
    }

}
