/*
 * Shows the gift bags fetched with status ACTIVATED in a pull-to-refresh RecyclerView and lets the
 * user activate or claim them. onViewCreated binds the views and then calls initDatas, whose
 * request replies through handler. A reply with what 6 carries the list and rebuilds the adapter
 * in initViews, while replies 7, 17 and 18 close the popup, show a toast and fetch the list again
 * at most once until a list arrives. Adapter callbacks either open an activation dialog or send a
 * claim through getRedPacket, which may first show an account chooser that reads the redPacketId
 * and number fields saved when it opened. A host can register a CallBackListener, which is always
 * called with 1.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.TheActivationAdapterTwo;
import com.cynetra.app.entity.MyNewGiftBagEntityTwo;
import com.cynetra.app.httprequests.MyGiftBagHttps;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.SelectPicPopupWindow;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;
import com.cynetra.app.view.customerview.UseRulesDialog;

public class TheActivationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{
    /**
     * Root view inflated in onCreateView; initListeners looks up its children from this field.
     */
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TheActivationAdapterTwo adapter;
    /**
     * Set when a swipe starts and never cleared here, so from then on every list reply stops the
     * refresh spinner.
     */
    private boolean refresh;
    /**
     * Limits the refetch in showMessage to one until a list reply (what 6) resets it.
     */
    private boolean retried;
    private TextView contentUseRules;
    private CallBackListener callBackListener;
    /**
     * Set by initSelectPicPopupWindow so that itemsOnClick, which receives only the clicked view,
     * knows which packet and amount to claim.
     */
    private String redPacketId;
    private String number;
    private TextView historyItem;
    private LinearLayout history;
    private ShapeLoadingDialog shapeLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_for_the_receivable, null);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initDatas, because the handler writes to the views bound here when the
        // reply arrives.
        initListeners();
        initDatas();
    }

    private void initListeners() {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.up_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recommend_recycleview);
        contentUseRules = (TextView) view.findViewById(R.id.content_Use_rules);
        history = (LinearLayout) view.findViewById(R.id.history);
        historyItem = (TextView) view.findViewById(R.id.history_item);
    }

    private MyNewGiftBagEntityTwo mlist;
    /**
     * Runs on every list reply and replaces the adapter each time instead of updating the old one,
     * so refreshed data always gets a new adapter.
     */
    private void initViews(final MyNewGiftBagEntityTwo mlist) {
        contentUseRules.setVisibility(View.VISIBLE);
        contentUseRules.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TheActivationAdapterTwo(getContext(), mlist,2);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setCallBackListener(callBackListeners);
        adapter.setCallBackListener(callBackListeners2);
    }

    /**
     * Ignores the adapter's position and always passes 1 to the host listener, if one is set.
     */
    private TheActivationAdapterTwo.CallBackListener2 callBackListeners2 = new TheActivationAdapterTwo.CallBackListener2() {
        @Override
        public void getPosition(int position) {
            if (callBackListener!=null)
                callBackListener.getPosition(1);
        }
    };

    private TheActivationAdapterTwo.CallBackListener callBackListeners = new TheActivationAdapterTwo.CallBackListener() {
        @Override
        public void getPosition(int type,int position, String redPacketId,String number) {
            // Type 0 shows a dialog; types 1 and 2 both start a claim; any other type does
            // nothing.
            if (type == 0){
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("激活红包规则");
                builder.setView(R.layout.activationdialog);
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setCancelable(false);
                builder.setNegativeButton("激活", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens FragmentControlActivity with extra 25 and then finishes the
                        // hosting activity, so this screen is not left behind it.
                        Intent intent =new Intent(getActivity(),FragmentControlActivity.class);
                        intent.putExtra("跳转",25);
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
            if (type == 1){

                getRedPacket(redPacketId,number);
            }
            if (type == 2){

                getRedPacket(redPacketId,number);
            }
        }
    };

    /**
     * Shows the account chooser only when user info and its data both exist and isGHBClose is
     * true. In every other case, including missing user info, it claims directly with
     * getToReceive.
     */
    private void getRedPacket(String redPacketId,String number) {
        if (BaseApplication.instance.getUserInfoEntity() != null){
            if (BaseApplication.instance.getUserInfoEntity().getData() != null){
                if (BaseApplication.instance.getUserInfoEntity().getData().isGHBClose())
                    initSelectPicPopupWindow(redPacketId,number);
                else
                    MyGiftBagHttps.getToReceive(redPacketId, handler);
            }else {
                MyGiftBagHttps.getToReceive(redPacketId, handler);
            }
        }else {
            MyGiftBagHttps.getToReceive(redPacketId, handler);
        }
    }

    /**
     * 领取框
     */
    private SelectPicPopupWindow popupWindow;
    /**
     * Saves the packet id and amount for itemsOnClick before the popup opens, because its buttons
     * read these fields and not parameters.
     */
    private void initSelectPicPopupWindow(String redPacketId,String number) {
        this.redPacketId = redPacketId;
        this.number = number;
        popupWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick);
        popupWindow.getBtn_take_photo().setText("非存管账户");
        popupWindow.getBtn_pick_photo().setText("存管账户");
        // Anchored to the activity's up_refresh view at bottom centre.
        popupWindow.showAtLocation(getActivity().findViewById(R.id.up_refresh), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示窗口
    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // btn_take_photo claims through getToReceive with no limit; btn_pick_photo claims
            // through getToGHBReceive only when the amount is at most 200.
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    MyGiftBagHttps.getToReceive(redPacketId, handler);
                    break;
                case R.id.btn_pick_photo:
                    // An empty or null number makes the second button do nothing.
                    if (!TextUtils.isEmpty(number)){
                        // Example: "150" parses to 150.0, which is not above 200, so it claims;
                        // "250" only shows the limit toast.
                        if (Float.parseFloat(number) > 200){
                            ToastUtils.showShortToast("存管红包单笔领取最多不能超过200元");
                        }else {
                            MyGiftBagHttps.getToGHBReceive(redPacketId,handler);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Built with the no-argument constructor while the fragment is created, so replies run on the
     * main thread, where touching views is allowed.
     */
    private  Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 6:
                    // A list arrived, so a later failure may again trigger one refetch.
                    retried = false;
                    mlist = (MyNewGiftBagEntityTwo) msg.obj;
                    initViews(mlist);
                    if (refresh)
                        swipeRefreshLayout.setRefreshing(false);
                    // With zero total pages, a link to NewRedHistoryActivity (type 1) is shown;
                    // otherwise the link is hidden.
                    if (mlist.getData().getTotalPage() == 0){
                        historyItem.setText("查看历史红包");
                        history.setVisibility(View.VISIBLE);
                        history.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), com.cynetra.app.view.activity.NewRedHistoryActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        });
                    }else {
                        if (msg.obj.toString().equals("需要登录")){
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                        }
                        history.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    // Opens LoginActivity when the reply text equals the login-required message;
                    // any other text is shown as a toast.
                    if (msg.obj.toString().equals("需要登录")){
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }else {
                        ToastUtils.showShortToast(""+msg.obj);
                    }
                    break;

                // Codes 7, 18 and 17 are all handled by showMessage.
                case 7:
                    showMessage(msg);
                    break;
                case 18:
                    showMessage(msg);
                    break;
                case 17:
                    showMessage(msg);
                    break;
            }
        }
    };

    /**
     * 吐丝处理
     * The list is then asked for again, but only once until a list arrives, so that a network
     * error is not asked again forever.
     * @param msg
     */
    private void showMessage(Message msg) {
        popupWindowDismiss();//关闭PopupWindow
        ToastUtils.showShortToast((String) msg.obj);
        // Example: the first failure sets retried and fetches again. If that fetch also fails,
        // only the toast appears, and the flag stays set until a what-6 reply clears it.
        if (retried) {
            return;
        }
        retried = true;
        initDatas();
    }

    /**
     * 关闭PopupWindow
     */
    private void popupWindowDismiss() {
        if (popupWindow!=null){
            popupWindow.dismiss();
        }
    }

    private void initDatas() {
        // A one-element status array, so only activated entries are asked for; the reply comes
        // back to handler.
        String[] status = {"ACTIVATED"};
        MyGiftBagHttps.getMyNewGiftBagTwo(status,handler);
    }

    @Override
    public void onRefresh() {
        // Marks the swipe so the next list reply turns the spinner off.
        refresh = true;
        initDatas();
    }

    //自定义的回调接口
    public interface CallBackListener {
        public void getPosition(int position);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_Use_rules:
                // The confirm button calls the host listener with 1 before closing the dialog; if
                // no listener is set, it only closes.
                final UseRulesDialog useRulesDialog = new UseRulesDialog(getActivity(),1);
                useRulesDialog.show();
                useRulesDialog.getDiydialog_confirm().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBackListener!=null)
                            callBackListener.getPosition(1);
                        useRulesDialog.dismiss();
                    }
                });
                break;
        }
    }

    public CallBackListener getCallBackListener() {
        return callBackListener;
    }
    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
