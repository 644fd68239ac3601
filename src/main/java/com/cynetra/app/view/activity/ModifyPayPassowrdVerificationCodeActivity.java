/*
 * First step of resetting the pay password. initViews shows the masked phone number from the
 * cached GetBaseClientInfoEntity and keeps the full number for requests. The user can load an
 * image captcha, then request an SMS code sent with the captcha text and the "findPayPwdCode"
 * type. Once more than 3 characters of the code are typed, "next" asks the server to check it.
 * Handler what 7 opens ModifyPayPassowrdActivity with the code, and what 8 resets the countdown.
 * TimeCount saves the remaining milliseconds into BaseApplication on each tick, onPause cancels
 * the timer, and onResume restarts it from the saved value, so the resend lock survives leaving
 * and returning to the screen.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.GetBaseClientInfoEntity;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that verifies the user's phone before the pay password can be changed.
 */
public class ModifyPayPassowrdVerificationCodeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    private TextView phoneTextView;

    /**
     * 重新发送验证码
     */
    private TextView timeCountTextView;

    /**
     * 验证码
     */
    private EditText loginCodeEditText;

    /**
     * 下一步
     */
    private ImageView modifyPayPasswordImageView;

    /**
     * 验证码的计时器
     */
    private TimeCount timeCount;
    /**
     * Full number taken from the cached entity. It stays "" when no entity is cached, which blocks
     * both "next" and the captcha load.
     */
    private String phone = "";
    private TextView image_text;
    private ImageView image_code;
    private FrameLayout ft;
    private EditText image_edittext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypaypasswordverificationcode);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initDatas();
        initViews();
        initListeners();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.modifypaypassword));
        phoneTextView = (TextView) findViewById(R.id.phone_textview);
        timeCountTextView = (TextView) findViewById(R.id.timecount_textview);
        loginCodeEditText = (EditText) findViewById(R.id.logincode_edittext);
        modifyPayPasswordImageView = (ImageView) findViewById(R.id.modifypaypassword_imageviews);
        // Stays disabled until the code field holds more than 3 characters, as enforced by the
        // TextWatcher in initListeners.
        modifyPayPasswordImageView.setEnabled(false);
        image_edittext = (EditText) findViewById(R.id.image_edittext);
        image_code = (ImageView) findViewById(R.id.image_code);
        image_text = (TextView) findViewById(R.id.image_text);
        ft = (FrameLayout) findViewById(R.id.forget_ft);

        // The entity must already be in the application map under this key, or the phone fields
        // stay unset.
        GetBaseClientInfoEntity entity = (GetBaseClientInfoEntity) BaseApplication.instance.getMapEntity().get("GetBaseClientInfoEntity");
        LogUtil.le("---GET=" + entity);
        if (entity != null) {
            phoneTextView.setText(entity.getMaskMobilePhone());
            phone = entity.getMobilePhone();
        }
    }

    @Override
    protected void initDatas() {
    }

    private void initListeners() {
        timeCountTextView.setOnClickListener(this);
        modifyPayPasswordImageView.setOnClickListener(this);
        loginCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check runs on every edit. For example, "123" keeps the button disabled with
                // login3, while "1234" enables it and switches the image to login4.
                if (loginCodeEditText.getText().length() > 3) {
                    modifyPayPasswordImageView.setImageResource(R.drawable.login4);
                    modifyPayPasswordImageView.setEnabled(true);
                } else {
                    modifyPayPasswordImageView.setImageResource(R.drawable.login3);
                    modifyPayPasswordImageView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        image_code.setOnClickListener(this);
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

    /**
     * 发送验证码和校验验证码的回调
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 and 4 only show msg.obj, which must be a String. what 7 moves to the next
            // step, and what 8 stops the countdown.
            switch (msg.what) {
                case 1:
                    Toast.makeText(ModifyPayPassowrdVerificationCodeActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    Toast.makeText(ModifyPayPassowrdVerificationCodeActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case 7:
                    Toast.makeText(ModifyPayPassowrdVerificationCodeActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    // The code is read from the field when the reply arrives, not when the check
                    // was sent. It is passed as the "code" extra that ModifyPayPassowrdActivity
                    // reads in initDatas.
                    startActivity(new Intent(ModifyPayPassowrdVerificationCodeActivity.this, ModifyPayPassowrdActivity.class).putExtra("code", loginCodeEditText.getText().toString()));
                    break;
                case 8:
                    // cancel does not call onFinish, so onFinish is called by hand to restore the
                    // resend state. setUserCode(0) first keeps onResume from restarting the
                    // countdown.
                    timeCount.cancel();
                    BaseApplication.instance.setUserCode(0);
                    timeCount.onFinish();
                    ToastUtils.showShortToastSafe(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.timecount_textview:
                //验证码按钮点击事件
                ft.setBackgroundResource(R.drawable.register_text_shape);
                timeCountTextView.setTextColor(ContextCompat.getColor(this, R.color.LessGray));
                timeCountTextView.setEnabled(false);
                // The timer starts before the request is sent, so repeated taps are blocked at
                // once. The label counts down in whole seconds; for example, 59999 ms remaining
                // shows as "59秒".
                timeCount = new TimeCount(60 * 1000, 1000);
                timeCount.start();
                // The captcha text is sent as typed and may be empty.
                UserInfoHttp.getSendSmsCode(phone, "findPayPwdCode", image_edittext.getText().toString(), handler);
                break;

            case R.id.modifypaypassword_imageviews:
                //下一步的点击事件
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(loginCodeEditText.getText().toString())) {
                    ToastUtils.showShortToast("验证码不能为空");
                    return;
                }
                UserInfoHttp.getCheckPayMessages(phone, loginCodeEditText.getText().toString(), handler);
                break;
            case R.id.image_code:
                // The phone number is appended to the captcha address, so the image is tied to
                // this number.
                String imageCodeWeb = "https://www.app.example/app/native//getVerifyCode?mobilePhone=" + phone;
                if (!TextUtils.isEmpty(phone)) {
                    image_text.setVisibility(View.GONE);
                    // Clearing the view and turning off both the memory and disk caches makes
                    // every tap fetch a fresh captcha instead of showing the cached bitmap.
                    Glide.clear(image_code);
                    Glide.with(this).load(imageCodeWeb).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(image_code);
                } else {
                    ToastUtils.showShortToastSafe("手机号不能为空");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. Only a saved remaining time above 2000 ms
        // restarts the timer; for example, 45000 saved resumes at about "45秒". A value of 2000 or
        // less, including the 0 written by what 8, resets the button to its send state.
        if (BaseApplication.instance.getUserCode() > 2000) {
            timeCountTextView.setEnabled(false);
            timeCount = new TimeCount(BaseApplication.instance.getUserCode(), 1000);
            timeCount.start();
        } else {
            timeCountTextView.setText("发送验证码");
            timeCountTextView.setTextColor(getResources().getColor(R.color.Red));
            timeCountTextView.setEnabled(true);
            ft.setBackgroundResource(R.drawable.register_imge_shape);
        }
    }

    @Override
    protected void onPause() {
        // cancel does not call onFinish, so the button stays disabled while the screen is paused.
        // The remaining time saved in BaseApplication lets onResume continue from the same point.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onPause();
    }

    /**
     * Builds a body with the phone number and the same "findPayPwdCode" type used for the SMS
     * request. A JSONException is only printed.
     */
    private JSONObject getJSONObject(String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobilePhone", mobile);
            jsonObject.put("verifyCodeType", "findPayPwdCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 计时器
     */
    public class TimeCount extends CountDownTimer {
        /**
         * Inner class, so it can update this activity's views directly.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            timeCountTextView.setText("重新发送");
            timeCountTextView.setEnabled(true);
            timeCountTextView.setTextColor(ContextCompat.getColor(ModifyPayPassowrdVerificationCodeActivity.this, R.color.Red));
            ft.setBackgroundResource(R.drawable.register_imge_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            timeCountTextView.setText((millisUntilFinished / 1000) + "秒");
            // Each tick writes the remaining time into application-level state, which onResume
            // reads back. A later what 8 overwrites it with 0.
            if (millisUntilFinished > 0) {
                BaseApplication.instance.setUserCode(millisUntilFinished);
            }
        }
    }

}
