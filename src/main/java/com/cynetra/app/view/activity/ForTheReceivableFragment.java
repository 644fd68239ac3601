/*
 * Loads one page of records into a pull-to-refresh list, picking the data source from the "type"
 * argument. Type 17 calls InvestmentProjectsHttps through a callback, and 18 calls GHBHttps and
 * hands it the handler directly. Results arrive as handler messages on the thread that created the
 * fragment. Each one stops the refresh spinner through setBack and installs a fresh adapter:
 * either the project list or a BlankAdapter carrying a status text. A pull repeats the same
 * request through onRefresh.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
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

/**我的现金墙待收界面
 */

public class ForTheReceivableFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private View view;
    private RecyclerView recyclerView;
    private InvestmentProjectsAdapter adapter;
    private BlankAdapter blankAdapter;
    private int type;
    private boolean refresh;
    private ShapeLoadingDialog shapeLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(),R.layout.fragment_for_the_receivable,null);
        // initType must run before initDatas, which switches on type, and initListeners must run
        // before it too, because initDatas calls setRefreshing on the layout found there.
        initType();
        initListeners();
        initDatas();
        return view;
    }

    private void initType() {
        // The argument bundle has to hold an Integer under "type"; it is unboxed here.
        type = (Integer) getArguments().get("type");
    }

    private void initListeners() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.up_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red, R.color.Gold, android.R.color.holo_green_light);
        // The spinner travels from 0 to 24dp below the top; at density 2.0 the end offset is 48
        // pixels.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initViews(InvestmentProjectEntity.DataBean dataBean) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each result builds a new layout manager and adapter on the same RecyclerView instead of
        // updating the old ones.
        adapter = new InvestmentProjectsAdapter(getContext(),dataBean ,"0");
        recyclerView.setAdapter(adapter);
    }

    private void initBlankAdapter(String s) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recommend_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        blankAdapter = new BlankAdapter(getContext(),s);
        recyclerView.setAdapter(blankAdapter);
    }

    private void initDatas() {
        // The spinner starts before the switch, so a type other than 17 or 18 leaves it showing
        // with no request sent.
        swipeRefreshLayout.setRefreshing(true);
        switch (type){
            case 17:
                initCYNETRADatas();
                break;
            case 18:
                initGHBDatas();
                break;
        }
    }

    private void initGHBDatas() {
        GHBHttps.getGHBInvestmentRecord("0",handler);
    }

    private void initCYNETRADatas() {
        InvestmentProjectsHttps.getInvestmentProjectsTwo(0, new MyCallback() {

            @Override
            public void mSuccess(Object o) {
                Message message = handler.obtainMessage();
                message.obj = o;
                message.what = 1;
                // The success object is posted as message 1 and delivered 1500 ms later rather
                // than at once.
                handler.sendMessageDelayed(message,1500);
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
            switch (msg.what){
                case 1:
                    try {
                        setBack();
                        // Message 1: a message text of "需要登录" (login required) opens
                        // LoginActivity; otherwise a nonzero total page count shows the list and
                        // zero shows "没有数据" (no data).
                        if (((InvestmentProjectEntity)msg.obj).getMessage().equals("需要登录")){
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            Toast.makeText(getActivity(),"需要登录",Toast.LENGTH_SHORT).show();
                        }else if(((InvestmentProjectEntity)msg.obj).getData().getTotalPage()!=0) {
                            initViews(((InvestmentProjectEntity)msg.obj).getData());
                        }else {
                            initBlankAdapter("没有数据");
                        }
                    }catch (Exception e){
                        // Any exception while reading the entity, such as a wrong type in msg.obj
                        // or a null message or data, shows "加载错误" (load error) instead.
                        initBlankAdapter("加载错误");
                    }
                    break;
                // Message 4 shows "网络异常" (network error); message 7 shows a placeholder and toasts
                // msg.obj, which must be a String.
                case 4:
                    setBack();
                    initBlankAdapter("网络异常");
                    break;
                case 7:
                    setBack();
                    // Skipped once the fragment is detached, since the toast needs the activity.
                    if (getActivity() == null) {
                        break;
                    }
                    initBlankAdapter("暂时未有接收到数据");
                    Toast.makeText(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public void setBack(){
        // Turns the spinner off only if it is on, so every message branch can call it whether or
        // not a refresh is showing.
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        refresh = true;
        initDatas();
    }
}
