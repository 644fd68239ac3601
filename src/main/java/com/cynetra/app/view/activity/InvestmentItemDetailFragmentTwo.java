/*
 * Shows the same five project fields as InvestmentItemDetailFragment, using the same layout. It
 * receives its GetInvestProjectDetailEntity through the fragment arguments as a Serializable
 * instead of from the application's entity map. newInstance packs the entity and onCreateView
 * unpacks it before initViews. initViews then binds the views, sets up the pull-to-top gesture and
 * finally calls setTexts.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.GetInvestProjectDetailEntity;
import com.cynetra.app.view.pullview.library.PullToRefreshBase;
import com.cynetra.app.view.pullview.library.PullToRefreshScrollView;

/**
 * 项目详情页的项目信息的实现类
 */
public class InvestmentItemDetailFragmentTwo extends BaseFragment {
    private View view;
    private TextView loanPurposeTextView, leastInvestAmountTextView, repayDivisionWayTextView, investAvlDateTextView, deadlineTextView;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private GetInvestProjectDetailEntity getInvestProjectDetailEntity;

    public static InvestmentItemDetailFragmentTwo newInstance(GetInvestProjectDetailEntity getInvestProjectDetailEntity) {
        InvestmentItemDetailFragmentTwo newFragment = new InvestmentItemDetailFragmentTwo();
        Bundle bundle = new Bundle();
        // This key is the one onCreateView reads back, so the two strings must stay identical.
        bundle.putSerializable("GetInvestProjectDetailEntity", getInvestProjectDetailEntity);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_investmentitemdetail, null);
        // This must come before initViews, since setTexts at its end reads the field. A fragment
        // built without newInstance has no arguments, and getArguments() returns null here.
        getInvestProjectDetailEntity = (GetInvestProjectDetailEntity) getArguments().getSerializable("GetInvestProjectDetailEntity");
        initDatas();
        initViews();
        initListeners();
        return view;
    }

    protected void initViews() {
        loanPurposeTextView = (TextView) view.findViewById(R.id.loanpurpose_textview);
        leastInvestAmountTextView = (TextView) view.findViewById(R.id.leastinvestamount_textview);
        repayDivisionWayTextView = (TextView) view.findViewById(R.id.repaydivisionway_textview);
        investAvlDateTextView = (TextView) view.findViewById(R.id.investavldate_textview);
        deadlineTextView = (TextView) view.findViewById(R.id.deadline_textview);
        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        pullToRefreshScrollView.getHeaderLayout().setPullLabel("下拉回到详情");
        pullToRefreshScrollView.getHeaderLayout().setReleaseLabel("松开回到详情");
        pullToRefreshScrollView.getHeaderLayout().setRefreshingLabel("正在回到详情");
        // As on the borrower page, pulling down ends the refresh at once and asks an
        // InvestmentDetailActivityTwo or GHBInvestmentDetailActivityTwo host to scroll to the top;
        // no data is reloaded.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (pullToRefreshScrollView.isRefreshing()) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
                if (getActivity() instanceof InvestmentDetailActivityTwo) {
                    ((InvestmentDetailActivityTwo) getActivity()).scrollTop();
                } else if (getActivity() instanceof GHBInvestmentDetailActivityTwo) {
                    ((GHBInvestmentDetailActivityTwo) getActivity()).scrollTop();
                }
            }
        });
        // Called last so that every TextView above has been found before it writes to them.
        setTexts();
    }

    private void setTexts() {
        loanPurposeTextView.setText(getInvestProjectDetailEntity.getLoanPurpose());
        // The amount is joined to the 元起投 suffix by string concatenation, so 5000 yields 5000元起投.
        leastInvestAmountTextView.setText(getInvestProjectDetailEntity.getLeastInvestAmount() + "元起投");
        repayDivisionWayTextView.setText(getInvestProjectDetailEntity.getRepayDivisionWay());
        investAvlDateTextView.setText(getInvestProjectDetailEntity.getInvestAvlDate());
        deadlineTextView.setText(getInvestProjectDetailEntity.getDeadline());
    }

    private void initListeners() {

    }

    protected void initDatas() {

    }
}
