/*
 * The fragment runs an account page: it requests level, balance, points and user profile, writes
 * the results into its views, and sends taps on a grid and four image views to other screens. Each
 * tap path first reads the token from the application-wide string map and goes to login when it
 * equals the text "null". Results come back either through MyCallback methods or as Messages to
 * the shared handler, whose what code picks the next step. Request paths that show a loading
 * dialog create it first and dismiss it in the handler or callback. The cached level and points
 * fields, the Cash mode and the dialog reference are shared by all of these paths.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.MineGridViewAdapter;
import com.cynetra.app.entity.GHBAccountInfoEntity;
import com.cynetra.app.entity.GHBAccountOpeningEntity;
import com.cynetra.app.entity.MyLevelEntity;
import com.cynetra.app.entity.MyPointsEntity;
import com.cynetra.app.entity.UserInfoEntity;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.calendar.CalendarActivity;
import com.cynetra.app.view.customerview.CircleImageView;
import com.cynetra.app.view.customerview.GHBDiyDialog;
import com.cynetra.app.view.customerview.MineGridView;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;
import com.cynetra.app.view.customerview.SignMessageDialog;
import com.cynetra.app.view.customerview.VipProgressBar;
import com.cynetra.app.view.customerview.WaveView3;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * The fragment is its own listener for grid items and for the four clickable image views.
 * onItemClick dispatches by grid position and onClick by view id.
 */
