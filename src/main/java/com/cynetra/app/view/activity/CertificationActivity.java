/*
 * Runs the certification screen, where a user submits a real name, an ID number and a bank card
 * number, and sees any masked values already on file. Each time the screen resumes, it asks the
 * server whether the user is real-name verified. That reply arrives in the shared handler, which
 * then asks for the card-binding state, and the second reply fills the form through
 * setCertficationMessages from cached or freshly fetched user info. The submit button either binds
 * a card only, for users already verified, or sends the full real-name request; replies return to
 * the same handler. The isRealName and isBind fields carry state between these steps, so the
 * submit and audit-query paths read whatever the last resume sequence stored.
 */
package com.cynetra.app.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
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
import com.cynetra.app.entity.AuditQueryEntity;
import com.cynetra.app.entity.UserInfoEntity;
import com.cynetra.app.handler.RealNameAuthenticationHandler;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Submit button: it is disabled while a submission runs, and it is hidden once the card is
     * bound or a submission succeeds.
     */
    private ImageView commitImageView;
    private EditText realNameEditText;
    private EditText certNoEditText;
    private EditText bankCardNoEditText;
    private EditText newPasswordEditText;
    private EditText loginPasswordEditText;
    /**
     * Holds the failure reason for the dialog callback in case 18, which runs after handleMessage
     * has returned.
     */
    private String message;
    //判断当前用户是否实名
    private boolean isRealName;
    //判断当前用户是否绑卡
    private boolean isBind;
    private TextView themeText;
    private RelativeLayout themeLayout;
    //加载对话框
    private ShapeLoadingDialog shapeLoadingDialog;
    //底部提交认证文本
    private TextView commitTv;
    //审核查询入口文本
    private TextView unBankCARDS;

    /**
     * All network replies land here, keyed by msg.what, and each handled case dismisses
     * shapeLoadingDialog, meaning whichever instance was created last. The type of msg.obj differs
     * by case: a String for toasts and dialogs, a Boolean for the real-name and binding flags, and
     * an AuditQueryEntity for the audit result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Failure with a text reason: the button is re-enabled so the user can retry after
                // reading the toast.
                case 4: {
                    shapeLoadingDialog.dismiss();
                    commitImageView.setEnabled(true);
                    Toast.makeText(getBaseContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;

                // Successful submission: the submit controls are hidden and the screen closes, so
                // nothing further can be submitted from this instance.
                case 7: {
                    shapeLoadingDialog.dismiss();
                    commitImageView.setEnabled(true);
                    commitImageView.setVisibility(View.GONE);
                    commitTv.setVisibility(View.GONE);//隐藏提交认证文本
                    Toast.makeText(CertificationActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

                // Binding-state reply, the second step of the resume sequence; msg.obj is either
                // the login-required text or a Boolean.
                case 8: {
                    shapeLoadingDialog.dismiss();
                    // On a match, startLogin opens the login screen and this case stops here, so
                    // the Boolean cast below never sees that text.
                    if (startLogin(msg)) return;
                    LogUtil.ld("--b=" + isBind);
                    // Stored in a field because onClick, case 11 and the user-info callbacks below
                    // all read it later.
                    isBind = (boolean) msg.obj;
                    if (isBind) {
                        // For a bound card the cached user info is reused. If the cache exists but
                        // its data or operator view is null, the form is left untouched; only a
                        // missing cache triggers a fresh fetch.
                        if (BaseApplication.instance.getUserInfoEntity() != null) {
                            if (BaseApplication.instance.getUserInfoEntity().getData() != null) {
                                if (BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView() != null) {
                                    setCertficationMessages(BaseApplication.instance.getUserInfoEntity().getData()
                                            .getOperatorDetailView(), isRealName, isBind);
                                }
                            }
                        } else {
                            // A new dialog replaces the one dismissed above, and the callback's
                            // mFinish closes it.
                            shapeLoadingDialog = creatProgressDialog();
                            shapeLoadingDialog.show();
                            shapeLoadingDialog.setCanceledOnTouchOutside(false);
                            UserInfoHttp.getUserInfo(new MyCallback() {
                                @Override
                                public void mSuccess(Object result) {
                                    UserInfoEntity userInfoEntity = (UserInfoEntity) result;
                                    BaseApplication.instance.setUserInfoEntity(userInfoEntity);
                                    // isRealName and isBind are read from the fields when the
                                    // reply arrives, not when the request was sent.
                                    setCertficationMessages(userInfoEntity.getData()
                                            .getOperatorDetailView(), isRealName, isBind);
                                }

                                @Override
                                public void mFinish() {
                                    shapeLoadingDialog.dismiss();
                                }
                            });
                        }
                        // Visibility is set at once, before any user-info fetch returns, so a
                        // bound user gets no submit control here.
                        commitImageView.setVisibility(View.INVISIBLE);
                        commitTv.setVisibility(View.INVISIBLE);//已绑卡隐藏提交认证文本
                    } else {
                        // Without a bound card the cache is not consulted: user info is fetched
                        // fresh and replaces the cached entity on success.
                        shapeLoadingDialog = creatProgressDialog();
                        shapeLoadingDialog.show();
                        shapeLoadingDialog.setCanceledOnTouchOutside(false);
                        UserInfoHttp.getUserInfo(new MyCallback() {
                            @Override
                            public void mSuccess(Object result) {
                                UserInfoEntity userInfoEntity = (UserInfoEntity) result;
                                BaseApplication.instance.setUserInfoEntity(userInfoEntity);
                                setCertficationMessages(userInfoEntity.getData()
                                        .getOperatorDetailView(), isRealName, isBind);
                            }

                            @Override
                            public void mFinish() {
                                shapeLoadingDialog.dismiss();
                            }
                        });
                        // Unbound users keep the submit controls so they can bind a card or
                        // complete real-name verification.
                        commitImageView.setVisibility(View.VISIBLE);
                        commitTv.setVisibility(View.VISIBLE); // 未绑卡显示提交认证文本
                    }
                }
                break;

                // Only a toast is shown; the submit button keeps its current enabled state.
                case 22: {
                    shapeLoadingDialog.dismiss();
                    ToastUtils.showShortToast((String) msg.obj);
                }
                break;

                // Failed submission: the controls are re-enabled and shown, and the reason appears
                // in a dialog chosen by the text of msg.obj.
                case 18: {
                    shapeLoadingDialog.dismiss();
                    commitImageView.setEnabled(true);
                    commitImageView.setVisibility(View.VISIBLE);
                    commitTv.setVisibility(View.VISIBLE); //显示提交认证文本
                    // A reason that contains the authentication-failed text is shown as it is, and
                    // confirming only closes the dialog.
                    if (((String) msg.obj).contains("认证失败")) {
                        AlertDialog alertDialog = new AlertDialog.Builder(CertificationActivity.this).setTitle("认证提示")
                                .setIcon(R.drawable.app_icon).setMessage(((String) msg.obj))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        alertDialog.show();
                    } else if (TextUtils.isEmpty((String) msg.obj)) {
                        AlertDialog alertDialog = new AlertDialog.Builder(CertificationActivity.this).setTitle("认证提示")
                                .setIcon(R.drawable.app_icon).setMessage("认证失败,检查信息后再次尝试.")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        alertDialog.show();
                    } else {
                        // Only this branch writes the field, and the dialog below reads it after
                        // the user confirms.
                        message = (String) msg.obj;

                        AlertDialog alertDialog = new AlertDialog.Builder(CertificationActivity.this).setTitle("认证提示")
                                .setIcon(R.drawable.app_icon).setMessage(((String) msg.obj))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // If the reason says the error count reached three,
                                        // confirming also closes the screen. Any other reason
                                        // leaves the screen open for another attempt.
                                        if (message.contains("错误次数达到3次")) {
                                            finish();
                                        }
                                    }
                                }).create();
                        alertDialog.show();
                    }
                }
                break;

                // Real-name reply, the first step of the resume sequence: the flag is stored, then
                // the binding query is chained, so case 8 runs with isRealName already set.
                case 37: {
                    shapeLoadingDialog.dismiss();
                    isRealName = (boolean) msg.obj;
                    LogUtil.ld("--isRealName=" + isRealName);
                    UserInfoHttp.isBandBankCardHandler(handler);
                }
                break;

                // Real-name lookup failed: msg.obj still carries a Boolean that overwrites the
                // flag. No binding query follows, so isBind keeps its previous value.
                case 38: {
                    shapeLoadingDialog.dismiss();
                    isRealName = (boolean) msg.obj;
                    ToastUtils.showShortToast("实名信息获取失败，请重新进入页面再次尝试");
                }
                break;

                // Audit-query reply, started from the unBankCARDS entry; nothing happens when the
                // entity or its data is null.
                case 11: {
                    shapeLoadingDialog.dismiss();
                    AuditQueryEntity auditQueryEntity = (AuditQueryEntity) msg.obj;
                    if (auditQueryEntity != null && auditQueryEntity.getData() != null) {
                        LogUtil.le("---cerAuditQueryEntity=" + auditQueryEntity.getData().toString());
                        // Which screen opens depends on the binding flag saved by case 8.
                        if (isBind) {
                            // A bound user with no application yet goes to UnBankCardsActivity;
                            // the return leaves handleMessage before the break.
                            if (!auditQueryEntity.getData().isApplyed()) {
                                startActivity(new Intent(CertificationActivity.this, UnBankCardsActivity.class));
                                return;
                            } else {
                                // AGREE, REFUSE and UNCHECK all open the same audit screen, with
                                // the bound flag passed along. Any other status opens nothing and
                                // shows no message.
                                if (auditQueryEntity.getData().getStatus().equals("AGREE")) {
                                    startAuditQueryActivity(auditQueryEntity, isBind);
                                } else if (auditQueryEntity.getData().getStatus().equals("REFUSE")) {
                                    startAuditQueryActivity(auditQueryEntity, isBind);
                                } else if (auditQueryEntity.getData().getStatus().equals("UNCHECK")) {
                                    startAuditQueryActivity(auditQueryEntity, isBind);
                                }
                            }
                        } else {
                            // An unbound user sees the audit screen only for an approved record
                            // that was applied for. For example, status REFUSE, or applyed false,
                            // leads to the bind-card toast instead.
                            if (auditQueryEntity.getData().getStatus() != null && auditQueryEntity.getData().getStatus()
                                    .equals("AGREE") && auditQueryEntity.getData().isApplyed() == true) {
                                startAuditQueryActivity(auditQueryEntity, isBind);
                            } else {
                                ToastUtils.showShortToast("请绑定银行卡信息后重试");
                            }
                        }
                    }

                }
                break;

                default:
                    break;
            }
        }
    };

    /**
     * Views and listeners are wired once here. Loading data is left to onResume, so it repeats
     * each time the screen comes back to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initViews();
        initListeners();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.certification));
        commitImageView = (ImageView) findViewById(R.id.commit_imageview);
        realNameEditText = (EditText) findViewById(R.id.realname_edittext);
        certNoEditText = (EditText) findViewById(R.id.certno_edittext);
        bankCardNoEditText = (EditText) findViewById(R.id.bankcardno_edittext);
        newPasswordEditText = (EditText) findViewById(R.id.newpassword_edittext);
        loginPasswordEditText = (EditText) findViewById(R.id.loginpassword_edittext);
        commitTv = (TextView) findViewById(R.id.commit_tv);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initDatas();
    }

    @Override
    protected void initDatas() {
        // The dialog is created but not shown, so the dismiss in case 37 or 38 has no visible
        // dialog to close. The real-name query starts the chain that ends in case 8.
        shapeLoadingDialog = creatProgressDialog();
        UserInfoHttp.isRealNameAuthenticationHandler(handler);
    }

    private void initListeners() {
        commitImageView.setOnClickListener(this);
    }

    /**
     * Sets up the title bar: it shows the theme layout and the audit entry, routes back and audit
     * clicks to onClick, and moves the toolbar below the status bar. back, toolBar and context are
     * inherited from BaseActivity.
     */
    private void appTheme(String themeText) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        unBankCARDS = (TextView) findViewById(R.id.unBankCARDS);
        unBankCARDS.setVisibility(View.VISIBLE);
        unBankCARDS.setOnClickListener(this);

        //状态栏高度，避免遮挡内容
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system status_bar_height dimension is looked up by name because the platform does
        // not expose it as a public resource constant.
        int height = getResources().getDimensionPixelSize(id);

        //动态设置 toolBar 的 margin
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        // Example: with a 72-pixel status bar, the toolbar starts 72 pixels down and clears the
        // translucent status bar set in onCreate.
        layoutParams.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(layoutParams);


        this.themeText = (TextView) findViewById(R.id.themetext);
        this.themeText.setText(themeText);
    }

    /**
     * Builds the body of the real-name request from the stored token and the three field values. A
     * JSONException is only printed, so the object is returned with whatever keys were already
     * set.
     */
    private JSONObject getJSONObject(String token, String realName, String certNo, String bankCardNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("realName", realName);
            jsonObject.put("certNo", certNo);
            jsonObject.put("bankCardNo", bankCardNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Opens LoginActivity and returns true only when msg.obj equals the login-required text. A
     * Boolean obj simply compares unequal, so the method returns false.
     */
    private boolean startLogin(Message msg) {
        boolean valid;
        if (msg.obj.equals("需要登录")) {
            valid = true;
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            valid = false;
        }
        return valid;
    }

    /**
     * Copies the audit record into extras for AuditQueryActivity. The type extra carries the
     * binding flag, not a field of the record.
     */
    private void startAuditQueryActivity(AuditQueryEntity auditQueryEntity, boolean isBind) {
        Intent intent = new Intent(this, AuditQueryActivity.class);
        intent.putExtra("status", auditQueryEntity.getData().getStatus());
        intent.putExtra("applyed", auditQueryEntity.getData().isApplyed());
        intent.putExtra("refuseReason", auditQueryEntity.getData().getRefuseReason());
        intent.putExtra("createDate", auditQueryEntity.getData().getCreateDate());
        intent.putExtra("dealDate", auditQueryEntity.getData().getDealDate());
        intent.putExtra("type", isBind);
        startActivity(intent);
    }

    /**
     * Fills the three identity fields from masked server values: a non-empty value is shown and
     * locked against focus, and an empty one clears the field and leaves it editable. The name and
     * ID fields need only isRealName, while the card field is filled only when isBind is also
     * true. Example: a verified but unbound user gets locked name and ID with an empty, editable
     * card field.
     */
    private void setCertficationMessages(UserInfoEntity.DataBean.OperatorDetailViewBean operatorDetailViewBean, boolean isRealName, boolean isBind) {
        if (isRealName) {
            if (isBind) {
                if (!TextUtils.isEmpty(operatorDetailViewBean.getMaskIdCardNumber())) {
                    certNoEditText.setText(operatorDetailViewBean.getMaskIdCardNumber());
                    certNoEditText.setFocusable(false);
                    certNoEditText.setFocusableInTouchMode(false);
                } else {
                    certNoEditText.setText("");
                    certNoEditText.setFocusable(true);
                    certNoEditText.setFocusableInTouchMode(true);
                }
                if (!TextUtils.isEmpty(operatorDetailViewBean.getMaskUserName())) {
                    realNameEditText.setText(operatorDetailViewBean.getMaskUserName());
                    realNameEditText.setFocusable(false);
                    realNameEditText.setFocusableInTouchMode(false);
                } else {
                    realNameEditText.setText("");
                    realNameEditText.setFocusable(true);
                    realNameEditText.setFocusableInTouchMode(true);
                }
                if (!TextUtils.isEmpty(operatorDetailViewBean.getMaskBankCardNumber())) {
                    bankCardNoEditText.setText(operatorDetailViewBean.getMaskBankCardNumber());
                    bankCardNoEditText.setFocusable(false);
                    bankCardNoEditText.setFocusableInTouchMode(false);
                } else {
                    bankCardNoEditText.setText("");
                    bankCardNoEditText.setFocusable(true);
                    bankCardNoEditText.setFocusableInTouchMode(true);
                }
            } else {
                if (!TextUtils.isEmpty(operatorDetailViewBean.getMaskIdCardNumber())) {
                    certNoEditText.setText(operatorDetailViewBean.getMaskIdCardNumber());
                    certNoEditText.setFocusable(false);
                    certNoEditText.setFocusableInTouchMode(false);
                } else {
                    certNoEditText.setText("");
                    certNoEditText.setFocusable(true);
                    certNoEditText.setFocusableInTouchMode(true);
                }
                if (!TextUtils.isEmpty(operatorDetailViewBean.getMaskUserName())) {
                    realNameEditText.setText(operatorDetailViewBean.getMaskUserName());
                    realNameEditText.setFocusable(false);
                    realNameEditText.setFocusableInTouchMode(false);
                } else {
                    realNameEditText.setText("");
                    realNameEditText.setFocusable(true);
                    realNameEditText.setFocusableInTouchMode(true);
                }
                // Unbound users get an empty, editable card field, and the masked card number is
                // not read at all.
                bankCardNoEditText.setText("");
                bankCardNoEditText.setFocusable(true);
                bankCardNoEditText.setFocusableInTouchMode(true);
            }
        } else {
            // Unverified users get all three fields cleared and editable, which wipes any masked
            // values shown before.
            if (!isRealName) {
                certNoEditText.setText("");
                certNoEditText.setFocusable(true);
                certNoEditText.setFocusableInTouchMode(true);
                realNameEditText.setText("");
                realNameEditText.setFocusable(true);
                realNameEditText.setFocusableInTouchMode(true);
                bankCardNoEditText.setText("");
                bankCardNoEditText.setFocusable(true);
                bankCardNoEditText.setFocusableInTouchMode(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_imageview:
                // Name, ID and card number must all be non-empty before any further check runs.
                if (!(realNameEditText.getText().length() > 0 && certNoEditText.getText().length() > 0 &&
                        bankCardNoEditText.getText().length() > 0)) {
                    Toast.makeText(this, "信息不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // Only the length of the ID number is checked, and it must be exactly 18
                    // characters. An entry of 15 or 19 characters is rejected with a toast, and no
                    // request is sent.
                    if (certNoEditText.getText().length() == 18) {

                        shapeLoadingDialog = creatProgressDialog();
                        shapeLoadingDialog.setCanceledOnTouchOutside(false);
                        shapeLoadingDialog.show();
                        // The button stays disabled until case 4, 7 or 18 in the handler
                        // re-enables it.
                        commitImageView.setEnabled(false);
                        // A user already verified sends only the card number through the bind
                        // call. The name and ID fields go only into the full real-name request
                        // below.
                        if (isRealName) {
                            LogUtil.ld("---d1=" + isBind);
                            UserInfoHttp.getBandCard(bankCardNoEditText.getText().toString(), handler);
                        } else {
                            LogUtil.ld("---d2=" + isBind);
                            // The token comes from the application-wide string map, and the reply
                            // arrives in the shared handler.
                            new RealNameAuthenticationHandler("/realNameAuthentication",
                                    getJSONObject(BaseApplication.instance.getMapString()
                                            .get("token"), realNameEditText.getText().toString(),
                                            certNoEditText.getText().toString(),
                                            bankCardNoEditText.getText().toString()), handler);
                        }
                    } else {
                        Toast.makeText(this, "身份证信息不正确", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.unBankCARDS:
                // The dialog is created but not shown here; case 11 dismisses it when the audit
                // reply arrives.
                shapeLoadingDialog = creatProgressDialog();
                UserInfoHttp.getAuditQuery(handler);
                break;
            default:
                break;
        }
    }
}
