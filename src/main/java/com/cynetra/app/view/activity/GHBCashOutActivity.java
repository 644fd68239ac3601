/*
 * Withdrawal screen for the depository account. onCreate sets up the translucent title bar and
 * requests account info; a code 6 reply with a client account fills in the available balance and
 * user name. The "all in" control copies that balance into the amount field, and the confirm
 * control parses the field as a BigDecimal and sends a cash-out request. A code 7 reply opens
 * GHBWebActivity with the bank request data, while codes 4, 8 and 18 show the message as a toast
 * and, for the login prompt, open LoginActivity.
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
 * 银行存管 提现
 */
public class GHBCashOutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * availableBalance is written only by handler case 6 and read back by the "all in" click, so
     * that click copies whatever the last account reply supplied.
     */
    private TextView cashOutImageview, availableBalance, allIn, account;
    private EditText cashOutEdit;
    private LinearLayout withdrawalRecord;

    private RelativeLayout themeLayout;
    private TextView themeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghb_cashout);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("提现");

        // The account request goes out before initViews binds the balance and account views, so
        // the code 6 reply must be handled only after onCreate has finished.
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
        cashOutImageview = (TextView) findViewById(R.id.cashout_imageview);
        cashOutEdit = (EditText) findViewById(R.id.cashout_edit);
        availableBalance = (TextView) findViewById(R.id.available_balance);
        allIn = (TextView) findViewById(R.id.all_in);
        withdrawalRecord = (LinearLayout) findViewById(R.id.withdrawal_record);
        account = (TextView) findViewById(R.id.account);
    }

    private void initListeners() {
        cashOutImageview.setOnClickListener(this);
        allIn.setOnClickListener(this);
        withdrawalRecord.setOnClickListener(this);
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
            case R.id.cashout_imageview:
                // Only emptiness and number format are checked. The typed text goes to the request
                // as a BigDecimal and is not compared with the balance here.
                if (!TextUtils.isEmpty(cashOutEdit.getText())) {
                    BigDecimal amout;
                    try {
                        amout = new BigDecimal(cashOutEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "输入金额格式不正确", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The reply comes back through handler, where code 7 opens the bank page
                    // inline.
                    GHBHttps.getGHBCashOut(amout, handler);
                } else {
                    Toast.makeText(this, "输入金额不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.withdrawal_record:
                // Opens the withdrawal record list, the same screen the fragment's withdrawal
                // entry opens with the "withdraw" type.
                Intent intentTop = new Intent(this, GHBTopOnActivity.class);
                intentTop.putExtra("type", "withdraw");
                startActivity(intentTop);
                break;
            case R.id.all_in:
                if (!TextUtils.isEmpty(availableBalance.getText())) {
                    // Copies the shown balance text verbatim; for example, a shown "250.00"
                    // becomes the field text and later parses as 250.00 when submitted. Text that
                    // is not a number would be rejected by the parse with the format toast.
                    cashOutEdit.setText(availableBalance.getText().toString());
                } else {
                    Toast.makeText(this, "余额不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void startLogin(Message msg) {
        // Only the exact login prompt text opens LoginActivity; other messages only produce the
        // caller's toast.
        if (msg.obj.toString().equals("需要登录")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    ToastUtils.showShortToast(msg.obj.toString());
                    break;
                case 6:
                    GHBAccountInfoEntity ghbAccountInfoEntity = (GHBAccountInfoEntity) msg.obj;
                    if (ghbAccountInfoEntity.getData().getClientAccount() != null) {
                        // The available balance is shown as the raw reply string, not formatted
                        // with Utils.getString as the depository fragment does. This raw text is
                        // what "all in" copies.
                        availableBalance.setText(ghbAccountInfoEntity.getData().getClientAccount().getAvailablebal());
                        account.setText(ghbAccountInfoEntity.getData().getClientAccount().getUserName());
                    }
                    break;
                case 7:

                    LogUtil.le("----GHB=" + msg.obj.toString());

                    // Same forwarding as GHBCashInActivity.startWebView: the cast requires an
                    // opening entity, and its request data, transcode and URL become the extras
                    // for GHBWebActivity.
                    GHBAccountOpeningEntity ghbAccountOpeningEntity = (GHBAccountOpeningEntity) msg.obj;
                    Intent intent = new Intent(GHBCashOutActivity.this, GHBWebActivity.class);
                    intent.putExtra("message", ghbAccountOpeningEntity.getData().getRequestData());
                    intent.putExtra("transcode", ghbAccountOpeningEntity.getData().getTransCode());
                    intent.putExtra("url", ghbAccountOpeningEntity.getData().getGhbRequestUrl());
                    startActivity(intent);

                    break;
                case 8:
                    // Codes 8 and 18 behave the same way here: a possible login redirect followed
                    // by a toast.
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