public class MineFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private View view;
    private MineGridView mineGridView;
    private WaveView3 waveView3;
    private ImageView signImageView;
    private ImageView cashOutImageView;
    private ImageView cashInImageView;
    private CircleImageView personalSettingsCircleImageView;
    private Animation scaleAnim1;
    private Animation scaleAnim2;
    /**
     * creatProgressDialog reassigns this before each request path. The handler and the callbacks
     * dismiss whichever instance was created last.
     */
    private ShapeLoadingDialog shapeLoadingDialog;
    //等级积分
    private VipProgressBar vipProgressBar;
    /**
     * Upgrade percentage parsed from the level response. It is drawn against a fixed max count of
     * 100, so a value of 45 becomes current count 45 of 100.
     */
    private float count = 0.0f;
    private TextView mineLevelTextView;
    private TextView mineBonusTextView;
    public TextView getMineBonusTextView() {
        return mineBonusTextView;
    }

    public void setMineBonusTextView(TextView mineBonusTextView) {
        this.mineBonusTextView = mineBonusTextView;
    }

    private TextView mineBalanceTextView;
    private MyLevelEntity myLevelEntity;
    private GHBAccountInfoEntity ghbAccountInfoEntity;
    //开户对话框
    private GHBDiyDialog ghbDiyDialog;
    //当前等级
    private String level = "0";
    //下一等级
    private String netLevel = "0";
    //可用积分
    private String jifen = "0";
    /**
     * Experience value from the level response, shown as text in mineLevelTextView.
     */
    private int dengjifenshu = 0;

    private int FY;

    public int getFY() {
        return FY;
    }

    public void setFY(int FY) {
        this.FY = FY;
    }

    public static final int FYCG = 3;
    public static final int FYSB = 4;

    /**
     * Values for Cash. Handler case 23 compares Cash with these to pick the cash-out or cash-in
     * screen. Because Cash defaults to 0, an unset Cash counts as cash-out.
     */
    private static final int CASHIN=1;
    private static final int CASHOUT=0;
    //当前操作：充值或提现
    int Cash;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout params are not applied here.
        view = View.inflate(getActivity(), R.layout.fragment_mine, null);
        vipProgressBar = (VipProgressBar) view.findViewById(R.id.vip_progressbar);

        // The requests started here return through callbacks, which write into the views that
        // initViews binds on the next line.
        initDatas();
        initViews();
        initListeners();
        // Same token entry that every tap path compares with "null".
        LogUtil.le("----token"+ BaseApplication.instance.getMapString().get("token"));

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the cached field values into the views. On first display these are the defaults,
        // so the bar gets "LV0" three times and both texts show 0 until the level and points
        // responses arrive.
        vipProgressBar.setMaxCount(100);
        vipProgressBar.setCurrentCount(count);
        vipProgressBar.setVipCount("LV" + level, "LV" + level, "LV" + netLevel);
        mineLevelTextView.setText(dengjifenshu + "");
        mineBonusTextView.setText(jifen);
    }

    /**
     * Starts fresh requests, then immediately re-renders the values cached from earlier responses.
     * The callbacks replace them when new data arrives.
     */
    private void initNextDatas() {

        initDatas();

        vipProgressBar.setMaxCount(100);
        vipProgressBar.setCurrentCount(count);
        vipProgressBar.setVipCount("LV" + level, "LV" + level, "LV" + netLevel);
        mineLevelTextView.setText(dengjifenshu + "");
        mineBonusTextView.setText(jifen);

    }

    private void initDatas() {

        // The next level is always the current level plus one. For example, level 3 with percent
        // "37.5" sets count 37.5f and passes "LV3", "LV3", "LV4" to the bar.
        MineInformationHttps.getMyLevel(new MyCallback() {
            @Override
            public void mSuccess(Object o) {
                myLevelEntity = (MyLevelEntity) o;
                count = Float.parseFloat(myLevelEntity.getData().getUpgradeLevelPercent());
                dengjifenshu = myLevelEntity.getData().getXp();

                level = String.valueOf(myLevelEntity.getData().getLevel());
                netLevel = String.valueOf(myLevelEntity.getData().getLevel() + 1);
                vipProgressBar.setMaxCount(100);
                vipProgressBar.setCurrentCount(count);
                vipProgressBar.setVipCount("LV" + level, "LV" + level, "LV" + netLevel);
                mineLevelTextView.setText(dengjifenshu + "");

            }

            @Override
            public void mFinish() {

            }
        });


        // The raw string is passed through Utils.getString. The text is then set inside a Runnable
        // posted to the handler, so it runs on the handler's thread.
        MineInformationHttps.getMyGold(new MyCallback() {
            @Override
            public void mSuccess(Object o) {
                final String gold=Utils.getString((String)o);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mineBalanceTextView.setText(gold);
                    }
                });

            }

            @Override
            public void mFinish() {

            }
        });

        // Only the cached field is set here. Message 22 makes the handler copy jifen into the
        // bonus text. onViewCreated and initNextDatas re-show the same field later.
        MineInformationHttps.getMyPoints(new MyCallback() {
            @Override
            public void mSuccess(Object o) {
                MyPointsEntity myPointsEntity = (MyPointsEntity) o;
                jifen = String.valueOf(myPointsEntity.getData().getAvailableIntegralSum());
                handler.sendEmptyMessage(22);
            }

            @Override
            public void mFinish() {

            }
        });

        // Caches the profile application-wide. Only a response with code "0" sets the type: 21
        // when isGHBClose is true, otherwise 20. nextStartGHB sets the same two values.
        UserInfoHttp.getUserInfo(new MyCallback() {
            @Override
            public void mSuccess(Object o) {
                if (o != null) {
                    BaseApplication.instance.setUserInfoEntity((UserInfoEntity) o);
                    if(((UserInfoEntity) o).getCode().equals("0")){
                        if(((UserInfoEntity) o).getData().isGHBClose()){
                            //脱离钱包存管时
                            BaseApplication.instance.setType(21);
                        }else {
                            //不脱离钱包存管
                            BaseApplication.instance.setType(20);
                        }

                    }
                }


            }

            @Override
            public void mFinish() {

            }
        });

        // The user image id is appended as a query parameter. A null id falls back to the default
        // drawable. Any exception, such as having no cached user info yet, is caught and leaves
        // the image as it was.
        try {
            if (BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView().getUserImage() != null) {
                x.image().bind(personalSettingsCircleImageView, "https://www.app-host.example/fileContext/resource/index_config/imageResource?fileDefinitionId=" + BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView().getUserImage());
            } else {
                personalSettingsCircleImageView.setImageResource(R.drawable.men);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Waits five seconds on a new thread, then requests the balance again. Here the value is
     * parsed as a double, so "100" shows as "100.0" and "12.5" as "12.5", unlike the
     * Utils.getString path in initDatas. A non-numeric value throws inside the callback.
     */
    public void setFYCG() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);

                    MineInformationHttps.getMyGold(new MyCallback() {
                        @Override
                        public void mSuccess(Object o) {
                            final double gold = Double.parseDouble(String.valueOf(o));
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mineBalanceTextView.setText(gold+"");
                                }
                            });

                        }

                        @Override
                        public void mFinish() {

                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Reloads all data each time the fragment resumes. The avatar is rebound from the user info
     * cached before this round's profile response returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        initDatas();
        try {
            if (BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView().getUserImage() != null) {
                x.image().bind(personalSettingsCircleImageView, "https://www.app-host.example/fileContext/resource/index_config/imageResource?fileDefinitionId=" + BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView().getUserImage());
            } else {
                personalSettingsCircleImageView.setImageResource(R.drawable.men);
            }
        } catch (Exception e) {

        }

    }
    /**
     * The grid adapter fixes which entry sits at each position. onItemClick relies on that order.
     */
    private void initViews() {
        mineGridView = (MineGridView) view.findViewById(R.id.mine_gridview);
        mineGridView.setAdapter(new MineGridViewAdapter(getActivity()));
        signImageView = (ImageView) view.findViewById(R.id.sign_imageview);
        cashOutImageView = (ImageView) view.findViewById(R.id.cashout_imageview);
        cashInImageView = (ImageView) view.findViewById(R.id.cashin_imageview);
        personalSettingsCircleImageView = (CircleImageView) view.findViewById(R.id.circleimageview);
        mineBonusTextView = (TextView) view.findViewById(R.id.minebonus_textview);
        mineBalanceTextView = (TextView) view.findViewById(R.id.minebalance_textview);
        mineLevelTextView = (TextView) view.findViewById(R.id.minelevel_textview);
        waveView3 = (WaveView3) view.findViewById(R.id.wave_view);
        //添加动画
        scaleAnim1 = (ScaleAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.scale_three);
        scaleAnim2 = (ScaleAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.scale_four);
    }

    private void initListeners() {
        mineGridView.setOnItemClickListener(this);
        signImageView.setOnClickListener(this);
        cashOutImageView.setOnClickListener(this);
        cashInImageView.setOnClickListener(this);
        personalSettingsCircleImageView.setOnClickListener(this);

        // Bottom margin follows the wave height. A y of 10.6 truncates to 10, giving a bottom
        // margin of 12.
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        //设置水波动画
        waveView3.setOnWaveAnimationListener(new WaveView3.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
                lp.setMargins(0, 0, 0, (int) y + 2);
            }
        });

        //设置动画监听
        scaleAnim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                personalSettingsCircleImageView.startAnimation(scaleAnim2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scaleAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A logged-out user goes to login with request code 0. Otherwise the personal
                // settings screen opens with no result expected.
                if (BaseApplication.instance.getMapString().get("token").equals("null")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    //设置动画结束后跳转界面activity
                    startActivity(new Intent(getActivity(), PersonalSettingsActivity.class));
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Adds the amount reported by the sign dialog to the number currently shown. For example, a
     * shown "120" plus 5 becomes "125". The shown text must parse as an int. jifen itself is
     * unchanged, so initNextDatas re-shows the older cached value until a new points response
     * arrives.
     */
    private SignMessageDialog.YourListener mYourListener = new SignMessageDialog.YourListener() {

        @Override
        public void onSomeChange(int i) {
            int a = Integer.parseInt(mineBonusTextView.getText().toString());
            //赋值
            mineBonusTextView.setText(a + i + "");

        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Every grid entry requires login. Login opens with request code 0.
        if (BaseApplication.instance.getMapString().get("token").equals("null")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 0);
        } else {


            // Positions 0 to 8 map to fixed screens. Position 1 passes type 17, position 6 expects
            // a result with request code 1, and position 7 runs the startGHB flow. Any other
            // position does nothing.
            switch (position) {
                case 0:
                    //资产统计
                    startActivity(new Intent(getActivity(), AssetStatisticsActivity.class));
                    break;
                case 1:
                    //我的投资
                    Intent intentInvestmentProjects = new Intent(getActivity(), InvestmentProjectsActivity.class);
                    intentInvestmentProjects.putExtra("type", 17);
                    startActivity(intentInvestmentProjects);
                    break;
                case 2:
                    //账单记录
                    startActivity(new Intent(getActivity(), TransactionDetailsActivity.class));
                    break;
                case 3:
                    //投资日历
                    startActivity(new Intent(getActivity(), CalendarActivity.class));
                    break;
                case 4:
                    //个人认证
                    startActivity(new Intent(getActivity(), CertificationActivity.class));
                    break;
                case 5:
                    //现金礼包
                    startActivity(new Intent(getActivity(), MyGiftBagActivity.class));
                    break;
                case 6:
                    //账户管理
                    Intent intent = new Intent(getActivity(), AccountManageActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                case 7:
                    //存管宝
                    startGHB();
                    break;
                case 8:
                    //更多功能
                    startActivity(new Intent(getActivity(), MoreFunctionActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This login launch expects no result, unlike the grid's. When logged in, the loading dialog
     * is created first. The user profile is requested only if none is cached, and both branches
     * end in nextStartGHB.
     */
    private void startGHB() {

        //判断是否登录
        if (BaseApplication.instance.getMapString().get("token").equals("null")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            shapeLoadingDialog = creatProgressDialog();
            //没有缓存的用户信息时先请求
            if (BaseApplication.instance.getUserInfoEntity() == null) {
                requestUserInfo();
            } else {
                nextStartGHB(BaseApplication.instance.getUserInfoEntity());
            }
        }
    }

    /**
     * Branches on the profile. Null, or a code other than "0", dismisses the dialog and shows a
     * toast. If isGHBClose is true, the type is set to 21 and account info is fetched. Otherwise
     * the type is set to 20 and a fixed message dialog is shown.
     */
    private void nextStartGHB(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) {
            shapeLoadingDialog.dismiss();
            ToastUtils.showShortToast("用户信息为空");
        } else {
            if (userInfoEntity.getCode().equals("0")) {
                //判断存管宝功能是否关闭
                if (userInfoEntity.getData().isGHBClose()) {
                    BaseApplication.instance.setType(21);

                    // An account-info reply with the message "需要登录" goes to login. A null client
                    // account opens the account-opening dialog, and any other reply opens the
                    // deposit info screen.
                    GHBHttps.getGHBAccountInfoRrash(new MyCallback() {
                        @Override
                        public void mSuccess(Object o) {
                            LogUtil.ld("---o="+o.toString());
                            // The dialog is dismissed here and again in mFinish, so it closes
                            // whichever callback runs.
                            shapeLoadingDialog.dismiss();
                            // A failed cast or a null getter result inside the block is caught,
                            // and the flow ends with only the dialog closed.
                            try {
                                ghbAccountInfoEntity = (GHBAccountInfoEntity) o;
                                //token过期时返回重新登录
                                if(ghbAccountInfoEntity.getMessage().equals("需要登录")){
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }else{
                                    if (ghbAccountInfoEntity.getData().getClientAccount() == null) {
                                        //开户
                                        startAccountOpen();
                                    } else {
                                        //展示
                                        startGHBInfo();
                                    }
                                }
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void mFinish() {
                            shapeLoadingDialog.dismiss();
                        }
                    });
                } else {
                    BaseApplication.instance.setType(20);
                    shapeLoadingDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setView(R.layout.dialog_ghb_message);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }

            } else {
                shapeLoadingDialog.dismiss();
                ToastUtils.showShortToast(userInfoEntity.getMessage());
            }
        }
    }

    /**
     * The dialog is built once, with the fragment's handler, and is reused for every later tap.
     */
    private void startAccountOpen() {
        //开户
        if (ghbDiyDialog == null) {
            ghbDiyDialog = new GHBDiyDialog(getActivity(), getActivity(), 1, handler);
            ghbDiyDialog.show();
        } else {
            ghbDiyDialog.show();
        }


    }

    private void startGHBInfo() {
        //跳转展示界面
        startActivity(new Intent(getActivity(), GHBBankDepositoryActivity.class));
    }

    /**
     * A non-null profile is cached, then nextStartGHB continues the flow. A null result only
     * closes the loading dialog.
     */
    private void requestUserInfo() {
        UserInfoHttp.getUserInfo(new MyCallback() {
            @Override
            public void mSuccess(Object o) {
                if (o != null) {
                    BaseApplication.instance.setUserInfoEntity((UserInfoEntity) o);
                    nextStartGHB((UserInfoEntity) o);
                } else {
                    shapeLoadingDialog.dismiss();
                }

            }

            @Override
            public void mFinish() {

            }
        });
    }

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the fragment. Message codes: 1 certification, 7 account-opening web page, 38 login or error
     * text, 22 points text, 8 personal-info check, 23 bank card and pay-password check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shapeLoadingDialog.dismiss();
                    Intent certificationIntent = new Intent(getActivity(), CertificationActivity.class);
                    // msg.obj must be a Boolean here, because the cast unboxes it to boolean.
                    certificationIntent.putExtra("data", (boolean) msg.obj);
                    startActivity(certificationIntent);
                    break;
                case 7:
                    shapeLoadingDialog.dismiss();
                    startWebView(msg);
                    break;
                case 38:
                    shapeLoadingDialog.dismiss();
                    startLogin(msg);

                    break;
                case 22:
                    mineBonusTextView.setText(jifen);
                    break;
                case 8:
                    try {
                        // True means the personal info exists, so the pay-password status is
                        // requested and its reply comes back to this handler. False opens
                        // certification. A null or non-Boolean obj throws on the cast or unbox,
                        // and the catch treats that as needing login.
                        if ((Boolean) msg.obj) {
                            UserInfoHttp.isPayPassWord(handler);
                        } else {
                            if (!(Boolean) msg.obj) {
                                //用户信息不存在
                                shapeLoadingDialog.dismiss();
                                //跳转至认证界面
                                Intent intent = new Intent(getActivity(), CertificationActivity.class);
                                intent.putExtra("data", (boolean) msg.obj);
                                startActivity(intent);
                                Toast.makeText(getActivity(), "请绑定完成个人信息后再次尝试", Toast.LENGTH_SHORT).show();

                            } else {
                                shapeLoadingDialog.dismiss();
                                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        shapeLoadingDialog.dismiss();
                        Toast.makeText(getActivity(), "需要登录哦", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivityForResult(intent, 0);
                    }
                    break;
                case 23:
                //回调异步处理
                    if(Boolean.TRUE.equals(msg.obj)){
                        if(Cash==CASHOUT) {
                            shapeLoadingDialog.dismiss();
                            startActivity(new Intent(getActivity(), CashOutActivity.class));
                        }else if(Cash==CASHIN){
                            shapeLoadingDialog.dismiss();
                            Intent intent_Cash_in=new Intent(getActivity(),CashInActivity.class);
                            startActivityForResult(intent_Cash_in,1);
                        }
                    }else{
                        if(Boolean.FALSE.equals(msg.obj)){
                            shapeLoadingDialog.dismiss();
                            startActivity(new Intent(getActivity(), ModifyPayPassowrdVerificationCodeActivity.class));
                            Toast.makeText(getActivity(), "提现需要设置支付密码哦~", Toast.LENGTH_SHORT).show();
                        }else{
                            shapeLoadingDialog.dismiss();
                            Toast.makeText(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns an object holding the single key "token". With a non-null key and a String value,
     * put does not throw.
     */
    private JSONObject getJSONObject(String token){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Copies three fields of the account-opening response into the extras "message", "transcode"
     * and "url" for the web screen.
     */
    private void startWebView(Message msg) {
        GHBAccountOpeningEntity ghbAccountOpeningEntity = (GHBAccountOpeningEntity) msg.obj;
        Intent intent = new Intent(getActivity(), GHBWebActivity.class);
        intent.putExtra("message", ghbAccountOpeningEntity.getData().getRequestData());
        intent.putExtra("transcode", ghbAccountOpeningEntity.getData().getTransCode());
        intent.putExtra("url", ghbAccountOpeningEntity.getData().getGhbRequestUrl());
        startActivity(intent);
    }

    /**
     * The exact text "需要登录" sends the user to login. Any other value is shown as a toast.
     */
    private void startLogin(Message msg){
        if(msg.obj.toString().equals("需要登录")){
                startActivity(new Intent(getActivity(),LoginActivity.class));
            }else {
                ToastUtils.showShortToast(""+msg.obj);
            }
    }

    /**
     * Cash-out and cash-in share one bank-card check whose result arrives as message 23. The
     * avatar only starts the animation chain, and the sign icon opens the sign dialog.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cashout_imageview:
                if (BaseApplication.instance.getMapString().get("token").equals("null")) {
                    //跳转登陆界面

                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {

                    shapeLoadingDialog = creatProgressDialog();
                    // Cash must be set before the check starts, because the handler reads it only
                    // when message 23 arrives.
                    Cash=CASHOUT;
                    UserInfoHttp.isBandBankCardHandler(handler);
                }
                break;
            case R.id.cashin_imageview:
                if (BaseApplication.instance.getMapString().get("token").equals("null")) {
                    //跳转登陆界面
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {

                    shapeLoadingDialog = creatProgressDialog();
                    Cash=CASHIN;
                    UserInfoHttp.isBandBankCardHandler(handler);
                }
                break;
            case R.id.circleimageview:
                personalSettingsCircleImageView.startAnimation(scaleAnim1);
                break;
            case R.id.sign_imageview:
                if (BaseApplication.instance.getMapString().get("token").equals("null")) {
                    //跳转登陆界面
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //签到
                    SignMessageDialog signMessageDialog = new SignMessageDialog(getActivity(), "投资成功", 1);
                    // The listener adds the dialog's reported amount to the bonus text shown on
                    // this page.
                    signMessageDialog.setmYourListener(mYourListener);
                    signMessageDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Show and hide transactions do not call onResume, so becoming visible here triggers the
     * refresh instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            initNextDatas();
        }
    }
}
