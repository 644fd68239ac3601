/*
 * Shows one investment project's detail screen. It requests the project by the id in the launching
 * intent, fills the header and a four-page bottom ViewPager when the reply reaches the shared
 * Handler, and recomputes expected earnings as the amount is typed. The Handler is the hub:
 * network helpers post results keyed by msg.what, and it dispatches to view updates, the
 * account-opening dialog, pay-password checks and web-view launches. The invest click checks
 * BaseApplication's type, project status, new-hand limits, balance, remaining amount and coupon
 * minimum before opening InvestmentConfirmActivity. A coupon picked on another screen comes back
 * through onActivityResult and changes the rate used for earnings.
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
import com.cynetra.app.entity.GHBAccountInfoEntity;
import com.cynetra.app.entity.GHBAccountOpeningEntity;
import com.cynetra.app.entity.GetInvestProjectDetailEntity;
import com.cynetra.app.entity.ToRobEntity;
import com.cynetra.app.handler.ToRobHandler;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.GHBDiyDialog;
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
 * Registers itself for clicks, text changes and page changes. Its own TextWatcher callbacks are
 * empty; the earnings update comes from a second watcher that is added once project data arrives.
 */
public class GHBInvestmentDetailActivityTwo extends BaseActivity implements View.OnClickListener, TextWatcher, ViewPager.OnPageChangeListener {
    private LinearLayout investmentItemButton;
    private Button investmentNowButton;
    private EditText amountEdittext;
    private TextView expectedEarningTextView;
    private TextView investProjectProductNameTextView;
    private TextView interestRateTextView;
    private TextView loanAmountTextView;
    private TextView timeLimitTextView;
    private TextView repayDivisionWayTextView;
    private TextView avalableAmountTextView;
    private TextView availableSumTextView;
    /**
     * Balance as a string, parsed with Float.parseFloat when investing or filling the amount. If
     * it is empty, the invest check's parse fails and the amount is reset to 0. The fill-all
     * button reports an empty balance with its own message.
     */
    private String availableSum = "";
    private LinearLayout myLinearLayout;
    private ImageView cashInImageview;
    private TextView myGiftBagOne;
    private ImageView myGiftBagTwo;
    private ImageView allToo;
    private SemiCircleViewTwo semicircleview;
    /**
     * Coupon id taken from the "redPacketId" result extra and passed on as "couponId" to the
     * confirm screen. It is reset to "" when the coupon is cleared.
     */
    private String couponId = "";
    private TextView coupon_content;
    private LinearLayout myCoupon;
    /**
     * Set from the "lv" result extra in setInvestmentItemButton and added to rate to form oldrate;
     * -1 until a coupon is picked.
     */
    private float lv = -1;
    /**
     * Set from the "position" result extra. It is used as the minimum invest amount when the
     * coupon row is visible and has text, and it is shown as the minimum in coupon_content. It
     * stays -1 until a coupon is picked.
     */
    private int id = -1;
    /**
     * Base interest rate plus the project's extra rate, set when message 1 arrives.
     */
    private float rate;
    /**
     * Rate actually fed to the earnings calculation. It starts equal to rate and becomes rate plus
     * lv when a coupon is picked. It is set to -1 when the coupon is cleared, and that sentinel
     * makes setInvestTextChanged fall back to rate.
     */
    private float oldrate;
    /**
     * Starts from the intent extra "新手" and is overwritten by message 39. For a project flagged
     * new-hand, false greys the button and blocks investing.
     */
    private boolean user;
    private TextView wenxintishi;
    private GHBAccountInfoEntity ghbAccountInfoEntity;
    /**
     * Set to 24 when account info has no client account, otherwise 23; it stays 0 until message 6
     * arrives. A value of 24 makes the cash-in icon reopen the account dialog.
     */
    private int accountType;
    //底部
    private InvestmentFragmentButtonIndicator investmentFragmentButtonIndicator;
    private Button investmentItemButtonOne;
    private Button investmentLoanButton;
    private Button investmentListButton;
    private Button investmentAttachedButton;
    private ViewPager viewPager;
    private List<BaseEntity> baseEntityList;
    private InvestmentViewPagerAdatper investmentViewPagerAdatper;
    private GetInvestProjectDetailEntity getInvestProjectDetailEntity;
    private InvestmentItemDetailFragmentTwo investmentItemDetailFragmentTwo;
    private InvestmentItemDetailFragmentThree investmentItemDetailFragment;
    private InvestmentItemLoanDetailFragmentTwo investmentItemLoanDetailFragment;
    private InvestmentItemLoanDetailAttachedFragmentTwo investmentItemLoanDetailAttachedFragment;
    private InvestmentItemLoanDetailListFragmentTwo investmentItemLoanDetailListFragment;
    /**
     * Index of the highlighted bottom button and the page shown. It starts at 0, so the first
     * button is selected when ininBottom runs.
     */
    private int currentFragmentIndex;
    /**
     * Same order as the fragments added to list, so index i refers to the same tab in both.
     */
    private Button[] buttonArray = new Button[4];
    /**
     * ViewPager pages in button order, filled by ininBottom.
     */
    private List<Fragment> list = new ArrayList<>();
    private String investProjectId;
    private SlidingDetailsLayout slidingDetailsLayout;
    private boolean isBottom = false;//底部是否正在显示
    private TextView yearRateDec;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private TextView addInterestRate;
    private TextView addInterestRateTv;
    /**
     * Tab asked for by the last tab click or page swipe. It is compared with currentFragmentIndex
     * to decide whether the highlight must move.
     */
    private int selectedButtonIndex;
    /**
     * Same value as the coupon picker's request code. onActivityResult checks only resultCode and
     * data, not the request code.
     */
    private static final int REQUEST_OK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmentdetail_two);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // Must run first, because initListeners and the handler's message 1 use the views it looks
        // up.
        initViews();
        initListeners();
        // Creates the loading dialog that message 1 dismisses, and starts the detail request.
        initDatas();  //投标信息
        // Token
        SharedPreferences pfs = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Copies the stored token into the app-wide map, writing the string "null" when none is
        // stored. Clicks later compare against that string to decide whether to send the user to
        // login.
        BaseApplication.instance.getMapString().put("token", pfs.getString("token", "null"));
        //是否登录
        try {
            // Type 19 clears the balance. Type 20 reads it from the cached asset entity, and any
            // exception in that lookup chain is swallowed, leaving the value initViews set.
            if (BaseApplication.instance.getType() == 19)
            {
                availableSum = "";
                availableSumTextView.setText("");
            }
            else if (BaseApplication.instance.getType() == 20){
                availableSum = BaseApplication.instance.getAssetEntity().getData().getClientAccount().getAvailableSum();
                availableSumTextView.setText(Utils.getString("" + BaseApplication.instance.getAssetEntity().getData().getClientAccount().getAvailableSum()));
            }

        } catch (Exception e) {

        }
    }


    /**
     * Builds the four bottom tabs. It is called from message 1 because the first and second pages
     * take getInvestProjectDetailEntity, and it relies on investProjectId already set by
     * initDatas. The intent extra "ProjectBorrowerInfoView" picks the first page: "close" gives a
     * fragment built from the entity, any other value gives one built from the project id.
     */
    private void ininBottom() {
        //底部
        viewPager = (ViewPager) findViewById(R.id.investement_viewpagers);
        investmentItemButtonOne = (Button) findViewById(R.id.investmentitem_button_one);
        investmentLoanButton = (Button) findViewById(R.id.investmentloan_button);
        investmentListButton = (Button) findViewById(R.id.investmentlist_button);
        investmentAttachedButton = (Button) findViewById(R.id.investmentattached_button);
        buttonArray[0] = investmentItemButtonOne;
        buttonArray[1] = investmentLoanButton;
        buttonArray[2] = investmentListButton;
        buttonArray[3] = investmentAttachedButton;
        // Highlights the tab at currentFragmentIndex, which is 0 on first load.
        buttonArray[currentFragmentIndex].setSelected(true);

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
        // Adapter over list, so page positions 0 to 3 match the buttonArray indices.
        investmentViewPagerAdatper = new InvestmentViewPagerAdatper(getSupportFragmentManager(), list);
        viewPager.setAdapter(investmentViewPagerAdatper);
        // This activity's onPageSelected keeps the button highlight in step with swipes.
        viewPager.addOnPageChangeListener(this);
        investmentItemButtonOne.setOnClickListener(this);
        investmentLoanButton.setOnClickListener(this);
        investmentListButton.setOnClickListener(this);
        investmentAttachedButton.setOnClickListener(this);
    }

    private ShapeLoadingDialog shapeLoadingDialog;

        @Override
    protected void initDatas() {
            // Kept in a field so message 1 can dismiss it.
            shapeLoadingDialog = creatProgressDialog();
        //投资项目详情
        Intent intent = getIntent();
        investProjectId = intent.getStringExtra("investProjectId");
        user = intent.getBooleanExtra("新手", false);

        LogUtil.le("---user" + user);

        // The call returns at once; results arrive later on handler.
        InvestmentProjectsHttps.getInvestDetails(investProjectId, handler);
    }

    private void showFragment(GetInvestProjectDetailEntity getInvestProjectDetailEntity) {
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.investment_detail));
        investmentNowButton = (Button) findViewById(R.id.investmentnow_button);
        investmentItemButton = (LinearLayout) findViewById(R.id.investmentitem_button);
        amountEdittext = (EditText) findViewById(R.id.amount_edittext);
        expectedEarningTextView = (TextView) findViewById(R.id.expectedearning_textview);
        investProjectProductNameTextView = (TextView) findViewById(R.id.investprojectproductName_textview);
        interestRateTextView = (TextView) findViewById(R.id.interestrate_textview);
        loanAmountTextView = (TextView) findViewById(R.id.loanamount_textview);
        timeLimitTextView = (TextView) findViewById(R.id.timelimit_textview);
        repayDivisionWayTextView = (TextView) findViewById(R.id.repaydivisionway_textview);
        avalableAmountTextView = (TextView) findViewById(R.id.avalableamount_textview);
        availableSumTextView = (TextView) findViewById(R.id.availablesum_textview);
        myLinearLayout = (LinearLayout) findViewById(R.id.my_gift_bag_linearlayout);
        cashInImageview = (ImageView) findViewById(R.id.cashin_imageview);
        myGiftBagOne = (TextView) findViewById(R.id.my_gift_bag_one);
        myGiftBagTwo = (ImageView) findViewById(R.id.my_gift_bag_two);
        allToo = (ImageView) findViewById(R.id.gold_all_too);
        semicircleview = (SemiCircleViewTwo) findViewById(R.id.semicircleview);
        myCoupon = (LinearLayout) findViewById(R.id.my_coupon);
        coupon_content = (TextView) findViewById(R.id.coupon_content);
        wenxintishi = (TextView) findViewById(R.id.wenxintishi);
        addInterestRate = (TextView) findViewById(R.id.addInterestRate);
        addInterestRateTv = (TextView) findViewById(R.id.addInterestRate_textview);
        slidingDetailsLayout = (SlidingDetailsLayout) findViewById(R.id.slidingDetailsLayout);
        yearRateDec = (TextView) findViewById(R.id.yearRateDec);
        slidingDetailsLayout.setPositionChangListener(new SlidingDetailsLayout.PositionChangListener() {
            @Override
            public void position(int positon) {
            }

            @Override
            public void onBottom() {
                isBottom = true;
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
        // Clears the balance for types 19 and 20; onCreate then refills it for type 20 from the
        // cached asset entity.
        if (BaseApplication.instance.getType() == 19 || BaseApplication.instance.getType() == 20) {
            availableSum = "";
            availableSumTextView.setText("");
        }
    }

    /**
     * Shows the title bar and wires the back button. It moves the toolbar down by the platform's
     * status_bar_height dimension so it sits below the status bar.
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Looks up the platform dimension by name; the next line turns the resolved id into
        // pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int mHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, mHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            String minInvestAmount = data.getStringExtra("redPacketId");
            int id = data.getIntExtra("position", -1);
            double lv = data.getDoubleExtra("lv",-1);
            setInvestmentItemButton(id, minInvestAmount, lv);
        }
    }

    /**
     * Routes all clicks to onClick. The TextWatcher registered here has empty callbacks.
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
     * Wraps the token as {"token": token} for the /toRob request. A JSONException is only printed,
     * and the object is returned as built so far.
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
        if (BaseApplication.instance.getType() != 19 && BaseApplication.instance.getType() != 20
                && BaseApplication.instance.getType() == 21) {
            String token = BaseApplication.instance.getMapString().get("token");
            new ToRobHandler("/toRob", getJSONObject(token), handler);
            GHBHttps.getGHBAccountInfo(handler);
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so messages run there and
     * can touch views directly. Each case handles one reply type identified by msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:   //投标信息
                    // Hides the loading dialog created in initDatas.
                    shapeLoadingDialog.dismiss();
                    getInvestProjectDetailEntity = (GetInvestProjectDetailEntity) msg.obj;
                    // Runs before the header is filled, since the bottom fragments take the entity
                    // just received.
                    ininBottom();
                    // Shares the entity app-wide under this key.
                    BaseApplication.instance.getMapEntity().put("GetInvestProjectDetailEntity", getInvestProjectDetailEntity);
                    investProjectProductNameTextView.setText(getInvestProjectDetailEntity.getLoanNameWithoutBracket() + "");
                    // The "###.00" pattern always gives two decimals: 8.5 becomes "8.50" and 12
                    // becomes "12.00". A value below 1 loses its leading zero, so 0.5 becomes
                    // ".50".
                    DecimalFormat df = new DecimalFormat("###.00");
                    interestRateTextView.setText(df.format(getInvestProjectDetailEntity.getInterestRate()) + "%");
                    // Progress is truncated to int, so 45.9 is drawn as 45.
                    semicircleview.setmProgressValue((int) getInvestProjectDetailEntity.getInvestProgress());
                    semicircleview.setAnimation(true);
                    // Shown in units of ten thousand: 250000 / 10000.0 gives 25.0, displayed as
                    // "25.0万".
                    loanAmountTextView.setText(getInvestProjectDetailEntity.getLoanAmount() / 10000.0 + "万");
                    timeLimitTextView.setText(getInvestProjectDetailEntity.getTimeLimit());
                    yearRateDec.setText(getInvestProjectDetailEntity.getYearRateDec() + "");
                    repayDivisionWayTextView.setTextSize(14);
                    repayDivisionWayTextView.setText(getInvestProjectDetailEntity.getRepayDivisionWay());
                    avalableAmountTextView.setText(getInvestProjectDetailEntity.getAvalableAmount());
                    // The coupon row appears only for projects that accept coupons.
                    if (getInvestProjectDetailEntity.isCoupon())
                       myCoupon.setVisibility(View.VISIBLE);
                    else myCoupon.setVisibility(View.GONE);
                    //是否开标来确定button颜色
                   if (!getIntent().getStringExtra("status").equals("1")){
                       // Any status other than "1" greys the button; onClick refuses to invest for
                       // the same status.
                       investmentNowButton.setBackgroundColor(ContextCompat.getColor(GHBInvestmentDetailActivityTwo.this, R.color.LessGray));
                       investmentNowButton.setTextColor(Color.WHITE);
                   }else if (getInvestProjectDetailEntity.isNewHand())
                   {
                       // For new-hand projects the reminder text is shown and the button turns
                       // gold only when user is true, matching onClick, which refuses new-hand
                       // investing when user is false.
                       wenxintishi.setVisibility(View.VISIBLE);
                       if (user) {
                           investmentNowButton.setBackgroundColor(getResources().getColor(R.color.Gold));
                           investmentNowButton.setTextColor(Color.BLACK);
                       } else  {
                           investmentNowButton.setBackgroundColor(getResources().getColor(R.color.LessGray));
                           investmentNowButton.setTextColor(Color.WHITE);
                       }
                   }
                   else try {
                        wenxintishi.setVisibility(View.GONE);
                        investmentNowButton.setBackgroundColor(getResources().getColor(R.color.Gold));
                        investmentNowButton.setTextColor(Color.BLACK);
                    }catch (Exception e){
                        // If colouring throws, break leaves the switch and skips the extra-rate
                        // display and the earnings watcher setup.
                        break;
                    }
                    //额外加息
                    if (getInvestProjectDetailEntity.getAddInterestRate() != 0) {
                        // An extra rate of 1.5 is shown as "+1.5%".
                        addInterestRate.setText("+" + getInvestProjectDetailEntity.getAddInterestRate() + "%" );
                        addInterestRate.setVisibility(View.VISIBLE);
                        addInterestRateTv.setVisibility(View.VISIBLE);
                    }  else{
                        addInterestRate.setVisibility(View.GONE);
                        addInterestRateTv.setVisibility(View.GONE);
                    }
                    // Unit key that calculate matches against "YEAR", "MONTH" or "DAY".
                    String date = getInvestProjectDetailEntity.getTimeLimitKey();
                    // For example, 8 plus an extra 1.5 gives 9.5.
                    rate = getInvestProjectDetailEntity.getInterestRate()+getInvestProjectDetailEntity.getAddInterestRate();
                    oldrate = rate;
                    // Term length as a whole count of the date unit, parsed from the entity's
                    // string.
                    final int time = Integer.parseInt(getInvestProjectDetailEntity.getTime());
                    // A second watcher on the amount box. It captures date and time from this
                    // message, so each edit recomputes earnings through setInvestTextChanged.
                    amountEdittext.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            setInvestTextChanged(s,date,time);

                        }
                    });
                    break;

                case 23://是否设置过支付密码
                    // msg.obj is Boolean TRUE, Boolean FALSE, or anything else cast to String for
                    // a toast. TRUE opens CashInActivity. FALSE opens the pay-password screen with
                    // a hint toast.
                    if (Boolean.TRUE.equals(msg.obj)) {
                        startActivity(new Intent(GHBInvestmentDetailActivityTwo.this, CashInActivity.class));
                    } else if (Boolean.FALSE.equals(msg.obj)) {
                        startActivity(new Intent(GHBInvestmentDetailActivityTwo.this, ModifyPayPassowrdVerificationCodeActivity.class));
                        Toast.makeText(GHBInvestmentDetailActivityTwo.this, "提现需要设置支付密码哦~", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(GHBInvestmentDetailActivityTwo.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The reply carries a Boolean. True chains to UserInfoHttp.isPayPassWord, whose
                // reply arrives as message 23. False opens CertificationActivity with the flag. A
                // null or non-Boolean obj throws on the cast or unboxing; the catch then sets type
                // 19 and opens LoginActivity.
                case 8:
                    try {
                        if ((Boolean) msg.obj) {
                            UserInfoHttp.isPayPassWord(handler);
                        } else if (!(Boolean) msg.obj) {
                            Intent intent = new Intent(GHBInvestmentDetailActivityTwo.this, CertificationActivity.class);
                            intent.putExtra("data", (Boolean) msg.obj);
                            startActivity(intent);
                            Toast.makeText(GHBInvestmentDetailActivityTwo.this, "请绑定完成个人信息后再次尝试", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GHBInvestmentDetailActivityTwo.this, "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        BaseApplication.instance.setType(19);
                        startActivity(new Intent(GHBInvestmentDetailActivityTwo.this, LoginActivity.class));
                        Toast.makeText(GHBInvestmentDetailActivityTwo.this, "网络异常,请登录后再次尝试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 39:
                    // Reply to the /toRob request sent in onResume; it copies the account's
                    // new-hand flag into user.
                    ToRobEntity.DataBean dataBean = (ToRobEntity.DataBean) msg.obj;
                    if ( dataBean.isNewHand())
                        user = true;
                    else user = false;

                    break;
                case 4:
                    Toast.makeText(GHBInvestmentDetailActivityTwo.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 38:
                    Toast.makeText(GHBInvestmentDetailActivityTwo.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 6://光汇宝信息
                    ghbAccountInfoEntity = (GHBAccountInfoEntity) msg.obj;
                    // With no client account, accountType becomes 24 and the opening dialog is
                    // shown. Otherwise it becomes 23 and the balance is taken from the account.
                    if (ghbAccountInfoEntity.getData().getClientAccount() == null) {
                        accountType = 24;
                        startAccountOpen();
                    } else {
                        accountType = 23;
                        setGHBInfo();
                    }
                    break;

                // Messages 7 and 37 both carry a GHBAccountOpeningEntity and open the same web
                // screen.
                case 7:
                    startWebView(msg);
                    break;
                case 37:
                    startWebView(msg);
                    break;
                case 18:
                    // Error text is shown as a toast, except the exact string "需要登录", which is
                    // dropped silently.
                    if (!msg.obj.toString().equals("需要登录")) {
                        Toast.makeText(GHBInvestmentDetailActivityTwo.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    };

    /**
     * Copies the request data, transcode and URL from the entity into extras, adds a fixed type
     * label, and starts GHBWebActivity for result with REQUEST_OK.
     */
    private void startWebView(Message msg) {
        GHBAccountOpeningEntity ghbAccountOpeningEntity = (GHBAccountOpeningEntity) msg.obj;
        Intent intent = new Intent(GHBInvestmentDetailActivityTwo.this, GHBWebActivity.class);
        intent.putExtra("message", ghbAccountOpeningEntity.getData().getRequestData());
        intent.putExtra("transcode", ghbAccountOpeningEntity.getData().getTransCode());
        intent.putExtra("url", ghbAccountOpeningEntity.getData().getGhbRequestUrl());
        intent.putExtra("type", "投资项目开户");
        startActivityForResult(intent, REQUEST_OK);
    }

    private GHBDiyDialog ghbDiyDialog;//光汇宝对话框

    /**
     * Builds the dialog once, passing this activity as context and listener plus the shared
     * handler. Later calls reshow the same instance, so repeated message 6 replies or cash-in
     * clicks never stack dialogs.
     */
    private void startAccountOpen() {
        if (ghbDiyDialog == null) {
            ghbDiyDialog = new GHBDiyDialog(this, this, -1, handler);
            ghbDiyDialog.show();
        } else ghbDiyDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismisses the account dialog, if one was built, so it is not left attached to the
        // finished activity.
        super.onDestroy();
        if (ghbDiyDialog != null) {
            ghbDiyDialog.dismiss();
        }
    }

    //账户信息本地关于光汇宝开户
    private void setGHBInfo() {
        availableSum = ghbAccountInfoEntity.getData().getClientAccount().getAvailablebal();
        availableSumTextView.setText(Utils.getString(availableSum));
    }

    //优惠券数据
    public void setInvestmentItemButton(int id, String minInvestment, double lv) {
        coupon_content.setText("目前加息率:" + lv + "%    最少投资:" + id);
        this.id = id;
        this.couponId = minInvestment;
        // Narrows the double from the result extra to float.
        this.lv = (float) lv;
        this.oldrate = rate+this.lv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.investmentnow_button:
                // While the bottom pages show, the first press only scrolls back to the top.
                if(isBottom) {
                    scrollTop();
                    break;
                }
                try {
                    String status = getIntent().getStringExtra("status");
                    LogUtil.ld("----status=" + status + "需要登录=" + getIntent().getBooleanExtra("需要登录",false) + "状态=" + BaseApplication.instance.getType());
                    // Checks run in order: type 19 goes to login, type 20 shows the message
                    // dialog, then project status, then new-hand limits, then the amount rules.
                    if (BaseApplication.instance.getType() == 19) {
                        startActivity(new Intent(GHBInvestmentDetailActivityTwo.this, LoginActivity.class));
                        break;
                    }
                    if (BaseApplication.instance.getType() == 20) {
                        showAlerDialog();
                        break;
                    }
                    if (!status.equals("1")) {
                        Toast.makeText(GHBInvestmentDetailActivityTwo.this, "该项目状态不在投资中", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (getInvestProjectDetailEntity.isNewHand() && !user) {
                        Toast.makeText(GHBInvestmentDetailActivityTwo.this, "该项目只能投资一次", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (getInvestProjectDetailEntity.isNewHand() && amountEdittext.getText().toString().length() == 0) {
                        Toast.makeText(GHBInvestmentDetailActivityTwo.this, "金额不能为空", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (getInvestProjectDetailEntity.isNewHand() && Float.parseFloat(amountEdittext.getText().toString()) > 50000) {
                        Toast.makeText(GHBInvestmentDetailActivityTwo.this, "新手标最大投资限额不能超过50000元", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // Amounts are in yuan. golds is the amount divided by 100, used to test
                        // for whole hundreds: 1250 gives 12.5 and is refused, 1200 gives 12 and
                        // passes.
                        float golds = 0;
                        float mygolds = 0;
                        float coupongolds = 0;
                        float invsetGolds = 0;
                        float gold = 0;
                        // Any parse failure here sets gold to 0, so the next check reports less
                        // than 100; an empty balance string leads there. coupongolds is set only
                        // if every parse before it succeeded.
                        try {
                            gold = Float.parseFloat(amountEdittext.getText().toString());
                            golds = gold / 100.0F;
                            mygolds = Float.parseFloat(availableSum);
                            invsetGolds = Float.parseFloat(avalableAmountTextView.getText().toString());
                            // The coupon minimum applies only when the coupon row is visible and a
                            // coupon is shown.
                            if (myCoupon.getVisibility() == View.VISIBLE && !coupon_content.getText().toString().isEmpty())
                                coupongolds = id;
                        } catch (Exception e) {
                            gold = 0;
                            golds = 0;
                        }
                        // Checks in order: at least 100, whole hundreds, within balance, within
                        // the project's remaining amount, at least the coupon minimum. With
                        // balance 5000, remaining 3000 and input 4000, the fourth check fails.
                        if (gold < 100) {
                            LogUtil.le("---" + gold);
                            Toast.makeText(GHBInvestmentDetailActivityTwo.this, "金额少于一百元", Toast.LENGTH_SHORT).show();
                            break;
                        } else if (golds != (int) (golds)) {
                            Toast.makeText(GHBInvestmentDetailActivityTwo.this, "金额不是整百数", Toast.LENGTH_SHORT).show();
                            break;
                        } else if (gold > mygolds) {
                            Toast.makeText(GHBInvestmentDetailActivityTwo.this, "金额超过可用余额", Toast.LENGTH_SHORT).show();
                            break;
                        } else if (gold > invsetGolds) {
                            Toast.makeText(GHBInvestmentDetailActivityTwo.this, "金额超过可投余额", Toast.LENGTH_SHORT).show();
                            break;
                        } else if (gold < coupongolds) {
                            Toast.makeText(GHBInvestmentDetailActivityTwo.this, "金额需大于最低投资金额", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        // Hands the amount text, earnings text, project id, product name, couponId
                        // and the fixed type "bank" to the confirm screen.
                        Intent intent = new Intent(GHBInvestmentDetailActivityTwo.this, InvestmentConfirmActivity.class);
                        intent.putExtra("amount", amountEdittext.getText().toString());
                        intent.putExtra("expectedEarning", expectedEarningTextView.getText());
                        intent.putExtra("investProjectId", getIntent().getStringExtra("investProjectId"));
                        intent.putExtra("investProjectProductNameTextView", investProjectProductNameTextView.getText().toString());
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("type","bank");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    return;
                }
                break;
            case R.id.investmentitem_button:
                Intent intent1 = new Intent(GHBInvestmentDetailActivityTwo.this, InvestmentItemDetailActivity.class);
                intent1.putExtra("investProjectId", getIntent().getStringExtra("investProjectId"));
                startActivity(intent1);
                break;
            case R.id.cashin_imageview:
                // Compares against the "null" default stored in onCreate.
                if ((BaseApplication.instance.getMapString().get("token")).equals("null")) {
                    toLogin();
                    break;
                }
                if (BaseApplication.instance.getType() == 20) {
                    showAlerDialog();
                    break;
                }
                // accountType 24 reopens the account dialog. Otherwise cash-in opens only when
                // type is 21, which includes accountType 0, when no account info has arrived yet.
                if (accountType == 24) {
                    startAccountOpen();
                } else if (BaseApplication.instance.getType() == 21) {
                    Intent intent = new Intent(GHBInvestmentDetailActivityTwo.this, GHBCashInActivity.class);
                    startActivity(intent);
                }
                break;
            // All three gift-bag views lead to toBag.
            case R.id.my_gift_bag_linearlayout:
                toBag();
                break;
            case R.id.my_gift_bag_one:
                toBag();
                break;
            case R.id.my_gift_bag_two:
                toBag();
                break;
            // Fills in the smaller of the balance and the remaining amount, each rounded down to
            // hundreds. Balance 1234.5 with remaining 800 gives 800. Balance 650 with remaining
            // 2000 gives 600. A balance below 100 only shows a toast.
            case R.id.gold_all_too:
                try {
                    if (BaseApplication.instance.getType() == 19) {
                        Toast.makeText(GHBInvestmentDetailActivityTwo.this, "请登录后尝试", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (BaseApplication.instance.getType() == 20) {
                        showAlerDialog();
                        break;
                    }
                    if (!availableSum.isEmpty()) {
                        float i = Float.parseFloat(availableSum);
                        float investI = Float.parseFloat(avalableAmountTextView.getText().toString());
                        // The int cast truncates: 1234.5 / 100 gives 12, then 1200.
                        int sum = ((int) (i / 100)) * 100;
                        int sumInvest = ((int) (investI / 100)) * 100;
                        if (i >= 100) {
                            if (i > investI) {
                                amountEdittext.setText(sumInvest + "");
                            } else amountEdittext.setText(sum + "");
                        } else {
                            Toast.makeText(GHBInvestmentDetailActivityTwo.this, "余额不足100元", Toast.LENGTH_SHORT).show();
                        }
                    } else Toast.makeText(GHBInvestmentDetailActivityTwo.this, "余额为空", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    return;
                }
                break;
            // When logged out, this goes to login. With a coupon shown, it asks before clearing
            // the coupon. Otherwise it clears the amount and opens MyCouponsActivity with request
            // code 1; the choice returns through onActivityResult.
            case R.id.my_coupon:
                if ((BaseApplication.instance.getMapString().get("token")).equals("null")) {
                    toLogin();
                    break;
                } else {
                    if (!coupon_content.getText().toString().isEmpty()) new AlertDialog.Builder(GHBInvestmentDetailActivityTwo.this).setTitle("确认加息券").setMessage("请问是否确定清除当前选择加息券").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            coupon_content.setText("");
                            // The -1 sentinel makes setInvestTextChanged use the base rate;
                            // clearing the amount then empties the earnings text.
                            oldrate = -1;
                            couponId = "";
                            amountEdittext.setText("");
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                    else {
                        Intent intent3 = new Intent(GHBInvestmentDetailActivityTwo.this, MyCouponsActivity.class);
                        // Empties the amount before picking, so earnings are recomputed once the
                        // user types again under the new rate.
                        amountEdittext.setText("");

                        startActivityForResult(intent3, 1);
                    }
                }
                break;
            // Tab buttons only record the index; the code after the switch moves the highlight and
            // the page.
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
        // Swaps the highlight: the old button drops to 14sp unselected and the new one becomes
        // 16sp selected.
        if (selectedButtonIndex != currentFragmentIndex) {
            buttonArray[currentFragmentIndex].setSelected(false);
            buttonArray[currentFragmentIndex].setTextSize(14);
            buttonArray[selectedButtonIndex].setSelected(true);
            buttonArray[selectedButtonIndex].setTextSize(16);
            currentFragmentIndex = selectedButtonIndex;
        }
        // viewPager stays null until message 1 runs ininBottom, so clicks before the data loads
        // change no page.
        if (viewPager != null) viewPager.setCurrentItem(selectedButtonIndex, true);
    }


    /**
     * Shows a dialog built from the dialog_ghb_message layout, with no buttons set; used whenever
     * type is 20.
     */
    private void showAlerDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(GHBInvestmentDetailActivityTwo.this);
        dialog.setView(R.layout.dialog_ghb_message);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Opens login with the int extra "type" set to 19.
     */
    private void toLogin() {
        Intent login_intent = new Intent(GHBInvestmentDetailActivityTwo.this, LoginActivity.class);
        login_intent.putExtra("type", 19);
        startActivity(login_intent);
    }

    //查看优惠券
    private void toBag() {
        if ((BaseApplication.instance.getMapString().get("token")).equals("null")) {
            toLogin();
        } else {
            Intent intent2 = new Intent(GHBInvestmentDetailActivityTwo.this, MyGiftBagActivity.class);
            startActivity(intent2);
        }
    }

    //计算
    private float calculate(float money, float rate, String date, int time) {
        float sum = 0;
        switch (date) {
            case "YEAR":
                sum = money + (money * rate * time) / 100;
                break;
            case "MONTH":
                sum = money + ((money * rate) / 12 * time) / 100;
                break;
            case "DAY":
                sum = money + ((money * rate) / 360 * time) / 100;
                break;
        }
        return sum;
    }

    //计算收益
    private void setInvestTextChanged(Editable s, String date, int time) {
        // Earnings are calculate's total minus the amount, shown with two decimals, so the example
        // above shows "237.50元". Text that is not a number, or empty text, clears the field.
        if (s.toString().length() > 0) {
            try {
            // oldrate is -1 only after a coupon is cleared; the base rate is used then.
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
        }else if (s.toString().length() <= 0){
            expectedEarningTextView.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Asks the sliding layout to return to the top and clears isBottom, so the next invest click
     * goes through the checks.
     */
    public void scrollTop() {
        LogUtil.ld("--执行了回到顶部");
        slidingDetailsLayout.startTop();
        isBottom = false;
    }

    //    底部
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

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
