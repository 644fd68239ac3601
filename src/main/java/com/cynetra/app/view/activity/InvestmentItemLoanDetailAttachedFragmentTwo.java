/*
 * Lists the fund security items of an invest project in a RecyclerView, or, when the host intent's
 * "ProjectBorrowerInfoView" extra is "close", shows ItemLoanDetailAttachAdapterThree and sends no
 * request at all. In the normal path onCreateView starts the request with the shared handler. The
 * handler copies the returned entity's data into mlist, the list the adapter was built on, and
 * then notifies the adapter. Both paths set up the pull-to-refresh header so that a pull only
 * moves the host activity back to its top and reloads nothing.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.ItemLoanDetailAttachAdapterThree;
import com.cynetra.app.adatper.ItemLoanDetailAttachAdapterTwo;
import com.cynetra.app.entity.ProjectFundSecuritysEntity;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.pullview.library.PullToRefreshBase;
import com.cynetra.app.view.pullview.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class InvestmentItemLoanDetailAttachedFragmentTwo extends BaseFragment {

    private View view;
    private ProjectFundSecuritysEntity projectFundSecuritysEntity;
    /**
     * The adapter is given this list by reference, so it is cleared and refilled in place rather
     * than replaced, and the adapter keeps seeing the current rows.
     */
    private List<ProjectFundSecuritysEntity.DataBean> mlist = new ArrayList<>();
    private RecyclerView listView;
    private ItemLoanDetailAttachAdapterTwo adapter;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private ItemLoanDetailAttachAdapterThree attachAdapterThree;


    /**
     * Dispatches request results by what code: 401 and 8 carry text shown as a short toast, and 7
     * carries the ProjectFundSecuritysEntity; any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 401:
                    ToastUtils.showShortToast(msg.obj + "");
                    break;
                case 7:
                    projectFundSecuritysEntity = (ProjectFundSecuritysEntity) msg.obj;
                    if (projectFundSecuritysEntity != null) {
                        // Clearing first means a repeated result replaces the rows instead of
                        // appending duplicates; a null entity keeps the old rows but still
                        // notifies the adapter.
                        mlist.clear();
                        mlist.addAll(projectFundSecuritysEntity.getData());
                    }
                    // The adapter is created in initViews, so this relies on the result being
                    // handled after onCreateView has got past initViews.
                    adapter.notifyDataSetChanged();
                    break;
                case 8:
                    ToastUtils.showShortToast(msg.obj + "");
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_investmentitemloandetailattached_two, null);


        // ProjectBorrowerInfoView 为 close 时不请求数据，改用 ItemLoanDetailAttachAdapterThree 展示
        String special = getActivity().getIntent().getStringExtra("ProjectBorrowerInfoView");
        if (special.equals("close")) {
            initViewsTwo();
        } else {
            initDatas();
            initViews();
        }
        return view;
    }


    /**
     * Used for the close case: no request is made and mlist is not used, because
     * ItemLoanDetailAttachAdapterThree gets only a context, so the adapter field stays null here.
     */
    protected void initViewsTwo() {
        listView = (RecyclerView) view.findViewById(R.id.rlv);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        attachAdapterThree = new ItemLoanDetailAttachAdapterThree(getContext());
        listView.setAdapter(attachAdapterThree);
        attachAdapterThree.notifyDataSetChanged();
        setPullToRefreshView();
    }

    /**
     * Both init paths call this; the three calls replace the header's pull, release and refreshing
     * texts.
     */
    private void setPullToRefreshView() {
        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        pullToRefreshScrollView.getHeaderLayout().setPullLabel("下拉回到详情");
        pullToRefreshScrollView.getHeaderLayout().setReleaseLabel("松开回到详情");
        pullToRefreshScrollView.getHeaderLayout().setRefreshingLabel("正在回到详情");
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The refresh state ends at once, so the spinner never stays; the pull serves only
                // as a gesture.
                if (pullToRefreshScrollView.isRefreshing()) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
                // Only these two host activity types get scrollTop; in any other host the pull
                // does nothing beyond ending the refresh.
                if (getActivity() instanceof InvestmentDetailActivityTwo) {
                    ((InvestmentDetailActivityTwo) getActivity()).scrollTop();
                } else if (getActivity() instanceof GHBInvestmentDetailActivityTwo) {
                    ((GHBInvestmentDetailActivityTwo) getActivity()).scrollTop();
                }
            }
        });
    }

    protected void initViews() {
        listView = (RecyclerView) view.findViewById(R.id.rlv);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ItemLoanDetailAttachAdapterTwo(getContext(), mlist);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        setPullToRefreshView();
    }

    protected void initDatas() {
        // The project id is read from the host activity's intent, not from fragment arguments, and
        // the result is delivered to the handler above.
        InvestmentProjectsHttps.getProjectFundSecuritys(getActivity().getIntent().getStringExtra("investProjectId"), handler);
    }
}
