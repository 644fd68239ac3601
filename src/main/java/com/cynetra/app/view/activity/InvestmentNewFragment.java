/*
 * Lists investment projects in a RecyclerView, reloads them on pull-to-refresh, and on a tap picks
 * a detail screen, opening it either at once or after a server reply. initDatas and onRefresh both
 * fetch user info, store it and a numeric type on BaseApplication.instance, and request projects
 * with the shared handler. The handler turns reply codes into either the project adapter or a
 * one-line BlankAdapter message, and closes the dialog and spinner through stopRefresh.
 * onItemClick keeps its Intent in a field so that a later toRob reply (what 39, 4 or 40) can add
 * extras and start it.
 */
package com.cynetra.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.cynetra.app.entity.UserInfoEntity;
import com.cynetra.app.handler.ToRobHandler;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, InvestmentRecyclerViewAdapter.OnItemClickLitener {
    private ShapeLoadingDialog shapeLoadingDialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Set to a new instance every time a project list arrives.
     */
    private InvestmentRecyclerViewAdapter hotRecommendRecyclerViewAdapter;
    private View view;
    private BlankAdapter blankAdapter;
    private Intent intent;
    /**
     * Holds the page data behind the current adapter. onItemClick indexes its list by the tapped
     * position, so it must have been set by a what-7 reply before any project row exists to tap.
     */
    private QueryInvestProjectEntity.DataBean list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View.inflate with a null parent does not apply the container's layout params to the root
        // view.
        view = View.inflate(getActivity(), R.layout.fragment_investmentnew, null);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.up_refresh);
