/*
 * Shows one investment project's details, lets the user type an amount, previews the expected
 * earnings and checks the amount before opening the confirmation screen. onCreateView starts the
 * detail request, and the shared handler fills the views when that message arrives; it also
 * installs the earnings watcher, which uses rate, oldrate and the project term. The available
 * balance comes from the app-wide asset entity in onViewCreated and from getMyGold in onResume.
 * That balance caps the input, drives the fill-all button and feeds the balance check. A coupon
 * chosen elsewhere arrives through setInvestmentItemButton and changes the earning rate, the
 * minimum amount and the coupon id passed on.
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
import com.cynetra.app.entity.GetInvestProjectDetailEntity;
import com.cynetra.app.entity.ToRobEntity;
import com.cynetra.app.handler.ToRobHandler;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.SemiCircleViewTwo;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资详情页的碎片二
 */
public class InvestmentDetailFragmentTwo extends BaseFragment implements View.OnClickListener, TextWatcher {


    /**
     * Request code used when opening MyCouponsActivity with startActivityForResult from the coupon
     * row.
     */
    private static final int REQUEST_OK = 1;

    /**
     * 立即投资
     */
    private Button investmentNowButton;
    /**
     * 筑金项目
     */
    private LinearLayout investmentItemButton;

    /**
     * 充值imageView
     */
    private ImageView cashInImageview;

    /**
     * 可用余额
     */
    private String availableSum = "";

    /**
     * 总内容View
     */
    private View view;

    /**
     * 金额EditText
     */
    private EditText amountEdittext;

    /**
     * 预期收益
     */
    private TextView expectedEarningTextView;

    /**
     * 项目详情
     */
    private GetInvestProjectDetailEntity getInvestProjectDetailEntity;

    /**
     * 项目productName
     */
    private TextView investProjectProductNameTextView;

    /**
     * 利率
     */
    private TextView interestRateTextView;

    /**
     * 项目总金额TextView
     */
    private TextView loanAmountTextView;

    /**
     * 期限
     */
    private TextView timeLimitTextView;

    /**
     * 还款方式
     */
    private TextView repayDivisionWayTextView;

    /**
     * 剩余金额
     */
    private TextView avalableAmountTextView;
    /**
     * 可用余额显示
     */

    private TextView availableSumTextView;
    /**
     * 我的礼包入口
     */
    private LinearLayout myLinearLayout;
    /**
     * 我的礼包
     */

    private TextView myGiftBagOne;

    /**
     * Second gift bag entry; this view, myGiftBagOne and myLinearLayout all call toBag.
     */
    private ImageView myGiftBagTwo;
    /**
     * 全投
     */

    private ImageView allToo;
    /**
     * 半圆型控件
     */

    private SemiCircleViewTwo semicircleview;
    /**
     * 提示框
     */

    private ShapeLoadingDialog shapeLoadingDialog;

    /**
     * 加息券
     */
    private LinearLayout myCoupon;
    /**
     * Its text also serves as state: empty means no coupon is chosen, and the coupon row click and
     * the invest checks both read it to decide.
     */
    private TextView coupon_content;

    /**
     * 温馨提示
     */
    private TextView wenxintishi;


    //利率（含项目加息）
    private float rate;

    //计算收益所用的利率（含加息券），-1表示未选券
    private float oldrate;

    /**
     * Whether the user may invest in a new-hand project; it starts from the intent's boolean extra
     * "新手" and is overwritten whenever message 39 arrives.
     */
    private boolean user;

    //加息劵id
    private String couponId = "";

    /**
     * Shows the project's extra rate, e.g. "+1.0%", and is hidden when that rate is exactly 0.0.
     */
    private TextView addInterestRate;

    //当选定卷后改变倍率
    private float lv = -1;

    //当选定卷后的最低投资金额
    private int id = -1;

