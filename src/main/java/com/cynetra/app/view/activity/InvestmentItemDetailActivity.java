/*
 * Hosts a four-page ViewPager for one investment project and keeps a row of four tab buttons in
 * step with it. onCreate runs initDatas, initViews and initListeners in that order. initViews
 * finds the buttons, fills buttonArray and builds the fragment list, and initListeners then hands
 * that list to the pager adapter and registers this activity for button clicks and page changes.
 * currentFragmentIndex is the state both paths share. onClick and onPageSelected each move the
 * selected state and the larger text to the new index, so a tap and a swipe leave the buttons
 * showing the same page.
 */
package com.cynetra.app.view.activity;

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
import com.cynetra.app.view.customerview.InvestmentFragmentButtonIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资项目详情页面
 */
public class InvestmentItemDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private List<BaseEntity> baseEntityList;
	private Button investmentItemButton, investmentLoanButton, investmentListButton, investmentAttachedButton;
	//按钮的数组
	private Button buttonArray[] = new Button[4];
	//当前的fragment选择的Index
	private int currentFragmentIndex, selectedButtonIndex;
	/**
	 * Pages in button order: detail, loan summary, bid list, attachments. One index therefore
	 * names both a tab in buttonArray and a page. initViews fills this list and initListeners
	 * passes it to the adapter, so those two calls must run in that order.
	 */
	private List<Fragment> list = new ArrayList<>();
	//viewpager
	private ViewPager viewPager;
	//viewpager的适配器
	private InvestmentViewPagerAdatper investmentViewPagerAdatper;
	//投资项目详情
	private InvestmentItemDetailFragment investmentItemDetailFragment;
	//投资项目详情贷款简介
	private InvestmentItemLoanDetailFragment investmentItemLoanDetailFragment;
	//投资项目详情投标记录
	private InvestmentItemLoanDetailListFragment investmentItemLoanDetailListFragment;
	//投资项目 附件 fragment
	private InvestmentItemLoanDetailAttachedFragment investmentItemLoanDetailAttachedFragment;
	//投资项目各个fragment 按钮 滑块
	private InvestmentFragmentButtonIndicator investmentFragmentButtonIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investmentitemdetail);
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
		appTheme(getResources().getString(R.string.investmentitem_detail));
		viewPager = (ViewPager) findViewById(R.id.investement_viewpager);
		investmentItemButton = (Button) findViewById(R.id.investmentitem_button);
		investmentLoanButton = (Button) findViewById(R.id.investmentloan_button);
		investmentListButton = (Button) findViewById(R.id.investmentlist_button);
		investmentAttachedButton = (Button) findViewById(R.id.investmentattached_button);

		buttonArray[0] = investmentItemButton;
		buttonArray[1] = investmentLoanButton;
		buttonArray[2] = investmentListButton;
		buttonArray[3] = investmentAttachedButton;

		// currentFragmentIndex still holds its default 0 here, so the first button starts selected
		// to match the pager's first page.
		buttonArray[currentFragmentIndex].setSelected(true);
		investmentFragmentButtonIndicator = (InvestmentFragmentButtonIndicator)
				findViewById(R.id.investment_fragmentbuttonindicator);
		//投资项目详情
		investmentItemDetailFragment = new InvestmentItemDetailFragment();
		list.add(investmentItemDetailFragment);
		//投资项目详情贷款简介
		investmentItemLoanDetailFragment = new InvestmentItemLoanDetailFragment();
		list.add(investmentItemLoanDetailFragment);
		//投资项目详情投标记录
		investmentItemLoanDetailListFragment = new
				InvestmentItemLoanDetailListFragment(getIntent().getStringExtra("investProjectId"));
		// Only the bid-list page is built with the project id, read from the launching intent's
		// "investProjectId" extra; the other three pages take no arguments here.
		list.add(investmentItemLoanDetailListFragment);
		//投资项目详情 附件 fragment
		investmentItemLoanDetailAttachedFragment = new InvestmentItemLoanDetailAttachedFragment();
		list.add(investmentItemLoanDetailAttachedFragment);
	}

	private RelativeLayout themeLayout;
	private TextView themeText;

	/**
	 * 设置 toolbar 主题的 公共方法
	 *
	 * @param text 标题
	 */
	private void appTheme(String text) {
		themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
		themeLayout.setVisibility(View.VISIBLE);
		back = (FrameLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		toolBar = (Toolbar) findViewById(R.id.toolbar);
		// Looks up the platform's status_bar_height dimension by name and uses its pixel size as
		// the toolbar's top margin. This places the toolbar below the status bar that onCreate
		// made translucent.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = getResources().getDimensionPixelSize(resourceId);
		// The cast requires the toolbar's parent in the layout to be a RelativeLayout; any other
		// parent type throws ClassCastException here.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
		params.setMargins(0, height, 0, 0);
		toolBar.setLayoutParams(params);
		themeText = (TextView) findViewById(R.id.themetext);
		themeText.setText(text);
	}

	private void initListeners() {
		investmentViewPagerAdatper = new InvestmentViewPagerAdatper(getSupportFragmentManager(), list);
		viewPager.setAdapter(investmentViewPagerAdatper);
		viewPager.addOnPageChangeListener(this);
		investmentItemButton.setOnClickListener(this);
		investmentLoanButton.setOnClickListener(this);
		investmentListButton.setOnClickListener(this);
		investmentAttachedButton.setOnClickListener(this);
		investmentFragmentButtonIndicator.setOnInvestmentIndicatorChange(viewPager, 0, 4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			//项目详情
			case R.id.investmentitem_button:
				selectedButtonIndex = 0;
				break;
			//项目简介
			case R.id.investmentloan_button:
				selectedButtonIndex = 1;
				break;
			//投资列表
			case R.id.investmentlist_button:
				selectedButtonIndex = 2;
				break;
			//项目附件
			case R.id.investmentattached_button:
				selectedButtonIndex = 3;
				break;
		}
		// Example: tapping the bid-list button while page 0 shows sets selectedButtonIndex to 2.
		// Button 0 then becomes unselected with text size 14, button 2 becomes selected with size
		// 16, and currentFragmentIndex becomes 2.
		if (selectedButtonIndex != currentFragmentIndex) {
			buttonArray[currentFragmentIndex].setSelected(false);
			buttonArray[currentFragmentIndex].setTextSize(14);
			buttonArray[selectedButtonIndex].setSelected(true);
			buttonArray[selectedButtonIndex].setTextSize(16);
			currentFragmentIndex = selectedButtonIndex;
		}
		// The smooth scroll makes the pager report onPageSelected(2), which finds position already
		// equal to currentFragmentIndex and changes nothing.
		viewPager.setCurrentItem(selectedButtonIndex, true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The same swap as in onClick, driven here by swipes; the check stops a page reached
		// through a tap from being processed twice.
		if (position != currentFragmentIndex) {
			buttonArray[currentFragmentIndex].setSelected(false);
			buttonArray[currentFragmentIndex].setTextSize(14);
			buttonArray[position].setSelected(true);
			buttonArray[position].setTextSize(16);
			currentFragmentIndex = position;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
