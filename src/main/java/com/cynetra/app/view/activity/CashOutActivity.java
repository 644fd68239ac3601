/*
 * Shows the available balance, reveals the withdraw button only while an amount is typed, and asks
 * for the trade password before sending a withdrawal. A click on the button opens
 * PasswordKeyboardDialog with the shared handler. Its what=1 message carries a Boolean, and true
 * sends "/cashout" through CashoutHandler using the same handler. Messages 4 and 6 from either
 * source show their text as a toast.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.AssetEntity;
import com.cynetra.app.handler.CashoutHandler;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.PasswordKeyboardDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */

public class CashOutActivity extends BaseActivity implements View.OnClickListener {


    private TextView availableSumTextView;  // 可提现金额
    /**
     * Filled in initDatas from the asset entity held by BaseApplication; when it is null the
     * balance label is left as laid out.
     */
    private AssetEntity.DataBean.ClientAccountBean myAccountInfoEntity; // 账户金额信息
    private ImageView cashOutImageView;     // 提现
    private EditText amountEditText;        // 提现金额输入框
    private boolean refresh;


    private RelativeLayout themeLayout;
    private TextView themeText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);

        // initDatas must run before initViews, because initViews reads myAccountInfoEntity to fill
        // the balance label.
        initDatas();
        initViews();
        initListeners();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.cashout));
        cashOutImageView = (ImageView) findViewById(R.id.cashout_imageview);
        amountEditText = (EditText) findViewById(R.id.amount_edittext);
        availableSumTextView = (TextView) findViewById(R.id.availablesum_textview);
        // Any exception while formatting the balance is swallowed, leaving the label unchanged.
        try {
            if (myAccountInfoEntity != null) {
                availableSumTextView.setText(Utils.getString(myAccountInfoEntity.getAvailableSum()) + "元");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initDatas() {
        myAccountInfoEntity = BaseApplication.instance.getAssetEntity().getData().getClientAccount();
    }


    private void initListeners() {
        /**
         *  提现按钮点击及金额输入监听
         */
        cashOutImageView.setOnClickListener(this);
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Hiding the button while the field is empty means a click can only start the
                // password step once some amount is typed.
                if (amountEditText.getText().length() > 0) {
                    cashOutImageView.setVisibility(View.VISIBLE);
                } else {
                    cashOutImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    //弹出交易密码输入框时的回调
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both PasswordKeyboardDialog and CashoutHandler post to this handler, so all password
            // and withdrawal results pass through this switch.
            switch (msg.what) {
                case 1:
                    try {
                        // msg.obj is cast to Boolean. The catch turns any exception here,
                        // including a wrong payload type, into the amount error toast.
                        if ((Boolean) msg.obj) {
                            // The amount is sent as the raw field text with no local minimum
                            // check, unlike the recharge screen.
                            new CashoutHandler("/cashout", getJSONObject(BaseApplication.instance.getMapString().get("token"), amountEditText.getText().toString()), handler);
                        } else {
                            Toast.makeText(CashOutActivity.this, "交易密码错误", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(CashOutActivity.this, "金额出错了哟~", Toast.LENGTH_LONG).show();
                    }
                    break;


                case 4:
                    // Shows the text carried by the message as a long toast.
                    Toast.makeText(CashOutActivity.this, ((String) msg.obj), Toast.LENGTH_LONG).show();
                    break;

                case 6:

                    Toast.makeText(CashOutActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 顶部栏设置样式
     *
     * @param name 标题文字
     */
    private void appTheme(String name) {

        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);

        //动态改变标题栏的高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);

        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(name);
    }

    /**
     * Builds the "/cashout" body from the login token and the typed amount string.
     */
    private JSONObject getJSONObject(String token, String amount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.cashout_imageview: {
                // A new password dialog is created on each click, wired to the shared handler.
                PasswordKeyboardDialog passwordKeyboardDialog = new PasswordKeyboardDialog(CashOutActivity.this, handler);
                passwordKeyboardDialog.show();
                break;
            }
            case R.id.back:
                finish();
                break;

            default:

                break;
        }
    }
}
