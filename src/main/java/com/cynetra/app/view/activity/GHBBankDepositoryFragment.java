/*
 * Shows the user's bank-depository account summary and launches the screens for recharge,
 * withdrawal, records, auto-bid and card binding. On creation, and again each time the fragment is
 * unhidden, initDatas asks GHBHttps for account info with the shared handler. onResume sends a
 * second refresh through a MyCallback. Both paths either fill the four summary fields through
 * setGHBInfo or, when the reply has no client account, open the account-opening dialog.
 * isShowDialog, which the dialog's dismiss listener resets, keeps that dialog from opening twice.
 * Handler replies coded 7 and 37 carry request data that startWebView forwards to GHBWebActivity.
 */
package com.cynetra.app.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.GHBAccountInfoEntity;
import com.cynetra.app.entity.GHBAccountOpeningEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.GHBDiyDialog;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;
import com.cynetra.app.view.customerview.WaveView3;

/**
 * 银行存管
 */
public class GHBBankDepositoryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; every findViewById in initViews goes through it, so it must be
     * set before initViews runs.
     */
    private View view;
    private TextView cashIn, cashOut;
    private TextView userAccount, totalAssets, availableBalance, accumulatedEarnings, investmentRecord, detail, withdrawalOfSubsidiary, bindCard, automatic_bid, theReceivableRecords;
    private ShapeLoadingDialog shapeLoadingDialog;
    private GHBAccountInfoEntity ghbAccountInfoEntity;
    private GHBDiyDialog ghbDiyDialog;
    private FragmentControlActivity fragmentControlActivity;
    /**
     * Last value passed to onHiddenChanged, false until then; onResume and startAccountOpen check
     * it so that no dialog appears while the fragment is hidden.
     */
    private boolean hidden;
    /**
     * Set by the host through setAgrs and passed unchanged to GHBDiyDialog each time
     * startAccountOpen builds the dialog.
     */
    private int agrs;
    private WaveView3 waveView3;

    /**
     * True from the moment the account-opening dialog is shown until its dismiss listener runs;
     * both refresh paths check it so repeated replies cannot stack dialogs.
     */
    private boolean isShowDialog = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_bank_depository, null);
        // The account request goes out before initViews binds the text views, so the replies that
        // write to those views must be handled only after this method has finished.
        initDatas();
        initViews();
        initWave();
        initListeners();
        return view;
    }

    private void initWave() {

        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        waveView3.setOnWaveAnimationListener(new WaveView3.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
                // The bottom margin follows the wave height plus two pixels; for example, y = 10.6
                // truncates to 10 and gives a margin of 12.
                lp.setMargins(0, 0, 0, (int) y + 2);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews() {
        cashIn = (TextView) view.findViewById(R.id.cashin_ghb_imageview);
        cashOut = (TextView) view.findViewById(R.id.cashout_ghb_imageview);
        userAccount = (TextView) view.findViewById(R.id.user_account);
        totalAssets = (TextView) view.findViewById(R.id.total_assets);
        availableBalance = (TextView) view.findViewById(R.id.available_balance);
        accumulatedEarnings = (TextView) view.findViewById(R.id.accumulated_earnings);
        investmentRecord = (TextView) view.findViewById(R.id.investment_record);
        detail = (TextView) view.findViewById(R.id.detail);
        withdrawalOfSubsidiary = (TextView) view.findViewById(R.id.withdrawal_of_subsidiary);
        waveView3 = (WaveView3) view.findViewById(R.id.wave_view);

        bindCard = (TextView) view.findViewById(R.id.bind_card);
        automatic_bid = (TextView) view.findViewById(R.id.automatic_bid);
        theReceivableRecords = (TextView) view.findViewById(R.id.the_receivable_records);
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
    }

    private void initDatas() {
        shapeLoadingDialog = creatProgressDialog();
        // Touches outside the dialog do not close it, so the loading dialog stays up until a
        // handler case or the refresh callback dismisses it.
        shapeLoadingDialog.setCanceledOnTouchOutside(false);
        // The reply comes back through handler, whose switch below sorts it by message code.
        GHBHttps.getGHBAccountInfo(handler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is hidden, neither branch shows the dialog. When no dialog exists
        // yet, the first branch only creates one and does not show it.
        if (shapeLoadingDialog == null && !hidden) {
            shapeLoadingDialog = creatProgressDialog();
        } else if (shapeLoadingDialog != null && !hidden) {
            shapeLoadingDialog.show();
        }
        // With no "token" entry in the application's string map, the summary is reset to blank and
        // zero amounts before the refresh.
        if (BaseApplication.instance.getMapString().get("token") == null) {
            clearGHBInfo();
        }

        // Unlike handler case 6, this path also clears the summary when there is no client
        // account. Any exception from the cast or from null data is swallowed, and the fields keep
        // their previous text.
        GHBHttps.getGHBAccountInfoRrash(new MyCallback() {
            @Override
            public void mSuccess(Object t) {
                shapeLoadingDialog.dismiss();
                try {
                    ghbAccountInfoEntity = (GHBAccountInfoEntity) t;
                    if (ghbAccountInfoEntity.getData().getClientAccount() == null) {
                        clearGHBInfo();
                        if (!isShowDialog) {
                            startAccountOpen();
                        }
                    } else {
                        setGHBInfo();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void mFinish() {
                // mFinish also dismisses the dialog, so the spinner closes even on paths that
                // never reach mSuccess.
                shapeLoadingDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cashin_ghb_imageview:
                startActivity(new Intent(getActivity(), GHBCashInActivity.class));
                break;
            case R.id.cashout_ghb_imageview:
                startActivity(new Intent(getActivity(), GHBCashOutActivity.class));
                break;
            case R.id.bind_card:
                // Binding a card starts no screen here; the reply with code 37 opens the bank page
                // through startWebView.
                GHBHttps.getGHBAccountBindBankCard(handler);
                break;
            case R.id.investment_record:
                Intent intentInvestmentProjects = new Intent(getActivity(), InvestmentProjectsActivity.class);
                intentInvestmentProjects.putExtra("type", 18);
                startActivity(intentInvestmentProjects);
                break;
            case R.id.the_receivable_records:
                startActivity(new Intent(getActivity(), GHBInvestmentProjectsActivity.class));
                break;
            case R.id.detail:
                // Both record entries open GHBTopOnActivity and differ only in the "type" extra,
                // "recharge" or "withdraw".
                startTopClass("recharge");
                break;
            case R.id.withdrawal_of_subsidiary:
                startTopClass("withdraw");
                break;
            case R.id.automatic_bid:
                Intent intent = new Intent(getActivity(), GHBAutomaticBidActivity.class);
                // The phone and money extras are added only when the whole entity chain is
                // present, so before the first reply, or without an account,
                // GHBAutomaticBidActivity starts without them.
                if (ghbAccountInfoEntity != null && ghbAccountInfoEntity.getData() != null && ghbAccountInfoEntity.getData().getClientAccount() != null) {
                    intent.putExtra("phone", ghbAccountInfoEntity.getData().getClientAccount().getMobile());
                    intent.putExtra("money", ghbAccountInfoEntity.getData().getClientAccount().getBalance());
                }
                startActivity(intent);
                break;
        }
    }

    private void startTopClass(String type) {
        Intent intentTop = new Intent(getActivity(), GHBTopOnActivity.class);
        intentTop.putExtra("type", type);
        startActivity(intentTop);
    }

    private void startLogin(Message msg) {
        // Only a message whose text exactly equals this login prompt opens LoginActivity; any
        // other failure text only produces the caller's toast. msg.obj must be non-null here.
        if (msg.obj.toString().equals("需要登录")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void clearGHBInfo() {
        // These are the same fallback values that setGHBInfo uses for empty fields.
        userAccount.setText("");
        totalAssets.setText("0.00");
        availableBalance.setText("0.00");
        accumulatedEarnings.setText("0.00");
    }

    //跳转到第三方支付方式
    private void startWebView(Message msg) {
        // Used for codes 7 and 37. The cast requires msg.obj to be a GHBAccountOpeningEntity,
        // whose request data, transcode and URL become the "message", "transcode" and "url"
        // extras.
        GHBAccountOpeningEntity ghbAccountOpeningEntity = (GHBAccountOpeningEntity) msg.obj;
        Intent intent = new Intent(getActivity(), GHBWebActivity.class);
        intent.putExtra("message", ghbAccountOpeningEntity.getData().getRequestData());
        intent.putExtra("transcode", ghbAccountOpeningEntity.getData().getTransCode());
        intent.putExtra("url", ghbAccountOpeningEntity.getData().getGhbRequestUrl());
        startActivity(intent);
    }

    private void setGHBInfo() {
        // Needs ghbAccountInfoEntity to hold a non-null client account, which both callers check
        // first. For each of the four fields, null or empty text shows "" or "0.00"; otherwise the
        // value goes through Utils.getString.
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

    private void startAccountOpen() {
        // The cast requires the host to be a FragmentControlActivity, otherwise it throws
        // ClassCastException.
        fragmentControlActivity = (FragmentControlActivity) getActivity();
        ghbDiyDialog = new GHBDiyDialog(getActivity(), fragmentControlActivity, agrs, handler);
        ghbDiyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowDialog = false;
            }
        });
        // The dialog is built on every call but shown only when the host's selected button index
        // is 4 and the fragment is visible. If it is not shown, isShowDialog stays false and the
        // next account reply tries again.
        if (fragmentControlActivity.getSelectedButtonIndex() == 4 && !hidden) {
            isShowDialog = true;
            ghbDiyDialog.show();
        }
    }

    /**
     * Created with no Looper argument, the Handler binds to the looper of the thread that creates
     * the fragment. Code 4 shows a toast, 6 carries account info, 7 and 37 open the web page, and
     * 18 and 38 may go to login.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    shapeLoadingDialog.dismiss();
                    // The cast requires msg.obj to be a String for code 4, as it does for codes 18
                    // and 38 below.
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    shapeLoadingDialog.dismiss();
                    ghbAccountInfoEntity = (GHBAccountInfoEntity) msg.obj;
                    // When there is no client account, this path leaves the current summary text
                    // as it is and only tries to open the account dialog.
                    if (ghbAccountInfoEntity.getData().getClientAccount() == null) {
                        if (!isShowDialog) {
                            startAccountOpen();
                        }
                    } else {
                        setGHBInfo();
                    }
                    break;
                case 7:
                    startWebView(msg);
                    break;
                case 18:
                    shapeLoadingDialog.dismiss();
                    startLogin(msg);
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 37:
                    //跳转 绑卡界面
                    startWebView(msg);
                    break;
                case 38:
                    shapeLoadingDialog.dismiss();
                    startLogin(msg);
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored before the refresh below, so an onResume or dialog attempt that
        // follows sees the new visibility.
        this.hidden = hidden;
        if (!hidden) {
            // Each time the fragment becomes visible it creates a new loading dialog and sends a
            // new account request.
            initDatas();
        }
    }

    public void setAgrs(int agrs) {
        // This takes effect only for the next GHBDiyDialog that startAccountOpen builds.
        this.agrs = agrs;
    }

    public boolean isShowDialog() {
        // Lets the host read, and through setShowDialog override, the guard that stops the account
        // dialog from opening twice.
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }
}
