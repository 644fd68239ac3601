/*
 * Collects a phone number and a four-digit SMS code for sign-up, then hands them to the host
 * screen through a Handler supplied at construction. Tapping the image-code view loads a captcha
 * image for the typed number. Tapping the phone-code view starts a 60-second TimeCount and asks
 * UserInfoHttp to send the SMS, and replies come back to the inner handler. Text watching and the
 * agreement tick together decide whether the register button is enabled. The host Handler gets
 * message 2 carrying the number and the code in that order, which RegisterPasswordFragment later
 * reads as list entries 0 and 1.
 */
package com.cynetra.app.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennovo.yujs.R;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.utils.VerificationUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
@SuppressLint("ValidFragment")
public class RegisterFragment extends BaseFragment implements View.OnClickListener, TextWatcher {


    /**
     * Host Handler that receives the collected number and code. Only the one-argument constructor
     * sets it, so the fragment should be created through newInstance.
     */
    private Handler changeFragmentHandler;
    private TextView timeCountTextview;
    /**
     * Countdown for the SMS button. A new instance is made on every accepted phone-code tap, and
     * phoneCode stays disabled until onFinish, so two timers never run at once from the UI.
     */
    TimeCount timeCount;
    private TextInputLayout loginAccount;
    private TextInputLayout loginCode;
    private TextView registerAgreement;
    private ImageView registerImageView;
    private TextInputLayout loginImgeCode;
    private ImageView imageCode;
    private ImageView phoneCode;
    private TextView imageText;
    private ImageView registerTickImageview;
    private FrameLayout ft;


    private EditText editTextAccount;
    private EditText editTextCode;
    private View view;
    private ImageView loginCodeImageview;
    private SeekBar mSeekBar;

