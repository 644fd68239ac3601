/*
 * Shows two gift-bag pages in a ViewPager, switched either by swiping or by tapping one of two tab
 * buttons above it. onCreate must call initViews before initListeners, because initViews finds the
 * views and fills the fragment list that the pager adapter is then built from.
 * currentFragmentIndex is shared by onPageSelected and onClick: both restyle the old button to
 * 14sp white and the new one to 16sp black, then store the new index. A callback from the
 * activation fragment opens FragmentControlActivity with the extra "into" set to "2".
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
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
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.InvestmentFragmentButtonIndicatorT;

import java.util.ArrayList;
import java.util.List;

public class MyGiftBagActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    //上一次选中的按钮
    private int currentFragmentIndex;
    //本次要跳到的按钮位置
    private int selectedButtonIndex;

    private InvestmentViewPagerAdatper investmentViewPagerAdatper;
    private CashFragment cashFragment;
    private TheActivationFragment theActivationFragment;

    private ViewPager viewPager;
    private Button investmentProjectsForButton, investmentProjectsHasButton;
    //指示fragment标识数组
    private Button[] buttonArray = new Button[2];
    private InvestmentFragmentButtonIndicatorT investmentFragmentButtonIndicator;
    private RelativeLayout themeLayout;
    private TextView themeText;
    /**
     * Page order follows insertion order in initViews: index 0 is the activation fragment and
     * index 1 the cash fragment, matching buttonArray[0] and buttonArray[1].
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygiftbag);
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
        appTheme(getResources().getString(R.string.mygiftbag));
        viewPager = (ViewPager) findViewById(R.id.investement_viewpager);
        investmentProjectsForButton = (Button) findViewById(R.id.investment_projects_for_button);
        investmentProjectsHasButton = (Button) findViewById(R.id.investment_projects_has_button);
        buttonArray[0] = investmentProjectsForButton;
        buttonArray[1] = investmentProjectsHasButton;
        investmentProjectsHasButton.setTextColor(Color.WHITE);

        // currentFragmentIndex is still its default 0 here, so the first button starts selected,
        // matching the pager's first page.
        buttonArray[currentFragmentIndex].setSelected(true);
        investmentFragmentButtonIndicator = (InvestmentFragmentButtonIndicatorT) findViewById(R.id.investment_fragmentbuttonindicator);
        // Adding the activation fragment first makes it page 0; swapping these adds would pair
        // each button with the other page.
        theActivationFragment = new TheActivationFragment();
        list.add(theActivationFragment);
        cashFragment = new CashFragment();
        list.add(cashFragment);

    }

    /**
     * 主题
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // The platform's status_bar_height dimension pushes the toolbar down by the status bar's
        // height, since onCreate made the status bar translucent and content would otherwise draw
        // underneath it.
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

    private void initListeners() {
        // The list must already hold both fragments, because the adapter is built from it here.
        investmentViewPagerAdatper = new InvestmentViewPagerAdatper(getSupportFragmentManager(), list);
        viewPager.setAdapter(investmentViewPagerAdatper);
        //给viewPager添加
        viewPager.addOnPageChangeListener(this);
        investmentProjectsForButton.setOnClickListener(this);
        investmentProjectsHasButton.setOnClickListener(this);
        investmentFragmentButtonIndicator.setOnInvestmentIndicatorChange(viewPager, 0, 2);
        // Without this listener, the activation fragment's callback would never reach this
        // activity.
        theActivationFragment.setCallBackListener(callBack);


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * viewPager滑动的时候改变按钮颜色
     */
    @Override
    public void onPageSelected(int position) {

        // When onClick has already moved currentFragmentIndex to the target page, the page it then
        // selects equals the stored index, so the buttons are not restyled twice.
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
    public void onClick(View v) {
        // Tapping back leaves selectedButtonIndex at its last value (0 before any tab tap), so the
        // code below still runs once with that index while the activity finishes.
        switch (v.getId()) {
            case R.id.investment_projects_for_button:
                selectedButtonIndex = 0;
                break;
            case R.id.investment_projects_has_button:
                selectedButtonIndex = 1;
                break;
            case R.id.back:
                finish();
                break;

        }
        // currentFragmentIndex is updated before setCurrentItem, so the onPageSelected that
        // follows sees no change. For example, tapping the second button from page 0 sets both
        // indexes to 1 and scrolls to page 1.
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


    private TheActivationFragment.CallBackListener callBack = new TheActivationFragment.CallBackListener() {
        @Override
        public void getPosition(int type) {
            // The type argument is ignored; every callback builds the same intent, hands it to
            // this activity's onNewIntent and then starts FragmentControlActivity with it.
            Intent intent = new Intent(MyGiftBagActivity.this, FragmentControlActivity.class);
            intent.putExtra("into", "2");
            onNewIntent(intent);
            startActivity(intent);

        }
    };

}