//        设置刷新时更新的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red, R.color.Gold, android.R.color.holo_green_light);
//        设置刷新按钮的滑动范围
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Handles the back key while the refresh layout has focus; see backlistener.
        swipeRefreshLayout.setOnKeyListener(backlistener);
        recyclerView = (RecyclerView) view.findViewById(R.id.investmentnew_recycleview);
        // recyclerView and swipeRefreshLayout are assigned before initDatas starts the requests,
        // because the handler's replies use both.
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
     * Keeps the data for onItemClick and replaces whatever adapter was shown, including a
     * BlankAdapter, with a new project adapter.
     */
    private void initRecyclerView(QueryInvestProjectEntity.DataBean list) {
        this.list = list;
        hotRecommendRecyclerViewAdapter = new InvestmentRecyclerViewAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(hotRecommendRecyclerViewAdapter);
        hotRecommendRecyclerViewAdapter.setOnItemClickLitener(this);
    }

    /**
     * Shows a single text message in place of the list, for example "没有数据" when the server returns
     * zero pages. The lookup by id returns the same RecyclerView that onCreateView found.
     */
    private void initBlankAdapter(String data) {
        recyclerView = (RecyclerView) this.view.findViewById(R.id.investmentnew_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        blankAdapter = new BlankAdapter(getContext(), data);
        recyclerView.setAdapter(blankAdapter);
    }

    protected void initDatas() {
        // The dialog is created but not shown here; stopRefresh later dismisses it, which needs
        // this field to be non-null.
        shapeLoadingDialog = creatProgressDialog();
        // On a non-null reply the entity is always stored. The type changes only when the code is
        // "0": it becomes 21 when isGHBClose is true and 20 otherwise.
        UserInfoHttp.getUserInfo(new MyCallback() {
            @Override
            public void mSuccess(Object object) {
                if (object != null) {
                    BaseApplication.instance.setUserInfoEntity((UserInfoEntity) object);
                    if (((UserInfoEntity) object).getCode().equals("0")) {
                        if (((UserInfoEntity) object).getData().isGHBClose()) {
                            BaseApplication.instance.setType(21);
                        } else {
                            BaseApplication.instance.setType(20);
                        }
                    }
                }
            }

            @Override
            public void mFinish() {
            }
        });

        // The shared handler receives the result, and the message codes below decide what the list
        // shows.
        InvestmentProjectsHttps.getInvestmentProjects("0","1","100", handler);
    }

    private JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNumber", "1");
            jsonObject.put("pageSize", "100");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onRefresh() {
        // Unlike initDatas, this path shows the dialog and blocks dismissal by an outside touch,
        // so it stays up until stopRefresh runs.
        shapeLoadingDialog = creatProgressDialog();
        shapeLoadingDialog.setCanceledOnTouchOutside(false);
        shapeLoadingDialog.show();
        // The user info is handled the same way as in initDatas: it is stored, and the type is set
        // to 21 or 20 when the code is "0".
        UserInfoHttp.getUserInfo(new MyCallback() {
            @Override
            public void mSuccess(Object object) {
                if (object != null) {
                    BaseApplication.instance.setUserInfoEntity((UserInfoEntity) object);
                    if (((UserInfoEntity) object).getCode().equals("0")) {
                        if (((UserInfoEntity) object).getData().isGHBClose()) {
                            BaseApplication.instance.setType(21);
                        } else {
                            BaseApplication.instance.setType(20);
                        }
                    }
                }
            }

            @Override
            public void mFinish() {
            }
        });
        InvestmentProjectsHttps.getInvestmentProjects("0","1","100", handler);

    }

    @Override
    public void onItemClick(View view, int position) {
        // Both branches put the same extras and differ only in the target: bank-depository items
        // open GHBInvestmentDetailActivityTwo and the rest open InvestmentDetailActivityTwo.
        // "ProjectBorrowerInfoView" is "open" when borrower info exists, otherwise "close".
        if (list.getList().get(position).isBankDepository()) {
            intent = new Intent(getActivity(), GHBInvestmentDetailActivityTwo.class);
            if (list.getList().get(position).getProjectBorrowerInfoView() != null) {
                intent.putExtra("ProjectBorrowerInfoView", "open");
            } else {
                intent.putExtra("ProjectBorrowerInfoView", "close");
            }
            intent.putExtra("investProjectId", list.getList().get(position).getId());
            intent.putExtra("status",list.getList().get(position).getStatus());
        } else {
            intent = new Intent(getActivity(), InvestmentDetailActivityTwo.class);
            if (list.getList().get(position).getProjectBorrowerInfoView() != null) {
                intent.putExtra("ProjectBorrowerInfoView", "open");
            } else {
                intent.putExtra("ProjectBorrowerInfoView", "close");
            }
            intent.putExtra("investProjectId", list.getList().get(position).getId());
            intent.putExtra("status",list.getList().get(position).getStatus());
        }

        try {
            // The saved token is copied from the "userinfo" preferences into the app-wide string
            // map and read back. The literal "null" is the default when no token is saved.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            BaseApplication.instance.getMapString().put("token", sharedPreferences.getString("token", "null"));
            String token = BaseApplication.instance.getMapString().get("token");
            // With no token, the type is set to 19 and the detail opens at once. Otherwise
            // ToRobHandler gets the token and this handler, and the screen opens only when a reply
            // with what 39, 4 or 40 arrives. Any exception here is swallowed, so nothing opens.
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
     * Builds the single-field body {"token": token} for the toRob request.
     */
    private JSONObject getJSONObject(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * This field is initialized during fragment construction on the main thread, so replies are
     * handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7://正常查询合同列表
                    try {
                        stopRefresh(false);
                        // A total page count of 0 shows the "no data" message instead of an empty
                        // list. Any exception, such as a bad cast or null data, falls back to the
                        // load-error message.
                        if (((QueryInvestProjectEntity) msg.obj).getData().getTotalPage() != 0) {
                            initRecyclerView(((QueryInvestProjectEntity) msg.obj).getData());
                        } else {
                            initBlankAdapter("没有数据");
                        }
                    } catch (Exception e) {
                        stopRefresh(false);
                        initBlankAdapter("加载错误");
                    }
                    break;
                case 8://查询合同列表错误
                    stopRefresh(false);
                    initBlankAdapter("暂时未有接收到数据");
                    // For this code msg.obj must be a String, which is shown as the toast text.
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 401://网络异常
                    stopRefresh(false);
                    initBlankAdapter("网络异常");
                    break;
                case 39:
                    // This replies to the toRob request from the last onItemClick and reuses the
                    // Intent stored there. The "新手" extra copies isNewHand before the screen
                    // starts.
                    ToRobEntity.DataBean dataBean = (ToRobEntity.DataBean) msg.obj;
                    if (dataBean.isNewHand()) {
                        intent.putExtra("新手", true);
                        startActivity(intent);
                    } else {
                        intent.putExtra("新手", false);
                        startActivity(intent);
                    }
                    break;
                case 4:
                    // Codes 4 and 40 open the screen only when the text equals "需要登录", with both
                    // flags set to true. Code 40 also sets the type to 19. Any other text leaves
                    // the screen closed.
                    if (msg.obj.toString().equals("需要登录")) {
                        intent.putExtra("新手", true);
                        intent.putExtra("需要登录", true);
                        startActivity(intent);
                    }
                    break;
                case 40:
                    if (msg.obj.toString().equals("需要登录")) {
                        intent.putExtra("新手", true);
                        intent.putExtra("需要登录", true);
                        BaseApplication.instance.setType(19);
                        startActivity(intent);
                    }
                    break;
                default:
                    // Any other code just closes the dialog and the spinner.
                    stopRefresh(false);
                    break;
            }
        }
    };

    /**
     * Only false does anything; true leaves both the dialog and the spinner as they are. Every
     * caller in this class passes false.
     */
    public void stopRefresh(boolean judge) {
        if (!judge) {
            shapeLoadingDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // A back-key press while the refresh layout has focus cancels the loading UI and
            // consumes the event. Any other key returns false, so it is handled normally.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                stopRefresh(false);
                return true;
            }
            return false;
        }
    };

    /**
     * 让滑动顶到顶部
     */
    public void setScllorToTop() {
        // Animates the scroll to the first item. recyclerView must already be set, which happens
        // in onCreateView.
        recyclerView.smoothScrollToPosition(0);
    }

}
