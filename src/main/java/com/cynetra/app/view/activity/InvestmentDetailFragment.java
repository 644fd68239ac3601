/*
 * Shows one investment project's details and checks a typed amount before opening the confirmation
 * screen. initDatas reads the project id from the host activity's intent and requests the details.
 * The reply arrives as message 1 on the shared handler, which fills the views, stores the base
 * rate and adds the watcher that turns the typed amount into expected earnings. onViewCreated and
 * onResume load the user's balance into availableSum, and onResume also asks the server whether
 * the user still counts as new (message 39), so the invest checks use the latest balance and flag.
 * Taps branch either on the application-wide type value, where 19 leads to login, or on the saved
 * token, which reads as the text "null" when none was stored.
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
 * 理财  项目详情    标的详情
 */

public class InvestmentDetailFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    /**
     * Root view inflated in onCreateView; initViews finds every widget through it, so it must be
     * set before initViews runs.
     */
    private View view;
    private TextView myGiftBagOne;
    private ImageView myGiftBagTwo;
    private ImageView cashInImageview, allToo;
    /**
     * 立即投资
     */
    private Button investmentNowButton;
    /**
     * 标的详情
     */
    private LinearLayout investmentItemButton;
    /**
     * 输入金额
     */
    private EditText amountEdittext;
    /**
     * 预计收益
     */
    private TextView expectedEarningTextView;
    /**
     * 理财产品名称
     */
    private TextView investProjectProductNameTextView;
    /**
     * 年化收益
     */
    private TextView interestRateTextView;
    /**
     * 融资总金额
     */
    private TextView loanAmountTextView;
    /**
     * 投资期限
     */
    private TextView timeLimitTextView;
    /**
     * 还款方式
     */
    private TextView repayDivisionWayTextView;

    /**
     * Holds the project's remaining investable amount as text, and the invest check and the
     * fill-all button parse it back to a float, so it must stay plain number text.
     */
    private TextView avalableAmountTextView;
    private TextView wenxintishi;
    private TextView addInterestRate;
    private TextView addInterestRateTv;
    /**
     * Shows the formatted balance; the raw value used in calculations is kept in availableSum.
     */
    private TextView availableSumTextView;
    /**
     * Set only by handler message 1, so it is null until the details arrive; an invest tap before
     * then throws inside onClick's try and does nothing.
     */
    private GetInvestProjectDetailEntity getInvestProjectDetailEntity;

    private LinearLayout myLinearLayout, myCoupon;

    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Raw balance as text, empty for type 19 or until a value loads. Besides the balance check,
     * its character count caps how long the typed amount may be and decides whether earnings are
     * computed.
     */
    private String availableSum = "";

    //加息券id
    private String couponId = "";

    /**
     * Whether this label is empty is how the fragment tells if a coupon is currently selected.
     */
    private TextView coupon_content;
    /**
     * Extra rate of the selected coupon, -1 until setInvestmentItemButton sets it.
     */
    private float lv = -1;
    private SemiCircleViewTwo semicircleview;
    /**
     * Minimum investment of the selected coupon, -1 until set; the invest check uses it as a lower
     * bound only while a coupon is shown as selected.
     */
    private int id = -1;
    /**
     * Rate used for expected earnings: base plus added rate, raised by the coupon rate once one is
     * chosen, and -1 after a coupon is cleared, which makes the earnings watcher fall back to
     * rate.
     */
    private float oldrate;
    /**
     * Base interest rate plus the project's added rate, set by message 1 and never changed by
     * coupons.
     */
    private float rate;
    /**
     * Whether the user counts as new; it starts from the intent extra and message 39 later
     * overwrites it.
     */
    private boolean user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container argument is not used.
        view = View.inflate(getActivity(), R.layout.fragment_investmentdetail, null);

        initDatas();

        initViews();

        // initListeners must follow initViews because it registers on the fields initViews fills.
        initListeners();

        return view;
    }


    private void initDatas() {
        // The loading dialog is dismissed when message 1 delivers the details.
        shapeLoadingDialog = creatProgressDialog();

        Intent intent = getActivity().getIntent();
        String investProjectId = intent.getStringExtra("investProjectId");
        // Starting value of the new-user flag; with the default false a new-hand project is
        // refused until message 39 reports the user as new.
        user = intent.getBooleanExtra("新手", false);
        LogUtil.le("---user" + user);
        // The details reply is handled in the handler's case 1.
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

        // Copies the saved token into the application map with the text "null" as default, so
        // later checks compare against that string rather than a null reference.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        BaseApplication.instance.getMapString().put("token", sharedPreferences.getString("token", "null"));

        // Type 19 clears the balance and type 20 reads it from the cached asset entity; other
        // types leave it unchanged. Any exception, such as no cached asset, is swallowed and the
        // previous value stays.
        try {
            if (BaseApplication.instance.getType() == 19) {
                availableSum = "";
                availableSumTextView.setText("");
            } else if (BaseApplication.instance.getType() == 20) {
                availableSum = BaseApplication.instance.getAssetEntity().getData().getClientAccount().getAvailableSum();

                availableSumTextView.setText(Utils.getString("" + BaseApplication.instance.getAssetEntity().getData().getClientAccount().getAvailableSum()));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Every clickable view is routed to onClick, and this fragment also watches the amount field
     * to cap its length.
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
     * Builds the request body {"token": token} for the /toRob call; a failed put is only printed
     * and the object is returned without the key.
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
    public void onResume() {
        super.onResume();

        LogUtil.le("--type=" + BaseApplication.instance.getType());

        // The first test is implied by the second, so this runs for types 20 and 21 only.
        if (BaseApplication.instance.getType() != 19
                && (BaseApplication.instance.getType() == 20 || BaseApplication.instance.getType() == 21)) {
            // ToRobHandler reports through handler as message 39, which overwrites the new-user
            // flag.
            String token = BaseApplication.instance.getMapString().get("token");

            //检查是不是新手
            new ToRobHandler("/toRob", getJSONObject(token), handler);

            // The balance callback is posted to handler so the label is changed on the handler's
            // thread; the raw result is stored by string concatenation.
            MineInformationHttps.getMyGold(new MyCallback() {
                @Override
                public void mSuccess(final Object o) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            availableSum = o + "";
                            availableSumTextView.setText(Utils.getString("" + String.valueOf(o)));
                        }
                    });
                }

                @Override
                public void mFinish() {

                }
            });

        }

    }

    //选中加息券后更新加息信息
    public void setInvestmentItemButton(int id, String minInvestment, double d) {
        // Called when a coupon is picked: the int is shown as the minimum investment and kept in
        // id, the String is kept as couponId for the confirmation screen, and d is the extra rate.
        // oldrate becomes rate plus d, so base 8 and coupon 1.5 give 9.5; before message 1 sets
        // rate it is 0 and oldrate equals d alone.
        coupon_content.setText("目前加息率:" + d + "%    最少投资:" + id);
        this.id = id;
        couponId = minInvestment;
        lv = (float) d;
        oldrate = rate + lv;

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //投资
            case R.id.investmentnow_button:
                // Invest button: checks run in a fixed order and the first failure shows its toast
                // and stops.
                LogUtil.le("---user=" + user);
                //得到项目的状态
                try {
                    // If the project status extra is missing, the call on it throws inside the try
                    // and the tap does nothing.
                    String status = getActivity().getIntent().getStringExtra("status");
                    LogUtil.ld("----status=" + status + "需要登录=" + getActivity().getIntent().getBooleanExtra("需要登录", false) + "状态=" + BaseApplication.instance.getType());
                    // The "需要登录" extra forces the login screen regardless of the type value.
                    if (getActivity().getIntent().getBooleanExtra("需要登录", false)) {
                        toLogin();
                        return;
                    }

                    if (BaseApplication.instance.getType() == 19) {
                        //跳转到登录页面
                        toLogin();
                        return;
                    } else {
                        // Only status "1" lets the checks continue. After that, a new-hand project
                        // also needs the user flag to be true, a non-empty amount, and an amount
                        // of at most 50000.
                        if (!status.equals("1")) {
                            Toast.makeText(getContext(), "该项目状态不在投资中", Toast.LENGTH_SHORT).show();
                        } else {
                            //如果该项目是只能投资一次的,在判断是不是新手
                            if (getInvestProjectDetailEntity.isNewHand() != true || user != false) {
                                //如果不是新手标或者是都是新手
                                //判断是否是新手标   如果是判断金额是否为空
                                if (getInvestProjectDetailEntity.isNewHand() != true || amountEdittext.getText().toString().length() != 0) {
                                    //判断最大额
                                    if (getInvestProjectDetailEntity.isNewHand() == false || Float.parseFloat(amountEdittext.getText().toString()) <= 50000) {

                                        // mygolds is the balance, invsetGolds the project's
                                        // remaining amount and coupongolds the coupon's minimum,
                                        // which stays 0 without a coupon.
                                        float mygolds = 0;
                                        float coupongolds = 0;
                                        float invsetGolds = 0;

                                        float gold = 0;

                                        float golds = 0;
                                        // Any parse failure, such as an empty amount or an empty
                                        // balance, sets gold to 0, so it is reported below as an
                                        // amount under 100.
                                        try {
                                            gold = Float.parseFloat(amountEdittext.getText().toString());
                                            golds = (gold / 100f);
                                            mygolds = Float.parseFloat(availableSum);
                                            invsetGolds = Float.parseFloat(avalableAmountTextView.getText().toString());
                                            // The coupon minimum applies only while the coupon row
                                            // is visible and a coupon is selected.
                                            if (myCoupon.getVisibility() == View.VISIBLE) {
                                                if (!coupon_content.getText().toString().isEmpty()) {
                                                    coupongolds = id;
                                                }
                                            }
                                        } catch (Exception e) {
                                            gold = 0;
                                            golds = 0;
                                        }


                                        // Amounts below 100 are refused first, for example 50.
                                        if (gold < 100) {
                                            LogUtil.le("---" + gold);
                                            Toast.makeText(getContext(), "金额少于一百元", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // golds is the amount in hundreds: 250 gives 2.5, which
                                        // differs from its int 2 and is refused, while 300 gives
                                        // 3.0 and passes.
                                        if (golds != (int) golds) {
                                            Toast.makeText(getContext(), "金额不是整百数", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        // The amount must fit the balance, then the project's
                                        // remaining amount, then meet the coupon minimum.
                                        if (gold <= mygolds) {

                                            if (gold <= invsetGolds) {
                                                if (gold >= coupongolds) {
                                                    //投资确认页
                                                    Intent investmentConfirmIntent = new Intent(getActivity(), InvestmentConfirmActivity.class);
                                                    // The amount is passed as the typed text, expected
                                                    // earnings as the label's text, and couponId is
                                                    // empty when no coupon is selected.
                                                    investmentConfirmIntent.putExtra("amount", amountEdittext.getText().toString());
                                                    investmentConfirmIntent.putExtra("expectedEarning", expectedEarningTextView.getText());
                                                    investmentConfirmIntent.putExtra("investProjectId", getActivity().getIntent().getStringExtra("investProjectId"));

                                                    investmentConfirmIntent.putExtra("investProjectProductNameTextView", investProjectProductNameTextView.getText().toString());
                                                    investmentConfirmIntent.putExtra("couponId", couponId);
                                                    investmentConfirmIntent.putExtra("type", "cynetra");
                                                    startActivity(investmentConfirmIntent);
                                                } else {
                                                    Toast.makeText(getContext(), "金额需大于最低投资金额", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                Toast.makeText(getContext(), "金额超过可投余额", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(getContext(), "金额超过可用余额", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getContext(), "新手标最大投资限额不能超过50000元", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getContext(), "金额不能为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), "该项目只能投资一次", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            //标的详情
            case R.id.investmentitem_button:
                // The item detail screen gets the same project id this screen was opened with.
                Intent investmentItemDetailIntent = new Intent(getActivity(), InvestmentItemDetailActivity.class);
                //得到项目的id
                investmentItemDetailIntent.putExtra("investProjectId", getActivity().getIntent().getStringExtra("investProjectId"));

                startActivity(investmentItemDetailIntent);
                break;
            case R.id.cashin_imageview:
                String token = BaseApplication.instance.getMapString().get("token");
                // Without a saved token the user goes to login; otherwise the bank card check
                // replies as message 8.
                if (token.equals("null")) {
                    toLogin();
                } else {
                    UserInfoHttp.isBandBankCardHandler(handler);
                }
                break;
            // The row, label and icon all lead to the gift bag through the same token check.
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
                    // Fill-all button: it writes the largest whole-hundred amount allowed by both
                    // the balance and the project's remaining amount.
                    if (BaseApplication.instance.getType() == 19) {
                        Toast.makeText(getActivity(), "请登录后尝试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!availableSum.isEmpty()) {
                        float i = Float.parseFloat(availableSum);
                        float investI = Float.parseFloat(avalableAmountTextView.getText().toString());

                        // Truncates to whole hundreds: 2550 becomes 2500 and 1830 becomes 1800.
                        int sum = (((int) (i / 100)) * 100);
                        int sumInvest = (((int) (investI / 100)) * 100);

                        // A balance under 100 cannot make a valid investment, so nothing is filled
                        // in.
                        if (i >= 100) {
                            // Picks the smaller limit: balance 2550 with 1800 remaining fills
                            // 1800, while balance 2550 with 5000 remaining fills 2500. setText
                            // fires the watchers, so the earnings update too.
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
                String tokens = BaseApplication.instance.getMapString().get("token");
                if (tokens.equals("null")) {
                    toLogin();
                    return;
                }
                // A non-empty label means a coupon is selected, so the tap offers to clear it
                // instead of choosing another. Clearing sets oldrate to -1 and empties the amount;
                // id and lv keep their values, but the invest check ignores id once the label is
                // empty.
                if (!coupon_content.getText().toString().isEmpty()) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle("确认加息券").setMessage("请问是否确定清除当前选择加息券").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            coupon_content.setText("");
                            oldrate = -1;
                            couponId = "";
                            amountEdittext.setText("");
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                    alertDialog.show();
                } else {
                    // The amount is emptied before the coupon list opens, so earnings are
                    // recomputed from the next amount typed with the new rate.
                    Intent intent = new Intent(getActivity(), MyCouponsActivity.class);
                    amountEdittext.setText("");
                    startActivityForResult(intent, REQUEST_OK);
                }

                break;
        }
    }

    /**
     * Opens login with type 19 in the intent.
     */
    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("type", 19);
        startActivity(intent);
    }

    /**
     * Same "null" token test as elsewhere: login without a token, gift bag otherwise.
     */
    private void toBag() {
        String token2 = BaseApplication.instance.getMapString().get("token");
        if (token2.equals("null")) {
            toLogin();
        } else {
            startActivity(new Intent(getActivity(), MyGiftBagActivity.class));
        }
    }


    /**
     * Returns principal plus simple interest for time units of date, with rate in percent per
     * year. DAY divides the rate over a 360-day year and MONTH over 12 months; any other key
     * leaves the result 0.
     */
    private float calculate(final float money, float rate, String date, int time) {
        //本息总和
        float differenceValue = 0;
        switch (date) {
            case "DAY":
                // Example: 36000 at 10 for 30 days gives 36000 + (36000*10/360)*30/100 = 36300.
                differenceValue = money + (money * rate / 360) * time / 100;
                break;
            case "MONTH":
                // Example: 10000 at 12 for 3 months gives 10000 + (10000*12/12)*3/100 = 10300.
                differenceValue = money + (money * rate / 12) * time / 100;
                break;
            case "YEAR":
                differenceValue = money + (money * rate) * time / 100;
                break;
        }
        return differenceValue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Compares character counts, not values: with availableSum "2550", "9999" is kept but
        // "10000" is replaced by "2550". With an empty balance any input is replaced by empty
        // text. The replacement is never longer than availableSum, so the nested call does not
        // replace again.
        if (s.length() > availableSum.length()) {
            amountEdittext.setText(availableSum);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * Created with the looper of the thread that builds the fragment; every server reply in this
     * screen lands here, keyed by msg.what.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Replies can arrive after the fragment has left its activity; they are ignored then.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                //项目详情
                case 1:
                    // The entity is also stored in the application map under its class name for
                    // other screens.
                    shapeLoadingDialog.dismiss();
                    getInvestProjectDetailEntity = (GetInvestProjectDetailEntity) msg.obj;
                    BaseApplication.instance.getMapEntity().put("GetInvestProjectDetailEntity", getInvestProjectDetailEntity);
                    //改变各控件的状态
                    investProjectProductNameTextView.setText(getInvestProjectDetailEntity.getLoanNameWithoutBracket() + "");
                    // Always two decimals: 8.5 shows as "8.50%".
                    DecimalFormat df = new DecimalFormat("###.00");
                    interestRateTextView.setText(df.format(getInvestProjectDetailEntity.getInterestRate()) + "%");
                    // Progress is truncated to an int before it is drawn.
                    semicircleview.setmProgressValue((int) getInvestProjectDetailEntity.getInvestProgress());
                    semicircleview.setAnimation(true);
                    // Shown in units of ten thousand: 1500000 gives "150.0万".
                    loanAmountTextView.setText((getInvestProjectDetailEntity.getLoanAmount() / 10000.0) + "万");
                    timeLimitTextView.setText(getInvestProjectDetailEntity.getTimeLimit());
                    repayDivisionWayTextView.setTextSize((float) 14);
                    repayDivisionWayTextView.setText(getInvestProjectDetailEntity.getRepayDivisionWay());
                    avalableAmountTextView.setText(getInvestProjectDetailEntity.getAvalableAmount());

                    // The coupon row appears only for projects that allow coupons, which also
                    // decides whether the coupon minimum is checked.
                    if (getInvestProjectDetailEntity.isCoupon()) {
                        myCoupon.setVisibility(View.VISIBLE);
                    } else {
                        myCoupon.setVisibility(View.GONE);
                    }
                    //获取状态 进入页面的状态
                    // 未满标或者新手标改变按钮    其他预热中  已流标  已还清
                    if (getActivity().getIntent().getStringExtra("status").equals("1")) {
                        //判断是否是新手标
                        if (getInvestProjectDetailEntity.isNewHand() == true) {
                            // Button colour only hints at eligibility: an investing new-hand
                            // project is gold for a new user and gray otherwise, other investing
                            // projects are gold, and any other status is gray. The flag seen here
                            // is whichever of the intent value or message 39 arrived last; onClick
                            // still runs all the checks.
                            wenxintishi.setVisibility(View.VISIBLE);
                            //判断该用户是否是新用户
                            if (user == true) {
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
                                break;
                            }
                        }
                    } else {
                        investmentNowButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.LessGray));
                        investmentNowButton.setTextColor(Color.WHITE);
                    }
                    // The added-rate label and its caption appear only when the project has a
                    // non-zero added rate.
                    if (getInvestProjectDetailEntity.getAddInterestRate() != 0) {
                        addInterestRate.setText("+" + getInvestProjectDetailEntity.getAddInterestRate() + "%");
                        addInterestRate.setVisibility(View.VISIBLE);
                        addInterestRateTv.setVisibility(View.VISIBLE);
                    } else {
                        addInterestRate.setVisibility(View.GONE);
                        addInterestRateTv.setVisibility(View.GONE);
                    }
                    // The key must be DAY, MONTH or YEAR for calculate, and time is the count of
                    // those units.
                    final String date = getInvestProjectDetailEntity.getTimeLimitKey();
                    // Combined rate: interest 8 with added rate 1 gives 9, which is also the
                    // starting oldrate until a coupon changes it.
                    rate = (float) getInvestProjectDetailEntity.getInterestRate() + getInvestProjectDetailEntity.getAddInterestRate();
                    oldrate = rate;
                    final int time = Integer.parseInt(getInvestProjectDetailEntity.getTime());
                    // A new earnings watcher is added each time message 1 is handled; the length
                    // cap in this fragment's own onTextChanged also keeps running.
                    amountEdittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            // Example: 10000 at oldrate 12 with MONTH and 3 gives calculate 10300,
                            // so "300.00元" is shown. Text longer than availableSum leaves the
                            // previous earnings in place, and empty text clears them.
                            if (s.toString().length() > 0) {
                                if (s.toString().length() <= availableSum.length()) {
                                    try {
                                    // oldrate is -1 only after a coupon has been cleared, and then
                                    // the base rate is used.
                                    if (oldrate != -1) {
                                        float golda = calculate(Float.parseFloat(s.toString()), oldrate, date, time);
                                        float goldb = golda - Float.parseFloat(s.toString());
                                        expectedEarningTextView.setText(String.format("%.2f", goldb) + "元");
                                    } else {
                                        float golda = calculate(Float.parseFloat(s.toString()), rate, date, time);
                                        float goldb = golda - Float.parseFloat(s.toString());
                                        expectedEarningTextView.setText(String.format("%.2f", goldb) + "元");
                                    }
                                    } catch (NumberFormatException e) {
                                        // Text that is not a number, such as ".", clears the
                                        // earnings.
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
                    // Shows the error text carried in the message.
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 8:
                    try {
                        // A true bank card result goes on to the pay password check, which replies
                        // as message 23; false sends the user to certification.
                        if ((Boolean) msg.obj == true) {
                            UserInfoHttp.isPayPassWord(handler);
                        } else if ((Boolean) msg.obj == false) {
                            Intent intent = new Intent(getActivity(), CertificationActivity.class);
                            intent.putExtra("data", (Boolean) msg.obj);
                            startActivity(intent);
                            Toast.makeText(getActivity(), "请绑定完成个人信息后再次尝试", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A missing or non-Boolean result lands here; the user is treated as
                        // logged out (type 19) and sent to login.
                        BaseApplication.instance.setType(19);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(), "网络异常,请登录后再次尝试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 23:
                    // true opens cash-in. false sends the user to set a pay password first. A
                    // String is the server's error text.
                    if (Boolean.TRUE.equals(msg.obj)) {
                        startActivity(new Intent(getActivity(), CashInActivity.class));
                    } else if (Boolean.FALSE.equals(msg.obj)) {
                        startActivity(new Intent(getActivity(), ModifyPayPassowrdVerificationCodeActivity.class));
                        Toast.makeText(getActivity(), "提现需要设置支付密码哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 39:
                    // Reply from the /toRob request made in onResume; it only updates the flag, so
                    // the button colour set in message 1 does not change.
                    ToRobEntity.DataBean dataBean = (ToRobEntity.DataBean) msg.obj;
                    if (dataBean.isNewHand()) {
                        user = true;
                    } else {
                        user = false;
                    }
                    break;

            }
        }
    };


    /**
     * Request code used when opening the coupon list.
     */
    private static final int REQUEST_OK = 1;

}
