/*
 * Fragment that lists investment records, taking its source from the int "type" argument. Type 18
 * asks GHBHttps for page "1", and type 17 asks InvestmentProjectsHttps for page 1. Any other type
 * shows the spinner without requesting anything. Results arrive through the shared handler: what 1
 * carries an InvestmentProjectEntity, what 4 a network failure and what 7 a message string. Each
 * reply stops the pull-to-refresh spinner and installs either an InvestmentProjectsAdapter or a
 * BlankAdapter with a status text. Pulling down runs the same request again.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BlankAdapter;
import com.cynetra.app.adatper.InvestmentProjectsAdapter;
import com.cynetra.app.entity.InvestmentProjectEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

public class HasTheReceivableFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private RecyclerView recyclerView;
    private BlankAdapter blankAdapter;
    private boolean refresh;
    private InvestmentProjectsAdapter adapter;
    private ShapeLoadingDialog shapeLoadingDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int type;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_for_the_receivable, null);
        // Order matters. initDatas switches on type and calls setRefreshing, so both the type and
        // the refresh layout must be ready first.
        initType();
        initListeners();
        initDatas();
        return view;
    }

    private void initType() {
        // The arguments must contain "type" as an Integer, or the cast to int fails.
        type = (int) getArguments().get("type");
    }

    private void initListeners() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.up_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red,
                R.color.Gold, android.R.color.holo_green_light
        );
        // The spinner's end offset is 24 dp converted to pixels for this screen.
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, getResources().getDisplayMetrics())
        );
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Looks up the list again and replaces its adapter, so each refresh rebuilds the list instead
     * of appending to it.
     */
    private void initViews(InvestmentProjectEntity.DataBean data) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InvestmentProjectsAdapter(getContext(), data, "1");
        recyclerView.setAdapter(adapter);
    }

    private void initBlankAdapter(String text) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        blankAdapter = new BlankAdapter(getContext(),text);
        recyclerView.setAdapter(blankAdapter);
    }

    private void initDatas() {
        // The spinner stays visible until a handler message calls setBack.
        swipeRefreshLayout.setRefreshing(true);
        switch (type) {
            case 18:
                initGHBDatas();
                break;
            case 17:
                initCYNETRADatas();
                break;
        }

    }

    private void initGHBDatas() {
        GHBHttps.getGHBInvestmentRecord("1",handler);
    }

    private void initCYNETRADatas() {
        InvestmentProjectsHttps.getInvestmentProjectsTwo(1, new MyCallback() {
            @Override
            public void mSuccess(Object s) {
                Message m = handler.obtainMessage();
                m.obj = s;
                m.what = 1;
                // The result is delivered 1500 ms after it arrives, with what 1 so the handler
                // treats it as data.
                handler.sendMessageDelayed(m,1500);
            }

            @Override
            public void mFinish() {

            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        setBack();
                        // A total page count of 0 means no records and shows "没有数据". Any exception
                        // while reading the entity, such as a null data object, shows "加载错误"
                        // instead.
                        if (((InvestmentProjectEntity) msg.obj).getData().getTotalPage() != 0) {
                            initViews(((InvestmentProjectEntity) msg.obj).getData());
                        } else {
                            initBlankAdapter("没有数据");
                        }
                    } catch (Exception e) {
                        initBlankAdapter("加载错误");
                    }
                    break;
                case 4://网络异常
                    setBack();
                    initBlankAdapter("网络异常");
                    break;
                case 7:
                    setBack();
                    // The toast needs an attached activity. The spinner is still stopped first,
                    // even when the fragment is detached.
                    if (getActivity() == null) {
                        break;
                    }
                    initBlankAdapter("暂时未有接收到数据");
                    Toast.makeText(getActivity(), (String) msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    public void setBack(){
        // Only turns the spinner off if it is running, so repeated replies are harmless.
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pulling to refresh reuses the initial load path, which starts the spinner again and
        // re-requests page 1.
        refresh = true;
        initDatas();
    }
}
