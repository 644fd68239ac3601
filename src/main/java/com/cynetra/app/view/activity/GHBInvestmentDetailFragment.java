/*
 * Shows one investment project's details and takes the user from entering an amount to launching
 * InvestmentConfirmActivity. onCreateView reads the project id from the host activity's intent and
 * requests the details. Replies to that request and to the account, newcomer-flag and pay-password
 * requests come back as Messages to the single handler, which keys on msg.what. Case 1 fills the
 * views and installs the watcher that computes expected earnings. The fields availableSum, rate,
 * oldrate, user and id are shared by the handler, the coupon setter, the text watchers and the
 * amount checks in onClick.
 */
package com.cynetra.app.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.GHBAccountInfoEntity;
import com.cynetra.app.entity.GHBAccountOpeningEntity;
import com.cynetra.app.entity.GetInvestProjectDetailEntity;
import com.cynetra.app.entity.ToRobEntity;
import com.cynetra.app.handler.ToRobHandler;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.GHBDiyDialog;
import com.cynetra.app.view.customerview.SemiCircleViewTwo;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class GHBInvestmentDetailFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    private View view;
    private EditText amountEdittext;
    private Button investmentNowButton;
    private LinearLayout investmentItemButton;
    private TextView expectedEarningTextView, investProjectProductNameTextView, interestRateTextView, loanAmountTextView,
            addInterestRate, addInterestRateTv,
            repayDivisionWayTextView;
    private TextView timeLimitTextView;
    private GetInvestProjectDetailEntity getInvestProjectDetailEntity;
    private TextView avalableAmountTextView, availableSumTextView;
    /**
     * Account balance as text. It is empty until a case-6 reply carries a client account. Its
     * character count caps both the amount field and the range in which earnings are computed.
     */
    private String availableSum = "";
    private LinearLayout myLinearLayout;
    private ImageView cashInImageview;
    private TextView myGiftBagOne, coupon_content;
    private ImageView myGiftBagTwo;
    private LinearLayout myCoupon;
    private ImageView allToo;
    private String couponId = "";
    /**
     * Extra rate of the selected coupon, written only by setInvestmentItemButton; -1 until a
     * coupon is set.
     */
    private float lv = -1;
    /**
     * Minimum investment of the selected coupon; onClick uses it as a lower bound only while a
     * coupon is shown as chosen.
     */
    private int id = -1;
    private ShapeLoadingDialog shapeLoadingDialog;
    private SemiCircleViewTwo semicircleview;
    private GHBAccountInfoEntity ghbAccountInfoEntity;
    /**
     * Set to 24 when the account reply has no client account and to 23 otherwise; stays 0 before
     * any reply arrives.
     */
    private int accountType;
    private GHBDiyDialog ghbDiyDialog;
    /**
     * Project base rate plus added rate, stored when case 1 runs.
     */
    private float rate;
    /**
     * Starts from the "新手" intent extra and is overwritten by each case-39 reply. It decides
     * whether a newcomer project's button is gold and whether investing is allowed.
     */
    private boolean user;
    /**
     * Rate used for earnings. It equals rate after details load, rate plus the coupon rate once a
     * coupon is set, and -1 after the coupon is cleared, which makes the watcher fall back to
     * rate.
     */
    private float oldrate;
    private TextView wenxintishi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The detail request starts before the views are looked up. The case-1 handler writes to
        // those views, so initViews must bind them before that message is handled.
        view = View.inflate(getActivity(), R.layout.fragment_investmentdetail, null);
        LogUtil.le("----GHB=" + BaseApplication.instance.getType());
        initDatas();

        initViews();
        initListeners();
        return view;
    }

    private void initDatas() {
        // The dialog from creatProgressDialog is dismissed only in the case-1 branch of the
        // handler.
        shapeLoadingDialog = creatProgressDialog();
        Intent intent = getActivity().getIntent();
        String investProjectId = intent.getStringExtra("investProjectId");
        // A missing extra counts as false, which leaves a newcomer project's button grey until a
        // case-39 reply sets the flag.
        user = intent.getBooleanExtra("新手", false);
        InvestmentProjectsHttps.getInvestDetails(investProjectId, handler);
    }

    private void initViews() {
        investmentNowButton = (Button) view.findViewById(R.id.investmentnow_button);
        investmentItemButton = (LinearLayout) view.findViewById(R.id.investmentitem_button);
        amountEdittext = (EditText) view.findViewById(R.id.amount_edittext);
        expectedEarningTextView = (TextView) view.findViewById(R.id.expectedearning_textview);
        investProjectProductNameTextView = (TextView) view.findViewById(R.id.investprojectproductName_textview);
        interestRateTextView = (TextView) view.findViewById(R.id.interestrate_textview);
        loanAmountTextView = (TextView) view.findViewById(R.id.loanamount_textview);
        timeLimitTextView = (TextView) view.findViewById(R.id.timelimit_textview);
        repayDivisionWayTextView = (TextView) view.findViewById(R.id.repaydivisionway_textview);
        avalableAmountTextView = (TextView) view.findViewById(R.id.avalableamount_textview);
        availableSumTextView = (TextView) view.findViewById(R.id.availablesum_textview);
        myLinearLayout = (LinearLayout) view.findViewById(R.id.my_gift_bag_linearlayout);
        cashInImageview = (ImageView) view.findViewById(R.id.cashin_imageview);
        myGiftBagOne = (TextView) view.findViewById(R.id.my_gift_bag_one);
        myGiftBagTwo = (ImageView) view.findViewById(R.id.my_gift_bag_two);
        allToo = (ImageView) view.findViewById(R.id.gold_all_too);
        semicircleview = (SemiCircleViewTwo) view.findViewById(R.id.semicircleview);
        myCoupon = (LinearLayout) view.findViewById(R.id.my_coupon);
        coupon_content = (TextView) view.findViewById(R.id.coupon_content);
        wenxintishi = (TextView) view.findViewById(R.id.wenxintishi);
        addInterestRate = (TextView) view.findViewById(R.id.addInterestRate);
        addInterestRateTv = (TextView) view.findViewById(R.id.addInterestRate_textview);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Copies the saved token into the app-wide string map. When no token is saved it stores
        // the literal string "null", which the click handlers compare against to detect a
        // logged-out user.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        BaseApplication.instance.getMapString().put("token", sharedPreferences.getString("token", "null"));
        // For types 19 and 20 the balance is blanked. Because onTextChanged replaces any input
        // longer than availableSum with availableSum, an empty balance keeps the amount field
        // empty.
        if (BaseApplication.instance.getType() == 19 || BaseApplication.instance.getType() == 20) {
            availableSum = "";
            availableSumTextView.setText("");
        }
    }

    private void initListeners() {
        investmentNowButton.setOnClickListener(this);
        investmentItemButton.setOnClickListener(this);
        cashInImageview.setOnClickListener(this);
        myGiftBagOne.setOnClickListener(this);
        myGiftBagTwo.setOnClickListener(this);
        myLinearLayout.setOnClickListener(this);
        allToo.setOnClickListener(this);
        amountEdittext.addTextChangedListener(this);
        myCoupon.setOnClickListener(this);
    }

    /**
     * Wraps the token as {"token": s} for the /toRob request. If put throws, the exception is only
     * printed and the object is returned without the key.
     */
    private JSONObject getJSONObject(String s) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests are sent only for type 21. They repeat on every resume, so coming back from
        // another screen refreshes the newcomer flag and the balance through the handler.
        if (BaseApplication.instance.getType() != 19
                && BaseApplication.instance.getType() != 20) {
            if (BaseApplication.instance.getType() == 21){
                String token = BaseApplication.instance.getMapString().get("token");
                new ToRobHandler("/toRob", getJSONObject(token), handler);
                GHBHttps.getGHBAccountInfo(handler);
            }
        }
    }

    /**
     * Dispatches on msg.what, and each case casts msg.obj to the type that case expects. Case 1
     * must run before the amount checks in onClick, which read the project entity and the
     * available-amount text that it fills.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shapeLoadingDialog.dismiss();
                    // Stores the entity in the app-wide map so that other screens can read the
                    // loaded project.
                    getInvestProjectDetailEntity = (GetInvestProjectDetailEntity) msg.obj;
                    BaseApplication.instance.getMapEntity().put("GetInvestProjectDetailEntity", getInvestProjectDetailEntity);
                    investProjectProductNameTextView.setText(getInvestProjectDetailEntity.getLoanNameWithoutBracket() + "");
                    // The pattern "###.00" always prints two decimals and no leading zero below
                    // one. For example, 8.5 gives "8.50" and 0.5 gives ".50".
                    DecimalFormat df = new DecimalFormat("###.00");
                    interestRateTextView.setText(df.format(getInvestProjectDetailEntity.getInterestRate()) + "%");
                    semicircleview.setmProgressValue((int) getInvestProjectDetailEntity.getInvestProgress());
                    semicircleview.setAnimation(true);
                    // Shown in units of ten thousand; for example, 1500000 gives "150.0万".
                    loanAmountTextView.setText(getInvestProjectDetailEntity.getLoanAmount() / 10000.0 + "万");
                    timeLimitTextView.setText(getInvestProjectDetailEntity.getTimeLimit());
                    repayDivisionWayTextView.setTextSize(14);
                    repayDivisionWayTextView.setText(getInvestProjectDetailEntity.getRepayDivisionWay());
                    avalableAmountTextView.setText(getInvestProjectDetailEntity.getAvalableAmount());
                    if (getInvestProjectDetailEntity.isCoupon()) {
                        myCoupon.setVisibility(View.VISIBLE);
                    } else {
                        myCoupon.setVisibility(View.GONE);
                    }
                    // Stops here once the fragment is detached, before getActivity() is used to
                    // read the intent. The earnings watcher is then never installed.
                    if (getActivity() == null) {
                        break;
                    }
                    // A status other than "1" greys the button. A newcomer project is gold only
                    // for a user flagged as a newcomer, and any other project is gold.
                    if (!getActivity().getIntent().getStringExtra("status").equals("1")) {
                        investmentNowButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.LessGray));
                        investmentNowButton.setTextColor(Color.WHITE);
                    } else if (getInvestProjectDetailEntity.isNewHand()) {

                        wenxintishi.setVisibility(View.VISIBLE);
                        if (user) {
                            investmentNowButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Gold));
                            investmentNowButton.setTextColor(Color.BLACK);
                        } else {
                            investmentNowButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.LessGray));
                            investmentNowButton.setTextColor(Color.WHITE);
                        }
                    } else {
                        try {
                            wenxintishi.setVisibility(View.GONE);
                            investmentNowButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Gold));
                            investmentNowButton.setTextColor(Color.BLACK);
                        } catch (Exception e) {
                            break;
                        }
                    }
                    // The bonus-rate label and its caption appear only for a non-zero added rate,
                    // shown as, for example, "+1.5%".
                    if (getInvestProjectDetailEntity.getAddInterestRate() != 0) {
                        addInterestRate.setText("+" + getInvestProjectDetailEntity.getAddInterestRate() + "%");
                        addInterestRate.setVisibility(View.VISIBLE);
                        addInterestRateTv.setVisibility(View.VISIBLE);
                    } else {
                        addInterestRate.setVisibility(View.GONE);
                        addInterestRateTv.setVisibility(View.GONE);
                    }
                    final String date = getInvestProjectDetailEntity.getTimeLimitKey();
                    // Stores the total rate. For example, 8.0 plus 1.5 gives 9.5. oldrate is reset
                    // to this total here, so a coupon rate set before this message is dropped.
                    rate = (float) (getInvestProjectDetailEntity.getInterestRate() + getInvestProjectDetailEntity.getAddInterestRate());
                    oldrate = rate;
                    // getTime must be an integer string; otherwise NumberFormatException escapes
                    // handleMessage.
                    int parseInt = Integer.parseInt(getInvestProjectDetailEntity.getTime());
                    final int time = parseInt;
                    // Each case-1 message adds another watcher alongside the fragment's own. The
                    // watcher captures the period unit and length at the time it is added.
                    amountEdittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Earnings are computed only while the input is no longer than the
                            // balance string; longer input leaves the earnings text as it was. For
                            // example, 10000 at 9.5 with MONTH and 6 gives calculate = 10475, so
                            // 475.00元 is shown. Non-numeric text clears the label.
                            float VALUE = 0;
                            if (s.toString().length() > 0) {
                                if (s.toString().length() <= availableSum.length()) {
                                    try {
                                    // -1 marks a cleared coupon, so the base total rate is used
                                    // instead.
                                    if (oldrate != -1) {
                                        VALUE = calculate(Float.parseFloat(s.toString()), oldrate, date, time);
                                    } else {
                                        VALUE = calculate(Float.parseFloat(s.toString()), rate, date, time);
                                    }
                                    VALUE = VALUE - Float.parseFloat(s.toString());
                                    expectedEarningTextView.setText(String.format("%.2f", VALUE) + "元");
                                    } catch (NumberFormatException e) {
                                        expectedEarningTextView.setText("");
                                    }
                                }

                            } else {
                                expectedEarningTextView.setText("");
                            }
                        }
                    });
                    break;
                case 4:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    // A null client account means no account exists yet: accountType becomes 24
                    // and the opening dialog is shown. Otherwise the balance is displayed.
                    ghbAccountInfoEntity = (GHBAccountInfoEntity) msg.obj;
                    if (ghbAccountInfoEntity.getData().getClientAccount() == null) {
                        accountType = 24;
                        startAccountOpen();
                    } else {
                        accountType = 23;
                        setGHBInfo();
                    }
                    break;
                case 7:
                    // Cases 7 and 37 both carry a GHBAccountOpeningEntity and open the same web
                    // page.
                    startWebView(msg);
                    break;
                case 8:
                    try {
                        // TRUE leads to the pay-password check, whose reply is case 23. FALSE
                        // opens CertificationActivity. If obj is not a Boolean, the cast throws
                        // and the catch sends the user to login.
                        if ((Boolean) msg.obj) {
                            UserInfoHttp.isPayPassWord(handler);
                        } else {
                            if (!(Boolean) msg.obj) {
                                Intent intent = new Intent(getActivity(), CertificationActivity.class);
                                intent.putExtra("data", (Boolean) msg.obj);
                                startActivity(intent);

                                Toast.makeText(getActivity(), "请绑定完成个人信息后再次尝试", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(), "网络异常,请登录后再次尝试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 18:
                    // Every message except the "需要登录" text is shown as a toast.
                    if (!msg.obj.toString().equals("需要登录")) {
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 23:
                    // TRUE opens cash-in, and FALSE asks for a pay password to be set. Any other
                    // object is shown as text.
                    if (Boolean.TRUE.equals(msg.obj)) {
                        startActivity(new Intent(getActivity(), CashInActivity.class));
                    } else {
                        if (Boolean.FALSE.equals(msg.obj)) {
                            startActivity(new Intent(getActivity(), ModifyPayPassowrdVerificationCodeActivity.class));
                            Toast.makeText(getActivity(), "提现需要设置支付密码哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 38:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 37:
                    startWebView(msg);
                    break;
                case 39:
                    // Only the newcomer flag changes here; the case then falls through to default,
                    // which just breaks.
                    ToRobEntity.DataBean entity=(ToRobEntity.DataBean)msg.obj;
                    if(entity.isNewHand()){
                        user=true;
                    }else {
                        user=false;
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Forwards the request data, transaction code and URL to GHBWebActivity. Starting it from the
     * activity with request code 1 delivers the result to the activity, not to this fragment.
     */
    private void startWebView(Message msg) {
        GHBAccountOpeningEntity ghbAccountOpeningEntity = (GHBAccountOpeningEntity) msg.obj;
        Intent intent = new Intent(getActivity(), GHBWebActivity.class);
        intent.putExtra("message", ghbAccountOpeningEntity.getData().getRequestData());
        intent.putExtra("transcode", ghbAccountOpeningEntity.getData().getTransCode());
        intent.putExtra("url", ghbAccountOpeningEntity.getData().getGhbRequestUrl());
        intent.putExtra("type", "投资项目开户");
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * The dialog is created and shown only once. Later calls do nothing while it exists, so
     * onClick calls show() on it directly.
     */
    private void startAccountOpen() {
        if (ghbDiyDialog == null) {
            ghbDiyDialog = new GHBDiyDialog(getActivity(), getActivity(), -1, handler);
            ghbDiyDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving its window when the
        // fragment is destroyed.
        if (ghbDiyDialog != null) {
            ghbDiyDialog.dismiss();
        }
    }

    private void setGHBInfo() {
        // Must only run when getClientAccount() is non-null, which the case-6 branch checks first.
        availableSum = ghbAccountInfoEntity.getData().getClientAccount().getAvailablebal();
        availableSumTextView.setText(Utils.getString(availableSum));
    }

    /**
     * 设置加息券信息
     */
    public void setInvestmentItemButton(int s, String id, double id1) {
        // s is the coupon's minimum investment and goes into the id field, id is the coupon id
        // string, and id1 is the coupon rate. For example, a rate of 9.5 with a coupon rate of 1.0
        // gives oldrate 10.5. If details have not loaded yet, rate is 0 and case 1 later
        // overwrites oldrate.
        coupon_content.setText("目前加息率:" + id1 + "%    最少投资:" + s);
        this.id = s;
        couponId = id;
        lv = (float) id1;
        oldrate=rate+lv;
    }

    @Override
    public void onClick(View v) {
        // All actions that touch the user's account are checked first against the "null" token
        // string and the application type.
        switch (v.getId()) {
            case R.id.cashin_imageview:
                if ((BaseApplication.instance.getMapString().get("token")).equals("null")) {
                    toLogin();
                } else {
                    if (BaseApplication.instance.getType() == 20) {
                        showAlerDialog();
                    } else {
                        // Account type 24 has no client account, so the opening dialog is shown
                        // instead of cash-in. GHBCashInActivity opens only for type 21.
                        if (accountType == 24) {
                            if (ghbDiyDialog == null) {
                                startAccountOpen();
                            } else {
                                ghbDiyDialog.show();
                            }
                        } else {
                            if (BaseApplication.instance.getType() == 21) {
                                Intent intentTop = new Intent(getActivity(), GHBCashInActivity.class);
                                startActivity(intentTop);
                            }

                        }
                    }
                }
                break;
            case R.id.my_gift_bag_linearlayout:
                toBag();
                break;
            case R.id.my_gift_bag_one:
                toBag();
                break;
            case R.id.my_gift_bag_two:
                toBag();
                break;
            case R.id.gold_all_too:
                try {
                    if (BaseApplication.instance.getType() == 19) {
                        Toast.makeText(getActivity(), "请登录后尝试", Toast.LENGTH_SHORT).show();
                    } else {
                        if (BaseApplication.instance.getType() == 20) {
                            showAlerDialog();
                        } else {
                            // Fills the amount with a whole-hundred value. For example, a balance
                            // of 12345.6 with 5000 left in the project gives 5000. A balance of
                            // 3456.7 with 5000 left gives 3400. Any parse error is swallowed.
                            if (!availableSum.isEmpty()) {
                                float i = Float.parseFloat(availableSum);
                                float investI = Float.parseFloat(avalableAmountTextView.getText().toString());
                                int sum = 0;
                                int sumInvest = 0;
                                sum = (int) (i / 100) * 100;
                                sumInvest = (int) (investI / 100) * 100;

                                if (i >= 100) {
                                    if (i > investI) {
                                        amountEdittext.setText(sumInvest + "");
                                    } else {
                                        amountEdittext.setText(sum + "");
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "余额不足100元", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "余额为空", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.my_coupon:
                if ((BaseApplication.instance.getMapString().get("token")).equals("null")) {
                    toLogin();
                } else {
                    // Non-empty coupon text means a coupon is chosen, so the user is asked whether
                    // to clear it. Otherwise MyCouponsActivity opens with request code 1.
                    if (!coupon_content.getText().toString().isEmpty()) {

                        new android.support.v7.app.AlertDialog.Builder(getActivity())
                                .setTitle("确认加息券")
                                .setMessage("请问是否确定清除当前选择加息券")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        coupon_content.setText("");
                                        // Resetting oldrate to -1 makes the earnings watcher use
                                        // the base total rate. Clearing the amount also clears the
                                        // earnings label.
                                        oldrate=-1;
                                        couponId = "";
                                        amountEdittext.setText("");
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    } else {
                        Intent intent = new Intent(getActivity(), MyCouponsActivity.class);
                        // The amount is cleared before choosing, so earnings are recomputed with
                        // the new rate once the user types again.
                        amountEdittext.setText("");
                        startActivityForResult(intent, 1);
                    }
                }
                break;
            case R.id.investmentitem_button:
                Intent investmentItemDetailIntent = new Intent(getActivity(), InvestmentItemDetailActivity.class);
                // Passes along the same project id that this screen was opened with.
                investmentItemDetailIntent.putExtra("investProjectId", getActivity().getIntent().getStringExtra("investProjectId"));
                startActivity(investmentItemDetailIntent);
                break;
            case R.id.investmentnow_button:
                try {
                    String status = getActivity().getIntent().getStringExtra("status");
                    LogUtil.ld("----status=" + status+"需要登录="+getActivity().getIntent().getBooleanExtra("需要登录",false)+"状态="+BaseApplication.instance.getType());
                    // Checks run in order: the forced-login extra, types 19 and 20, the project
                    // status, then the newcomer rules (one investment, a non-empty amount, at most
                    // 50000).
                    if (getActivity().getIntent().getBooleanExtra("需要登录",false)){
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else {
                        if (BaseApplication.instance.getType() == 19) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            if(BaseApplication.instance.getType() == 20){
                                showAlerDialog();
                            }else {
                                if (!status.equals("1")) {
                                    Toast.makeText(getContext(), "该项目状态不在投资中", Toast.LENGTH_SHORT).show();
                                } else if (getInvestProjectDetailEntity.isNewHand() && user == false) {
                                    Toast.makeText(getContext(), "该项目只能投资一次", Toast.LENGTH_SHORT).show();
                                } else if (getInvestProjectDetailEntity.isNewHand() && amountEdittext.getText().toString().length() == 0) {
                                    Toast.makeText(getContext(), "金额不能为空", Toast.LENGTH_SHORT).show();
                                } else if (getInvestProjectDetailEntity.isNewHand() && Float.parseFloat(amountEdittext.getText().toString()) > 50000) {
                                    Toast.makeText(getContext(), "新手标最大投资限额不能超过50000元", Toast.LENGTH_SHORT).show();

                                } else {
                                    float gold = 0, golds = 0, mygolds = 0, coupongolds = 0, invsetGolds = 0;
                                    try {
                                        // If any parse fails, gold is reset to 0 and the "less
                                        // than one hundred" toast follows. This includes an empty
                                        // availableSum: gold is set first, then the catch zeroes
                                        // it.
                                        gold = Float.parseFloat(amountEdittext.getText().toString());
                                        golds = gold / 100;

                                        mygolds = Float.parseFloat(availableSum);
                                        invsetGolds = Float.parseFloat(avalableAmountTextView.getText().toString());

                                        if (myCoupon.getVisibility() == View.VISIBLE && !coupon_content.getText().toString().isEmpty()) {
                                            coupongolds = id;
                                        }
                                    } catch (Exception e) {
                                        gold = 0;
                                        golds = 0;
                                    }
                                    if (gold < 100) {
                                        LogUtil.le("---" + gold);
                                        Toast.makeText(getContext(), "金额少于一百元", Toast.LENGTH_SHORT).show();
                                    } else if (golds != (int) (golds)) {
                                        Toast.makeText(getContext(), "金额不是整百数", Toast.LENGTH_SHORT).show();
                                    } else if (gold > mygolds) {
                                        Toast.makeText(getContext(), "金额超过可用余额", Toast.LENGTH_SHORT).show();
                                    } else if (gold > invsetGolds) {
                                        Toast.makeText(getContext(), "金额超过可投余额", Toast.LENGTH_SHORT).show();
                                    } else if (gold < coupongolds) {
                                        Toast.makeText(getContext(), "金额需大于最低投资金额", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Only an amount that passes every check reaches
                                        // confirmation. The earnings text and the coupon id travel
                                        // with it, and "bank" is passed as the type.
                                        Intent investmentConfirmIntent = new Intent(getActivity(), InvestmentConfirmActivity.class);
                                        investmentConfirmIntent.putExtra("amount", amountEdittext.getText().toString());
                                        investmentConfirmIntent.putExtra("expectedEarning", expectedEarningTextView.getText());
                                        investmentConfirmIntent.putExtra("investProjectId", getActivity().getIntent().getStringExtra("investProjectId"));
                                        investmentConfirmIntent.putExtra("investProjectProductNameTextView", investProjectProductNameTextView.getText().toString());
                                        investmentConfirmIntent.putExtra("couponId", couponId);
                                        investmentConfirmIntent.putExtra("type","bank");
                                        startActivity(investmentConfirmIntent);
                                    }
                                }

                            }

                        }
                    }

                } catch (Exception e) {

                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows the fixed dialog_ghb_message layout, which is used for type 20 wherever an account
     * action is tapped.
     */
    private void showAlerDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setView(R.layout.dialog_ghb_message);
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    private void toLogin() {
        // Passes type 19 to LoginActivity.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("type", 19);
        startActivity(intent);
    }

    private void toBag() {
        // The gift-bag views all route here, and a logged-out user is sent to login first.
        if ((BaseApplication.instance.getMapString().get("token")).equals("null")) {
            toLogin();
        } else {
            startActivity(new Intent(getActivity(), MyGiftBagActivity.class));
        }
    }

    /**
     * 计算本息合计
     *
     * @param money 投资金额
     * @param rate  利率
     * @param date  期限单位（DAY、MONTH、YEAR）
     * @param time  期限长度
     * @return 本金加收益，未知期限单位时为 0
     */
    private float calculate(float money, float rate, String date, int time) {
        // rate is a yearly percentage. DAY uses a 360-day year and MONTH uses 12 months. For
        // example, 10000 at 9.5 for 30 days gives 10000 + 79.17 = 10079.17. An unit other than the
        // three listed returns 0.
        float VALUE = 0;
        switch (date) {
            case "DAY":
                VALUE = money + money * rate / 360 * time / 100;
                break;
            case "MONTH":
                VALUE = money + money * rate / 12 * time / 100;
                break;
            case "YEAR":
                VALUE = money + money * rate * time / 100;
                break;
        }
        return VALUE;
    }

    private static final int REQUEST_OK = 1;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The limit compares character counts, not values. For example, with a balance of
        // "5000.00", input "12345678" is replaced by "5000.00", while "9999" is kept. Setting the
        // text re-enters this method, but the equal length stops any further reset.
        if (s.length() > availableSum.length()) {
            amountEdittext.setText(availableSum);
        }
    }

    /**
     * Nothing happens here; earnings are computed by the watcher added in case 1.
     */
    @Override
    public void afterTextChanged(Editable s) {


    }

}
