/*
 * Runs the first step of password recovery: the user enters a phone number, loads an image code,
 * requests an SMS code and submits it. Whatever their names or view ids suggest, editTextAccount
 * holds the phone number, editTextAccountCode the SMS code and editImageNewpassword the typed
 * image code. Requests go through UserInfoHttp with the shared handler, which acts on the message
 * code. Code 7 opens ForgetSetPassWordActivity with the phone and SMS code, and code 8 resets the
 * send button early. TimeCount locks the send button for 60 seconds after each request and is
 * cancelled in onDestroy.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennovo.yujs.R;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.utils.VerificationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText editTextAccount, editTextAccountCode, editImageNewpassword;
    private ImageView forgetCodeImageView, imageCode;
    private TextView timeCountTextview, imageText;
    private Button forgetPassWordImageView;
    private FrameLayout forgetFt;
    private TimeCount timeCount;

    private RelativeLayout themeLayout;
    private TextView themeText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // initViews must run before initListener, which attaches listeners to the views it finds.
        initViews();
        initListener();
    }

    @Override
    protected void initViews() {
        // appTheme places the toolbar below the status bar and titles it "忘记密码" (forgot password).
        appTheme("忘记密码");
        editTextAccount = (EditText) findViewById(R.id.edit_newpassword);
        forgetCodeImageView = (ImageView) findViewById(R.id.logincode_imageview);
        forgetPassWordImageView = (Button) findViewById(R.id.forgetpassword_imageview);
        editTextAccountCode = (EditText) findViewById(R.id.edit_again_newpassword);
        editImageNewpassword = (EditText) findViewById(R.id.edit_image_newpassword);
        imageCode = (ImageView) findViewById(R.id.image_code);
        imageText = (TextView) findViewById(R.id.image_text);
        timeCountTextview = (TextView) findViewById(R.id.timecount_new_textview);
        forgetFt = (FrameLayout) findViewById(R.id.forget_ft);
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
    protected void onDestroy() {
        if (timeCount != null) {
            // Stops the countdown so its callbacks no longer update views of a destroyed activity.
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initDatas() {


    }

    private void initListener() {
        forgetCodeImageView.setOnClickListener(this);
        forgetPassWordImageView.setOnClickListener(this);
        imageCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_code:
                // The phone number is appended to the request address as typed, without encoding;
                // the address is built before the emptiness check below but used only if that
                // check passes.
                String image = "https://app.example/app/native//getVerifyCode?mobilePhone=" + editTextAccount.getText();
                if (!TextUtils.isEmpty(editTextAccount.getText().toString())) {
                    imageText.setVisibility(View.GONE);
                    // Clearing first cancels any pending load into the view, and with both caches
                    // skipped each tap fetches a new image even for the same address.
                    Glide.clear(imageCode);
                    Glide.with(this).load(image).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageCode);

                } else {
                    ToastUtils.showShortToastSafe("手机号不能为空");

                }
                break;
            case R.id.logincode_imageview:
                // Only a number accepted by VerificationUtils.isMobileNO disables the button,
                // greys the text and starts a 60000 ms countdown ticking every 1000 ms before the
                // SMS request is sent.
                if (VerificationUtils.isMobileNO(editTextAccount.getText().toString())) {
                    forgetFt.setBackgroundResource(R.drawable.register_text_shape);
                    timeCountTextview.setTextColor(ContextCompat.getColor(this, R.color.LessGray));
                    forgetCodeImageView.setEnabled(false);
                    timeCount = new TimeCount(60000, 1000);
                    timeCount.start();
                    // The request carries the phone, the type "findPwdCode" and the typed image
                    // code.
                    UserInfoHttp.getSendSmsCode(editTextAccount.getText().toString(), "findPwdCode", editImageNewpassword.getText().toString(),handler);
                } else {
                    Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.forgetpassword_imageview:
                // Both fields must be nonempty and the SMS code must be at least 4 characters;
                // e.g. "123" gets the format error toast.
                if (editTextAccount.getText().length() == 0 || editTextAccountCode.getText().length() == 0) {
                    Toast.makeText(this, "手机号码或验证码不能为空", Toast.LENGTH_LONG).show();
                } else if (editTextAccountCode.getText().length() >= 4) {
                    // A reply with what 7 moves on to setting the new password.
                    UserInfoHttp.getLoginMessages(editTextAccount.getText().toString(), editTextAccountCode.getText().toString(),handler);
                } else {
                    Toast.makeText(this, "验证码格式错误", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Builds a body holding the phone number and the type "findPwdCode"; with string values put
     * does not throw, so the catch is not reached in practice.
     */
    private JSONObject getJSONObject(String mobilePhone) {
        /**
         * 找回密码验证码请求所需的json参数
         */
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobilePhone", mobilePhone);
            jsonObject.put("verifyCodeType", "findPwdCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 自定义计时器
     */
    public class TimeCount extends CountDownTimer {
        /**
         * Makes the countdown label visible as soon as a timer is created, before the first tick.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            timeCountTextview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            // Restores the button: label "重新发送" (resend), enabled again, red text and the active
            // background.
            timeCountTextview.setText("重新发送");
            forgetCodeImageView.setEnabled(true);
            forgetFt.setBackgroundResource(R.drawable.register_imge_shape);
            timeCountTextview.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.Red));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are floored by integer division; e.g. 59999 ms left shows "59秒".
            timeCountTextview.setText(millisUntilFinished / 1000 + "秒");
        }
    }
    /**
     * Created on the main thread along with the activity, so every branch runs there and may touch
     * views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Messages 1 and 4 only show msg.obj, which must be a String.
                    Toast.makeText(ForgetPasswordActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    Toast.makeText(ForgetPasswordActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case 7:
                    Toast.makeText(ForgetPasswordActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();

                    // The phone and code are read from the fields when the reply arrives, so edits
                    // made after submitting are what get passed on; this screen stays open
                    // underneath.
                    Intent intent=new Intent(ForgetPasswordActivity.this,ForgetSetPassWordActivity.class);
                    LogUtil.le("mobilePhone1"+editTextAccount.getText().toString());
                    intent.putExtra("mobilePhone",editTextAccount.getText().toString());
                    intent.putExtra("verifyCode",editTextAccountCode.getText().toString());
                    startActivity(intent);
                    break;
                case 10:
                    // Message 10 shows msg.obj after a fixed label.
                    LogUtil.le("---test1="+msg.obj);
                    Toast.makeText(ForgetPasswordActivity.this,"第一个页面测试"+(String)msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                case 8:
                    // cancel alone does not call onFinish, so it is called by hand to re-enable
                    // the send button at once; this relies on a timer having been started before
                    // message 8 arrives.
                    timeCount.cancel();
                    timeCount.onFinish();
                    ToastUtils.showShortToastSafe(msg.obj.toString());
                    break;
            }
        }
    };
}
