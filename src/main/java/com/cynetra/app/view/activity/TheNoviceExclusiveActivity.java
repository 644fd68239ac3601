/*
 * Shows the novice-exclusive product page. On creation it sets up the title bar, binds the views,
 * then sends three requests: user info, static app texts and the novice project. Their replies
 * arrive on one main-thread handler that fills the labels. A saved token decides whether the
 * register button shows. The purchase button posts the token to /toRob, and the reply sends the
 * user to a bank-depository or ordinary investment detail screen, or back to the main screen.
 * After a login returns, the static data decides whether to offer gesture-password setup, and
 * isOpenSS covers the case where that data has not arrived yet.
 */
package com.cynetra.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.NewStandardEntity;
import com.cynetra.app.entity.QueryAppStaticEntity;
import com.cynetra.app.entity.ToRobEntity;
import com.cynetra.app.entity.UserInfoEntity;
import com.cynetra.app.handler.ToRobHandler;
import com.cynetra.app.httprequests.HomeHttps;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeDiyThreeDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新手专享
 */
public class TheNoviceExclusiveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown only when no token is stored; opens login for a result with request code 1.
     */
    private Button registerButton;
    /**
     * contentPercentAge stays hidden until the novice project data arrives; immediatelyButton is
     * the purchase trigger that goes through /toRob.
     */
    private TextView immediatelyButton,contextOne,contextTwo,contentInterestRate,contentAvalableAmount,contentDate,contentPercentAge,yearRateDec,noviceExclusive;

    /**
     * the @param themeLayout 标题布局
     * the @param themeText    标题名
     */
    private RelativeLayout themeLayout;
    private TextView themeText;
    /**
     * Last static-data reply; onActivityResult reads it to decide on the gesture-password prompt,
     * and requests it again while it is null.
     */
    private QueryAppStaticEntity queryAppStaticEntity;
    /**
     * Last novice project reply; the /toRob reply needs it to choose the detail screen, so a
     * purchase before it arrives only triggers a reload.
     */
    private NewStandardEntity newStandardEntity;
    /**
     * Recreated on every openSS call.
     */
    private ShapeDiyThreeDialog diyThreeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before appTheme and initViews, since both look views up by id.
        setContentView(R.layout.activity_novice_exclusive);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("新手专享");
        initViews();
        // initDatas runs after initViews because the token check and the handler replies write
        // into the views bound there.
        initDatas();
    }
    /**
     * Copy of the stored token; the literal string "null", the SharedPreferences default used
     * here, means nobody is logged in.
     */
    private String token=null;

    @Override
    protected void initViews() {
        registerButton= (Button) findViewById(R.id.register_button);
        immediatelyButton= (TextView) findViewById(R.id.snapped_up_immediately);
        /**新手专享里面的文字*/
        contextOne= (TextView) findViewById(R.id.novice_exclusive_context_one);
        /**新手专享里面的文字*/
        contextTwo= (TextView) findViewById(R.id.novice_exclusive_context_two);
        /**年利率*/
        contentInterestRate= (TextView) findViewById(R.id.content_interestRate);
        /**可用金额*/
        contentAvalableAmount= (TextView) findViewById(R.id.content_avalableAmount);
        /**期限*/
        contentDate= (TextView) findViewById(R.id.content_date);
        contentPercentAge= (TextView) findViewById(R.id.content_percentAge);
        /**其他年利率*/
        yearRateDec= (TextView) findViewById(R.id.yearRateDec);
        // Both buttons share this activity's onClick, which dispatches on view id.
        registerButton.setOnClickListener(this);
        immediatelyButton.setOnClickListener(this);
    }
    @Override
    protected void initDatas() {
        //获取个人信息
        UserInfoHttp.getUserInfo(new MyCallback() {
            @Override
            public void mSuccess(Object object) {
                // The entity is stored on the application even when its code is not "0"; only a
                // "0" code updates the type value.
                if (object != null) {
                    BaseApplication.instance.setUserInfoEntity((UserInfoEntity) object);
                    if (((UserInfoEntity) object).getCode().equals("0")){
                        // isGHBClose true stores type 21, false stores 20.
                        if (((UserInfoEntity) object).getData().isGHBClose()==true){
                            BaseApplication.instance.setType(21);
                        }else {
                            BaseApplication.instance.setType(20);
                        }
                    }
                }
            }
            @Override
            public void mFinish() {
            }
        });
        // Static texts come back as what 7 (or 8 with a message) and the novice project as 17 (or
        // 18); both go to the same handler, so their order is not fixed.
        HomeHttps.getStaticData(handler);
        //获取新手标的投资信息
        HomeHttps.getNewStandardProject(handler);
        try {
        // Reads the saved token with "null" as default, mirrors it into the application's string
        // map, and shows the register button only when the result is that literal; any exception
        // here is caught and ignored.
        sharedPreferences=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        BaseApplication.instance.getMapString().put("token",sharedPreferences.getString("token","null"));
            token= BaseApplication.instance.getMapString().get("token");
        if (token.equals("null")){
            registerButton.setVisibility(View.VISIBLE);
        }else {
            registerButton.setVisibility(View.GONE);
        }
        }catch (Exception e){
        }
    }

    /**
     * Created with no looper argument during activity construction, so it uses the main looper and
     * every case below may update views.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 7:
                    // what 7: static app texts; both novice titles are shown, and a pending
                    // isOpenSS request is settled here.
                    queryAppStaticEntity= (QueryAppStaticEntity) msg.obj;
                    if (queryAppStaticEntity.getData()!=null){
                        contextOne.setText(queryAppStaticEntity.getData().getNewhand_title1().getParamValue()+"");
                        contextTwo.setText(queryAppStaticEntity.getData().getNewhand_title2().getParamValue()+"");
                        // isOpenSS is set only by onActivityResult when login finished before this
                        // data existed; it is cleared whatever the remind value, so one such login
                        // prompts at most once.
                        if (isOpenSS==true){
                            if (queryAppStaticEntity.getData().getRemind_gesture_pwd().getParamValue().equals("1")){
                                openSS();
                                isOpenSS=false;
                            }else {
                                isOpenSS=false;
                            }
                        }
                    }
                    break;
                case 8:
                    Toast.makeText(TheNoviceExclusiveActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 17:
                    newStandardEntity=(NewStandardEntity)msg.obj;
                    if (newStandardEntity.getData()!=null){
                        contentInterestRate.setText(newStandardEntity.getData().getInterestRate()+"");
                        // The least invest amount fills the available-amount label with a yuan
                        // suffix, e.g. 100 gives "100元".
                        contentAvalableAmount.setText(newStandardEntity.getData().getLeastInvestAmount()+"元");
                        contentDate.setText(newStandardEntity.getData().getTimeLimit()+"");
                        yearRateDec.setText(newStandardEntity.getData().getYearRateDec()+"");
                        // The percent label is revealed only once rate data is on screen.
                        contentPercentAge.setVisibility(View.VISIBLE);
                    }
                    break;
                case 18:
                    Toast.makeText(TheNoviceExclusiveActivity.this, (String)msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // An error carrying the exact login-required text sends the user to login with
                    // request code 1, handled in onActivityResult; any other text is toasted. Case
                    // 40 does the same.
                    if (msg.obj.toString().equals("需要登录")) {
                        Intent intent = new Intent(TheNoviceExclusiveActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(TheNoviceExclusiveActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 40:
                    if (msg.obj.toString().equals("需要登录")) {
                        Intent msgIntent = new Intent(TheNoviceExclusiveActivity.this, LoginActivity.class);
                        startActivityForResult(msgIntent, 1);
                    } else {
                        Toast.makeText(TheNoviceExclusiveActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 39:
                    // what 39: the /toRob reply, carrying the user's novice eligibility and the
                    // project id to open.
                    ToRobEntity.DataBean dataBean = (ToRobEntity.DataBean) msg.obj;
                    if (dataBean.isNewHand() == true) {
                        // Without project data no detail screen can be chosen, so the data is
                        // reloaded and nothing else happens; the user must tap again.
                        if (newStandardEntity == null || newStandardEntity.getData() == null) {
                            HomeHttps.getNewStandardProject(handler);
                            break;
                        }
                        LogUtil.le("---newst="+newStandardEntity.getData().isBankDepository());
                        // Bank-depository projects open the GHB detail screen, others the ordinary
                        // one. Both get the project id, status "1" and the novice flag, plus
                        // "close" when borrower info is null and "open" otherwise.
                        if (newStandardEntity.getData().isBankDepository()) {
                            Intent intent = new Intent(TheNoviceExclusiveActivity.this, GHBInvestmentDetailActivityTwo.class);
                            if (newStandardEntity.getData().getProjectBorrowerInfoView() == null) {
                                intent.putExtra("ProjectBorrowerInfoView", "close");
                            } else {
                                intent.putExtra("ProjectBorrowerInfoView", "open");
                            }
                            intent.putExtra("investProjectId", dataBean.getNewHandProjectId());
                            intent.putExtra("status", "1");
                            intent.putExtra("新手", true);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(TheNoviceExclusiveActivity.this, InvestmentDetailActivityTwo.class);
                            intent.putExtra("investProjectId", dataBean.getNewHandProjectId());
                            if (newStandardEntity.getData().getProjectBorrowerInfoView() == null) {
                                intent.putExtra("ProjectBorrowerInfoView", "close");
                            } else {
                                intent.putExtra("ProjectBorrowerInfoView", "open");
                            }
                            intent.putExtra("status", "1");
                            intent.putExtra("新手", true);
                            startActivity(intent);
                        }
                    } else {
                        // Not eligible as a novice: the main fragment host opens with into "2" and
                        // this page finishes; exceptions are ignored.
                        try {
                            Intent intent = new Intent(TheNoviceExclusiveActivity.this, FragmentControlActivity.class);
                            intent.putExtra("into", "2");
                            onNewIntent(intent);
                            startActivity(intent);
                            TheNoviceExclusiveActivity.this.finish();
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    };
    /**
     * 方法描述：设置标题主题
     */
    private void appTheme(String title){
        // Must run after setContentView; it binds the title views and the toolbar before initViews
        // runs.
        themeLayout= (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back= (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar= (Toolbar) findViewById(R.id.toolbar);
        /**新手专享*/
        noviceExclusive= (TextView) findViewById(R.id.novice_exclusive);
        noviceExclusive.setVisibility(View.VISIBLE);
        noviceExclusive.setOnClickListener(this);
        // 工具栏下移状态栏的高度
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int stateBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0,stateBarHeight,0,0);
        toolBar.setLayoutParams(layoutParams);
        themeText= (TextView) findViewById(R.id.themetext);
        themeText.setText(title);
    }

    /**
     * Back closes the page, the title link opens the beginner guide, and register opens login for
     * a result.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.novice_exclusive:
                Intent intent=new Intent(TheNoviceExclusiveActivity.this,BeginnersWillSeeActivity.class);
                startActivity(intent);
                break;
            case R.id.register_button:
                Intent regIntent=new Intent(TheNoviceExclusiveActivity.this,LoginActivity.class);
                startActivityForResult(regIntent,1);
                break;
            case R.id.snapped_up_immediately:
                try {
                    // The token is re-read on each tap because a login may have changed it; with
                    // no token the user logs in first, otherwise a ToRobHandler posts it to /toRob
                    // and its reply comes back through this activity's handler.
                    sharedPreferences=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                    BaseApplication.instance.getMapString().put("token", sharedPreferences.getString("token", "null"));
                    token = BaseApplication.instance.getMapString().get("token");
                if (token.equals("null")){
                    Intent intent2=new Intent(TheNoviceExclusiveActivity.this, LoginActivity.class);
                    startActivityForResult(intent2, 1);
                }else {
                    new ToRobHandler("/toRob", getJSONObject(token), handler);
                }
            }catch (Exception e){
                }
                break;
        }
    }
    /**
     * Builds the /toRob request body {"token": token}; a JSONException is only printed and the
     * object is returned as it stands.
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
     * Set when a login result arrives before static data exists; read and cleared in the what 7
     * case.
     */
    private boolean isOpenSS=false;
    //请求码 结果码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录成功
        if (resultCode==1&&data!=null){
            // With static data present, the prompt shows at once when the remind value is "1";
            // otherwise the prompt is deferred via isOpenSS and the data is requested again.
            if (queryAppStaticEntity!=null&&queryAppStaticEntity.getData()!=null) {
                if (queryAppStaticEntity.getData().getRemind_gesture_pwd().getParamValue().equals("1")) {
                    //弹出
                    openSS();
                }
            }else {
                isOpenSS=true;
                HomeHttps.getStaticData(handler);
            }
        }
    }
    /**
     * Builds a two-button dialog asking whether to set a gesture password; the choice is saved in
     * the userinfo preferences as gesturelockchoice "off" or "on".
     */
    private void openSS(){
        diyThreeDialog = new ShapeDiyThreeDialog(this);
        diyThreeDialog.setContents("是否前往设置手势密码");
        diyThreeDialog.setButtonA("取消");
        diyThreeDialog.setButtonB("前往设置");
        diyThreeDialog.setButtonATextColor(ContextCompat.getColor(this,R.color.Red));
        diyThreeDialog.setButtonBTextColor(ContextCompat.getColor(this, R.color.progressColorDefault));

        diyThreeDialog.getA().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // commit writes synchronously, so the choice is stored before the dialog closes.
                editor.putString("gesturelockchoice", "off");
                editor.commit();
                diyThreeDialog.dismiss();
            }
        });
        diyThreeDialog.getB().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("gesturelockchoice", "on");
                editor.commit();
                // GestureLockActivity gets mode "1"; the dialog is dismissed before the new screen
                // starts.
                Intent setGestureLockIntent = new Intent(TheNoviceExclusiveActivity.this, GestureLockActivity.class);
                setGestureLockIntent.putExtra("mode", "1");
                diyThreeDialog.dismiss();
                startActivity(setGestureLockIntent);
            }
        });
        diyThreeDialog.show();

    }
}