    /**
     * Receives replies from the SMS request sent in onClick. A what of 1 only shows the text in
     * msg.obj, while a what of 8 also ends the countdown early.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies can arrive after the fragment is detached, and every Toast here needs the
            // activity as its context.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {

                case 1:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case 8:
                    // cancel stops further ticks, and onFinish is then called by hand to re-enable
                    // phoneCode and restore the frame, because a cancelled CountDownTimer does not
                    // call onFinish itself.
                    timeCount.cancel();
                    timeCount.onFinish();
                    // Runs after onFinish, so this text replaces the label that onFinish writes.
                    timeCountTextview.setText("重新接收");
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };


    public RegisterFragment() {
    }

    public RegisterFragment(Handler changeFragmentHandler) {
        this.changeFragmentHandler = changeFragmentHandler;
    }

    public static RegisterFragment newInstance(Handler changeFragmentHandler) {
        RegisterFragment fragment = new RegisterFragment(changeFragmentHandler);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_new_register, null);
        initViews();
        initListeners();
        return view;
    }

    private void initViews() {

        registerImageView = (ImageView) view.findViewById(R.id.register_imageview);
        // The register button starts disabled; only onTextChanged and the tick handler in onClick
        // switch it on.
        registerImageView.setEnabled(false);
        registerTickImageview = (ImageView) view.findViewById(R.id.registertick_imageview);
        loginAccount = (TextInputLayout) view.findViewById(R.id.login_account);
        loginCode = (TextInputLayout) view.findViewById(R.id.login_code);
        registerAgreement = (TextView) view.findViewById(R.id.register_agreement);
        loginImgeCode = (TextInputLayout) view.findViewById(R.id.login_image_code);
        imageCode = (ImageView) view.findViewById(R.id.image_code);
        phoneCode = (ImageView) view.findViewById(R.id.phone_code);
        imageText = (TextView) view.findViewById(R.id.image_text);
        ft = (FrameLayout) view.findViewById(R.id.forget_ft);
        timeCountTextview = (TextView) view.findViewById(R.id.timecount_next_textview);

    }


    private void initListeners() {
        registerImageView.setOnClickListener(this);
        registerTickImageview.setOnClickListener(this);
        editTextAccount = loginAccount.getEditText();
        editTextCode = loginCode.getEditText();
        // Both fields use this fragment as their TextWatcher, so an edit to either one re-runs the
        // enable check in onTextChanged.
        editTextAccount.addTextChangedListener(this);
        loginCode.getEditText().addTextChangedListener(this);

        registerAgreement.setOnClickListener(this);
        imageCode.setOnClickListener(this);
        phoneCode.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registertick_imageview:
                // Toggles the agreement tick. The selected state of registerTickImageview is the
                // flag that onTextChanged reads.
                if (false == registerTickImageview.isSelected()) {
                    registerTickImageview.setImageResource(R.drawable.tick);
                    registerTickImageview.setSelected(true);
                    registerAgreement.setTextColor(ContextCompat.getColor(getContext(), R.color.Gold));

                    // When ticking, this branch only checks that the code field has text before
                    // enabling the register button.
                    if (loginCode.getEditText().length() > 0) {
                        registerImageView.setImageResource(R.drawable.login4);
                        registerImageView.setEnabled(true);
                    } else {
                        registerImageView.setImageResource(R.drawable.login3);
                        registerImageView.setEnabled(false);
                    }

                } else {

                    registerTickImageview.setImageResource(R.drawable.frame);
                    registerTickImageview.setSelected(false);
                    registerImageView.setImageResource(R.drawable.login3);
                    registerImageView.setEnabled(false);
                    registerAgreement.setTextColor(ContextCompat.getColor(getContext(), R.color.MidGray));


                }
                break;
            case R.id.register_agreement:
                startActivity(new Intent(getActivity(), AgreementActivity.class));
                break;
            case R.id.register_imageview:

                // The pattern also matches an empty string, so the length test below is what
                // rejects empty input. For example, "12a4" fails here, "123" fails the length
                // test, and "1234" passes both.
                if (editTextCode.getText().toString().matches("^[0-9]*$")) {

                    if (editTextCode.getText().toString().length() == 4) {

                        // The list order is shared with RegisterPasswordFragment: index 0 holds
                        // the phone number and index 1 holds the SMS code.
                        List<String> list = new ArrayList<String>();
                        list.add(editTextAccount.getText().toString());
                        list.add(editTextCode.getText().toString());
                        Message message = new Message();
                        message.obj = list;
                        // 2 is the what value the host Handler receives for this hand-off.
                        message.what = 2;
                        changeFragmentHandler.sendMessage(message);


                    } else {
                        Toast.makeText(getContext(), "验证码长度错误", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), "验证码格式错误", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.image_code:
                String image = "https://api.example/app/native//getVerifyCode?mobilePhone=" + loginAccount.getEditText().getText();

                // The captcha request needs a number; with an empty field only a toast is shown.
                if (!TextUtils.isEmpty(loginAccount.getEditText().getText().toString())) {
                    imageText.setVisibility(View.GONE);
                    // Clearing first cancels any earlier load into imageCode. Skipping both the
                    // memory and disk caches makes each tap fetch a fresh image rather than a
                    // stored one.
                    Glide.clear(imageCode);
                    Glide.with(getActivity()).load(image).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageCode);
                } else {
                    ToastUtils.showShortToastSafe("手机号不能为空");
                }
                break;
            case R.id.phone_code:
                // The countdown starts before the request is sent, so the button is locked however
                // slow the reply is. A what-8 reply unlocks it early.
                if (VerificationUtils.isMobileNO(editTextAccount.getText().toString())) {
                    ft.setBackgroundResource(R.drawable.register_text_shape);
                    timeCountTextview.setTextColor(ContextCompat.getColor(getActivity(), R.color.LessGray));
                    phoneCode.setEnabled(false);
                    // 60000 ms in total with a tick every 1000 ms gives roughly sixty onTick
                    // calls.
                    timeCount = new TimeCount(60000, 1000);
                    timeCount.start();
                    // The text in the image-code field is sent with the number and the code type,
                    // and the reply is posted to handler.
                    UserInfoHttp.getSendSmsCode(editTextAccount.getText().toString(), "registeMobileCode",
                            loginImgeCode.getEditText().getText().toString(), handler);
                } else {
                    Toast.makeText(getActivity(), "手机号码格式错误", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    private JSONObject getJSONObject(String mobilePhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobilePhone", mobilePhone);
            jsonObject.put("verifyCodeType", "registeMobileCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * An inner class, so it can reach the fragment's views. Constructing it makes
     * timeCountTextview visible.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            timeCountTextview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Runs when the 60 seconds run out, or when handler what 8 calls it directly. It
            // re-enables phoneCode and restores the red label and the frame.
            timeCountTextview.setText("重新发送");
            phoneCode.setEnabled(true);
            timeCountTextview.setTextColor(Utils.getColor(getContext(), R.color.Red));
            ft.setBackgroundResource(R.drawable.register_imge_shape);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows the whole seconds left by integer division; for example, 45999 ms displays as
            // 45.
            timeCountTextview.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The register button is enabled only when three things hold: the number passes isMobileNO,
     * the code field is non-empty, and the agreement tick is selected. Every other case shows
     * login3 and disables the button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {//根据手机号码和验证码，决定按钮的可用状态
        if (VerificationUtils.isMobileNO(editTextAccount.getText().toString())) {
            if (editTextCode.getText().length() > 0) {
//                判断同意按钮是否被点击
                if (true == registerTickImageview.isSelected()) {
                    registerImageView.setImageResource(R.drawable.login4);
                    registerImageView.setEnabled(true);
                } else {
                    registerImageView.setImageResource(R.drawable.login3);
                    registerImageView.setEnabled(false);
                }

            } else {
                registerImageView.setImageResource(R.drawable.login3);
                registerImageView.setEnabled(false);
            }
        } else {
            registerImageView.setImageResource(R.drawable.login3);
            registerImageView.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so onTick and onFinish cannot write to views that are being torn
        // down. timeCount is still null if no phone-code tap was ever accepted.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
