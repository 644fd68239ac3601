/*
 * Shows five project fields (loan purpose, minimum investment, repayment method, investable date,
 * deadline) from a GetInvestProjectDetailEntity that other code has stored in
 * BaseApplication.instance's entity map under "GetInvestProjectDetailEntity". onCreateView calls
 * initDatas before initViews because setTexts, run at the end of initViews, reads the entity that
 * initDatas fetched.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.GetInvestProjectDetailEntity;
import com.cynetra.app.view.BaseApplication;

public class InvestmentItemDetailFragment extends BaseFragment {

	private TextView loanPurposeTextView, leastInvestAmountTextView, repayDivisionWayTextView, investAvlDateTextView, deadlineTextView;
	private View view;
	private GetInvestProjectDetailEntity getInvestProjectDetailEntity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_investmentitemdetail, null);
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
		setTexts();
	}

	private void setTexts() {
		loanPurposeTextView.setText(getInvestProjectDetailEntity.getLoanPurpose());
		// The amount is concatenated with the 元起投 suffix, so an amount of 100 shows as 100元起投.
		leastInvestAmountTextView.setText(getInvestProjectDetailEntity.getLeastInvestAmount() + "元起投");
		repayDivisionWayTextView.setText(getInvestProjectDetailEntity.getRepayDivisionWay());
		investAvlDateTextView.setText(getInvestProjectDetailEntity.getInvestAvlDate());
		deadlineTextView.setText(getInvestProjectDetailEntity.getDeadline());
	}

	private void initListeners() {

	}

	protected void initDatas() {
		// Nothing else fills this field, so the map entry must exist before the view is created or
		// setTexts dereferences null.
		getInvestProjectDetailEntity = (GetInvestProjectDetailEntity) BaseApplication.instance.getMapEntity().get("GetInvestProjectDetailEntity");
	}
}
