/*
 * Shows the user's bank depository account (account number, total assets, available balance,
 * accumulated earnings) and links to cash-in, cash-out, record, auto-bid and card-binding screens.
 * Each onResume shows the loading dialog and refreshes the account through a GHBHttps callback
 * that fills or clears the fields. The Handler serves requests that report through messages, such
 * as card binding. Codes 7 and 37 forward an account-opening payload to GHBWebActivity, 18 and 38
 * may redirect to login, 4 shows an error, and 6 carries account info. Both paths write
 * ghbAccountInfoEntity, which the auto-bid click later reads.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.GHBAccountInfoEntity;
import com.cynetra.app.entity.GHBAccountOpeningEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.GHBDiyDialog;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;
import com.cynetra.app.view.customerview.WaveView3;

public class GHBBankDepositoryActivity extends BaseActivity implements View.OnClickListener {
    private TextView cashIn;
    private TextView cashOut;
    private TextView userAccount;
    private TextView totalAssets;
    private TextView availableBalance;
    private TextView accumulatedEarnings;
    private TextView investmentRecord;
    private TextView detail;
    private TextView withdrawalOfSubsidiary;
    private WaveView3 waveView3;
    private FragmentControlActivity fragmentControlActivity;
    private int agrs;
    private TextView bindCard;
    private TextView automatic_bid;
    private TextView theReceivableRecords;
    private FrameLayout back;
    private GHBAccountInfoEntity ghbAccountInfoEntity;
    private boolean hidden;
    private ShapeLoadingDialog shapeLoadingDialog;
    private boolean isShowDialog = false;
    private GHBDiyDialog ghbDiyDialog;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Codes 18 and 38 are handled the same way: close the loading dialog, open
                // LoginActivity if the text says login is needed, then show the text as a toast.
                case 18:
                    shapeLoadingDialog.dismiss();
                    startLogin(msg);
                    ToastUtils.showShortToast(msg.obj + "");
                    break;
                // Codes 7 and 37 both carry a GHBAccountOpeningEntity and open the same web page.
                case 7:
                    startWebView(msg);
                    break;
                case 37:
                    startWebView(msg);
                    break;
                case 6:
                    shapeLoadingDialog.dismiss();
                    ghbAccountInfoEntity = (GHBAccountInfoEntity) msg.obj;
                    // With no client account the fields keep their current values. The toast is
                    // suppressed while isShowDialog is true, and isShowDialog starts as false.
                    if (ghbAccountInfoEntity.getData().getClientAccount() == null) {
                        if (!isShowDialog) {
                            ToastUtils.showShortToast("存管信息为空");
                        }
                    } else {
                        setGHBInfo();
                    }

                    break;
                case 4:
                    shapeLoadingDialog.dismiss();
                    ToastUtils.showShortToast(msg.obj + "");
                    break;
                case 38:
                    shapeLoadingDialog.dismiss();
                    startLogin(msg);
                    ToastUtils.showShortToast(msg.obj + "");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghb_bankdepository);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initDatas();
        initViews();
        initWave();
        initListeners();
    }

    /**
     * Loads nothing here. Account data is fetched in onResume, so it refreshes on every return to
     * this screen, not only at creation.
     */
    @Override
    protected void initDatas() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume creates the loading dialog through creatProgressDialog. Later resumes
        // show the same instance again. Both branches require hidden to be false.
        if (shapeLoadingDialog == null && !hidden) {
            shapeLoadingDialog = creatProgressDialog();
        } else if (shapeLoadingDialog != null && !hidden) {
            shapeLoadingDialog.show();
        }
        // Without a token, the fields are reset to an empty account and 0.00 amounts before the
        // refresh request is sent.
        if (BaseApplication.instance.getMapString().get("token") == null) {
            clearGHBInfo();
        }
        // mSuccess dismisses the dialog and fills or clears the fields. Any exception while
        // reading the entity, for example a null data block, is swallowed, so the screen keeps its
        // last values. mFinish also dismisses the dialog.
        GHBHttps.getGHBAccountInfoRrash(new MyCallback() {
            @Override
            public void mSuccess(Object obj) {
                shapeLoadingDialog.dismiss();
                try {
                    ghbAccountInfoEntity = (GHBAccountInfoEntity) obj;
                    if (ghbAccountInfoEntity.getData().getClientAccount() == null) {
                        clearGHBInfo();
                    } else {
                        setGHBInfo();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void mFinish() {
                shapeLoadingDialog.dismiss();
            }
        });

    }

    @Override
    protected void initViews() {
        cashIn = (TextView) findViewById(R.id.cashin_ghb_imageview);
        cashOut = (TextView) findViewById(R.id.cashout_ghb_imageview);
        userAccount = (TextView) findViewById(R.id.user_account);
        totalAssets = (TextView) findViewById(R.id.total_assets);
        availableBalance = (TextView) findViewById(R.id.available_balance);
        accumulatedEarnings = (TextView) findViewById(R.id.accumulated_earnings);
        investmentRecord = (TextView) findViewById(R.id.investment_record);
        detail = (TextView) findViewById(R.id.detail);
        withdrawalOfSubsidiary = (TextView) findViewById(R.id.withdrawal_of_subsidiary);
        waveView3 = (WaveView3) findViewById(R.id.wave_view);
        bindCard = (TextView) findViewById(R.id.bind_card);
        automatic_bid = (TextView) findViewById(R.id.automatic_bid);
        theReceivableRecords = (TextView) findViewById(R.id.the_receivable_records);
        back = (FrameLayout) findViewById(R.id.backs);
    }

    private void initListeners() {
        investmentRecord.setOnClickListener(this);
        detail.setOnClickListener(this);
        withdrawalOfSubsidiary.setOnClickListener(this);
        cashIn.setOnClickListener(this);
        cashOut.setOnClickListener(this);
        bindCard.setOnClickListener(this);
        automatic_bid.setOnClickListener(this);
        theReceivableRecords.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void initWave() {
        // Created once and captured by the listener, so every animation callback updates the same
        // params object.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        waveView3.setOnWaveAnimationListener(new WaveView3.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
                // The bottom margin follows the wave height plus 2 pixels. For example, y = 40.7
                // is truncated to 40, giving a margin of 42.
                lp.setMargins(0, 0, 0, (int) y + 2);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backs:
                finish();
                break;
            case R.id.cashin_ghb_imageview:
                startActivity(new Intent(GHBBankDepositoryActivity.this, GHBCashInActivity.class));
                break;

            case R.id.cashout_ghb_imageview:
                startActivity(new Intent(GHBBankDepositoryActivity.this, GHBCashOutActivity.class));
                break;

            case R.id.bind_card:
                // The result is delivered to handler, whose message code decides between the web
                // page, the login screen and an error toast.
                GHBHttps.getGHBAccountBindBankCard(handler);
                break;
            case R.id.investment_record:
                Intent intentInvestmentProjects = new Intent(GHBBankDepositoryActivity.this, InvestmentProjectsActivity.class);
                intentInvestmentProjects.putExtra("type", 18);
                startActivity(intentInvestmentProjects);

                break;
            case R.id.the_receivable_records:
                startActivity(new Intent(GHBBankDepositoryActivity.this, GHBInvestmentProjectsActivity.class));
                break;
            case R.id.detail:
                // The detail and withdrawal_of_subsidiary rows open the same GHBTopOnActivity.
                // They differ only in the type extra, recharge or withdraw.
                startTopClass("recharge");
                break;
            case R.id.withdrawal_of_subsidiary:
                startTopClass("withdraw");
                break;
            case R.id.automatic_bid:
                Intent intent = new Intent(GHBBankDepositoryActivity.this, GHBAutomaticBidActivity.class);
                // Phone and available balance are attached only after account data has loaded.
                // Otherwise the auto-bid screen opens with no extras.
                if (ghbAccountInfoEntity != null && ghbAccountInfoEntity.getData() != null && ghbAccountInfoEntity.getData().getClientAccount() != null) {
                    intent.putExtra("phone", ghbAccountInfoEntity.getData().getClientAccount().getMobile());
                    intent.putExtra("money", ghbAccountInfoEntity.getData().getClientAccount().getAvailablebal());
                }

                startActivity(intent); 
                break;
        }
    }




    /**
     * 开启银行卡存管充值和提现
     */
    private void startTopClass(String type) {
        Intent intentTop = new Intent(this, GHBTopOnActivity.class);
        intentTop.putExtra("type", type);
        startActivity(intentTop);
    }

    private void startLogin(Message msg) {
        // Compares the message text exactly. Any other error text only produces the caller's
        // toast.
        if (msg.obj.toString().equals("需要登录")) {
            Intent intent = new Intent(GHBBankDepositoryActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Resets the visible values to an empty account number and 0.00 amounts. The cached
     * ghbAccountInfoEntity is left unchanged.
     */
    private void clearGHBInfo() {
        userAccount.setText("");
        totalAssets.setText("0.00");
        availableBalance.setText("0.00");
        accumulatedEarnings.setText("0.00");
    }


    /**
     * 开户请求
     *
     * @param msg
     */
    private void startWebView(Message msg) {
        // Copies the request data, transaction code and target URL from the server payload into
        // extras for GHBWebActivity. The payload must carry a non-null data block.
        GHBAccountOpeningEntity ghbAccountOpeningEntity = (GHBAccountOpeningEntity) msg.obj;
        Intent intent = new Intent(GHBBankDepositoryActivity.this, GHBWebActivity.class);

        intent.putExtra("message", ghbAccountOpeningEntity.getData().getRequestData());
        intent.putExtra("transcode", ghbAccountOpeningEntity.getData().getTransCode());
        intent.putExtra("url", ghbAccountOpeningEntity.getData().getGhbRequestUrl());
        startActivity(intent);
    }


    private void setGHBInfo() {
        // Each field falls back on its own. A null or empty value shows "" for the account number
        // or 0.00 for an amount. Non-empty amounts are formatted through Utils.getString before
        // display.
        if (!TextUtils.isEmpty(ghbAccountInfoEntity.getData().getClientAccount().getAcno())) {
            userAccount.setText("" + ghbAccountInfoEntity.getData().getClientAccount().getAcno());
        } else {
            userAccount.setText("");
        }
        if (!TextUtils.isEmpty(ghbAccountInfoEntity.getData().getClientAccount().getBalance())) {
            totalAssets.setText(Utils.getString(ghbAccountInfoEntity.getData().getClientAccount().getBalance()));
        } else {
            totalAssets.setText("0.00");
        }
        if (!TextUtils.isEmpty(ghbAccountInfoEntity.getData().getClientAccount().getAvailablebal())) {
            availableBalance.setText(Utils.getString(ghbAccountInfoEntity.getData().getClientAccount().getAvailablebal()));
        } else {
            availableBalance.setText("0.00");
        }
        if (!TextUtils.isEmpty(ghbAccountInfoEntity.getData().getClientAccount().getTotalIncomeAmt())) {
            accumulatedEarnings.setText(Utils.getString(ghbAccountInfoEntity.getData().getClientAccount().getTotalIncomeAmt()));
        } else {
            accumulatedEarnings.setText("0.00");
        }
    }

}
