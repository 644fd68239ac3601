/*
 * Hosts login and registration as pages of a ViewPager, with tab buttons and page callbacks
 * keeping one button highlighted. The page list starts with LoginFragment and RegisterFragment.
 * When RegisterFragment posts message 2 to the shared handler, a RegisterPasswordFragment becomes
 * the third page. Either login callback sends a push alias through setAlias and closes the screen
 * with a result, while back navigation depends on the "type" extra. setAlias also requests a
 * registration ID through JPushHttps using the same handler, whose message 10 feeds an id back
 * into setAlias.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.InvestmentViewPagerAdatper;
import com.cynetra.app.httprequests.JPushHttps;
import com.cynetra.app.interfaces.ButtonInterFace;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.TagAliasOperatorHelper;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.CustomFragmentButtonIndicator;
import com.zhy.autolayout.widget.AutoLayoutTwoActivity;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AutoLayoutTwoActivity implements View.OnClickListener, ButtonInterFace, ViewPager.OnPageChangeListener {

    private FrameLayout back;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private RegisterPasswordFragment registerPasswordFragment;
    private Fragment[] fragmentArray = new Fragment[3];
    private CustomFragmentButtonIndicator loginFragmentButtonIndicator;
    private ViewPager viewPager;
    private InvestmentViewPagerAdatper loginViewPagerAdatper;
    private Button loginButton,registerButton;
    /**
     * Slots 1 and 2 both hold the register button, so the register tab stands for both
     * registration pages.
     */
    private Button[] buttonArray = new Button[3];
    private int selectedButtonIndex; // 选择了哪个按钮
    private int currentFragmentIndex; // 当前显示的Fragment是哪个
    private float textSize; // 按钮字体高亮时的字体大小
    private List<Fragment> list = new ArrayList<>();
    /**
     * Read from the launching intent. 19 makes back navigation just finish; any other value,
     * including this default, opens FragmentControlActivity instead.
     */
    private int type = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // Sends an alias operation with action 3 and a null alias each time the screen is created,
        // before any views are bound.
        setAlias(null, 3, true);
        back = (FrameLayout) findViewById(R.id.backs);
         BaseApplication.instance.setIsRashToMall(2);
        type = getIntent().getIntExtra("type", -1);
       BaseApplication.instance.setType(19);
        initViews();


    }
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.login_viewpager);
        loginButton = (Button) findViewById(R.id.login_button);
        registerButton = (Button) findViewById(R.id.register_button);
        loginFragmentButtonIndicator = (CustomFragmentButtonIndicator)findViewById(R.id.login_fragmentbuttonindicator);
        buttonArray[0] = loginButton;
        buttonArray[1] = registerButton;
        buttonArray[2] = registerButton;
        // currentFragmentIndex is still 0 here, so the login tab starts selected.
        buttonArray[currentFragmentIndex].setSelected(true);
        loginFragment = new LoginFragment();
        // RegisterFragment gets the activity handler so it can post message 2, which adds the
        // password page.
        registerFragment = RegisterFragment.newInstance(handler);
        list.add(loginFragment);
        list.add(registerFragment);
        loginViewPagerAdatper = new InvestmentViewPagerAdatper(getSupportFragmentManager(),list);
        viewPager.setAdapter(loginViewPagerAdatper);
        viewPager.addOnPageChangeListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginFragmentButtonIndicator.setOnInvestmentIndicatorChange(viewPager,0,2);
        // Without this listener, a successful login in the fragment would neither set the alias
        // nor close this screen.
        loginFragment.setCallBackListener(callBackListenerl);
        back.setOnClickListener(this);
        // Returning true for every event makes the listener consume what reaches the pager, so its
        // own onTouchEvent is skipped. Page changes then come from the tab buttons and
        // setCurrentItem calls. The MOVE and CANCEL cases let parent views intercept again.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        viewPager.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        viewPager.requestDisallowInterceptTouchEvent(false);
                        break;

                }

                return true;
            }
        });
    }

    /**
     * The position is ignored; the phone and action go to setAlias before the screen closes.
     */
    private LoginFragment.CallBackListener callBackListenerl = new LoginFragment.CallBackListener() {

        //设置每次登录的时候设置别名
        @Override
        public void getPosition(int postion, String mPhone, int mAction) {
            setAlias(mPhone, mAction, true);
            finishToActivity();
        }
    };
    /**
     * Same flow as the login callback, for a completed registration on the password page.
     */
    private  RegisterPasswordFragment.CallBackListener callBackListenerl2 = new RegisterPasswordFragment.CallBackListener() {
        @Override
        public void getPosition(int mPostion, String mPhone, int mAction) {
            //设置别名
            setAlias(mPhone, mAction, true);
            finishToActivity();
        }
    };

    /**
     * The caller receives result code 1 and a string extra, then the activity is closed.
     */
    private void finishToActivity() {
        Intent i = new Intent();
        i.putExtra("登录标识", "登录成功");
        setResult(1, i);
        finish();
        Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors the back button in onClick, so the hardware back key and the on-screen one lead to
     * the same place.
     */
    @Override
    public void onBackPressed() {
        if (type==19){
            finish();
        }else {
            Intent intent = new Intent(this, FragmentControlActivity.class);
            intent.putExtra("into", "1");
            onNewIntent(intent);
            startActivity(intent);
            finish();
        }


    }

    /**
     * Builds the tab buttons without the pager. textSize stores the login button size as
     * getTextSize reports it, in pixels, after setting 18.
     */
    private void initButtons() {
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setTextSize(18);
        textSize = loginButton.getTextSize();
        registerButton = (Button) findViewById(R.id.register_button);
        loginFragmentButtonIndicator = (CustomFragmentButtonIndicator)findViewById(R.id.login_fragmentbuttonindicator);
        buttonArray[0] = loginButton;
        buttonArray[1] = registerButton;
        buttonArray[2] = registerButton;
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        buttonArray[currentFragmentIndex].setSelected(true);
    }

    /**
     * Builds the login and register fragments into fragmentArray and adds only the login one to
     * the fragment_holder container, rather than using the pager list.
     */
    private void initFragments() {
        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment(handler);
        fragmentArray[0] = loginFragment;
        fragmentArray[1] = registerFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_holder, loginFragment);
        transaction.show(loginFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs:
                if (type==19){
                    finish();
                }else {

                    Intent intent = new Intent(this, FragmentControlActivity.class);
                    intent.putExtra("into", "1");
                    onNewIntent(intent);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.login_button:
                selectedButtonIndex = 0;
                break;
            case R.id.register_button:
                selectedButtonIndex = 1;
                break;
        }
        // Restyles only when the tab changes: the old tab becomes unselected, size 12 and gold,
        // and the new one selected, size 16 and black. The back case reaches here with
        // selectedButtonIndex unchanged and skips this block.
        if (selectedButtonIndex != currentFragmentIndex) {
            buttonArray[currentFragmentIndex].setSelected(false);
            buttonArray[currentFragmentIndex].setTextSize(12);
            buttonArray[currentFragmentIndex].setTextColor(ContextCompat.getColor(this, R.color.Gold));
            buttonArray[selectedButtonIndex].setSelected(true);
            buttonArray[selectedButtonIndex].setTextSize(16);
            buttonArray[selectedButtonIndex].setTextColor(Color.BLACK);
            currentFragmentIndex = selectedButtonIndex;
        }
        // Scrolling to a different page also fires onPageSelected, which applies the same styling
        // for positions 0 and 1.
        viewPager.setCurrentItem(selectedButtonIndex,true);
    }

    /**
     * Handles message 2 from RegisterFragment and message 10, which carries a registration id;
     * other message codes are ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // msg.obj is passed as a raw List to build the password page, which reports
                    // completion through callBackListenerl2.
                    registerPasswordFragment = RegisterPasswordFragment.newInstance((List) msg.obj);
                    registerPasswordFragment.setCallBackListener(callBackListenerl2);
                    // Keeps at most three pages. The first message grows the list from 2 to 3; a
                    // later one removes index 2 and appends the new fragment, so the size stays 3.
                    if (list.size()>2){
                        list.remove(2);
                        list.add(registerPasswordFragment);
                    }else {
                        list.add(registerPasswordFragment);
                    }
                    // Tells the pager the list changed before scrolling to the new third page.
                    loginViewPagerAdatper.notifyDataSetChanged();
                    viewPager.setCurrentItem(2,true);

                    break;
                case 10:
                    String regId = (String) msg.obj;
                    setAlias(regId, 2, true);
                    break;
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Position 0 highlights the login tab. Any other position, including the password page at 2,
     * highlights register, so currentFragmentIndex only ever holds 0 or 1.
     */
    @Override
    public void onPageSelected(int position) {
        if (position==0){
            buttonArray[1].setSelected(false);
            buttonArray[1].setTextColor(ContextCompat.getColor(this, R.color.Gold));
            buttonArray[1].setTextSize(12);
            buttonArray[0].setSelected(true);
            buttonArray[0].setTextSize(16);
            buttonArray[0].setTextColor(Color.BLACK);
            currentFragmentIndex = 0;
        }else {
            buttonArray[0].setSelected(false);
            buttonArray[0].setTextColor(ContextCompat.getColor(this, R.color.Gold));
            buttonArray[0].setTextSize(12);
            buttonArray[1].setSelected(true);
            buttonArray[1].setTextSize(16);
            buttonArray[1].setTextColor(Color.BLACK);
            currentFragmentIndex = 1;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * @param alias 别名
     * @param mAction 操作类型
     * @param isAliasAction 是否为别名操作
     */
    public  void setAlias(String alias, int mAction, boolean isAliasAction) {

        // Builds the alias request, advancing the static sequence counter first so the number
        // passed to handleAction is new for each call.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = mAction;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        // The registration id is read from the application's string map, and the reply is
        // delivered to handler.
        LogUtil.ld("---regId="+BaseApplication.instance.getMapString().get("regId"));
        JPushHttps.getRegistrationID(BaseApplication.instance.getMapString().get("regId"),handler);
    }


}
