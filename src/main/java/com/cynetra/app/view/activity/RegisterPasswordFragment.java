/*
 * Second sign-up step. It takes the number and SMS code passed on from RegisterFragment, checks
 * the two password fields, and sends a registration request with an MD5 digest of the password.
 * The reply comes back on the inner handler: what 4 shows the server's message, or a default one
 * when that is empty, and re-enables submit. What 5 stores the token, records analytics and
 * notifies the CallBackListener. The list given to newInstance must hold the number at index 0 and
 * the code at index 1, because the request, the analytics calls and the alias all read those
 * positions.
 */
package com.cynetra.app.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;
import com.fennovo.yujs.R;
import com.cynetra.app.handler.GetBaseClientInfoHandler;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.MD5Util;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册设置密码的Fragment
 */
@SuppressLint("ValidFragment")
public class RegisterPasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Number and SMS code from the previous step. Only the one-argument constructor sets it, and
     * every use indexes into it directly.
     */
    private List<String> list;

    public RegisterPasswordFragment() {

    }

    public RegisterPasswordFragment(List<String> list) {
        this.list = list;
    }

    public static RegisterPasswordFragment newInstance(List<String> list) {
        RegisterPasswordFragment fragment = new RegisterPasswordFragment(list);
        return fragment;
    }


    /**
     * what 4 and what 5 are the two replies handled here for the getRegister call made in onClick.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                //注册的时候请求服务器返回时的handler
                case 4:
                    // Undoes the disable applied before the request, so the user can submit again.
                    registerImageView.setEnabled(true);
                    registerImageView.setText("提交");
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "注册失败,请稍后重试", Toast.LENGTH_LONG).show();
                    }
                    break;

                case 5:
                    // The token is read from the application-wide map, which must already hold it
                    // when what 5 arrives. commit writes it synchronously before the follow-up
                    // steps run.
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor user = sharedPreferences.edit();
                    user.putString("token", BaseApplication.instance.getMapString().get("token"));
                    user.commit();

                    // Builds a request for /getBaseClientInfo whose JSON body holds only the
                    // token, with replies going to this same handler.
                    GetBaseClientInfoHandler getBaseClientInfoHandler = new GetBaseClientInfoHandler("/getBaseClientInfo",
                            getJSONObject(BaseApplication.instance.getMapString().get("token")), handler);
                    BaseApplication.instance.getMapString().put("token", BaseApplication.instance.getMapString().get("token"));
                    BaseApplication.instance.setType(20);

                    // Both analytics calls use the phone number at list index 0 as the user id.
                    TalkingDataAppCpa.onRegister(list.get(0));
                    MobclickAgent.onProfileSignIn(list.get(0));

                    // The alias passed on is null when getInPutAlias rejects the number, and a
                    // toast has already been shown in that case.
                    if (callBackListener != null) {
                        callBackListener.getPosition(1, getInPutAlias(),2);
                    }


                    break;
                default:
                    break;
            }
        }
    };
    private TextView registerImageView;
    private TextInputLayout registerPassword;
    private TextInputLayout registerPasswordConfirm;
    private View view;
    private EditText editTextRegisterPassword;
    private EditText editTextRegisterPasswordConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = View.inflate(getActivity(), R.layout.fragment_register_password, null);
        initViews();
        initListeners();

        return view;
    }

    private void initViews() {

        registerImageView = (TextView) view.findViewById(R.id.register_imageview);
        registerPassword = (TextInputLayout) view.findViewById(R.id.register_password);
        registerPasswordConfirm = (TextInputLayout) view.findViewById(R.id.register_password_confirm);

    }


    private void initListeners() {
        registerImageView.setOnClickListener(this);
        editTextRegisterPassword = registerPassword.getEditText();
        editTextRegisterPasswordConfirm = registerPasswordConfirm.getEditText();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_imageview:

                // The checks run in order: is either field empty, are both at least six
                // characters, are they equal. For example, "abc12" gets the length toast, and
                // "abc123" against "abc124" gets the mismatch toast.
                if (editTextRegisterPassword.getText().toString().length() == 0 || editTextRegisterPasswordConfirm.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_LONG).show();
                } else if (editTextRegisterPassword.getText().toString().length() >= 6 && editTextRegisterPasswordConfirm.getText().toString().length() >= 6) {
                    if (editTextRegisterPassword.getText().toString().equals(editTextRegisterPasswordConfirm.getText().toString())) {
                        // The button stays disabled until the what-4 reply re-enables it, so a
                        // second tap cannot send a duplicate request while one is pending.
                        registerImageView.setEnabled(false);
                        registerImageView.setText("提交");
                        // Only the confirm field is hashed; at this point it equals the password
                        // field. The session id and the channel come from the application object.
                        UserInfoHttp.getRegister(list.get(0), list.get(1), new MD5Util().MD5(editTextRegisterPasswordConfirm.getText().toString()),
                                BaseApplication.instance.getMapString().get("sessionId"),
                                BaseApplication.instance.getTD_CHANNEL_ID(), handler);
                    } else {
                        Toast.makeText(getActivity(), "密码不一致", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "密码长度为6~8", Toast.LENGTH_LONG).show();
                }

                break;

            default:
                break;
        }
    }


    private JSONObject getJSONObject(String mobilePhone, String phoneVerifyCode, String password, String sessionId, String sourceChannel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobilePhone", mobilePhone);
            jsonObject.put("phoneVerifyCode", phoneVerifyCode);
            jsonObject.put("encryptPassword", password);
            jsonObject.put("sessionId", sessionId);
            jsonObject.put("sourceChannel", sourceChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * One-field body {"token": token} for the client-info request made after a successful
     * registration.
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
     * Optional listener. When it is unset, a successful registration still saves the token but
     * notifies no one.
     */
    private CallBackListener callBackListener;

    public CallBackListener getCallBackListener() {
        return callBackListener;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    //对外接口，注册成功后回调
    public interface CallBackListener {
        public void getPosition(int i ,String id,int status) ;

    }

    /**
     * Returns the phone number as the alias. If the number is empty or fails
     * Utils.isValidTagAndAlias, it shows a toast and returns null.
     */
    private String getInPutAlias() {
        //以注册手机号作为别名
        String alias = list.get(0);
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.error_alias_empty, Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!Utils.isValidTagAndAlias(alias)) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            return null;
        }
        return alias;
    }


}
