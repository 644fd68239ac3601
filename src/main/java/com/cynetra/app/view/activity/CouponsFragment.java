/*
 * Shows coupon-type goods from the points mall in a two-column grid with pull-to-refresh, and
 * opens a goods detail screen when an item is tapped. Loading starts in onViewCreated and runs
 * again on each refresh. initDatas asks for the user's available points through a callback and for
 * the goods list through a request that answers on the handler. The handler stops the spinner and
 * then either builds a fresh grid adapter or swaps in a single blank adapter that carries a
 * message. Item taps read the field mlist, which the handler refills, together with the points
 * value stored by the callback.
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

public class CouponsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DiscoveryAdapter.OnItemClickLitener {
    private View view;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BlankAdapter blankAdapter;
    private DiscoveryAdapter discoveryAdapter;
    private String userJifen;
    /**
     * Copy of the last loaded goods list. onItemClick indexes it by adapter position, so it must
     * hold the same items in the same order as the list given to the grid adapter; the handler
     * keeps this true by clearing it and refilling it from that same list.
     */
    private List<ListOfGoodsEntity.DataBean.ListBean> mlist = new ArrayList<>();
    private ListOfGoodsEntity listOfGoodsEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The same root is returned below and also kept in the field so
        // that initBlankAdapter can look the list up in it again.
        view = View.inflate(getActivity(), R.layout.item_recyclerview, null);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.item_swipeRefreahLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red,
                R.color.Gold, android.R.color.holo_green_light);
        // Moves the spinner's end position 24dp down from the top, converted to pixels for the
        // screen's density.
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnKeyListener(backlistener);                                                                               // 监听返回键
        recyclerView = (RecyclerView) view.findViewById(R.id.item_recyclerView);
        initViews();
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until here because initDatas turns on the spinner of swipeRefreshLayout,
        // which onCreateView must have found first.
        initDatas();
    }

    private void initListener() {
    }

    private void initViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DiscoveryRecyclerViewDivider(
                getActivity(), 0));
        recyclerView.setAdapter(discoveryAdapter);
    }

    private void initDatas() {
        // The two requests below do not wait for each other. Only the goods reply on the handler
        // turns the spinner off; the points callback leaves it alone.
        swipeRefreshLayout.setRefreshing(true);
        MineInformationHttps.getMyPoints(new MyCallback() {
            @Override
            public void mSuccess(Object obj) {
                MyPointsEntity myPointsEntity = (MyPointsEntity) obj;
                // Stored as text for onItemClick, so a tap that comes before this reply arrives
                // passes null as the user's points.
                userJifen = String.valueOf(myPointsEntity.getData().getAvailableIntegralSum());              // 获取个人积分
            }

            @Override
            public void mFinish() {

            }
        });
        // The comma-joined type codes choose which goods come back. The answer arrives later as a
        // Message on handler, under one of the what codes handled there.
        IntegralMallHttps.getMallListOFGoodsMore("COUPON_JXQ,COUPON_MTXSXF", handler);           // 获取券类商品接口
    }

    /**
     * Replaces whatever the list shows with one blank adapter in a linear layout that carries str.
     * initRecyclerView later puts the two-column grid back, so the two states can alternate across
     * refreshes.
     */
    private void initBlankAdapter(String str) {
        recyclerView = (RecyclerView) view.findViewById(R.id.item_recyclerView);                // 空白页适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        blankAdapter = new BlankAdapter(getActivity(), str);
        recyclerView.setAdapter(blankAdapter);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 4 and 8 both end in a blank page, with a network-error text or a no-data text;
            // code 7 carries the goods entity in obj.
            switch (msg.what) {
                case 4:
                    stopRefresh(false);
                    initBlankAdapter("网络异常");
                    break;
                case 7:
                    stopRefresh(false);
                    try {
                        listOfGoodsEntity = (ListOfGoodsEntity) msg.obj;
                        // Clearing before adding keeps repeated refreshes from piling duplicate
                        // items into the list that taps read.
                        mlist.clear();
                        mlist.addAll(listOfGoodsEntity.getData().getList());
                        // The grid is shown only when the total page count is not zero. A count of
                        // zero falls back to the no-data blank page even if a list came back.
                        if (listOfGoodsEntity.getData().getTotalPage() != 0) {
                            initRecyclerView(listOfGoodsEntity.getData().getList());
                        } else {
                            initBlankAdapter("暂时未有接收到数据");
                        }
                    } catch (Exception e) {
                        // A failed cast, or a null data or list part, lands here and shows the
                        // load-error blank page instead of letting the exception leave the
                        // handler.
                        initBlankAdapter("加载错误");
                    }
                    break;
                case 8:
                    stopRefresh(false);
                    initBlankAdapter("暂时未有接收到数据");
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the full load, so both the points and the goods are fetched
        // again.
        initDatas();
    }

    /**
     * Builds a new adapter on every call rather than updating the old one, and registers this
     * fragment for its clicks. The parameter hides the field of the same name but holds the same
     * items.
     */
    private void initRecyclerView(List<ListOfGoodsEntity.DataBean.ListBean> mlist) {
        discoveryAdapter = new DiscoveryAdapter(getActivity(), mlist);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(discoveryAdapter);
        discoveryAdapter.setOnItemClickLitener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each goods field goes into the Intent under a fixed key name, so the detail screen must
        // read the same keys. position comes from the adapter and is only valid while mlist still
        // matches it.
        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("jifen", mlist.get(position).getGoodsPrice());
        intent.putExtra("icon", mlist.get(position).getAttachmentId());
        intent.putExtra("content", mlist.get(position).getGoodsDesc());
        intent.putExtra("name", mlist.get(position).getGoodsName());
        intent.putExtra("type", mlist.get(position).isDummyGoods());
        intent.putExtra("index", mlist.get(position).getStock());
        intent.putExtra("id", mlist.get(position).getId());                              // 商品唯一标识
        intent.putExtra("userJifen", userJifen);                                              // 个人积分
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Attached to the refresh layout, so it only receives keys while that view has focus. A back
     * key-down there stops the spinner and is reported as consumed; the key-up of the same press
     * is not consumed.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {                         // 返回键监听
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean consumed = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    stopRefresh(false);
                    consumed = true;
                }
            }
            return consumed;
        }
    };

    /**
     * Only false stops the spinner and true leaves it as it is; every caller shown here passes
     * false.
     */
    public void stopRefresh(boolean status) {
        if (!status) {
            swipeRefreshLayout.setRefreshing(false);                                                 // 停止刷新
        }
    }
}
