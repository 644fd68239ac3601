/*
 * Lists red-packet goods from the points mall in a two-column grid that supports pull-to-refresh.
 * initDatas shows the spinner, fetches the user's available points into userJifen, and asks
 * IntegralMallHttps for goods of two red-packet types, which are reported back through the
 * handler. Code 7 fills the grid or a blank message, code 8 may send the user to login, and code 4
 * shows a network error. A tapped item opens GoodsDetailsActivity with that item's fields and the
 * user's points.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BlankAdapter;
import com.cynetra.app.adatper.DiscoveryAdapter;
import com.cynetra.app.adatper.DiscoveryRecyclerViewDivider;
import com.cynetra.app.entity.ListOfGoodsEntity;
import com.cynetra.app.entity.MyPointsEntity;
import com.cynetra.app.httprequests.IntegralMallHttps;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.interfaces.MyCallback;

import java.util.ArrayList;
import java.util.List;

public class RedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DiscoveryAdapter.OnItemClickLitener {
    /**
     * Holds the goods from the latest successful load. It is cleared and refilled on each code 7,
     * and onItemClick reads it by position.
     */
    private List<ListOfGoodsEntity.DataBean.ListBean> mlist = new ArrayList<>();
    private View view;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DiscoveryAdapter discoveryAdapter;
    private BlankAdapter blankAdapter;
    /**
     * Stays null until the points request succeeds. If an item is opened before then, null is
     * passed to the details page.
     */
    private String userJifen;
    private ListOfGoodsEntity listOfGoodsEntity;
    /**
     * Consumes a back-key press on the refresh layout, which only stops the spinner. Returning
     * true keeps the event from going further.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                stopRefresh(false);
                return true;
            }
            return false;
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7://商品列表获取成功
                    // The spinner is stopped first, so it ends whatever the outcome of parsing.
                    stopRefresh(false);
                    try {
                        listOfGoodsEntity = (ListOfGoodsEntity) msg.obj;
                        mlist.clear();
                        mlist.addAll(listOfGoodsEntity.getData().getList());
                        // A total page count of 0 means no goods, so a blank message is shown
                        // instead of an empty grid.
                        if (listOfGoodsEntity.getData().getTotalPage() != 0) {
                            // The adapter gets the entity's list rather than mlist. Both hold the
                            // same items after addAll, so click positions match.
                            initRecyclerView(listOfGoodsEntity.getData().getList());
                        } else {
                            initBlankAdapter("暂时未有接收到数据");
                        }

                    } catch (Exception e) {
                        initBlankAdapter("加载错误");
                    }


                    break;
                case 8:
                    stopRefresh(false);
                    // Only the exact text 需要登录 redirects to login; the blank message is shown in
                    // every case.
                    if (msg.obj.toString().equals("需要登录")) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    initBlankAdapter("暂时未有接收到数据");
                    break;
                case 4:
                    stopRefresh(false);
                    initBlankAdapter("网络异常");
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.item_recyclerview, null);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.item_swipeRefreahLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red, R.color.Gold, android.R.color.holo_green_light);
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnKeyListener(backlistener);
        recyclerView = (RecyclerView) view.findViewById(R.id.item_recyclerView);

        initViews();
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, after onCreateView has assigned swipeRefreshLayout, which initDatas
        // uses straight away.
        initDatas();
    }

    private void initListener() {

    }

    private void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DiscoveryRecyclerViewDivider(getActivity(), RecyclerView.HORIZONTAL));
        // On first creation discoveryAdapter is still null, so the grid stays empty until
        // initRecyclerView installs an adapter.
        recyclerView.setAdapter(discoveryAdapter);
    }


    private void initDatas() {
        // The spinner stays on until one of the handler's three cases calls stopRefresh.
        swipeRefreshLayout.setRefreshing(true);
        MineInformationHttps.getMyPoints(new MyCallback() {
            @Override
            public void mSuccess(Object object) {
                MyPointsEntity myPointsEntity = (MyPointsEntity) object;
                userJifen = String.valueOf(myPointsEntity.getData().getAvailableIntegralSum());
            }

            @Override
            public void mFinish() {

            }
        });
        // The comma-separated filter asks for both red-packet goods types in one request.
        IntegralMallHttps.getMallListOFGoodsMore("CASH_RED_PACKET,INVEST_ACTIVATE_RED_PACKET", handler);
    }

    private void initBlankAdapter(String str) {
        // Switches the list to a linear layout with a single BlankAdapter that shows the given
        // message. initRecyclerView later restores the grid.
        recyclerView = (RecyclerView) view.findViewById(R.id.item_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        blankAdapter = new BlankAdapter(getActivity(), str);
        recyclerView.setAdapter(blankAdapter);
    }

    @Override
    public void onRefresh() {
        initDatas();
    }

    private void initRecyclerView(List<ListOfGoodsEntity.DataBean.ListBean> mlist) {
        // A new adapter is built on every successful load, and the click listener is attached to
        // each new one.
        discoveryAdapter = new DiscoveryAdapter(getActivity(), mlist);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(discoveryAdapter);
        discoveryAdapter.setOnItemClickLitener(this);
    }

    /**
     * Only false turns the spinner off. Passing true leaves it running.
     */
    public void stopRefresh(boolean isRefresh) {
        if (!isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
        // The extras copy the tapped goods' price, image id, description, name, dummy flag, stock
        // and id, plus the user's points.
        intent.putExtra("jifen", mlist.get(position).getGoodsPrice());
        intent.putExtra("icon", mlist.get(position).getAttachmentId());
        intent.putExtra("content", mlist.get(position).getGoodsDesc());
        intent.putExtra("name", mlist.get(position).getGoodsName());
        intent.putExtra("type", mlist.get(position).isDummyGoods());
        intent.putExtra("index", mlist.get(position).getStock());
        intent.putExtra("id", mlist.get(position).getId());
        intent.putExtra("userJifen", userJifen);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
