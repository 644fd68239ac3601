/*
 * Loads one investment project's details, shows them, and checks an amount the user types before
 * opening the confirmation screen. initDatas starts the detail request, and message 1 on the
 * shared handler fills the header views, builds the bottom ViewPager tabs through ininBottom and
 * attaches the watcher that computes expected earnings with calculate. onResume asks for the
 * user's newbie status (message 39) and available balance, and a coupon picked in
 * MyCouponsActivity comes back through onActivityResult into lv, id, couponId and oldrate. The
 * invest click reads all of this state to check the amount in a fixed order. BaseApplication's
 * type value (19 versus 20/21) and the stored "token" string act as the login state throughout.
 */
package com.cynetra.app.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.InvestmentViewPagerAdatper;
import com.cynetra.app.entity.BaseEntity;
import com.cynetra.app.entity.GetInvestProjectDetailEntity;
import com.cynetra.app.entity.ToRobEntity;
import com.cynetra.app.handler.ToRobHandler;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.InvestmentFragmentButtonIndicator;
import com.cynetra.app.view.customerview.SemiCircleViewTwo;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;
import com.cynetra.app.view.customerview.pullupdetails.SlidingDetailsLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资项目详情/标的购买
 */
public class InvestmentDetailActivityTwo extends BaseActivity implements View.OnClickListener, TextWatcher, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;  //详情viewpager

    private Button investmentItemButtonOne;  //详情按钮

    private Button investmentListButton;  //投标记录按钮

    private Button investmentLoanButton;   //借款标详情按钮

    private Button investmentAttachedButton;  //产品附件按钮

    private TextView themeText;   //标题

    private ImageView cashInImageview;  //充值按钮

    private Button investmentNowButton;  //立即投资

    /**
     * Tab buttons in the same order as the pager's fragments (0 detail, 1 loan detail, 2 records,
     * 3 attachments), so an index picks the same page in both; filled in ininBottom.
     */
    private Button[] buttonArray = new Button[4];

    /**
     * Target tab index; set by the tab buttons in onClick or by onPageSelected, then compared with
     * currentFragmentIndex to move the highlight.
     */
    private int selectedButtonIndex;  //选择按钮的Index

    private List<Fragment> list = new ArrayList<>(); //viewpager对应的fragment集合

    private EditText amountEdittext;  //投资金额

    private ImageView allToo;  //全投

    private RelativeLayout themeLayout;//标题栏

    /**
     * Balance kept as text and parsed with Float.parseFloat on the invest and all-in clicks; ""
     * means it is not known, and the all-in click then refuses to fill the amount.
     */
    private String availableSum = "";  //可用余额

    private TextView expectedEarningTextView;  //预期收益

    private InvestmentItemDetailFragmentThree investmentItemDetailFragment;

    private InvestmentItemLoanDetailFragmentTwo investmentItemLoanDetailFragment;

    private InvestmentItemLoanDetailAttachedFragmentTwo investmentItemLoanDetailAttachedFragment;

    private InvestmentItemLoanDetailListFragmentTwo investmentItemLoanDetailListFragment;

    private TextView investProjectProductNameTextView; //标的名称

    private TextView interestRateTextView; //标的利率

    private TextView loanAmountTextView; //募集金额

    private TextView timeLimitTextView;  //投资期限

    private TextView repayDivisionWayTextView; //还款方式

    private TextView avalableAmountTextView;  //可投余额

    private TextView availableSumTextView;  //可用余额

    private LinearLayout myLinearLayout;  //我的红包

    private TextView myGiftBagOne;

    private ImageView myGiftBagTwo;

    private InvestmentFragmentButtonIndicator investmentFragmentButtonIndicator;

    /**
     * Sent to InvestmentConfirmActivity with the amount; reset to "" when the user clears the
     * chosen coupon.
     */
    private String couponId = "";   //加息券id

    /**
     * Index of the highlighted tab button; starts at 0, so the first tab is selected when
     * ininBottom runs.
     */
    private int currentFragmentIndex; //当前fragmentIndex

    /**
     * Assigned from the "lv" result extra in setInvestmentItemButton and added to rate to form
     * oldrate.
     */
    private float lv = -1; //所选加息券的加息率，-1为未选择

    /**
     * Coupon minimum investment taken from the "position" extra; the invest click compares the
     * amount with it only while the coupon layout is visible and coupon_content is non-empty.
     */
    private int id = -1;

    private SemiCircleViewTwo semicircleview;  //自定义进度条

    private ShapeLoadingDialog shapeLoadingDialog;

    private GetInvestProjectDetailEntity getInvestProjectDetailEntity;

    private LinearLayout investmentItemButton;

    private LinearLayout myCoupon;  //加息券布局

    private TextView coupon_content;  //加息券提示文本

    /**
     * Base rate plus the project's extra rate, set when the detail arrives; used for earnings when
     * no coupon applies.
     */
    private float rate;

    /**
     * Rate used for earnings: equal to rate at first, rate + lv after a coupon is picked, and -1
     * after a coupon is cleared, which makes setInvestTextChanged fall back to rate.
     */
    private float oldrate;

    private String investProjectId;

    private List<BaseEntity> baseEntityList;

    private TextView wenxintishi;

    private InvestmentViewPagerAdatper investmentViewPagerAdatper;

    private InvestmentItemDetailFragmentTwo investmentItemDetailFragmentTwo;

    /**
     * Whether the user counts as a newbie; starts from the "新手" intent extra and is replaced by
     * the message 39 result.
     */
    private boolean user;

    private SlidingDetailsLayout slidingDetailsLayout;

    private TextView addInterestRate;

    private TextView yearRateDec;

    /**
     * Request code for the coupon picker; onActivityResult does not check it.
     */
    private static final int REQUEST_OK = 1;

    private TextView addInterestRateTv;
    /**
     * Set when the sliding layout reports its bottom; while true, the invest button only scrolls
     * back up.
     */
    private boolean isBottom = false;

    /**
     * Built with no looper argument, so it binds to the thread that constructs the activity and
     * processes each message there. Codes handled: 1 project detail, 8 bank-card binding, 4 error
     * text, 23 pay-password set, 39 newbie status.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:  //投资项目详情
                    shapeLoadingDialog.dismiss();
                    // The entity is stored before ininBottom runs and is also put into the
                    // application's shared map, because the detail and loan fragments are created
                    // from it.
                    getInvestProjectDetailEntity = (GetInvestProjectDetailEntity) msg.obj;
                    ininBottom();
                    BaseApplication.instance.getMapEntity().put("GetInvestProjectDetailEntity", getInvestProjectDetailEntity);
                    investProjectProductNameTextView.setText(getInvestProjectDetailEntity.getLoanNameWithoutBracket() + "");
                    // Two fixed decimals with optional integer digits, for example 8.5 becomes
                    // "8.50" and 0.5 becomes ".50".
                    DecimalFormat df = new DecimalFormat("###.00");
                    interestRateTextView.setText(df.format(getInvestProjectDetailEntity.getInterestRate()) + "%");  //利率
                    semicircleview.setmProgressValue((int) getInvestProjectDetailEntity.getInvestProgress());
                    semicircleview.setAnimation(true);
                    // Shown in units of ten thousand, for example 1500000 becomes "150.0万".
                    loanAmountTextView.setText(getInvestProjectDetailEntity.getLoanAmount() / 10000.0 + "万");
                    timeLimitTextView.setText(getInvestProjectDetailEntity.getTimeLimit());
                    yearRateDec.setText(getInvestProjectDetailEntity.getYearRateDec() + "");
                    repayDivisionWayTextView.setTextSize(14);
                    repayDivisionWayTextView.setText(getInvestProjectDetailEntity.getRepayDivisionWay());
                    avalableAmountTextView.setText(getInvestProjectDetailEntity.getAvalableAmount());
                    if (getInvestProjectDetailEntity.isCoupon()) {
                        myCoupon.setVisibility(View.VISIBLE);
                    } else {
                        myCoupon.setVisibility(View.GONE);
                    }

                    // Status "1" means the project is open for investment. The button turns gold
                    // only for an open project that is either not newbie-only or viewed by a
                    // newbie; otherwise it is grey.
                    if (getIntent().getStringExtra("status").equals("1")) {
                        //判断当前标的是否是新手标
                        if (getInvestProjectDetailEntity.isNewHand()) {
                            wenxintishi.setVisibility(View.VISIBLE);
                            //判断当前用户是否是新手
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
                                // This break leaves the whole switch, so if styling throws, the
                                // extra-rate labels, rate fields and earnings watcher below are
                                // not set up.
                                break;
                            }
                        }
                    } else {
                        investmentNowButton.setBackgroundColor(ContextCompat.getColor(InvestmentDetailActivityTwo.this, R.color.LessGray));
                        investmentNowButton.setTextColor(Color.WHITE);
                    }
                    //额外加息利率
                    if (getInvestProjectDetailEntity.getAddInterestRate() != 0) {
                        addInterestRate.setText("+" + getInvestProjectDetailEntity.getAddInterestRate() + "%");
                        addInterestRate.setVisibility(View.VISIBLE);
                        addInterestRateTv.setVisibility(View.VISIBLE);
                    } else {
                        addInterestRate.setVisibility(View.GONE);
                        addInterestRateTv.setVisibility(View.GONE);
                    }

                    // The period key ("DAY", "MONTH" or "YEAR") and the parsed period length are
                    // captured final for the watcher, so every later edit is priced with this
                    // project's period.
                    final String date = getInvestProjectDetailEntity.getTimeLimitKey();  //期限类型 天月年
                    rate = (float) (getInvestProjectDetailEntity.getInterestRate() + getInvestProjectDetailEntity.getAddInterestRate()); //利率
                    // Until a coupon is picked, earnings use base plus extra rate through oldrate.
                    oldrate = rate;
                    final int time = Integer.parseInt(getInvestProjectDetailEntity.getTime());  //期限
                    // This anonymous watcher computes the earnings; the activity's own TextWatcher
                    // methods, also registered in initListeners, are empty.
                    amountEdittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            setInvestTextChanged(s, date, time);
                        }
                    });
                    break;
                // msg.obj tells whether a bank card is bound. True goes on to the pay-password
                // check, whose answer arrives as message 23; false opens CertificationActivity. If
                // obj is not a Boolean, the cast throws and the catch marks the user logged out
                // (type 19) and opens login.
                case 8:
                    try {
                        final boolean data = (boolean) msg.obj;
                        if (data) {
                            UserInfoHttp.isPayPassWord(handler);
                        } else {
                            if (!data) {
                                Intent intent = new Intent(InvestmentDetailActivityTwo.this, CertificationActivity.class);
                                intent.putExtra("data", data);
                                startActivity(intent);
                                Toast.makeText(InvestmentDetailActivityTwo.this, "请绑定完成个人信息后再次尝试", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(InvestmentDetailActivityTwo.this, "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        BaseApplication.instance.setType(19);
                        startActivity(new Intent(InvestmentDetailActivityTwo.this,LoginActivity.class));
                        Toast.makeText(InvestmentDetailActivityTwo.this,"网络异常,请登录后再次尝试",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    Toast.makeText(InvestmentDetailActivityTwo.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                // Boolean.TRUE/FALSE compare by value, so any other object, such as an error
                // string from the request, falls through to the toast.
                case 23://是否设置支付密码
                    if (Boolean.TRUE.equals(msg.obj)) {
                        startActivity(new Intent(InvestmentDetailActivityTwo.this, CashInActivity.class));
                    } else {
                        if (Boolean.FALSE.equals(msg.obj)) {
                            startActivity(new Intent(InvestmentDetailActivityTwo.this, ModifyPayPassowrdVerificationCodeActivity.class));
                            Toast.makeText(InvestmentDetailActivityTwo.this, "提现需要设置支付密码哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(InvestmentDetailActivityTwo.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Reply to the ToRobHandler request made in onResume. It only updates user; the
                // invest click reads user when pressed, so it checks against the latest value.
                case 39:
                    final ToRobEntity.DataBean data = (ToRobEntity.DataBean) msg.obj;
                    if (data.isNewHand()) {
                        user = true;
                    } else {
                        user = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDatas sends the detail request before initViews binds the views. Messages to handler
        // run on the main thread only after onCreate returns, so the views used in message 1 are
        // bound by then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmentdetail_two);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initDatas();
        initViews();
        initListeners();
        SharedPreferences reference = getSharedPreferences("userinfo", MODE_PRIVATE);
        // A missing token is stored as the literal string "null", which the coupon, cash-in and
        // gift-bag clicks treat as logged out.
        BaseApplication.instance.getMapString().put("token",reference.getString("token","null")+"");
        try {
            // Type 19 clears the balance; type 20 reads it from the cached asset entity. Any
            // exception, for example a missing cached entity, is ignored and the balance stays "".
            if (BaseApplication.instance.getType() == 19) {
                availableSum = "";
                availableSumTextView.setText("");
            } else if (BaseApplication.instance.getType() == 20) {
                availableSum = BaseApplication.instance.getAssetEntity().getData().getClientAccount().getAvailableSum();
                availableSumTextView.setText(Utils.getString(BaseApplication.instance.getAssetEntity().getData().getClientAccount().getAvailableSum() + ""));
            }
        } catch (Exception e) {
        }

    }

    /**
     * Runs only from message 1, so the tabs and pager exist only after the detail arrives; until
     * then onClick returns before touching viewPager. It appends four fragments to list in the
     * order of buttonArray.
     */
    private void ininBottom() {
        //viewpager
        viewPager = (ViewPager) findViewById(R.id.investement_viewpagers);

        //详情按钮
        investmentItemButtonOne = (Button) findViewById(R.id.investmentitem_button_one);

        //借款标详情按钮
        investmentLoanButton = (Button) findViewById(R.id.investmentloan_button);

        //投标记录按钮
        investmentListButton = (Button) findViewById(R.id.investmentlist_button);

        //产品按钮
        investmentAttachedButton = (Button) findViewById(R.id.investmentattached_button);

        buttonArray[0] = investmentItemButtonOne;
        buttonArray[1] = investmentLoanButton;
        buttonArray[2] = investmentListButton;
        buttonArray[3] = investmentAttachedButton;

        buttonArray[currentFragmentIndex].setSelected(true);
        // The "ProjectBorrowerInfoView" extra picks the first page: "close" gives a fragment built
        // from the loaded entity; any other value gives one built from the project id.
        if (getIntent().getStringExtra("ProjectBorrowerInfoView").equals("close")) {
            investmentItemDetailFragmentTwo = InvestmentItemDetailFragmentTwo.newInstance(getInvestProjectDetailEntity);
            list.add(investmentItemDetailFragmentTwo);
        } else {
            investmentItemDetailFragment = InvestmentItemDetailFragmentThree.newInstance(investProjectId);
            list.add(investmentItemDetailFragment);
        }

        investmentItemLoanDetailFragment = InvestmentItemLoanDetailFragmentTwo.newInstance(investProjectId, getInvestProjectDetailEntity);
        list.add(investmentItemLoanDetailFragment);
        investmentItemLoanDetailListFragment = InvestmentItemLoanDetailListFragmentTwo.newInstance(investProjectId);
        list.add(investmentItemLoanDetailListFragment);
        investmentItemLoanDetailAttachedFragment = new InvestmentItemLoanDetailAttachedFragmentTwo();
        list.add(investmentItemLoanDetailAttachedFragment);

        investmentViewPagerAdatper = new InvestmentViewPagerAdatper(getSupportFragmentManager(), list);
        viewPager.setAdapter(investmentViewPagerAdatper);
        viewPager.addOnPageChangeListener(this);
        investmentItemButtonOne.setOnClickListener(this);
        investmentLoanButton.setOnClickListener(this);
        investmentListButton.setOnClickListener(this);
        investmentAttachedButton.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        // The loading dialog is dismissed in message 1; the request result comes back as that
        // message on handler.
        shapeLoadingDialog = creatProgressDialog();
        Intent intent = getIntent();
        investProjectId = intent.getStringExtra("investProjectId");//标的ID为获取投标信息做准备
        user = intent.getBooleanExtra("新手", false);
        LogUtil.le("---user" + user);
        InvestmentProjectsHttps.getInvestDetails(investProjectId, handler);

    }


    private void showFragment(GetInvestProjectDetailEntity getInvestProjectDetailEntity) {
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.investment_detail));

        //立即投资按钮
        investmentNowButton = (Button) findViewById(R.id.investmentnow_button);

        //标的详情按钮(点击跳转)
        investmentItemButton = (LinearLayout) findViewById(R.id.investmentitem_button);

        //投资金额
        amountEdittext = (EditText) findViewById(R.id.amount_edittext);

        //投资预期收益TextView
        expectedEarningTextView = (TextView) findViewById(R.id.expectedearning_textview);

        //标的名称
        investProjectProductNameTextView = (TextView) findViewById(R.id.investprojectproductName_textview);

        //标的利率
        interestRateTextView = (TextView) findViewById(R.id.interestrate_textview);

        //募集总金额
        loanAmountTextView = (TextView) findViewById(R.id.loanamount_textview);

        //投资期限
        timeLimitTextView = (TextView) findViewById(R.id.timelimit_textview);

        //还款方式
        repayDivisionWayTextView = (TextView) findViewById(R.id.repaydivisionway_textview);

        //可投余额
        avalableAmountTextView = (TextView) findViewById(R.id.avalableamount_textview);

        //可用余额
        availableSumTextView = (TextView) findViewById(R.id.availablesum_textview);

        //我的红包,我的礼券按钮
        myLinearLayout = (LinearLayout) findViewById(R.id.my_gift_bag_linearlayout);

        //充值按钮
        cashInImageview = (ImageView) findViewById(R.id.cashin_imageview);

        //我的礼券字样
        myGiftBagOne = (TextView) findViewById(R.id.my_gift_bag_one);

        //我的红包图标
        myGiftBagTwo = (ImageView) findViewById(R.id.my_gift_bag_two);

        //全投按钮
        allToo = (ImageView) findViewById(R.id.gold_all_too);

        semicircleview = (SemiCircleViewTwo) findViewById(R.id.semicircleview);

        //加息券按钮
        myCoupon = (LinearLayout) findViewById(R.id.my_coupon);

        //加息券提示信息
        coupon_content = (TextView) findViewById(R.id.coupon_content);

        wenxintishi = (TextView) findViewById(R.id.wenxintishi);

        addInterestRate = (TextView) findViewById(R.id.addInterestRate);

        addInterestRateTv = (TextView) findViewById(R.id.addInterestRate_textview);
        slidingDetailsLayout = (SlidingDetailsLayout) findViewById(R.id.slidingDetailsLayout);

        yearRateDec = (TextView) findViewById(R.id.yearRateDec);
        // Only onBottom sets isBottom, and only scrollTop clears it; the other position callbacks
        // do nothing.
        slidingDetailsLayout.setPositionChangListener(new SlidingDetailsLayout.PositionChangListener() {

            @Override
            public void onBottom() {
                isBottom = true;
            }

            @Override
            public void position(int positon) {
            }

            @Override
            public void backBottom() {
            }

            @Override
            public void onTop() {
            }

            @Override
            public void backTop() {

            }

        });
    }

    private void appTheme(String appName) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        // back and toolBar are inherited fields; back's click ends the activity through onClick.
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);

        // Looks up the platform's status bar height and pushes the toolbar down by it, because
        // onCreate made the status bar translucent and the toolbar would otherwise sit under it.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(layoutParams);

        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(appName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra "position" is taken as the coupon's minimum investment, and "lv" as its added
        // rate.
        if (resultCode == RESULT_OK && data != null) {
            String string = data.getStringExtra("redPacketId");
            int id = data.getIntExtra("position", -1);
            double d = data.getDoubleExtra("lv", -1);
            setInvestmentItemButton(id, string, d);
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
     * 传递需要提交到服务端的数据
     */
    private JSONObject getJSONObject(String token) {
        JSONObject createJSONObject = new JSONObject();
        try {
            createJSONObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return createJSONObject;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.le("--type=" + BaseApplication.instance.getType());
        // Only types 20 and 21 fetch newbie status and balance; type 19 and any other type fetch
        // nothing, so availableSum keeps its value from onCreate.
        if (BaseApplication.instance.getType() != 19) {
            if (BaseApplication.instance.getType() == 20||BaseApplication.instance.getType() == 21) {

                String token = BaseApplication.instance.getMapString().get("token");
                new ToRobHandler("/toRob", getJSONObject(token), handler);

                //获取可用余额
                MineInformationHttps.getMyGold(new MyCallback() {
                    @Override
                    public void mSuccess(final Object o) {
                        // The callback's thread is not fixed here, so the balance update is posted
                        // to handler to touch the views on its thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                availableSum = o + "";
                                availableSumTextView.setText(Utils.getString(o + ""));
                            }
                        });
                    }

                    @Override
                    public void mFinish() {
                    }
                });
            }
        }
    }

    /**
     * Slides the layout back to its top page and clears isBottom, so the next invest click checks
     * the amount.
     */
    public void scrollTop() {
        LogUtil.ld("--执行了回到顶部");
        slidingDetailsLayout.startTop();
        isBottom = false;
    }

    /**
     * Earnings are principal plus interest minus principal. For example, 10000 at rate 8 for 3
     * MONTH gives 10000*8/12*3/100 + 10000 = 10200, shown as "200.00元". Text that is not a number,
     * such as ".", throws NumberFormatException and clears the field, as an empty amount does.
     */
    private void setInvestTextChanged(CharSequence s, final String date, final int time) {
        if (s.toString().length() > 0) {

            try {
            // oldrate holds the coupon-adjusted rate; -1 means a coupon was cleared, so the plain
            // rate is used.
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
                expectedEarningTextView.setText("");
            }
        } else if (s.toString().length() <= 0) {
            expectedEarningTextView.setText("");
        }
    }

    /**
     * Records the picked coupon. For example, a rate of 8 with lv 1.5 gives an oldrate of 9.5.
     * Earnings are not recomputed here; the coupon click clears the amount before opening the
     * picker, so the next typed amount uses the new rate.
     */
    public void setInvestmentItemButton(int i, String string, double d) {
        coupon_content.setText("目前加息率:" + d + "%    最少投资:" + i);
        id = i;
        couponId = string;
        lv = (float) d;
        oldrate = rate + lv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.investmentitem_button:
                Intent investmentItemDetailIntent = new Intent(this, InvestmentItemDetailActivity.class);
                investmentItemDetailIntent.putExtra("investProjectId", getIntent().getStringExtra("investProjectId"));
                startActivity(investmentItemDetailIntent);
                break;
            case R.id.investmentnow_button:
                LogUtil.le("---user="+user);
                // Pressing invest while the bottom view is showing only scrolls back up and skips
                // every check.
                if (isBottom) {
                    scrollTop();
                    break;
                }
                try {
                    String status = getIntent().getStringExtra("status");
                    LogUtil.ld("----status="+status+"需要登录="+getIntent().getBooleanExtra("需要登录",false)+"状态="+BaseApplication.instance.getType());
                    if (BaseApplication.instance.getType() == 19) {
                        toLogin();
                    } else if (status.equals("1")) {//判断当前是否是可投资的状态    1：投审状态
                        // A newbie-only project refuses non-newbie users before any amount checks.
                        if (getInvestProjectDetailEntity.isNewHand() && (!user)) {
                            Toast.makeText(this, "该项目只能投资一次", Toast.LENGTH_SHORT).show();
                        } else {
                            // The empty-amount and 50000 cap checks apply only to newbie projects.
                            // For other projects an empty amount fails parsing below and ends as
                            // the under-100 message.
                            if (getInvestProjectDetailEntity.isNewHand() && amountEdittext.getText().toString().length() == 0) {
                                Toast.makeText(this, "金额不能为空", Toast.LENGTH_SHORT).show();
                            } else {

                                if (getInvestProjectDetailEntity.isNewHand() && Float.parseFloat(amountEdittext.getText().toString()) > 50000) {

                                    Toast.makeText(this, "新手标最大投资限额不能超过50000元", Toast.LENGTH_SHORT).show();
                                } else {
                                    float gold = 0;
                                    float golds = 0;
                                    float mygolds = 0;
                                    float coupongolds = 0;
                                    float invsetGolds = 0;
                                    // Any parse failure, including an empty balance or a
                                    // non-numeric remaining amount, resets gold to 0, so the user
                                    // sees the under-100 message. The coupon minimum counts only
                                    // while a coupon is shown as chosen.
                                    try {
                                        gold = Float.parseFloat(amountEdittext.getText().toString());
                                        golds = gold / 100;
                                        mygolds = Float.parseFloat(availableSum);
                                        invsetGolds = Float.parseFloat(avalableAmountTextView.getText().toString());
                                        if (myCoupon.getVisibility() == View.VISIBLE) {
                                            if (!coupon_content.getText().toString().equals("")) {
                                                coupongolds = id;
                                            }
                                        }
                                    } catch (Exception e) {
                                        gold = 0;
                                        golds = 0;
                                    }

                                    // Checks run in this order: at least 100, a whole multiple of
                                    // 100, not above the balance, not above the remaining amount,
                                    // not below the coupon minimum. For example, 250 gives golds
                                    // 2.5 against (int) 2 and is rejected as not a multiple of
                                    // 100.
                                    if (gold < 100) {
                                        LogUtil.le("---" + gold);
                                        Toast.makeText(this, "金额少于一百元", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (golds != (int) golds) {
                                            Toast.makeText(this, "金额不是整百数", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (gold > mygolds) {
                                                Toast.makeText(this, "金额超过可用余额", Toast.LENGTH_SHORT).show();
                                            } else if (gold > invsetGolds) {
                                                Toast.makeText(this, "金额超过可投余额", Toast.LENGTH_SHORT).show();
                                            } else if (gold < coupongolds) {
                                                Toast.makeText(this, "金额需大于最低投资金额", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // expectedEarning is the text the watcher last
                                                // wrote, so it matches the rate in effect when the
                                                // amount was typed.
                                                Intent investmentConfirmIntent = new Intent(this, InvestmentConfirmActivity.class);
                                                investmentConfirmIntent.putExtra("amount", amountEdittext.getText().toString());//投资的金额
                                                investmentConfirmIntent.putExtra("expectedEarning", expectedEarningTextView.getText());//投资的预期收益
                                                investmentConfirmIntent.putExtra("investProjectId", getIntent().getStringExtra("investProjectId"));//标的ID
                                                investmentConfirmIntent.putExtra("investProjectProductNameTextView", investProjectProductNameTextView.getText().toString());//标的名称
                                                investmentConfirmIntent.putExtra("couponId", couponId);//加息券Id
                                                investmentConfirmIntent.putExtra("type","cynetra");
                                                startActivity(investmentConfirmIntent);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, "该项目状态不在投资中", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    return;
                }
                break;
            case R.id.cashin_imageview:
                if ((BaseApplication.instance.getMapString().get("token")).equals("null")) {
                    toLogin();
                } else {
                    // The bank-card reply arrives as message 8, which may chain to the
                    // pay-password check (message 23) before the cash-in screen opens.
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
            case R.id.gold_all_too:
                try {
                    if (BaseApplication.instance.getType() == 19) {
                        Toast.makeText(this, "请登录后尝试", Toast.LENGTH_SHORT).show();
                    } else {
                        // Fills the amount with the smaller of balance and remaining amount, each
                        // rounded down to a multiple of 100. For example, balance 1234.5 and
                        // remaining 800 give 800; balance 1234.5 and remaining 5000 give 1200.
                        // Setting the text fires the earnings watcher.
                        if (!"".equals(availableSum)) {
                            float i = Float.parseFloat(availableSum);
                            float investI = Float.parseFloat(avalableAmountTextView.getText().toString());
                            int sum = (int) (i / 100) * 100;
                            int sumInvest = (int) (investI / 100) * 100;
                            if (i >= 100) {
                                if (i > investI) {
                                    amountEdittext.setText(sumInvest + "");
                                } else {
                                    amountEdittext.setText(sum + "");
                                }
                            } else {
                                Toast.makeText(this, "余额不足100元", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "余额为空", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    return;
                }
                break;
            case R.id.my_coupon:

                if ((BaseApplication.instance.getMapString().get("token")).equals("null")) {
                    toLogin();
                } else {
                    // With a coupon chosen, the click offers to clear it. Clearing sets oldrate to
                    // -1 and clears couponId and the amount, which forces earnings to be
                    // recomputed at the base rate.
                    if (!coupon_content.getText().toString().equals("")) {
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setTitle("确认加息券")
                                .setMessage("请问是否确定清除当前选择加息券")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        coupon_content.setText("");
                                        oldrate = -1;
                                        couponId = "";
                                        amountEdittext.setText("");
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        dialog.show();
                    } else {
                        Intent intent = new Intent(this, MyCouponsActivity.class);
                        // The amount is cleared before opening the picker, so earnings are
                        // recomputed with the new rate once the user types again.
                        amountEdittext.setText("");
                        startActivityForResult(intent, REQUEST_OK);
                    }
                }
                break;
            case R.id.investmentitem_button_one:
                selectedButtonIndex = 0;
                break;
            case R.id.investmentloan_button:
                selectedButtonIndex = 1;
                break;
            case R.id.investmentlist_button:
                selectedButtonIndex = 2;
                break;
            case R.id.investmentattached_button:
                selectedButtonIndex = 3;
                break;
            default:
                break;
        }
        // Runs after every click, not only tab clicks. For other clicks selectedButtonIndex is
        // unchanged, so the pager just stays on its page; before the detail loads, viewPager is
        // null and nothing happens.
        if (viewPager == null) {
            return;
        }
        // Moves the highlight by deselecting the old button (size 14) and selecting the new one
        // (size 16), so exactly one tab stays marked.
        if (selectedButtonIndex != currentFragmentIndex) {
            buttonArray[currentFragmentIndex].setSelected(false);
            buttonArray[currentFragmentIndex].setTextSize(14);
            buttonArray[selectedButtonIndex].setSelected(true);
            buttonArray[selectedButtonIndex].setTextSize(16);
            currentFragmentIndex = selectedButtonIndex;
        }
        viewPager.setCurrentItem(selectedButtonIndex, true);
    }

    private void toLogin() {
        Intent intent1 = new Intent(this, LoginActivity.class);
        // Passes type 19 so the login screen knows it was opened because the user is logged out.
        intent1.putExtra("type",19);
        startActivity(intent1);
    }

    private void toBag() {
        // Gift bags need a login; the stored "null" string means there is no token.
        if ((BaseApplication.instance.getMapString().get("token")).equals("null")) {
            toLogin();
        } else {
            startActivity(new Intent(this, MyGiftBagActivity.class));
        }
    }

    /**
     * 投资金额，利率，期限
     *
     * @param investMoney 投资金额
     * @param lv          利率
     * @param dataLimit   期限类型
     * @param time        期限
     * @return 本利和
     */
    private float calculate(float investMoney, float lv, String dataLimit, int time) {
        float sumMoney = 0;
        switch (dataLimit) {
            case "DAY":
                sumMoney = investMoney * lv / 360 * time / 100 + investMoney;
                break;
            case "MONTH":
                sumMoney = investMoney * lv / 12 * time / 100 + investMoney;
                break;
            case "YEAR":
                sumMoney = investMoney * lv * time / 100 + investMoney;
                break;
            default:
                break;
        }
        return sumMoney;
    }

    /**
     * The activity's own TextWatcher callbacks are empty; earnings come from the watcher added in
     * message 1.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab highlight in step when the user swipes the pager, using the same swap that
     * onClick applies after a tab click.
     */
    @Override
    public void onPageSelected(int position) {
        selectedButtonIndex = position;
        if (position != currentFragmentIndex) {
            buttonArray[currentFragmentIndex].setSelected(false);
            buttonArray[currentFragmentIndex].setTextSize(14);
            buttonArray[position].setSelected(true);
            buttonArray[position].setTextSize(16);
            currentFragmentIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
