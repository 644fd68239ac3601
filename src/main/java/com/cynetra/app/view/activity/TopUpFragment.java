/*
 * Lists recharge trade records in a pull-to-refresh RecyclerView. onCreateView inflates the
 * layout, wires the refresh control, then requests RECHARGE details. The reply arrives on a
 * main-thread handler that stops the spinner and installs either a TopUpAdapter with the data or a
 * BlankAdapter with a status message. Pulling down repeats the request, and each reply replaces
 * both the adapter and the layout manager.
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
import com.cynetra.app.adatper.TopUpAdapter;
import com.cynetra.app.entity.TradeDetailEntity;
import com.cynetra.app.httprequests.TradeDetailHttp;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

public class TopUpFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * the @param swipeRefreshLayout 控件
     * the @param recyclerView      列表
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TopUpAdapter adapter;
    private BlankAdapter blankAdapter;
    /**加载界面*/
    private ShapeLoadingDialog shapeLoadingDialog;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view= View.inflate(getActivity(), R.layout.fragment_for_the_receivable,null);
        // 初始化监听和数据
        initListeners();
        // initListeners must run first, since initDatas calls setRefreshing on the control it
        // binds.
        initDatas();
        return view;
    }
    /**
     * 下拉刷新监听
     */
    private void initListeners() {
        swipeRefreshLayout= (SwipeRefreshLayout) view.findViewById(R.id.up_refresh);
        //指定下拉刷新进度条的颜色
        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_light,R.color.Red,R.color.Gold,android.R.color.holo_green_light);
        /**设置刷新进度条的位置*/
        swipeRefreshLayout.setProgressViewOffset(false,0,(int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources()
                        .getDisplayMetrics()));
        /**监听*/
        swipeRefreshLayout.setOnRefreshListener(this);
    }
    /**
     * 显示交易明细数据
     *
     * the @param data 返回的数据
     */
    private void initViews(TradeDetailEntity data) {
        recyclerView= (RecyclerView) view.findViewById(R.id.recommend_recycleview);
        //设置RecyclerView列表的垂直显示
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置RecyclerView适配器
        adapter=new TopUpAdapter(getContext(),data,"2");
        recyclerView.setAdapter(adapter);
    }
    /**
     * 设置空布局
     */
    private void initViews() {
        recyclerView= (RecyclerView) view.findViewById(R.id.recommend_recycleview);
        //设置RecyclerView列表的垂直显示
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置RecyclerView适配器
        blankAdapter=new BlankAdapter(getContext());
        // Installs a BlankAdapter built without a message.
        recyclerView.setAdapter(blankAdapter);
    }
    /**
     * 加载布局
     */
    private void initBlankAdapter(String str) {
        recyclerView= (RecyclerView) view.findViewById(R.id.recommend_recycleview);
        //设置RecyclerView列表的垂直显示
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置RecyclerView适配器
        blankAdapter=new BlankAdapter(getContext(),str);
        recyclerView.setAdapter(blankAdapter);
    }
    /**
     * 请求交易明细数据
     */
    private void initDatas() {
        //显示进度条
        swipeRefreshLayout.setRefreshing(true);
        TradeDetailHttp.getTradeDetailHttp ("RECHARGE",handler);
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // what 1: a TradeDetailEntity; zero total pages shows the no-data message, and any
                // exception while reading it, such as a null data part, shows the loading-error
                // message.
                case 1:
                    try {
                        //关闭下拉刷新
                        setBack();
                        if (((TradeDetailEntity) msg.obj).getData().getTotalPage()!=0) {
                            initViews((TradeDetailEntity) msg.obj);
                        }else {
                            //初始化空数据
                            initBlankAdapter("没有数据");
                        }
                    }catch (Exception e){
                        //初始化空数据
                        initBlankAdapter("加载错误");
                    }
                    break;
                case 4:
                    //关闭下拉刷新
                    setBack();
                    //显示错误信息
                    ToastUtils.showShortToast(""+msg.obj);
                    //初始化空数据
                    initBlankAdapter("网络异常");
                    break;
                case 7:
                    //关闭下拉刷新
                    setBack();
                    // Once detached there is no context for login, adapter or toast, so all are
                    // skipped; the spinner is already stopped.
                    if (getActivity() == null) {
                        break;
                    }
                    // The login-required text also opens LoginActivity without expecting a result,
                    // and the blank list and toast still follow.
                    if (msg.obj.toString().equals("需要登录")) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    //初始化空数据
                    initBlankAdapter("暂时未有接收到数据");
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    public void onRefresh() {
        initDatas();
    }
    /**
     * 滚动到顶部
     */
    public void setSoomToTop() {
        // recyclerView is bound only after a first reply is rendered, so calls before that do
        // nothing.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
    public void setBack() {
        // Turns the spinner off only when it is running.
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
