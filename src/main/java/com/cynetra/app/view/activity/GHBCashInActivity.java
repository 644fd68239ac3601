/*
 * Recharge screen for the depository account. onCreate sets up the translucent title bar and
 * requests account info; a reply with code 6 that holds a client account puts the user name in the
 * account view. The confirm control parses the typed amount as a BigDecimal and sends a cash-in
 * request. A code 7 reply carries the bank request data that startWebView forwards to
 * GHBWebActivity, while codes 4, 8 and 18 show the message as a toast and, for the login prompt,
 * open LoginActivity.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.GHBAccountInfoEntity;
import com.cynetra.app.entity.GHBAccountOpeningEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 银行存管 充值
 */
public class GHBCashInActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A TextView used as the submit control for the typed amount.
     */
    private TextView cashInImageview;
    private EditText cashInEdit;
    /**
     * Holds the latest code 6 reply; only the user name is read from it.
     */
    private GHBAccountInfoEntity ghbAccountInfoEntity;
    private TextView account;
    private LinearLayout recharge;

    private RelativeLayout themeLayout;
    private TextView themeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghb_cashin);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("充值");

        // The account request goes out before initViews binds the account view, so the code 6
        // reply must be handled only after onCreate has finished.
        initDatas();
        initViews();
        initListeners();
    }

    @Override
    protected void initDatas() {
        GHBHttps.getGHBAccountInfo(handler);
    }

    @Override
    protected void initViews() {
        cashInImageview = (TextView) findViewById(R.id.cashin_imageview);
        cashInEdit = (EditText) findViewById(R.id.cashin_edit);
        recharge = (LinearLayout) findViewById(R.id.recharge);
        account = (TextView) findViewById(R.id.account);
    }

    private void initListeners() {
        cashInImageview.setOnClickListener(this);
        recharge.setOnClickListener(this);
    }

    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        toolBar = (Toolbar) findViewById(R.id.toolbar);

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int stateBarHeight = getResources().getDimensionPixelSize(resourceId);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, stateBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cashin_imageview:
                // Empty or non-numeric text is rejected with a toast. "100.50"
                // becomes 100.50 with scale 2.
                if (!TextUtils.isEmpty(cashInEdit.getText())) {
                    BigDecimal amout;
                    try {
                        amout = new BigDecimal(cashInEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "输入金额格式不正确", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    amout.scale();
                    // The amount goes out unchanged; the reply arrives through handler below, with
                    // code 7 opening the bank page.
                    GHBHttps.getGHBCashIn(amout, handler);
                } else {
                    Toast.makeText(this, "输入金额不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.recharge:
                // Opens the recharge record list, the same screen the depository fragment's detail
                // entry opens.
                Intent intentTop = new Intent(this, GHBTopOnActivity.class);
                intentTop.putExtra("type", "recharge");
                startActivity(intentTop);
                break;
        }
    }

    //跳转到第三方支付方式
    private void startWebView(Message msg) {
        // The cast requires msg.obj to be a GHBAccountOpeningEntity; its three fields become the
        // "message", "transcode" and "url" extras for GHBWebActivity.
        GHBAccountOpeningEntity ghbAccountOpeningEntity = (GHBAccountOpeningEntity) msg.obj;
        Intent intent = new Intent(this, GHBWebActivity.class);
        intent.putExtra("message", ghbAccountOpeningEntity.getData().getRequestData());
        intent.putExtra("transcode", ghbAccountOpeningEntity.getData().getTransCode());
        intent.putExtra("url", ghbAccountOpeningEntity.getData().getGhbRequestUrl());
        startActivity(intent);
    }

    private void startLogin(Message msg) {
        // Only the exact login prompt text opens LoginActivity; other messages only produce the
        // caller's toast.
        if (msg.obj.toString().equals("需要登录")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Codes 8 and 18 are handled the same way: a possible login redirect followed by a toast. Code
     * 4 only shows the toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    ToastUtils.showShortToast(msg.obj.toString());
                    break;
                case 6:
                    ghbAccountInfoEntity = (GHBAccountInfoEntity) msg.obj;
                    // Without a client account the account view keeps its current text.
                    if (ghbAccountInfoEntity.getData().getClientAccount() != null) {
                        account.setText(ghbAccountInfoEntity.getData().getClientAccount().getUserName());
                    }
                    break;
                case 7:
                    // Logs the reply before its fields are forwarded to the web page.
                    LogUtil.le("----GHB=" + msg.obj.toString());
                    startWebView(msg);
                    break;
                case 8:
                    startLogin(msg);
                    ToastUtils.showShortToast(msg.obj.toString());
                    break;
                case 18:
                    startLogin(msg);
                    ToastUtils.showShortToast(msg.obj.toString());
                    break;
            }
        }
    };
}
