/*
 * Lets the user view, create, edit or turn off an automatic bidding rule. On create it reads
 * "phone" and "money" from the Intent and asks GHBHttps for the current rule. Every network result
 * returns as a Message on handler, dispatched by msg.what. The loaded rule picks one of three
 * screen states (DOWN, READY, BEGIN), stored in type, and type decides what the two half-width
 * buttons do. READY submits a new rule and BEGIN submits an update, both through newAutoBidBean.
 * Turning a rule off needs an SMS code: a code request, a reply carrying otpSeqNo, then a revoke
 * call with that number and the typed code.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.GHBAccountOpeningEntity;
import com.cynetra.app.entity.GHBAutoBidRuleEntity;
import com.cynetra.app.entity.GHBGotoAutoBidEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.customerview.GHBSmsCodeDialog;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

/**
 * The activity is its own listener for the two radio groups, the two amount radio buttons and
 * every clickable view, so each callback checks view or button ids to tell the sources apart.
 */
public class GHBAutomaticBidActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Created only after the revoke request is sent from the SMS dialog, and dismissed by handler
     * cases 6 and 1.
     */
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Last rule returned by the query; newAutoBidBean reads its id from here so that a submitted
     * rule refers to the rule already on record.
     */
    private GHBAutoBidRuleEntity ghbAutoBidRuleEntity;
    private RadioButton expectedInterestRateRadioButton1, expectedInterestRateRadioButton2,
            investmentHorizonRadioButton1, investmentHorizonRadioButton2, automaticInvestmentAmountRadioButton1, automaticInvestmentAmountRadioButton2;
    private RadioGroup expectedInterestRateRadioGroup, investmentHorizonRadioGroup;
    private TextView startButton, yellowHalfButton, whiteHalfButton, userAccount;
    private EditText lowestInterestRatesEdit, interestRatesOnTopEdit, minimumEdit, longtimeEdit, automaticInvestmentAmountEdit;
    private LinearLayout oneTime, installment, layoutDown;
    /**
     * otpSeqNo is filled only by handler message 39 and must be non-empty before the SMS dialog's
     * confirm button sends a revoke.
     */
    private String money, phone, otpSeqNo, otpNo;
    public static final int DOWN = 0;//最底层
    public static final int READY = 1;//中间
    public static final int BEGIN = 2;//开始
    /**
     * Current screen state, written only by initType; onClick reads it for the white button and
     * getGHBAutoOrUpdate reads it to choose between create and update.
     */
    private int type;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private GHBSmsCodeDialog dialog;
    /**
     * A new instance is built each time the send-code image is tapped; onDestroy cancels whichever
     * one is current.
     */
    private TimeCount timeCount;


    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity,
     * and GHBHttps results are handled there, where views may be changed. Each msg.what value
     * picks one branch; for several branches obj is the message text shown in a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Cases 38, 8 and 18 do the same thing: open the login screen when the text is the
                // login-required message, then show the text.
                case 38:
                    startLogin(msg);
                    ToastUtils.showShortToast(msg.obj+"");
                    break;
                // obj here is the SMS sequence number, kept for the revoke call.
                case 39:
                    otpSeqNo = (String) msg.obj;
                    break;
                // Stops the countdown early and calls onFinish directly, so the resend control is
                // active again at once instead of waiting out the 60 seconds.
                case 40:
                    timeCount.cancel();
                    timeCount.onFinish();//设置为第一个状态
                    ToastUtils.showShortToastSafe((msg.obj.toString()));
                    break;
                // Closes the loading dialog and this screen, then shows the returned text.
                case 6:
                    shapeLoadingDialog.dismiss();
                    finish();
                    ToastUtils.showShortToast(msg.obj+"");


                    break;
                case 7://我的自动投标规则查询
                    ghbAutoBidRuleEntity = (GHBAutoBidRuleEntity) msg.obj;
                    // The rule decides which of the three states the screen shows.
                    initGHBAutoBidRule(ghbAutoBidRuleEntity);

                    break;
                case 8:
                    startLogin(msg);
                    ToastUtils.showShortToast(msg.obj+"");

                    break;
                // Closes the loading dialog and the screen; the login check still runs, so a
                // login-required reply opens LoginActivity after this screen is finished.
                case 1:

                    shapeLoadingDialog.dismiss();
                    finish();
                    startLogin(msg);
                    ToastUtils.showShortToast(msg.obj+"");
                    break;
                case 37:
                    ToastUtils.showShortToast(msg.obj+"");
                    break;
                case 17://开户

                    // obj is a GHBAccountOpeningEntity whose request data is passed on to the web
                    // screen.
                    startWebView(msg);
                    break;
                case 18:

                    startLogin(msg);
                    ToastUtils.showShortToast(msg.obj+"");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghb_automatic_bid);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        setSwipeBackEnable(true);
        appTheme("设置自动投标");
        initDatas();
        initViews();
        initListener();
    }

    @Override
    protected void initViews() {
        startButton = (TextView) findViewById(R.id.start_button);
        yellowHalfButton = (TextView) findViewById(R.id.yellow_half_button);
        whiteHalfButton = (TextView) findViewById(R.id.white_half_button);
        userAccount = (TextView) findViewById(R.id.user_account);

        expectedInterestRateRadioGroup = (RadioGroup) findViewById(R.id.expected_interest_rate_radio_group);
        investmentHorizonRadioGroup = (RadioGroup) findViewById(R.id.investment_horizon_radio_group);
        expectedInterestRateRadioButton1 = (RadioButton) findViewById(R.id.expected_interest_rate_radio_button1);
        expectedInterestRateRadioButton2 = (RadioButton) findViewById(R.id.expected_interest_rate_radio_button2);
        investmentHorizonRadioButton1 = (RadioButton) findViewById(R.id.investment_horizon_radio_button1);
        investmentHorizonRadioButton2 = (RadioButton) findViewById(R.id.investment_horizon_radio_button2);
        automaticInvestmentAmountRadioButton1 = (RadioButton) findViewById(R.id.automatic_investment_amount_radio_button1);
        automaticInvestmentAmountRadioButton2 = (RadioButton) findViewById(R.id.automatic_investment_amount_radio_button2);

        lowestInterestRatesEdit = (EditText) findViewById(R.id.lowest_interest_rates_edit);
        interestRatesOnTopEdit = (EditText) findViewById(R.id.interest_rates_on_top_edit);
        minimumEdit = (EditText) findViewById(R.id.minimum_edit);
        longtimeEdit = (EditText) findViewById(R.id.longtime_edit);
        automaticInvestmentAmountEdit = (EditText) findViewById(R.id.automatic_investment_amount_edit);

        oneTime = (LinearLayout) findViewById(R.id.one_time);
        installment = (LinearLayout) findViewById(R.id.installment);
        layoutDown = (LinearLayout) findViewById(R.id.layout_down);

    }

    /**
     * The listeners are attached before initRadiuButton checks the first button of each pair, so
     * that check fires onCheckedChanged and the rate and term edit fields start out disabled.
     */
    private void initListener() {
        expectedInterestRateRadioGroup.setOnCheckedChangeListener(this);
        investmentHorizonRadioGroup.setOnCheckedChangeListener(this);
        automaticInvestmentAmountRadioButton1.setOnCheckedChangeListener(this);
        automaticInvestmentAmountRadioButton2.setOnCheckedChangeListener(this);
        oneTime.setOnClickListener(this);
        installment.setOnClickListener(this);
        startButton.setOnClickListener(this);
        whiteHalfButton.setOnClickListener(this);
        yellowHalfButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        initRadiuButton();

    }

    private void initRadiuButton() {
        expectedInterestRateRadioButton1.setChecked(true);
        investmentHorizonRadioButton1.setChecked(true);
        automaticInvestmentAmountRadioButton1.setChecked(true);
    }

    @Override
    protected void initDatas() {
        // phone is shown in the SMS dialog and used to request the code; money is only displayed
        // by initUserAccount.
        phone = getIntent().getStringExtra("phone");
        money = getIntent().getStringExtra("money");
        GHBHttps.getGHBMyAutoBidRule(handler);//进行网络请求

    }

    /**
     * Compares the whole message text with the fixed login-required string; any other text leaves
     * navigation alone and is only shown in a toast by the caller.
     */
    private void startLogin(Message msg) {
        if (msg.obj.toString().equals("需要登录")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Copies the request data, transaction code and URL from the entity into the Intent, and
     * starts the web screen for a result with request code 0, so onActivityResult can close this
     * screen when the web screen is cancelled.
     */
    private void startWebView(Message msg) {
        GHBAccountOpeningEntity ghbAccountOpeningEntity= (GHBAccountOpeningEntity) msg.obj;
        Intent intent = new Intent(this, GHBWebActivity.class);
        intent.putExtra("message", ghbAccountOpeningEntity.getData().getRequestData());
        intent.putExtra("transcode",ghbAccountOpeningEntity.getData().getTransCode());
        intent.putExtra("url", ghbAccountOpeningEntity.getData().getGhbRequestUrl());
        intent.putExtra("type", "自动投标");
        startActivityForResult(intent, 0);
    }


    /**
     * A missing entity, missing data or a null rule all give DOWN. A rule whose isOpen is true
     * gives BEGIN with the entity, so the form can be filled from it. A closed rule gives READY,
     * which starts from an empty form.
     */
    private void initGHBAutoBidRule(GHBAutoBidRuleEntity ghbAutoBidRuleEntity) {
        if (ghbAutoBidRuleEntity != null && ghbAutoBidRuleEntity.getData() != null) {
            if (ghbAutoBidRuleEntity.getData().getAutoBidRule() == null) {//第一层
                initType(DOWN, null);

            } else {
                if (ghbAutoBidRuleEntity.getData().getAutoBidRule().isOpen()) {
                    initType(BEGIN, ghbAutoBidRuleEntity);//第三层
                } else {
                    initType(READY, null);//第二层

                }
            }

        } else {
            initType(DOWN, null);

        }
    }

    /**
     * 应用主题
     */
    private void appTheme(String str) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // Looks up the platform's status bar height in pixels and uses it as the toolbar's top
        // margin, so the toolbar sits below the translucent status bar set in onCreate.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);

        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        lp.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(lp);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(str);
    }

    /**
     * Only the three constants change type; any other value is logged and leaves both the state
     * and the views as they were.
     */
    private void initType(int type, GHBAutoBidRuleEntity ghbAutoBidRuleEntity) {//初始化样式
        LogUtil.le("---type=" + type);
        switch (type) {
            case DOWN:
                this.type = type;
                reset();
                break;
            case READY:
                this.type = type;
                ready();
                break;
            case BEGIN:
                this.type = type;
                begin(ghbAutoBidRuleEntity);
                break;
        }
    }

    /**
     * Shows the two half-width buttons labelled for edit and turn off, and fills the form from the
     * rule. For each range pair, both bounds empty checks the first radio button and clears both
     * fields; otherwise the second button is checked and only the non-empty bounds are written.
     * For example, minimum "8" with an empty maximum checks the second button, puts "8" in the
     * lowest-rate field and leaves the top-rate field's text unchanged.
     */
    private void begin(GHBAutoBidRuleEntity ghbAutoBidRuleEntity) {
        layoutDown.setEnabled(true);
        yellowHalfButton.setVisibility(View.VISIBLE);
        whiteHalfButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        yellowHalfButton.setText("编辑");
        whiteHalfButton.setText("关闭自动投标");

        String minAnnualRate = ghbAutoBidRuleEntity.getData().getAutoBidRule().getMinAnnualRate();
        String maxAnnualRate = ghbAutoBidRuleEntity.getData().getAutoBidRule().getMaxAnnualRate();
        String minTime = ghbAutoBidRuleEntity.getData().getAutoBidRule().getMinTime();
        String maxTime = ghbAutoBidRuleEntity.getData().getAutoBidRule().getMaxTime();
        String repayType = ghbAutoBidRuleEntity.getData().getAutoBidRule().getRepayType();
        String moneyType = ghbAutoBidRuleEntity.getData().getAutoBidRule().getMoneyType();


        initUserAccount();
        if (TextUtils.isEmpty(minAnnualRate) && TextUtils.isEmpty(maxAnnualRate)) {
            expectedInterestRateRadioButton1.setChecked(true);
            lowestInterestRatesEdit.getText().clear();
            interestRatesOnTopEdit.getText().clear();
        } else {
            expectedInterestRateRadioButton2.setChecked(true);
            if (!TextUtils.isEmpty(minAnnualRate)) {
                lowestInterestRatesEdit.setText(minAnnualRate);
            }
            if (!TextUtils.isEmpty(maxAnnualRate)) {
                interestRatesOnTopEdit.setText(maxAnnualRate);
            }

        }

        if (TextUtils.isEmpty(minTime) && TextUtils.isEmpty(maxTime)) {
            investmentHorizonRadioButton1.setChecked(true);
            minimumEdit.getText().clear();
            longtimeEdit.getText().clear();
        } else {
            investmentHorizonRadioButton2.setChecked(true);
            if (!TextUtils.isEmpty(minTime)) {
                minimumEdit.setText(minTime);
            }
            if (!TextUtils.isEmpty(maxTime)) {
                longtimeEdit.setText(maxTime);
            }

        }

        // Exact string matches decide which of the two layouts is selected, using the same three
        // strings newAutoBidBean writes back. An empty value clears both; a non-empty value
        // matching none of the three leaves both selections as they were.
        if (!TextUtils.isEmpty(repayType)) {
            if (repayType.equals("DQHBFX")) {
                setOneTimeAndInstallment(true, false);
            } else if (repayType.equals("AYFXDQHB")) {
                setOneTimeAndInstallment(false, true);
            } else if (repayType.equals("DQHBFX|AYFXDQHB")) {
                setOneTimeAndInstallment(true, true);
            }
        } else {
            setOneTimeAndInstallment(false, false);
        }

        // "1" selects the first amount button and clears the amount; "2" selects the second and
        // writes getAutoMoney as text. "0" or any other value leaves the buttons and the amount
        // field unchanged.
        if (!TextUtils.isEmpty(moneyType)) {//不等于0
            if (moneyType.equals("0")) {

            } else if (moneyType.equals("1")) {
                automaticInvestmentAmountRadioButton1.setChecked(true);
                automaticInvestmentAmountRadioButton2.setChecked(false);
                automaticInvestmentAmountEdit.getText().clear();
            } else if (moneyType.equals("2")) {
                automaticInvestmentAmountRadioButton1.setChecked(false);
                automaticInvestmentAmountRadioButton2.setChecked(true);
                if (!TextUtils.isEmpty(ghbAutoBidRuleEntity.getData().getAutoBidRule().getAutoMoney() + "")) {
                    automaticInvestmentAmountEdit.setText(ghbAutoBidRuleEntity.getData().getAutoBidRule().getAutoMoney() + "");
                }

            }
        }


    }

    /**
     * Shows the money extra from the Intent, or a placeholder when the extra was missing or empty.
     */
    private void initUserAccount() {
        if (!TextUtils.isEmpty(money)) {
            userAccount.setText(money);
        } else {
            userAccount.setText("正在获取....");
        }
    }

    /**
     * Reached from a closed rule or from the start button. The yellow button submits a new rule
     * and the white one closes the screen; resetMessage clears the form so entry starts from
     * defaults.
     */
    private void ready() {
        layoutDown.setEnabled(true);
        initUserAccount();
        yellowHalfButton.setVisibility(View.VISIBLE);
        whiteHalfButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        yellowHalfButton.setText("开启自动投标");
        whiteHalfButton.setText("取消");
        resetMessage();
    }

    /**
     * Checking the first button of each radio group fires the group listener, which disables the
     * matching bound fields, so cleared fields also start disabled.
     */
    private void resetMessage() {
        expectedInterestRateRadioButton1.setChecked(true);
        expectedInterestRateRadioButton2.setChecked(false);
        investmentHorizonRadioButton1.setChecked(true);
        investmentHorizonRadioButton2.setChecked(false);
        automaticInvestmentAmountRadioButton1.setChecked(true);
        automaticInvestmentAmountRadioButton2.setChecked(false);
        oneTime.setSelected(false);
        installment.setSelected(false);
        lowestInterestRatesEdit.getText().clear();
        interestRatesOnTopEdit.getText().clear();
        longtimeEdit.getText().clear();
        minimumEdit.getText().clear();
        automaticInvestmentAmountEdit.getText().clear();


    }

    /**
     * In DOWN only the start button is visible, so neither submit path nor the turn-off dialog can
     * be reached until the user moves to READY.
     */
    private void reset() {
        layoutDown.setEnabled(false);
        yellowHalfButton.setVisibility(View.GONE);
        whiteHalfButton.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        initUserAccount();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.le("--rst=" + requestCode + "--rsc=" + resultCode + "--data=" + data);
        // A cancelled or back-pressed return from GHBWebActivity closes this screen too. Any other result code keeps it open.
        if (resultCode == RESULT_CANCELED) {
            finish();

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.automatic_investment_amount_radio_button1) {
            if (isChecked) {
                automaticInvestmentAmountRadioButton1.setChecked(true);
                automaticInvestmentAmountRadioButton2.setChecked(false);
                automaticInvestmentAmountEdit.setEnabled(false);
            } else {
                automaticInvestmentAmountRadioButton1.setChecked(false);
            }
        } else if (buttonView.getId() == R.id.automatic_investment_amount_radio_button2) {
            if (isChecked) {
                automaticInvestmentAmountRadioButton1.setChecked(false);
                automaticInvestmentAmountRadioButton2.setChecked(true);
                automaticInvestmentAmountEdit.setEnabled(true);
            } else {
                automaticInvestmentAmountRadioButton2.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The start button moves from DOWN to READY on the device alone, with no request. The
        // white button opens the SMS dialog in BEGIN and closes the screen in READY; in DOWN both
        // half-width buttons are hidden.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.installment:
                setInstallment();
                break;

            case R.id.one_time:
                setOneTime();
                break;
            case R.id.start_button:
                initType(READY, null);
                break;

            case R.id.yellow_half_button:
                getGHBAutoOrUpdate(type);
                break;

            case R.id.white_half_button:

                if (type == BEGIN) {
                    initDialog();
                } else if (type == READY) {
                    finish();
                }
                break;
        }
    }

    /**
     * With a fixed amount chosen, the text must parse to 100 or more. Text that fails to parse
     * counts as 0 and gets the warning toast, and an empty field sends nothing with no message.
     * For example, "150.5" passes and "abc" is rejected. BEGIN sends an update and READY a create;
     * any other type sends nothing.
     */
    private void getGHBAutoOrUpdate(int type) {
        if (automaticInvestmentAmountRadioButton2.isChecked()) {
            if (!TextUtils.isEmpty(automaticInvestmentAmountEdit.getText().toString())) {
                float amount;
                try {
                    amount = Float.parseFloat(automaticInvestmentAmountEdit.getText().toString());
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount >= 100) {
                    String jsonObject = JSON.toJSONString(newAutoBidBean());
                    if (type == BEGIN) {
                        GHBHttps.getGHBUpdateAutoBidRule(jsonObject, handler);
                    } else if (type == READY) {
                        GHBHttps.getGHBAutoBidRule(jsonObject, handler);
                    }
                } else {
                    ToastUtils.showShortToast("金额需要大于100元");
                }

            }
        } else {
            String jsonObject = JSON.toJSONString(newAutoBidBean());
            if (type == BEGIN) {
                GHBHttps.getGHBUpdateAutoBidRule(jsonObject, handler);
            } else if (type == READY) {
                GHBHttps.getGHBAutoBidRule(jsonObject, handler);
            }

        }

    }

    /**
     * The dialog and its three listeners are built on the first call only; later calls show the
     * same instance, which keeps its phone text and its countdown state.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new GHBSmsCodeDialog(this);
            dialog.getDialogPhone().setText(phone);

            // Disables the image and greys its style so the code cannot be requested again during
            // the countdown, starts a 60-second countdown that ticks each second, then asks for a
            // code to be sent to phone. The TimeCount constructor touches the dialog, which exists
            // by this point.
            dialog.getImageview().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(phone)) {
                        dialog.getForgetFt().setBackgroundResource(R.drawable.register_text_shape);
                        dialog.getTimecountNewTextview().setTextColor(ContextCompat.getColor(GHBAutomaticBidActivity.this, R.color.LessGray));
                        dialog.getImageview().setEnabled(false);
                        timeCount = new TimeCount(60000, 1000);
                        timeCount.start();
                        GHBHttps.getGHBSendSmsCode(phone, handler);
                    } else {
                        ToastUtils.showShortToast("手机号为空");
                    }
                }
            });
            dialog.getA().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepts only a code of exactly six characters. The sequence number from
                    // message 39 must already be stored; otherwise the revoke is not sent.
                    if (!(TextUtils.isEmpty(dialog.getEditCode().getText().toString()) || dialog.getEditCode().getText().toString().length() != 6)) {
                        if (!TextUtils.isEmpty(otpSeqNo)) {
                            LogUtil.le("----otpSeqNo=" + otpSeqNo);
                            dialog.dismiss();
                            GHBHttps.getGHBAutoBidRevoke(otpSeqNo, dialog.getEditCode().getText().toString(), handler);
                            // The loading dialog is shown after the request is sent; handler cases
                            // 6 and 1 dismiss it when the reply arrives.
                            shapeLoadingDialog = creatProgressDialog();

                        } else {
                            ToastUtils.showShortToast("校验码为空");
                        }
                    } else {
                        ToastUtils.showShortToast("验证码错误");
                    }

                }
            });

            dialog.getB().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }


            });
            dialog.show();
        } else {
            dialog.show();
        }

    }

    /**
     * Builds the request body from the form. The id is copied from the loaded rule whenever one
     * exists, which includes a closed rule in READY. Rate and term bounds are sent only when the
     * second button of their group is checked and the field is non-empty. moneyType is "1" for the
     * first amount button and "2" otherwise, with autoMoney only for "2". Repay type is omitted
     * when neither layout is selected.
     */
    private GHBGotoAutoBidEntity newAutoBidBean() {
        GHBGotoAutoBidEntity ghbGotoAutoBidEntity = new GHBGotoAutoBidEntity();
        if (ghbAutoBidRuleEntity != null && ghbAutoBidRuleEntity.getData() != null
                && ghbAutoBidRuleEntity.getData().getAutoBidRule() != null
                && !TextUtils.isEmpty(ghbAutoBidRuleEntity.getData().getAutoBidRule().getId())) {
            ghbGotoAutoBidEntity.setId(ghbAutoBidRuleEntity.getData().getAutoBidRule().getId());
        }

        ghbGotoAutoBidEntity.setMoneyType(automaticInvestmentAmountRadioButton1.isChecked() ? "1" : "2");
        if (automaticInvestmentAmountRadioButton2.isChecked()) {
            ghbGotoAutoBidEntity.setAutoMoney(automaticInvestmentAmountEdit.getText().toString());
        }
        if (expectedInterestRateRadioButton2.isChecked()) {
            if (!TextUtils.isEmpty(lowestInterestRatesEdit.getText().toString())) {
                ghbGotoAutoBidEntity.setMinAnnualRate(lowestInterestRatesEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(interestRatesOnTopEdit.getText().toString())) {
                ghbGotoAutoBidEntity.setMaxAnnualRate(interestRatesOnTopEdit.getText().toString());
            }
        }
        if (investmentHorizonRadioButton2.isChecked()) {
            if (!TextUtils.isEmpty(minimumEdit.getText().toString())) {
                ghbGotoAutoBidEntity.setMinTime(minimumEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(longtimeEdit.getText().toString())) {
                ghbGotoAutoBidEntity.setMaxTime(longtimeEdit.getText().toString());
            }
        }


        // Both layouts selected give the combined string joined with "|"; begin parses the same
        // three values back.
        if (oneTime.isSelected() && installment.isSelected()) {
            ghbGotoAutoBidEntity.setRepayType("DQHBFX|AYFXDQHB");
        } else if (oneTime.isSelected()) {
            ghbGotoAutoBidEntity.setRepayType("DQHBFX");
        } else if (installment.isSelected()) {
            ghbGotoAutoBidEntity.setRepayType("AYFXDQHB");
        }

        return ghbGotoAutoBidEntity;
    }

    /**
     * The View's selected flag is the only record of this choice; newAutoBidBean reads it when
     * building the request.
     */
    private void setInstallment() {
        if (installment.isSelected()) {
            installment.setSelected(false);
        } else {
            installment.setSelected(true);
        }
    }

    private void setOneTime() {
        if (oneTime.isSelected()) {
            oneTime.setSelected(false);
        } else {
            oneTime.setSelected(true);
        }
    }

    /**
     * Sets both selections directly, used when the form is filled from a loaded rule.
     */
    private void setOneTimeAndInstallment(boolean one, boolean ins) {
        oneTime.setSelected(one);
        installment.setSelected(ins);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.expected_interest_rate_radio_button1:
                lowestInterestRatesEdit.setEnabled(false);
                interestRatesOnTopEdit.setEnabled(false);
                break;
            case R.id.expected_interest_rate_radio_button2:
                lowestInterestRatesEdit.setEnabled(true);
                interestRatesOnTopEdit.setEnabled(true);
                break;
            case R.id.investment_horizon_radio_button1:
                minimumEdit.setEnabled(false);
                longtimeEdit.setEnabled(false);
                break;
            case R.id.investment_horizon_radio_button2:
                minimumEdit.setEnabled(true);
                longtimeEdit.setEnabled(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the dialog after the activity is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }


    /**
     * Countdown for the send-code control. The constructor reveals the countdown text, so the
     * dialog must exist before an instance is created.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {//参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
            dialog.getTimecountNewTextview().setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            // Restores the resend state: the label changes, the image is active again and its
            // style returns to the enabled look. Handler case 40 also calls this directly.
            dialog.getTimecountNewTextview().setText("重新发送");

            dialog.getImageview().setEnabled(true);
            dialog.getForgetFt().setBackgroundResource(R.drawable.register_imge_shape);
            dialog.getTimecountNewTextview().setTextColor(ContextCompat.getColor(GHBAutomaticBidActivity.this, R.color.Red));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division shows whole seconds left; for example 59400 ms remaining displays
            // 59.
            dialog.getTimecountNewTextview().setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
