/*
 * Shows the user's message list with pull-to-refresh. onCreate builds the title bar, starts the
 * first load behind a loading dialog and registers the swipe listener.
 * MineInformationHttps.getMessageList answers through handler: message 6 carries a
 * MessageListEntity that is bound to the list, and message 1 carries an error text. Both cases
 * dismiss the dialog and clear the refresh flag, and a login-required error also opens
 * LoginActivity.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.MessageListAdapter;
import com.cynetra.app.entity.MessageListEntity;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

public class MessageListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;//刷新
    private ListView lv;//列表
    private RelativeLayout themeLayout;
    private TextView themeText;
    /**
     * Set only by onRefresh, so the handler stops the swipe spinner just for pull-triggered loads
     * and leaves it untouched on the first load.
     */
    private boolean refresh = false; //判断是否刷新了
    private ShapeLoadingDialog shapeLoadingDialog;
    private MessageListAdapter myAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(MessageListActivity.this);
        appTheme("消息列表");
        initDatas();
        initListener();
    }

    /**
     * 加载数据
     */
    @Override
    protected void initDatas() {
        // Outside taps do not dismiss the dialog, so it stays until the handler receives message 6
        // or 1.
        shapeLoadingDialog = creatProgressDialog();
        shapeLoadingDialog.setCanceledOnTouchOutside(false);
        shapeLoadingDialog.show();
        MineInformationHttps.getMessageList(handler);
    }

    /**
     * 适配器
     *
     * @param messageListEntity
     */
    protected void initViews(final MessageListEntity messageListEntity) {
        // This runs on every successful load, so each refresh builds a new adapter. The swipe
        // listener is attached once in initListener, so pulling down can reload before any
        // load has succeeded.
        lv = (ListView) findViewById(R.id.list_lv);
        myAdapter = new MessageListAdapter(this,messageListEntity);
        lv.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_lt);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    initViews((MessageListEntity)msg.obj);
                    if (refresh) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    shapeLoadingDialog.dismiss();
                    refresh = false;
                    myAdapter.notifyDataSetChanged();
                    // The list is bound before this check, so a result with zero total pages still
                    // replaces the adapter and the toast only adds a notice.
                    if (((MessageListEntity) msg.obj).getData().getTotalPage() == 0) {
                        Toast.makeText(MessageListActivity.this, "您暂时还没有信息", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 1:
                    if (refresh){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    shapeLoadingDialog.dismiss();
                    refresh = false;
                    // msg.obj is expected to be a String here; the same text is matched below to
                    // decide whether to open the login screen.
                    Toast.makeText(MessageListActivity.this,(String)msg.obj,Toast.LENGTH_SHORT).show();
                    if (msg.obj.equals("需要登录")){
                        // LoginActivity is started without finishing this activity, so it stays on
                        // the back stack beneath the login screen.
                        startActivity(new Intent(MessageListActivity.this,LoginActivity.class));
                    }
                    break;
            }
        }
    };

    private void appTheme(String s) {

        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // back, toolBar and context are inherited fields. The platform's status_bar_height
        // dimension is looked up by name and used as the toolbar's top margin, keeping it below
        // the translucent status bar set in onCreate.
        int resourceId = context.getResources().
                getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        params.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(params);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(s);
    }

    /**
     * 添加单击
     */
    @Override
    public void onClick(View v) {
        // Only the back frame is handled; tapping it closes the activity.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The flag is raised before the request so the reply knows to stop the spinner; no new
        // loading dialog is shown, and the handler's dismiss acts on the one from the first load.
        refresh = true;
        swipeRefreshLayout.setRefreshing(true);
        MineInformationHttps.getMessageList(handler);
    }

}
