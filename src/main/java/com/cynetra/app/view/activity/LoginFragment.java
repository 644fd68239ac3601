/*
 * Provides the phone-and-password login form. The last saved phone prefills the account field, and
 * the login button is enabled only while both fields hold text. Pressing it sends the phone and an
 * MD5 hash of the password to "/login" through LoginHandler, passing the fragment's handler. On
 * message 1, the handler saves the phone and token to the "userinfo" preferences and the
 * application state. It then starts a base client info request, records analytics and passes the
 * account as an alias to the CallBackListener set by the activity. Message 4 shows its text.
 */
package com.cynetra.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.LoginEntity;
import com.cynetra.app.handler.GetBaseClientInfoHandler;
import com.cynetra.app.handler.LoginHandler;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.MD5Util;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private View view;
    private Button forgetPassword;
    private Button loginButton;
    private ImageView loginQQImageView;
    private ImageView loginWeChatImageView, loginDeleteImageView;
    private CheckBox loginOpenImageView;
    private TextInputLayout loginAccount;
    private TextInputLayout loginPassword;
    private EditText editTextAccount, editTextPassword;
    /**
     * Whether each field currently holds text; the login button is enabled only when both are
     * true.
     */
    private boolean editTextAccountFlag, editTextPasswordFlag;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * The last saved phone, or an empty string when none is stored.
     */
    private String phone = "";
    private CallBackListener callBackListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initListener, which reads the bound fields. initDatas must
        // also run before initListener so that phone is set.
        view = View.inflate(getActivity(), R.layout.fragment_login, null);
        initDatas();
        initViews();
        initListener();
        return view;
    }

    private void initDatas() {
        SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        phone = sp.getString("phone", "");
    }

    private void initViews() {
        loginButton = (Button) view.findViewById(R.id.login_button);
        loginQQImageView = (ImageView) view.findViewById(R.id.loginqq_imageView);
        loginWeChatImageView = (ImageView) view.findViewById(R.id.loginwechat_imageView);
        forgetPassword = (Button) view.findViewById(R.id.forget_password);
        loginDeleteImageView = (ImageView) view.findViewById(R.id.logindelete_imageView);
        loginOpenImageView = (CheckBox) view.findViewById(R.id.loginopen_imageView);
        loginAccount = (TextInputLayout) view.findViewById(R.id.login_account);
        loginPassword = (TextInputLayout) view.findViewById(R.id.login_password);
        // Starts with the hidden-password input type; the checkbox toggles it in onCheckedChanged.
        loginPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void initListener() {
        loginButton.setOnClickListener(this);
        loginButton.setEnabled(false);
        editTextAccount = loginAccount.getEditText();
        // The text is set before any watcher is attached, so no watcher runs for it and the
        // account flag has to be set by hand. An 11-character saved phone counts as filled, while
        // a shorter one leaves the flag false until the user edits. Even then, the button stays
        // off until a password is typed.
        editTextAccount.setText(phone);
        if (editTextAccount.getText().length()==11){
            editTextAccountFlag = true;
        }
        editTextAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text counts here, without the 11-character rule used for the
                // prefilled value.
                if (editable.toString().length() > 0) {
                    editTextAccountFlag = true;
                } else {
                    editTextAccountFlag = false;
                }

                // The button gets the login2 background and is enabled only when both flags are
                // set; otherwise it gets login1 and is disabled.
                if (editTextAccountFlag && editTextPasswordFlag) {
                    loginButton.setBackgroundResource(R.drawable.login2);
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setBackgroundResource(R.drawable.login1);
                    loginButton.setEnabled(false);
                }
            }
        });
        editTextPassword = loginPassword.getEditText();
        editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    editTextPasswordFlag = true;
                } else {
                    editTextPasswordFlag = false;
                }
                if (editTextAccountFlag && editTextPasswordFlag) {
                    loginButton.setBackgroundResource(R.drawable.login2);
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setBackgroundResource(R.drawable.login1);
                    loginButton.setEnabled(false);
                }
            }
        });

        loginDeleteImageView.setOnClickListener(this);
        loginOpenImageView.setOnCheckedChangeListener(this);
        forgetPassword.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                // The dialog stays up until the handler dismisses it on message 1 or 4, and it
                // cannot be dismissed by touching outside.
                shapeLoadingDialog = creatProgressDialog();
                shapeLoadingDialog.setCanceledOnTouchOutside(false);
                new LoginHandler("/login", getJSONObject(), handler);
                break;
            case R.id.forget_password:
                Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.logindelete_imageView:
                // Clears both fields; their watchers then drop both flags and disable the button.
                loginAccount.getEditText().setText("");
                loginPassword.getEditText().setText("");
                break;
        }
    }

    /**
     * Only the MD5 hash from MD5Util goes into the request, under encryptPassword. A JSONException
     * is printed, and the object is returned with whatever was put in before it.
     */
    private JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobilePhone", editTextAccount.getText().toString());
            jsonObject.put("encryptPassword", new MD5Util().MD5(editTextPassword.getText().toString()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * A request body holding only the token, used for the base client info call after login.
     */
    private JSONObject getJSONObject(String string) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", string);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked shows the password as visible text; unchecked hides it again.
        if (b) {
            loginPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            loginPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }


    /**
     * Called by the handler after a successful login with position 1, the alias from getInPutAlias
     * and action 2.
     */
    public interface CallBackListener {
        void getPosition(int postion, String mPhone,int mAction);
    }

    public CallBackListener getCallBackListener() {
        return callBackListener;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * Message 1 handles a successful login whose LoginEntity is read from the application's entity
     * map; message 4 shows the String in msg.obj.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LoginEntity loginEntity = (LoginEntity) BaseApplication.instance.getMapEntity().get("LoginEntity");
                    // A detached fragment has no activity, so the reply is dropped before
                    // preferences are touched.
                    if (getActivity() == null) {
                        break;
                    }
                    SharedPreferences mBaseName = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = mBaseName.edit();
                    // The saved phone becomes the prefill on the next visit via initDatas, and the
                    // token is also put into the application's string map below.
                    edit.putString("phone", editTextAccount.getText().toString());
                    edit.putString("token", loginEntity.getToken());
                    //每次收集到的用户版本号
                    edit.putString("version","3.3.4");
                    edit.commit();
                    BaseApplication.instance.getMapString().put("token",loginEntity.getToken());
                    // The application type becomes 21 when isGHBClose is true and 20 otherwise.
                    if (loginEntity.isGHBClose()){
                        BaseApplication.instance.setType(21);
                    }else {
                        BaseApplication.instance.setType(20);
                    }
                    LogUtil.le("----LOGIN="+BaseApplication.instance.getType());
                    shapeLoadingDialog.dismiss();
                    // The same handler is passed to this follow-up request.
                    new GetBaseClientInfoHandler("/getBaseClientInfo", getJSONObject(loginEntity.getToken()), handler);
                    //统计
                    TalkingDataAppCpa.onLogin(editTextAccount.getText().toString());
                    //友盟统计用户
                    MobclickAgent.onProfileSignIn(editTextAccount.getText().toString());
                    // getInPutAlias may return null after showing a toast, and a null alias is
                    // still passed on.
                    if (callBackListener != null) {
                        callBackListener.getPosition(1,getInPutAlias(),2);
                    }
                    break;
                case 4:
                    // The dialog is dismissed before the activity check, so it closes even when
                    // the fragment is detached.
                    shapeLoadingDialog.dismiss();
                    if (getActivity() == null) {
                        break;
                    }
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;

            }

        }
    };
    /**
     * Returns the trimmed account text for use as an alias. Empty text, or text rejected by
     * Utils.isValidTagAndAlias, shows an error toast and yields null.
     */
    private String getInPutAlias() {
        String alias = editTextAccount.getText().toString().trim();
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(getActivity().getApplicationContext(),R.string.error_alias_empty,Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!Utils.isValidTagAndAlias(alias)) {
            Toast.makeText(getActivity().getApplicationContext(),R.string.error_tag_gs_empty,Toast.LENGTH_SHORT).show();
            return null;
        }
        return alias;
    }

}
