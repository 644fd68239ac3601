/*
 * Lists account actions: four rows each open a separate screen, and a button ends the session.
 * Logout clears the token both in the "userinfo" preferences and in BaseApplication's in-memory
 * map, and drops the cached user data. It then finishes with result code 1 so the caller can
 * react. Both stores must be cleared because BaseApplication reads the preferences only at process
 * start.
 */
package com.cynetra.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.BaseApplication;

/**
 * 账户管理: opens the screens that manage the account and logs out. Logging out returns result 1
 * with "登录标识"="退出成功", on which FragmentControlActivity opens the login screen.
 */
public class AccountManageActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    private TextView personalSettings, certification, modifyPassword, modifyPayPassword;
    private Button logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initViews();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.account_manage));
        personalSettings = (TextView) findViewById(R.id.personal_settings);
        certification = (TextView) findViewById(R.id.certification);
        modifyPassword = (TextView) findViewById(R.id.modify_password);
        modifyPayPassword = (TextView) findViewById(R.id.modify_pay_password);
        logout = (Button) findViewById(R.id.logout);
        personalSettings.setOnClickListener(this);
        certification.setOnClickListener(this);
        modifyPassword.setOnClickListener(this);
        modifyPayPassword.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    /**
     * Same title bar setup as the other screens: the bar is shown, back is wired to finish, and
     * the toolbar is moved down by the status bar height.
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    /**
     * Clears what the login stored, as GestureLockActivity's logout does, then reports it.
     */
    private void logout() {
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writing the string "null" instead of removing the key keeps the form that
        // BaseApplication.onCreate reads back; its default is also "null".
        editor.putString("token", "null");
        // Stores "off" for the gesture lock. The in-memory "gesturelockchoice" entry is not
        // touched here.
        editor.putString("gesturelockchoice", "off");
        // commit writes synchronously, so the cleared values are on disk before the screen
        // finishes.
        editor.commit();
        // The in-memory copy has to change as well. Otherwise screens reading getMapString keep
        // seeing the old token until the process restarts.
        BaseApplication.instance.getMapString().put("token", "null");
        BaseApplication.instance.setType(19);
        BaseApplication.instance.setUserInfoEntity(null);
        BaseApplication.instance.setAssetEntity(null);
        BaseApplication.instance.setUserFeel(null);
        // 0L is the same value an unset long field holds.
        BaseApplication.instance.setUserCode(0L);
        BaseApplication.instance.setBitmap(null);
        Intent intent = new Intent();
        intent.putExtra("登录标识", "退出成功");
        // Result code 1 together with this extra is what the caller checks. The result is
        // delivered when finish closes the screen.
        setResult(1, intent);
        finish();
    }

    /**
     * Back closes without setting a result. The four rows start their screens without waiting for
     * a result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.personal_settings:
                startActivity(new Intent(this, PersonalSettingsActivity.class));
                break;
            case R.id.certification:
                startActivity(new Intent(this, CertificationActivity.class));
                break;
            case R.id.modify_password:
                startActivity(new Intent(this, ModifyPassowrdActivity.class));
                break;
            case R.id.modify_pay_password:
                startActivity(new Intent(this, ModifyPayPassowrdVerificationCodeActivity.class));
                break;
            case R.id.logout:
                logout();
                break;
        }
    }
}
