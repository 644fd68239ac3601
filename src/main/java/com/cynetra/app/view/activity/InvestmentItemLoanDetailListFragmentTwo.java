/*
 * Shows the loan list of an invest project in a RecyclerView with swipe-to-refresh, created
 * through newInstance so that the id is kept in the fragment arguments. The first query uses the
 * id from the host intent, and later refreshes use the id from the arguments. Each result with
 * what code 1 rebuilds the adapter in the handler. The refresh listener is registered only inside
 * initRecyclerView, so pulling has no effect until the first result arrives. Unlike
 * InvestmentItemLoanDetailListFragment, a finished refresh shows no toast.
 */
package com.cynetra.app.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.HotRecommendRecyclerViewDivider;
import com.cynetra.app.adatper.QueryProjectLoanListRecyclerViewAdapter;
import com.cynetra.app.entity.BaseEntity;
import com.cynetra.app.handler.QueryProjectLoanListHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class InvestmentItemLoanDetailListFragmentTwo extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private boolean refresh;
    private String investProjectId;


    /**
     * Keeping the id in the arguments lets a recreated fragment still find it in onCreateView and
     * onRefresh.
     */
    public static InvestmentItemLoanDetailListFragmentTwo newInstance(String investProjectId) {
        InvestmentItemLoanDetailListFragmentTwo newFragment = new InvestmentItemLoanDetailListFragmentTwo();
        Bundle bundle = new Bundle();
        bundle.putString("investProjectId", investProjectId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_investmentitemloandetaillist, null);
        investProjectId = getArguments().getString("investProjectId");
        initDatas();
        initViews();
        initListener();
        return view;
    }

    protected void initViews() {
    }

    private void initListener() {
    }

    /**
     * Builds a fresh adapter over each returned list, so every result replaces the rows shown; it
     * also registers this fragment as the refresh listener.
     */
    private void initRecyclerView(List<BaseEntity> list) {

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.up_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.investmentnew_recycleview);

        // 创建适配器，并且设置
        QueryProjectLoanListRecyclerViewAdapter queryProjectLoanListRecyclerViewAdapter = new QueryProjectLoanListRecyclerViewAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(queryProjectLoanListRecyclerViewAdapter);
    }

    protected void initDatas() {
        new QueryProjectLoanListHandler("/queryProjectLoanList", getJSONObject(getActivity().getIntent().getStringExtra("investProjectId")), handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the fragment is detached, when getActivity() is null, are
            // dropped.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // refresh stays true after the first pull. swipeRefreshLayout is set by then,
                    // because onRefresh fires only after initRecyclerView has registered the
                    // listener.
                    if (refresh) {
                        swipeRefreshLayout.setRefreshing(false);
                        initRecyclerView((List<BaseEntity>) msg.obj);
                    } else {
                        initRecyclerView((List<BaseEntity>) msg.obj);
                        // The divider is added only on the first load, so refreshes do not add it
                        // again.
                        recyclerView.addItemDecoration(new HotRecommendRecyclerViewDivider(getActivity(), 1));
                    }
                    break;
            }
        }
    };

    /**
     * Builds the body as {"investProjectId": id}; for a null id JSONObject.put drops the key and
     * the body is {}. A String value with a literal key does not make put throw.
     */
    private JSONObject getJSONObject(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("investProjectId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onRefresh() {
        // The flag is set before the query goes out, so the handler treats the next result as a
        // refresh and stops the spinner.
        refresh = true;
        new QueryProjectLoanListHandler("/queryProjectLoanList", getJSONObject(investProjectId), handler);
    }
}