    /**
     * Label that is shown and hidden together with addInterestRate.
     */
    private TextView addInterestRateTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container passed in is not used.
        view = View.inflate(getActivity(), R.layout.fragment_investmentdetail, null);
        // The detail request starts before the views are looked up, but the handler that writes to
        // those views only runs when its message is processed.
        initDatas();
        initViews();
        // Listeners are attached last because they need the views found by initViews.
        initListeners();
        return view;
    }

    private void initDatas() {
        // The dialog is created here and dismissed when the detail message (what 1) is handled.
        shapeLoadingDialog = creatProgressDialog();
        Intent intent = getActivity().getIntent();
        String investProjectId = intent.getStringExtra("investProjectId");
        user = intent.getBooleanExtra("新手",false);
        LogUtil.le("---user"+user);
        // The result comes back through handler, whose case 1 fills the screen and sets up the
        // earnings preview.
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
        // A missing token is stored as the literal string "null"; the click handlers compare
        // against that string to decide whether to send the user to login.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("token", "null");
        BaseApplication.instance.getMapString().put("token", string);
        try {
            // With app type 19 the balance is blanked; with type 20 it is read from the cached
            // asset entity. Any exception, such as a missing asset entity, is swallowed and leaves
            // the balance as it was.
            if (BaseApplication.instance.getType() == 19) {
                availableSum = "";
                availableSumTextView.setText(availableSum);
            } else if (BaseApplication.instance.getType() == 20) {
                availableSum = BaseApplication.instance.getAssetEntity().getData().getClientAccount().getAvailableSum();
                availableSumTextView.setText(Utils.getString(BaseApplication.instance.getAssetEntity().getData().getClientAccount().getAvailableSum() + ""));
            }
        } catch (Exception e) {

        }
    }


    /**
     * The fragment itself is added as the amount field's first TextWatcher, and case 1 of the
     * handler later adds a second one for the earnings preview.
     */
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
     * Created with no Looper argument, so messages run on the thread that built the fragment.
     * Every network result and the balance update in onResume go through this one handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //获取投资详情
                case 1:
                    shapeLoadingDialog.dismiss();
                    //投资详情信息
                    getInvestProjectDetailEntity = (GetInvestProjectDetailEntity) msg.obj;
                    // Also stored in the app-wide entity map under the key
                    // "GetInvestProjectDetailEntity".
                    BaseApplication.instance.getMapEntity().put("GetInvestProjectDetailEntity", getInvestProjectDetailEntity);
                    //set到界面上:项目productName
                    investProjectProductNameTextView.setText("" + getInvestProjectDetailEntity.getLoanNameWithoutBracket());

                    //利率
                    DecimalFormat df = new DecimalFormat("###.00");
                    // The pattern "###.00" always prints two decimals, so a rate of 8 shows as
                    // "8.00%".
                    interestRateTextView.setText(df.format(getInvestProjectDetailEntity.getInterestRate()) + "%");
                    //进度条
                    semicircleview.setmProgressValue((int) getInvestProjectDetailEntity.getInvestProgress());
                    semicircleview.setAnimation(true);
                    //总筹款金额
                    loanAmountTextView.setText(getInvestProjectDetailEntity.getLoanAmount() /(10000*1.0)+ "万");

                    //期限
                    timeLimitTextView.setText(getInvestProjectDetailEntity.getTimeLimit() );

                    //还款方式
                    repayDivisionWayTextView.setTextSize(14.0f);
                    repayDivisionWayTextView.setText(getInvestProjectDetailEntity.getRepayDivisionWay());

                    //剩余金额:可用
                    avalableAmountTextView.setText(getInvestProjectDetailEntity.getAvalableAmount());

                    //判断是否显示加息劵
                    if (getInvestProjectDetailEntity.isCoupon()){
                        myCoupon.setVisibility(View.VISIBLE);
                    }else{
                        myCoupon.setVisibility(View.GONE);
                    }

                    //判断是否显示温馨提示
                    if (!getActivity().getIntent().getStringExtra("status").equals("1")) {
                        investmentNowButton.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.LessGray));
                        investmentNowButton.setTextColor(Color.WHITE);
                    } else if (getInvestProjectDetailEntity.isNewHand()) {
                        wenxintishi.setVisibility(View.VISIBLE);
                        if (user) {
                            investmentNowButton.setBackgroundColor(getResources().getColor(R.color.Gold));
                            investmentNowButton.setTextColor(Color.BLACK);
                        } else {
                            investmentNowButton.setBackgroundColor(getResources().getColor(R.color.LessGray));
                            investmentNowButton.setTextColor(Color.WHITE);
                        }
                    } else {
                        try {
                            wenxintishi.setVisibility(View.GONE);
                            investmentNowButton.setBackgroundColor(getResources().getColor(R.color.Gold));
                            investmentNowButton.setTextColor(Color.BLACK);
                        } catch (Exception e) {
                            // If setting the colours throws, the break leaves case 1 at once, so
                            // the extra rate is not shown and no earnings watcher is installed.
                            break;
                        }
                    }
                    //显示加息利率
                    if (0.0 != getInvestProjectDetailEntity.getAddInterestRate()) {
                        addInterestRate.setText("+" + getInvestProjectDetailEntity.getAddInterestRate() + "%");
                        addInterestRate.setVisibility(View.VISIBLE);
                        addInterestRateTv.setVisibility(View.VISIBLE);
                    } else {
                        addInterestRate.setVisibility(View.GONE);
                        addInterestRateTv.setVisibility(View.GONE);
                    }
                    // Term unit key, matched in calculate against "DAY", "MONTH" and "YEAR".
                    final String date = getInvestProjectDetailEntity.getTimeLimitKey();
                    //获得利率--包括加息
                     rate = getInvestProjectDetailEntity.getInterestRate() + getInvestProjectDetailEntity.getAddInterestRate();
                     oldrate = rate;
                    //获得期限数值
                    final int time = Integer.parseInt(getInvestProjectDetailEntity.getTime());
                    //给输入框设置监听
                    amountEdittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // An empty field clears the earnings text; non-empty input is only
                            // evaluated while its length does not exceed the length of the
                            // availableSum string.
                            if (s.toString().length() > 0) {
                                if (s.toString().length() <= availableSum.length()) {
                                    try {
                                    // oldrate is -1 only after a coupon is cleared, and then the
                                    // plain rate is used. Example: 10000 at 9.5 over 3 MONTH gives
                                    // total 10237.5, so 237.50元 is shown.
                                    if(oldrate != -1){

                                        float total = calculate(Float.parseFloat(s.toString()), oldrate, date, time);
                                        float earning = total - Float.parseFloat(s.toString());
                                        expectedEarningTextView.setText(String.format("%.2f", earning) + "元");
                                    }else {
                                        float total = calculate(Float.parseFloat(s.toString()), rate, date, time);
                                        float earning = total - Float.parseFloat(s.toString());
                                        expectedEarningTextView.setText(String.format("%.2f", earning) + "元");
                                    }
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
                // The payload is a message string shown as a toast.
                case 4:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                // The payload must be a Boolean: true goes on to the pay password check, which
                // answers with message 23, and false opens CertificationActivity. A cast failure
                // or other exception sets app type 19 and opens the login screen.
                case 8:
                    try {
                        if ((boolean) msg.obj) {
                            UserInfoHttp.isPayPassWord(handler);
                        } else if (!(boolean) msg.obj) {
                            Intent intent = new Intent(getActivity(), CertificationActivity.class);
                            intent.putExtra("data", (boolean) msg.obj);
                            startActivity(intent);
                            Toast.makeText(getActivity(), "请绑定完成个人信息后再次尝试", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        BaseApplication.instance.setType(19);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(), "网络异常,请登录后再次尝试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // TRUE opens the recharge screen, FALSE opens the pay password setup screen, and
                // any other payload is shown as a toast string.
                case 23:
                    if (Boolean.TRUE.equals(msg.obj)) {
                        startActivity(new Intent(getActivity(), CashInActivity.class));
                    } else if (Boolean.FALSE.equals(msg.obj)) {
                        startActivity(new Intent(getActivity(), ModifyPayPassowrdVerificationCodeActivity.class));
                        Toast.makeText(getActivity(), "提现需要设置支付密码哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The ToRobEntity.DataBean payload refreshes user, which the invest button checks
                // for new-hand projects.
                case 39:
                    ToRobEntity.DataBean data = (ToRobEntity.DataBean) msg.obj;
                    if (data.isNewHand()) {
                        user = true;
                    } else {
                        user = false;
                    }
                    break;
            }
        }
    };

    /**
     * Builds the request body for "/toRob". A JSONException is only printed, and the object is
     * returned without the token.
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

    /**
     * Runs on each return to the screen. For app types 20 and 21 it refreshes new-hand eligibility
     * through "/toRob" (message 39) and reloads the balance; type 19 does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();

        LogUtil.le("--type="+BaseApplication.instance.getType());
        if (BaseApplication.instance.getType() == 19) {
        } else if (BaseApplication.instance.getType() == 20 || BaseApplication.instance.getType() == 21) {
            String token = BaseApplication.instance.getMapString().get("token");
            new ToRobHandler("/toRob", getJSONObject(token), handler);
            MineInformationHttps.getMyGold(new MyCallback() {
                @Override
                public void mSuccess(final Object o) {
                    // The callback posts to handler so that the field and the view are updated on
                    // the handler's thread, whatever thread calls mSuccess.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // availableSum keeps the raw value for parsing and length checks,
                            // while the label shows the version formatted by Utils.getString.
                            availableSum = "" + String.valueOf(o);
                            availableSumTextView.setText(Utils.getString(""+String.valueOf(o)));

                        }
                    });
                }

                @Override
                public void mFinish() {
                }
            });

        }
    }

    /**
     * 选定加息券后，更新加息率、最低投资金额和券id
     *
     * @param id 最低投资金额
     * @param minInvestment 加息券id
     * @param d 加息率
     */
    public void setInvestmentItemButton(int id, String minInvestment,double d) {
       // Setting non-empty text here marks a coupon as chosen for the coupon row click and the
       // minimum amount check.
       coupon_content.setText("目前加息率:"+d+"%    "+"最少投资:"+id);
        // The int argument becomes the minimum amount used by the invest check, and the string
        // argument becomes the coupon id sent to the confirmation screen.
        this.id = id;
        couponId = minInvestment;
        lv = (float)d;
        // Always recomputed from rate rather than from oldrate, so choosing a second coupon
        // replaces the first instead of adding to it. Example: 9 + 0.5 = 9.5.
        oldrate = rate+ lv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //充值
            case R.id.cashin_imageview:
                String token = BaseApplication.instance.getMapString().get("token");
                // The string "null" is the stored value for no token, set in onViewCreated.
                if (token.equals("null")) {
                    toLogin();
                } else {
                    // The answer arrives as message 8 and may lead on to message 23.
                    UserInfoHttp.isBandBankCardHandler(handler);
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
            // Fills in the largest whole hundred allowed. Example: balance 1234.5 and remaining
            // amount 800 give sum 1200 and sumInvest 800, and since the balance is larger, 800 is
            // entered.
            case R.id.gold_all_too:
                try {
                    if (BaseApplication.instance.getType() == 19) {
                        Toast.makeText(getActivity(), "请登录后尝试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!availableSum.isEmpty()) {
                        float i = Float.parseFloat(availableSum);
                        float investI = Float.parseFloat(avalableAmountTextView.getText().toString());
                        // (int)(i / 100) drops the fraction before multiplying, e.g. 1234.5 gives
                        // 12, then 1200.
                        int sum = (int) (i / 100) * 100;
                        int sumInvest = (int) (investI / 100) * 100;
                        // Nothing is entered when the balance is under 100. Any parse failure,
                        // such as non-numeric remaining-amount text, is silently ignored by the
                        // catch.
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
                } catch (Exception e) {

                }
                break;
            case R.id.my_coupon:
                String myToken = BaseApplication.instance.getMapString().get("token");
                if (myToken.equals("null")) {
                    toLogin();
                } else {
                    // A chosen coupon is cleared only after the user confirms; with no coupon
                    // chosen, the coupon list opens instead.
                    if(!coupon_content.getText().toString().isEmpty()){
                        new AlertDialog.Builder(getActivity())
                                .setTitle("确认加息券")
                                .setMessage("请问是否确定清除当前选择加息券")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        coupon_content.setText("");
                                        // -1 makes the earnings watcher fall back to rate. lv and
                                        // id keep their old values, but the minimum check ignores
                                        // id while coupon_content is empty.
                                        oldrate = -1;
                                        couponId = "";
                                        // Clearing the amount also clears the earnings text
                                        // through the watcher.
                                        amountEdittext.setText("");
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    }else{
                        Intent intentCoupon = new Intent(getActivity(), MyCouponsActivity.class);
                        // The amount is cleared before leaving, so the earnings preview is
                        // recalculated with the new coupon rate once the user types again.
                        amountEdittext.setText("");
                        startActivityForResult(intentCoupon,REQUEST_OK);
                    }
                }

                break;
            //点击项目选择的项目
            case R.id.investmentitem_button:
                //点击筑金项目：跳转到项目详情
                Intent investmentItemDetailIntent = new Intent(getActivity(), InvestmentItemDetailActivity.class);
                //传递项目id
                investmentItemDetailIntent.putExtra("investProjectId", getActivity().getIntent().getStringExtra("investProjectId"));
                startActivity(investmentItemDetailIntent);
                break;

            //立即投资:正常投资跳转到普通页面
            case R.id.investmentnow_button:
                LogUtil.le("---user="+user);
                try {
                    String status = getActivity().getIntent().getStringExtra("status");
                    LogUtil.ld("----status=" + status + "需要登录=" + getActivity().getIntent().getBooleanExtra("需要登录", false) + "状态="+BaseApplication.instance.getType());

                    // The "需要登录" extra forces login whatever the app type; type 19 also leads to
                    // login.
                    if (getActivity().getIntent().getBooleanExtra("需要登录", false)) {
                        toLogin();
                    } else {
                        if (BaseApplication.instance.getType() == 19) {
                            toLogin();
                        } else {
                            // The checks below run in order, and the first one that fails shows a
                            // toast and stops; only if all pass does the confirmation screen open.
                            if (!status.equals("1")) {
                                Toast.makeText(getContext(), "该项目状态不在投资中", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A new-hand project can be entered only if user is true, as set from
                            // the intent or message 39.
                            if (getInvestProjectDetailEntity.isNewHand() && !user) {
                                Toast.makeText(getContext(), "该项目只能投资一次", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (getInvestProjectDetailEntity.isNewHand() && amountEdittext.getText().toString().length() == 0) {
                                Toast.makeText(getContext(), "金额不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The 50000 cap applies only to new-hand projects. A non-numeric
                            // amount makes parseFloat throw, and the outer catch swallows it
                            // without a message.
                            if (getInvestProjectDetailEntity.isNewHand() && Float.parseFloat(amountEdittext.getText().toString()) > 50000) {
                                Toast.makeText(getContext(), "新手标最大投资限额不能超过50000元", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // If any of the parses fails, including an empty balance or a
                            // non-numeric remaining amount, gold is reset to 0, so the flow stops
                            // at the "under one hundred" check.
                            float gold=0.0f, golds=0.0f,mygolds=0.0f,invsetGolds=0.0f,coupongolds=0.0f;
                            try {
                                gold = Float.parseFloat(amountEdittext.getText().toString());//当前输入框
                                golds = gold / 100;//用于判断是否为整百
                                mygolds = Float.parseFloat(availableSum);//我的可用余额
                                invsetGolds = Float.parseFloat(avalableAmountTextView.getText().toString());//该项目上一次没投资完剩下的余额

                                if(myCoupon.getVisibility() == View.VISIBLE ){
                                    if(!coupon_content.getText().toString().isEmpty()){
                                        // The coupon minimum applies only when the coupon row is
                                        // visible and a coupon is chosen; otherwise coupongolds
                                        // stays 0.
                                        coupongolds = id;
                                    }
                                }
                            }catch (Exception e){
                                gold=0;
                                golds = 0;
                            }


                            if (gold < 100) {
                                LogUtil.le("---"+gold);
                                Toast.makeText(getContext(), "金额少于一百元", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Checks for whole hundreds, e.g. 250 gives 2.5, which is not equal to
                            // 2, so it is rejected; 300 gives 3.0 and passes.
                            if (golds != (int)golds){
                                Toast.makeText(getContext(), "金额不是整百数", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(gold > mygolds){
                                Toast.makeText(getContext(), "金额超过可用余额", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // invsetGolds is parsed from the remaining-amount text that case 1
                            // set, so that text must be plain numeric.
                            if(gold > invsetGolds){
                                Toast.makeText(getContext(), "金额超过可投余额", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(gold < coupongolds){
                                Toast.makeText(getContext(), "金额需大于最低投资金额", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //跳转到正常的投资确认页面
                            Intent investmentConfirmIntent = new Intent(getActivity(), InvestmentConfirmActivity.class);
                            investmentConfirmIntent.putExtra("amount", amountEdittext.getText().toString());
                            // Passes the displayed earnings text, unit included, e.g. "237.50元",
                            // or an empty string if nothing was calculated.
                            investmentConfirmIntent.putExtra("expectedEarning", expectedEarningTextView.getText());
                            investmentConfirmIntent.putExtra("investProjectId", getActivity().getIntent().getStringExtra("investProjectId"));
                            investmentConfirmIntent.putExtra("investProjectProductNameTextView", investProjectProductNameTextView.getText().toString());
                            // Empty when no coupon is chosen or after a coupon was cleared.
                            investmentConfirmIntent.putExtra("couponId", couponId);
                            investmentConfirmIntent.putExtra("type","cynetra");
                            startActivity(investmentConfirmIntent);
                        }

                    }
                } catch (Exception e){

                }

                break;

            default:
                break;
        }
    }

    private void toLogin() {
        Intent intentToLogin = new Intent(getActivity(), LoginActivity.class);
        // Passes type 19 to the login screen as an int extra.
        intentToLogin.putExtra("type", 19);
        startActivity(intentToLogin);
    }

    /**
     * Shared by all three gift bag views. Without a token it goes to login instead.
     */
    private void toBag() {
        String toTr = BaseApplication.instance.getMapString().get("token");
        if (toTr.equals("null")) {
            toLogin();
        } else {
            startActivity(new Intent(getActivity(), MyGiftBagActivity.class));
        }
    }


    /**
     * 根据输入金额计算到期本息合计
     *
     * @param money 投资金额
     * @param rate 年利率（百分数）
     * @param date 期限单位
     * @param time 期限数值
     * @return 本金加收益，未知单位时为0
     */

    private float calculate(float money, float rate, String date, int time) {
        // Simple interest on a 360-day or 12-month year. Example: 10000 at 8 for 30 DAY gives
        // 10000*8/360*30/100 = 66.67 interest, returned as 10066.67. Any other unit leaves the
        // result at 0.
        float numberb = 0;
        switch (date) {
            case "DAY":
                numberb = money * rate / 360 * time / 100 + money;
                break;
            case "MONTH":
                numberb = money * rate / 12 * time / 100 + money;
                break;
            case "YEAR":
                numberb = money * rate * time / 100 + money;
                break;
        }
        return numberb;
    }

    /**
     * Of the fragment's own watcher methods, only onTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Compares character counts, not amounts: with availableSum "1200", typing a fifth
        // character replaces the text with "1200". The setText call fires all watchers again, and
        // when availableSum is empty, any input is replaced with empty text.
        if (s.length() > availableSum.length()) {
            amountEdittext.setText(availableSum);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
