/*
 * Lists the user's received coupons in a pull-to-refresh RecyclerView and lets each item trigger
 * activation or claiming. Requests go through MyGiftBagHttps with this fragment's handler, and
 * every reply arrives in handleMessage. handleMessage stops the refresh spinner after a pull,
 * shows error text, or rebuilds the adapter from a new CouponsEntity. The adapter reports taps
 * back through callBackListener, whose claim requests send their replies to the same handler. When
 * the received list reports zero pages, a link to the coupon history is shown.
 */
package com.cynetra.app.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.CouponsAdapter;
import com.cynetra.app.entity.CouponsEntity;
import com.cynetra.app.httprequests.MyGiftBagHttps;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;
import com.cynetra.app.view.customerview.UseRulesDialog;

public class CashFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private View view;
    private RecyclerView recyclerView;
    private CouponsAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView contentUseRules;
    private LinearLayout history;
    private TextView historyItem;

    /**
     * Set by onRefresh and not reset anywhere in this class, so after one pull every later message
     * also calls setRefreshing(false).
     */
    private boolean refresh;
    /**
     * Limits automatic re-requests after a code 7 reply to one, until a code 6 list arrives.
     */
    private boolean retried;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * The last CouponsEntity received.
     */
    private CouponsEntity mlist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field because initListeners looks up its children through
        // it.
        view = View.inflate(getActivity(), R.layout.fragment_for_the_receivable, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDatas();
        initListeners();
    }

    /**
     * Finds the views that handleMessage and initViews use later, and registers this fragment for
     * pull-to-refresh.
     */
    private void initListeners() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.up_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recommend_recycleview);
        contentUseRules = (TextView) view.findViewById(R.id.content_Use_rules);
        history = (LinearLayout) view.findViewById(R.id.history);
        historyItem = (TextView) view.findViewById(R.id.history_item);
    }

    /**
     * Runs on each code 6 reply. It shows the use-rules link and builds a fresh adapter for the
     * given entity. callBackListener must be set again each time, because each new adapter starts
     * without it.
     */
    private void initViews(CouponsEntity mlist) {
        contentUseRules.setVisibility(View.VISIBLE);
        contentUseRules.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponsAdapter(getActivity(), mlist);
        recyclerView.setAdapter(adapter);
        adapter.setCallBackListener(callBackListener);
    }

    private void initDatas() {
        // Requests the "RECEIVED" kind of coupon; the reply comes back through handler.
        MyGiftBagHttps.getMyNewGiftBagTs("RECEIVED", handler);
    }

    /**
     * The adapter reports type 0 when an item must be activated first. Types 1 and 2 both send a
     * claim request for redPacketId, and its reply reaches handler like a list reply.
     */
    CouponsAdapter.CallBackListener callBackListener = new CouponsAdapter.CallBackListener() {
        @Override
        public void getPosition(int type, int position, String redPacketId, double lv) {
            if (type == 0) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("激活红包规则");
                builder.setView(R.layout.activationdialog);
                // Because the dialog is not cancelable, it closes only through one of its two
                // buttons.
                builder.setCancelable(false);
                // The negative button is the one labelled to activate. It opens
                // FragmentControlActivity with 25 under the extra "跳转" and closes the host
                // activity. The positive button only dismisses the dialog.
                builder.setNegativeButton("激活", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), FragmentControlActivity.class);
                        intent.putExtra("跳转", 25);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
                builder.setPositiveButton("暂不激活", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            if (type == 1) {
                MyGiftBagHttps.getToReceive(redPacketId, handler);
            }
            if (type == 2) {
                MyGiftBagHttps.getToReceive(redPacketId, handler);
            }
        }
    };

    @Override
    public void onRefresh() {
        // The flag makes the next reply stop the spinner.
        refresh = true;
        initDatas();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This check runs for every message code, so the spinner also stops when a request
            // fails.
            if (refresh) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Message codes: 4 and 7 carry text that is shown as a toast, and 6 carries the
            // CouponsEntity. After 7, the list is requested again, but only once until a list
            // arrives, so that a network error is not asked again forever.
            switch (msg.what) {
                case 4:
                    ToastUtils.showShortToast((String) msg.obj);
                    break;
                case 6:
                    retried = false;
                    mlist = (CouponsEntity) msg.obj;
                    initViews(mlist);
                    // When getTotalPage() is 0, the history row is shown and opens HistoryActivity
                    // with type 2; any other count hides the row.
                    if (mlist.getData().getTotalPage() == 0) {
                        historyItem.setText("查看历史优惠券");
                        history.setVisibility(View.VISIBLE);
                        history.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击事件
                                Intent intentCash = new Intent(getActivity(),
                                        HistoryActivity.class);
                                intentCash.putExtra("type", 2);
                                startActivity(intentCash);
                            }
                        });
                    } else {
                        history.setVisibility(View.GONE);
                    }
                    break;
                case 7:
                    ToastUtils.showShortToast((String) msg.obj);
                    // For example, a first 7 shows the toast, sets retried to true and requests
                    // the list again. A second 7 only shows the toast. A later 6 sets retried back
                    // to false.
                    if (retried) {
                        break;
                    }
                    retried = true;
                    initDatas();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The use-rules text, made visible in initViews, opens UseRulesDialog when tapped.
            case R.id.content_Use_rules:
                UseRulesDialog useRulesDialog = new UseRulesDialog(getActivity());
                useRulesDialog.show();
                break;
        }
    }
}
