/*
 * Screen where a logged-in user changes their login password. The tick image is checked in
 * onClick: all three fields must be filled, the new password and its confirmation must each have
 * at least 6 characters, and the two must match. When they do, getJSONObject builds a body from
 * the stored token, the new password as typed and an MD5 of the old password, and passes it with
 * the handler to EditPwdHandler for the "/editPwd" path. Replies come back on the handler: what 1
 * shows a toast and opens FragmentControlActivity, and what 4 only shows a toast.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.handler.EditPwdHandler;
import com.cynetra.app.utils.MD5Util;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码页面
 */
public class ModifyPassowrdActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout themeLayout;
    private TextView themeText;

    /**
     * 原密码
     */
    private EditText encryptOldPasswordEditText;

    /**
     * 新密码
     */
    private EditText newPasswordEditText;

    /**
     * 确认新密码
     */
    private EditText newPasswordConfirmEditText;

    /**
     * 完成
     */
    private ImageView modifyPasswordImageView;


    /**
     * Receives the result of the password request on the main thread. msg.obj is appended to the
     * "修改" prefix; any what value other than 1 or 4 is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(ModifyPassowrdActivity.this, "修改" + msg.obj, Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getBaseContext(), FragmentControlActivity.class));
                    break;
                case 4:
                    Toast.makeText(ModifyPassowrdActivity.this, "修改" + msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because every findViewById call there would
        // otherwise return null.
        setContentView(R.layout.activity_modifypassword);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initDatas();
        initViews();
        initListeners();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.modifypassword));

        encryptOldPasswordEditText = (EditText) findViewById(R.id.encryptoldpassword_edittext);
        newPasswordEditText = (EditText) findViewById(R.id.newpassword_edittext);
        newPasswordConfirmEditText = (EditText) findViewById(R.id.newpasswordconfirm_edittext);

        modifyPasswordImageView = (ImageView) findViewById(R.id.modifypassword_imageview);


    }

    @Override
    protected void initDatas() {

    }

    private void initListeners() {
        modifyPasswordImageView.setOnClickListener(this);
    }

    /**
     * Shows the shared title bar and wires the inherited back view to this listener, so onClick's
     * R.id.back case closes the screen. Because the status bar is translucent, the toolbar is
     * pushed down by the system status bar height, for example 24dp at density 3 gives a top
     * margin of 72 px.
     */
    private void appTheme(String s) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        // The cast requires the toolbar's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        rp.setMargins(0, result, 0, 0);
        toolBar.setLayoutParams(rp);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(s);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.modifypassword_imageview:
                // The checks run in order and only the first failure is shown. For example,
                // "abc12" entered twice fails the 6-character rule, and "abcdef" against "abcdeg"
                // reaches the mismatch toast. The old password only has to be non-empty.
                if (encryptOldPasswordEditText.getText().length() == 0 ||
                        newPasswordEditText.getText().length() == 0 ||
                        newPasswordConfirmEditText.getText().length() == 0) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
                } else if (newPasswordEditText.getText().length() < 6 || newPasswordConfirmEditText.getText().length() < 6) {
                    Toast.makeText(this, "密码最少为6位", Toast.LENGTH_LONG).show();
                } else if (newPasswordEditText.getText().toString().equals(newPasswordConfirmEditText.getText().toString())) {
                    // Constructing EditPwdHandler is what sends the request, and the object is not
                    // kept. If the application map has no "token" entry, get returns null, and
                    // JSONObject.put with a null value leaves that key out of the body.
                    new EditPwdHandler("/editPwd", getJSONObject(BaseApplication.instance.getMapString().get("token"), newPasswordEditText.getText().toString(), new MD5Util().MD5(encryptOldPasswordEditText.getText().toString())), handler);
                } else {
                    Toast.makeText(this, "密码不一致，请确认密码", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Every value is a String, so put can only fail on a null key. On any exception the trace is
     * printed and the partly filled object is still returned.
     */
    private JSONObject getJSONObject(String token, String newPassword, String encryptOldPassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("newPassword", newPassword);
            jsonObject.put("encryptOldPassword", encryptOldPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
