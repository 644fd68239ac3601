/*
 * Second step of changing the pay password. It takes the verification code passed in by the
 * previous screen as the "code" extra and asks for the new pay password twice. When both entries
 * are filled and equal, it sends the password and the code through UserInfoHttp.setPayPassWord.
 * The reply arrives on the handler: what 1 shows the server message and opens
 * FragmentControlActivity, and what 4 only shows the message. initDatas runs before initViews, so
 * code is already set before any click can happen.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.StateBarTranslucentUtil;

public class ModifyPayPassowrdActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    private EditText setNewPassWord;
    private EditText setAgainNewPassWord;
    private ImageView modifyPayPassWordImageView;
    private boolean refresh;
    /**
     * Starts as "" but is replaced in initDatas. getStringExtra returns null when the extra is
     * absent, so a null code can reach setPayPassWord.
     */
    private String code = "";
    /**
     * Holds the password that was last sent, copied from the first field only after both entries
     * have matched.
     */
    private String passWord = "";
    /**
     * msg.obj is cast to String, so the request code must post a String message for what 1 and 4;
     * any other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(ModifyPayPassowrdActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ModifyPayPassowrdActivity.this, FragmentControlActivity.class));
                    break;
                case 4:
                    Toast.makeText(ModifyPayPassowrdActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modifypaypassword);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initDatas();
        initViews();
        initListeners();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.modifypaypassword));

        setNewPassWord = (EditText) findViewById(R.id.edit_newpassword);
        setAgainNewPassWord = (EditText) findViewById(R.id.edit_again_newpassword);
        modifyPayPassWordImageView = (ImageView) findViewById(R.id.modifypaypassword_imageview);
    }

    @Override
    protected void initDatas() {
        code = getIntent().getStringExtra("code");
    }

    private void initListeners() {
        modifyPayPassWordImageView.setOnClickListener(this);
    }

    private void appTheme(String s) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        rp.setMargins(0, result, 0, 0);
        toolBar.setLayoutParams(rp);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.modifypaypassword_imageview:
                // TextUtils.isEmpty treats null and zero length as empty, so whitespace-only input
                // passes this check. No minimum length is enforced here. For example, "123456" and
                // "123465" reach the mismatch toast.
                if (!TextUtils.isEmpty(setNewPassWord.getText()) && !TextUtils.isEmpty(setAgainNewPassWord.getText())) {
                    String setNewPw = setNewPassWord.getText().toString();
                    String setAgainPw = setAgainNewPassWord.getText().toString();
                    if (!setNewPw.equals(setAgainPw)) {
                        Toast.makeText(this, "两次密码输入不一致,请重新输入", Toast.LENGTH_SHORT).show();
                    } else {
                        // This toast appears before the request is sent, so the server's reply
                        // toast from the handler always follows it.
                        Toast.makeText(this, "两次密码一致", Toast.LENGTH_SHORT).show();
                        passWord = setNewPassWord.getText().toString();
                        UserInfoHttp.setPayPassWord(passWord, code, handler);
                    }
                } else {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
