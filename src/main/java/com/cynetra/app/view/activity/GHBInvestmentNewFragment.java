/*
 * Shows the investment project list in a pull-to-refresh RecyclerView and routes item taps to one
 * of two detail screens. The first load and each pull-to-refresh both call
 * InvestmentProjectsHttps.getInvestmentProjects with handler. Replies to that call either build
 * the project adapter or swap in a BlankAdapter with a status text, and they close the loading
 * dialog and spinner through stopRefresh. onItemClick builds the detail Intent into the shared
 * intent field. When a stored token exists it posts that token to /toRob, and the handler's reply
 * then starts that same intent.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BlankAdapter;
import com.cynetra.app.adatper.InvestmentRecyclerViewAdapter;
import com.cynetra.app.entity.QueryInvestProjectEntity;
import com.cynetra.app.entity.ToRobEntity;
import com.cynetra.app.handler.ToRobHandler;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class GHBInvestmentNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, InvestmentRecyclerViewAdapter.OnItemClickLitener {

    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShapeLoadingDialog shapeLoadingDialog;
    private InvestmentRecyclerViewAdapter hotRecommendRecyclerViewAdapter;
    private RecyclerView recyclerView;
    private BlankAdapter blankAdapter;
    /**
     * Last loaded project data. onItemClick indexes into it, so it stays null until a what-7
     * message with a nonzero total page count arrives.
     */
    private QueryInvestProjectEntity.DataBean list;
    private Intent intent;
    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that constructs the
     * fragment. Cases 4, 39 and 40 use the intent prepared by onItemClick.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 4:
                    // The detail screen opens only when the reply text is "需要登录"; it is flagged
                    // with both the 新手 and 需要登录 extras set to true.
                    if (msg.obj.toString().equals("需要登录")) {
                        intent.putExtra("新手", true);
                        intent.putExtra("需要登录", true);
                        startActivity(intent);
                    }
                    break;
                case 7:
                    try {
                        stopRefresh(false);
                        QueryInvestProjectEntity queryAllProjectEntity = (QueryInvestProjectEntity) msg.obj;
                        // A total page count of 0 shows the "没有数据" blank view. Any exception here,
                        // such as a null getData(), falls to the catch and shows "加载错误".
                        if (queryAllProjectEntity.getData().getTotalPage() != 0) {
                            initRecyclerView(queryAllProjectEntity.getData());
                        } else {
                            initBlankAdapter("没有数据");
                        }
                    } catch (Exception e) {
                        stopRefresh(false);
                        initBlankAdapter("加载错误");
                    }
                    break;
                case 8:
                    stopRefresh(false);
                    initBlankAdapter("暂时未有接收到数据");
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 39:
                    ToRobEntity.DataBean dataBean = (ToRobEntity.DataBean) msg.obj;
                    // Both branches start the same intent; only the 新手 extra differs, and it is
                    // copied from isNewHand.
                    if (dataBean.isNewHand()) {
                        intent.putExtra("新手", true);
                        startActivity(intent);
                    } else {
                        intent.putExtra("新手", false);
                        startActivity(intent);
                    }
                    break;
                case 40:

                    if (msg.obj.toString().equals("需要登录")) {
                        intent.putExtra("新手", true);
                        intent.putExtra("需要登录", true);
                        // Same as case 4, but it also sets the application type to 19 before
                        // starting the detail screen.
                        BaseApplication.instance.setType(19);
                        startActivity(intent);
                    }
                    break;
                case 401:
                    stopRefresh(false);
                    initBlankAdapter("网络异常");
                    break;
                // Message codes not listed above only stop the dialog and spinner.
                default:
                    stopRefresh(false);
                    break;
            }

        }
    };

    private View.OnKeyListener backlistener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // A back key press while the swipe layout has focus closes the dialog and spinner and
            // consumes the event. Key-up events and other keys return false, so they pass on.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK: {
                        stopRefresh(false);
                        return true;
                    }
                }

            }
            return false;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = View.inflate(getActivity(), R.layout.fragment_investmentnew, null);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.up_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light,
                R.color.Red, R.color.Gold,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this); // 设置下拉刷新的监听器
        // The key listener only fires while this view has focus.
        swipeRefreshLayout.setOnKeyListener(backlistener);//设置返回键监听

        recyclerView = (RecyclerView) view.findViewById(R.id.investmentnew_recycleview);
        // initDatas must run here because it creates shapeLoadingDialog, which stopRefresh
        // dismisses on every handler reply.
        initDatas();
        initViews();
        initListener();
        return view;
    }

    protected void initViews() {
    }

    private void initListener() {

    }

    private void initRecyclerView(QueryInvestProjectEntity.DataBean list) {
        this.list = list;
        // Each successful load builds a new adapter and layout manager rather than updating the
        // old ones.
        hotRecommendRecyclerViewAdapter = new InvestmentRecyclerViewAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(hotRecommendRecyclerViewAdapter);
        // Routes taps to onItemClick with the adapter position, which indexes into list.
        hotRecommendRecyclerViewAdapter.setOnItemClickLitener(this);
    }

    private void initBlankAdapter(String messag) {
        // Looks up the RecyclerView again from the inflated view before swapping in the blank
        // adapter.
        recyclerView = (RecyclerView) view.findViewById(R.id.investmentnew_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        blankAdapter = new BlankAdapter(getContext(), messag);
        recyclerView.setAdapter(blankAdapter);
    }


    protected void initDatas() {

        // On the first load the dialog is created but not shown; only onRefresh shows it.
        shapeLoadingDialog = creatProgressDialog();
        // The first load and onRefresh send the same three string arguments.
        InvestmentProjectsHttps.getInvestmentProjects("1", "1", "100", handler);
    }

    /**
     * Builds a body with pageNumber "1" and pageSize "100". A JSONException is only printed, and
     * the object is returned as built so far.
     */
    private JSONObject getJSONObject() {
        final JSONObject json = new JSONObject();
        try {
            json.put("pageNumber", "1");
            json.put("pageSize", "100");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onRefresh() {
        // Each refresh replaces shapeLoadingDialog with a new dialog, which touches outside it
        // cannot cancel.
        shapeLoadingDialog = creatProgressDialog();
        shapeLoadingDialog.setCanceledOnTouchOutside(false);
        shapeLoadingDialog.show();
        InvestmentProjectsHttps.getInvestmentProjects("1", "1", "100", handler);
    }


    @Override
    public void onItemClick(View view, int position) {

        // Bank-depository projects open GHBInvestmentDetailActivityTwo and others open
        // InvestmentDetailActivityTwo. Both get investProjectId, status, and
        // ProjectBorrowerInfoView set to "close" when borrower info is null or "open" otherwise.
        if (list.getList().get(position).isBankDepository()) {
            intent = new Intent(getActivity(), GHBInvestmentDetailActivityTwo.class);
            intent.putExtra("investProjectId", list.getList().get(position).getId());
            if (list.getList().get(position).getProjectBorrowerInfoView() == null) {
                intent.putExtra("ProjectBorrowerInfoView", "close");
            } else {
                intent.putExtra("ProjectBorrowerInfoView", "open");
            }
            intent.putExtra("status", list.getList().get(position).getStatus());
        } else {
            intent = new Intent(getActivity(), InvestmentDetailActivityTwo.class);
            intent.putExtra("investProjectId", list.getList().get(position).getId());
            if (list.getList().get(position).getProjectBorrowerInfoView() == null) {
                intent.putExtra("ProjectBorrowerInfoView", "close");
            } else {
                intent.putExtra("ProjectBorrowerInfoView", "open");
            }
            intent.putExtra("status", list.getList().get(position).getStatus());
        }
        try {
            // Reads the token from the private "userinfo" preferences, which gives the literal
            // string "null" when the key is absent. The value is stored in the application map and
            // then read back from it.
            SharedPreferences userinfo = getActivity().getSharedPreferences("userinfo", getActivity().MODE_PRIVATE);
            BaseApplication.instance.getMapString().put("token", userinfo.getString("token", "null"));
            String token = BaseApplication.instance.getMapString().get("token");
            // With no token, the application type is set to 19 and the detail screen opens at
            // once. Otherwise the token is posted to /toRob and handler opens the screen when the
            // reply arrives. Any exception in this block is swallowed.
            if (token.equals("null")) {
                BaseApplication.instance.setType(19);
                startActivity(intent);
            } else {
                new ToRobHandler("/toRob", getJSONObject(token), handler);

            }
        } catch (Exception e) {

        }

    }

    /**
     * Wraps the token alone in a JSON body for the /toRob request.
     */
    private JSONObject getJSONObject(String token) {
        final JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Only false triggers the dismissal; every call shown in this class passes false.
     */
    public void stopRefresh(boolean statu) {
        if (!statu) {
            shapeLoadingDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    public void setScllorToTop() {
        // Public hook that smoothly scrolls the list back to its first item.
        recyclerView.smoothScrollToPosition(0);
    }

}
