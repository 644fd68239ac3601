/*
 * Loads borrower information for one project and shows it in eight text fields inside a
 * pull-to-refresh scroll view. The project id travels from newInstance through the arguments
 * Bundle. onCreateView reads it back, then initDatas passes it with the handler to
 * InvestmentProjectsHttps.getProjectBorrowerInfo. The handler later either fills the fields from
 * the returned ProjectBorrowerInfoEntity or shows the message as a toast. Pulling the scroll view
 * down reloads nothing: it ends the refresh at once and asks the host activity to scroll back to
 * the top.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.ProjectBorrowerInfoEntity;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.pullview.library.PullToRefreshBase;
import com.cynetra.app.view.pullview.library.PullToRefreshScrollView;

/**
 * 项目详情页的借款人信息的实现类
 */
public class InvestmentItemDetailFragmentThree extends BaseFragment {
    private View view;
    private TextView sex, marriage, industry, credit, age, education, position, report;
    private String investProjectId;
    private ProjectBorrowerInfoEntity projectBorrowerInfoEntity;
    private PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Created with no Looper argument, so it handles messages on the thread that constructs the
     * fragment. A message with what 7 carries the entity in obj, which is stored and, if non-null,
     * written to the views. Codes 8 and 401 both show obj's text as a short toast, and other codes
     * are ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 7:
                    projectBorrowerInfoEntity=(ProjectBorrowerInfoEntity)msg.obj;
                    if (projectBorrowerInfoEntity!=null){
                        setTexts(projectBorrowerInfoEntity);
                    }
                    break;
                case 8:
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of throwing.
                    ToastUtils.showShortToast(msg.obj+"");
                    break;
                case 401:
                    ToastUtils.showShortToast(msg.obj+"");
                    break;
            }
        }
    };

    /**
     * Fragment arguments are kept when the system recreates the fragment, unlike a constructor
     * parameter, which is why the id goes into a Bundle.
     */
    public static InvestmentItemDetailFragmentThree newInstance(String investProjectId) {
        InvestmentItemDetailFragmentThree newFragment = new InvestmentItemDetailFragmentThree();
        Bundle bundle = new Bundle();
        bundle.putString("investProjectId", investProjectId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_investmentitemdetail_two, null);
        // Read before initDatas, whose request needs the id.
        investProjectId = getArguments().getString("investProjectId");
        initDatas();
        initViews();
        initListeners();
        return view;
    }

    protected void initViews() {
        sex = (TextView) view.findViewById(R.id.sex);
        marriage = (TextView) view.findViewById(R.id.marriage);
        industry = (TextView) view.findViewById(R.id.industry);
        credit = (TextView) view.findViewById(R.id.credit);
        age = (TextView) view.findViewById(R.id.age);
        education = (TextView) view.findViewById(R.id.education);
        position = (TextView) view.findViewById(R.id.position);
        report = (TextView) view.findViewById(R.id.report);
        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        // The header labels are replaced so the pull gesture reads as returning to the detail view
        // rather than refreshing.
        pullToRefreshScrollView.getHeaderLayout().setPullLabel("下拉回到详情");
        pullToRefreshScrollView.getHeaderLayout().setReleaseLabel("松开回到详情");
        pullToRefreshScrollView.getHeaderLayout().setRefreshingLabel("正在回到详情");
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The refresh is ended straight away because this listener loads no data.
                if (pullToRefreshScrollView.isRefreshing()) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
                // Only the two known host activity types get scrollTop; under any other host the
                // pull just completes.
                if (getActivity() instanceof InvestmentDetailActivityTwo) {
                    ((InvestmentDetailActivityTwo) getActivity()).scrollTop();
                } else if (getActivity() instanceof GHBInvestmentDetailActivityTwo) {
                    ((GHBInvestmentDetailActivityTwo) getActivity()).scrollTop();
                }
            }
        });
    }

    private void setTexts(ProjectBorrowerInfoEntity projectBorrowerInfoEntity) {
        // A null data object leaves every field untouched. Inside it, each field is written only
        // when non-null, so a missing value keeps whatever text the layout gave it.
        if (projectBorrowerInfoEntity.getData() != null) {
            if (projectBorrowerInfoEntity.getData().getSex() != null) {
                sex.setText(projectBorrowerInfoEntity.getData().getSex());
            }
            if (projectBorrowerInfoEntity.getData().getFamily() != null) {
                marriage.setText(projectBorrowerInfoEntity.getData().getFamily());
            }
            if (projectBorrowerInfoEntity.getData().getIndustry() != null) {
                industry.setText(projectBorrowerInfoEntity.getData().getIndustry());
            }
            if (projectBorrowerInfoEntity.getData().getCredit() != null) {
                credit.setText(projectBorrowerInfoEntity.getData().getCredit());
            }
            if (projectBorrowerInfoEntity.getData().getAge() != null) {
                age.setText(projectBorrowerInfoEntity.getData().getAge());
            }
            if (projectBorrowerInfoEntity.getData().getEducation() != null) {
                education.setText(projectBorrowerInfoEntity.getData().getEducation());
            }
            if (projectBorrowerInfoEntity.getData().getPosition() != null) {
                position.setText(projectBorrowerInfoEntity.getData().getPosition());
            }
            if (projectBorrowerInfoEntity.getData().getCreditInvestigation() != null) {
                report.setText(projectBorrowerInfoEntity.getData().getCreditInvestigation());
            }
        }
    }

    private void initListeners() {

    }

    protected void initDatas() {
        InvestmentProjectsHttps.getProjectBorrowerInfo(investProjectId,handler);
    }
}
