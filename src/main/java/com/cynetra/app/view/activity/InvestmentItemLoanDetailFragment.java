/*
 * Shows the loan note of the current invest project as plain text, taking the project entity from
 * a map held by BaseApplication instead of from a request or from arguments. onCreateView has to
 * run initDatas before initViews, because initViews reads the entity that initDatas stored in the
 * field.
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

public class InvestmentItemLoanDetailFragment extends BaseFragment {

    private View view;
    private GetInvestProjectDetailEntity getInvestProjectDetailEntity;
    private TextView loanNoteTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_investmentitemloandetail, null);
        initDatas();
        initViews();
        initListeners();
        return view;
    }

    protected void initViews() {
        loanNoteTextView = (TextView) view.findViewById(R.id.content_text);
        // If no entity is stored under that key, or its note is null, the text view keeps whatever
        // text the layout set.
        if (getInvestProjectDetailEntity != null) {
            if(getInvestProjectDetailEntity.getLoanNote() != null){
                loanNoteTextView.setText(getInvestProjectDetailEntity.getLoanNote());
            }

        }
    }

    private void initListeners() {
    }

    protected void initDatas() {
        getInvestProjectDetailEntity = (GetInvestProjectDetailEntity) BaseApplication.instance.getMapEntity().get("GetInvestProjectDetailEntity");
    }
}
