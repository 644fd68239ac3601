/*
 * Runs the second step of password recovery, taking the mobilePhone and verifyCode extras set by
 * ForgetPasswordActivity. The user types a new password twice, and its MD5 hash is sent with those
 * extras through UserInfoHttp.setLoginPassWord. Replies come back to the handler: message 1 shows
 * the result and opens LoginActivity, while message 4 only shows it. A test2 button calls
 * UserInfoHttp.getTest2, whose reply arrives as message 10.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.MD5Util;
import com.cynetra.app.utils.StateBarTranslucentUtil;

/**设置新密码界面
 */
public class ForgetSetPassWordActivity extends BaseActivity implements View.OnClickListener{
private EditText newPasswordEditText,newPasswordConfirmEditText;
    private ImageView modifyPasswordImageView;
    private RelativeLayout themeLayout;
    private TextView themeText;
private  Button test2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_set_password);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // initViews must come first, since initListener uses the password button it finds.
        initViews();
        initListener();
    }
    private void initListener() {
        modifyPasswordImageView.setOnClickListener(this);
    }
    @Override
    protected void initViews() {
        // The title comes from the modifypassword string resource.
        appTheme(getResources().getString(R.string.modifypassword));
        newPasswordEditText = (EditText) findViewById(R.id.newpassword_edittext);
        newPasswordConfirmEditText = (EditText) findViewById(R.id.newpasswordconfirm_edittext);
        modifyPasswordImageView = (ImageView) findViewById(R.id.modifypassword_imageview);
        // Both fields mask their text as passwords.
        newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordConfirmEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        test2= (Button) findViewById(R.id.test2);
        test2.setOnClickListener(this);
    }


    private void appTheme(String theme) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height",  "dimen", "android");
        int titleBarHeight = getResources().getDimensionPixelSize(resourceId);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, titleBarHeight,
                0, 0);
        toolBar.setLayoutParams(layoutParams);

        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(theme);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.test2:
               UserInfoHttp.getTest2(handler);
                break;
            case R.id.modifypassword_imageview:
                // Empty fields are checked first, then equality; e.g. "abc" and "abd" get the
                // mismatch toast and nothing is sent.
                if (newPasswordEditText.getText().length() != 0 && newPasswordConfirmEditText.getText().length() != 0) {

                    if (newPasswordEditText.getText().toString().equals(newPasswordConfirmEditText.getText().toString())) {
                        LogUtil.le("mobilePhone2"+getIntent().getStringExtra("mobilePhone"));
                        // The password is sent only as its MD5 hash; the phone and code are read
                        // from the intent at click time, and a missing extra is passed as null.
                        UserInfoHttp.setLoginPassWord(getIntent().getStringExtra("mobilePhone"),new MD5Util().MD5(newPasswordEditText.getText().toString()),getIntent().getStringExtra("verifyCode"),handler);

                    } else {
                        Toast.makeText(this, "密码不一致，请确认密码", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // The reply is shown after the prefix "修改" (modify); msg.obj can be any object
                    // here because it is only concatenated.
                    Toast.makeText(ForgetSetPassWordActivity.this,"修改"+msg.obj,Toast.LENGTH_LONG).show();
                    // LoginActivity is started without finishing this screen, so this screen stays
                    // in the back stack.
                    startActivity(new Intent(getBaseContext(),LoginActivity.class));
                    break;
                // Message 4 only shows the result, and the user stays here to try again.
                case 4:
                    Toast.makeText(ForgetSetPassWordActivity.this,"修改"+msg.obj,Toast.LENGTH_LONG).show();
                    break;
                case 10:
                    // Message 10 answers the test2 request and casts msg.obj to String.
                    LogUtil.le("---test2="+msg.obj);
                    Toast.makeText(ForgetSetPassWordActivity.this,"第二个页面测试"+(String)msg.obj,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
