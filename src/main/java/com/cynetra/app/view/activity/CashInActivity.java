/*
 * Lets the user enter a recharge amount, asks the server which payment channels are open, and
 * starts a recharge through the channel that applies. A click on the recharge image checks the
 * amount and calls PayHttps.getIsPay. With one open channel it sends the request straight away;
 * with several it shows a PPWindowDialog to pick one. RechargeHandler and FYRechargeHandler report
 * back through the shared handler, whose case 7 passes the returned fields to FyPay.pay. Payment
 * results arrive either through the FyPay callback or, when the activity starts again, from
 * AppConfig in onStart, and both routes end in getXML.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fuiou.pay.FyPay;
import com.fuiou.pay.FyPayCallBack;
import com.fuiou.pay.util.AppConfig;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.FYPayEntity;
import com.cynetra.app.entity.IsPayEntity;
import com.cynetra.app.handler.FYRechargeHandler;
import com.cynetra.app.handler.RechargeHandler;
import com.cynetra.app.httprequests.PayHttps;
import com.cynetra.app.interfaces.MyCallbacks;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.PPWindowDialog;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 充值页面
 */

public class CashInActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Created only when more than one channel is open; setDismiss closes it once FyPay reports
     * back.
     */
    private PPWindowDialog ppWindowDialog; //自定义选择对话框
    private ImageView cashInImageView;// 充值按钮
    /**
     * Points at the most recently created loading dialog. The handler cases dismiss whichever
     * dialog this refers to, so every path that sends a recharge request reassigns it first.
     */
    private ShapeLoadingDialog shapeLoadingDialog;   // 加载条
    private EditText amountEditText;// 充值金额输入框
    private RelativeLayout themeLayout;
    private TextView themeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashin);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // Both FyPay calls run before the views exist, so the SDK is set up before any click can
        // reach FyPay.pay.
        FyPay.setDev(true);  //设置为测试环境
        FyPay.init(this);
        // initViews must run before initListeners, because the listeners use cashInImageView and
        // amountEditText and would hit null fields otherwise.
        initDatas();
        initViews();
        initListeners();
    }


    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.cashin)); // 顶部栏设置样式
        amountEditText = (EditText) findViewById(R.id.amount_edittext);
        cashInImageView = (ImageView) findViewById(R.id.cashin_imageview);
    }

    @Override
    protected void initDatas() {
    }

    private void initListeners() {
        /**
         *  查询是否开放充值方式
         */
        cashInImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rejects an empty field and any amount isBelowMinimum refuses, which includes
                // text that does not parse as a number. For example "1.5" shows the toast and "2"
                // goes on to the channel query.
                if (TextUtils.isEmpty(amountEditText.getText().toString()) || isBelowMinimum(amountEditText.getText().toString()) || amountEditText.getText().toString().equals("") || amountEditText.getText().toString() == null) {
                    Toast.makeText(CashInActivity.this, "充值金额最少2元", Toast.LENGTH_SHORT).show();
                } else {
                    // 发送网络请求查询是否开放充值方式
                    final ShapeLoadingDialog queryLoadingDialog = creatProgressDialog();
                    // The query dialog is also kept in a final local, so mFinish dismisses this
                    // one even after shapeLoadingDialog has been reassigned for a recharge
                    // request.
                    shapeLoadingDialog = queryLoadingDialog;
                    PayHttps.getIsPay(new MyCallbacks() {
                        @Override
                        public void mSuccess(Object result) {
                            IsPayEntity isPayEntity = (IsPayEntity) result;
                            // The list of open channel codes drives the branch below: zero
                            // entries, one entry or several.
                            final List<String> payChannels = isPayEntity.getData();

                            /**
                             * 当长度为0 是表示当前暂无开放支付方式
                             * 当长度为1 时直接使用当前开放方式
                             * 长度大于1 时弹出我们自定义的弹出框
                             */
                            if (payChannels.size() == 0) {
                                Toast.makeText(x.app(), "当前暂无开放支付方式", Toast.LENGTH_SHORT).show();
                            } else if (payChannels.size() == 1) {//只有一个选项时，不弹出弹框
                                // A single code that matches neither string falls through with no
                                // toast and no request.
                                if (payChannels.get(0).equals("BFZF")) {
                                    // The amount is read from the field again at reply time, so an
                                    // edit made while the query ran is what gets checked and sent.
                                    if ((amountEditText.getText().length() <= 0) || Double.parseDouble(amountEditText.getText().toString()) < 2) {
                                        Toast.makeText(CashInActivity.this, "充值金额最少2元", Toast.LENGTH_SHORT).show();
                                    } else {
                                        shapeLoadingDialog = creatProgressDialog();
                                        // Posts token, amount and channel to "/recharge"; the
                                        // outcome comes back as a message on handler.
                                        new RechargeHandler("/recharge", getJSONObject(BaseApplication.instance.getMapString().get("token"), amountEditText.getText().toString(), "BFZF"), handler);
                                    }
                                } else if (payChannels.get(0).equals("FYZF")) {
                                    if ((amountEditText.getText().length() <= 0) || Double.parseDouble(amountEditText.getText().toString()) < 2) {
                                        Toast.makeText(CashInActivity.this, "充值金额最少2元", Toast.LENGTH_SHORT).show();
                                    } else {
                                        //发送网络请求从后台拿支付的数据
                                        shapeLoadingDialog = creatProgressDialog();
                                        LogUtil.le("--fyAmount1=" + amountEditText.getText().toString());
                                        // Requests the payment parameters. Handler case 7 is the
                                        // branch that reads an FYPayEntity from msg.obj and starts
                                        // FyPay.pay.
                                        new FYRechargeHandler("/getFyRechargeParms", getJSONObjectTwo(BaseApplication.instance.getMapString().get("token"), amountEditText.getText().toString()), handler);
                                    }
                                }
                            } else {
                                // Appends the cancel entry to the server's own list so the dialog
                                // shows it last. Picking it matches neither code, so nothing is
                                // sent.
                                payChannels.add("取消");
                                ppWindowDialog = new PPWindowDialog(CashInActivity.this, payChannels, cashInImageView);
                                ppWindowDialog.setItemClick(new PPWindowDialog.ItemClick() {

                                    @Override
                                    public void getItemClick(String channel) {
                                        // The channel is the text of the picked entry, compared
                                        // against the same two codes as the single-channel branch.
                                        if (channel.equals("BFZF")) {
                                            if ((amountEditText.getText().length() <= 0) || Double.parseDouble(amountEditText.getText().toString()) < 2) {
                                                Toast.makeText(CashInActivity.this, "充值金额最少2元", Toast.LENGTH_SHORT).show();
                                            } else {
                                                shapeLoadingDialog = creatProgressDialog();
                                                new RechargeHandler("/recharge", getJSONObject(BaseApplication.instance.getMapString().get("token"), amountEditText.getText().toString(), "BFZF"), handler);
                                            }
                                        } else if (channel.equals("FYZF")) {
                                            if ((amountEditText.getText().length() <= 0) || Double.parseDouble(amountEditText.getText().toString()) < 2) {
                                                Toast.makeText(CashInActivity.this, "充值金额最少2元", Toast.LENGTH_SHORT).show();
                                            } else {
                                                //发送网络请求从后台拿支付的数据
                                                shapeLoadingDialog = creatProgressDialog();
                                                LogUtil.le("--fyAmount2=" + amountEditText.getText().toString());
                                                new FYRechargeHandler("/getFyRechargeParms", getJSONObjectTwo(BaseApplication.instance.getMapString().get("token"), amountEditText.getText().toString()), handler);
                                            }
                                        }
                                    }
                                });
                                ppWindowDialog.show();
                            }
                        }

                        @Override
                        public void mFailure(Object error) {
                            // The failure value is cast to String and shown as it is.
                            Toast.makeText(CashInActivity.this, (String) error, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void mFinish() {
                            // Closes the dialog captured at click time, not the one
                            // shapeLoadingDialog may point to by now.
                            queryLoadingDialog.dismiss();
                        }
                    });
                }
            }
        });
    }


    /**
     * A Handler built with no Looper uses the Looper of the thread that creates the activity, so
     * these cases run where Toasts and startActivity are allowed. Every listed case first
     * dismisses shapeLoadingDialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shapeLoadingDialog.dismiss();
                    // Opens BFZFActivity and closes this screen.
                    startActivity(new Intent(CashInActivity.this, BFZFActivity.class));
                    CashInActivity.this.finish();
                    break;
                case 4:
                    shapeLoadingDialog.dismiss();
                    // A message whose text contains "登录" sends the user to LoginActivity and
                    // finishes this screen; the toast below is still shown in that case.
                    if (((String) msg.obj).contains("登录")) {
                        startActivity(new Intent(CashInActivity.this, LoginActivity.class));
                        CashInActivity.this.finish();
                    }
                    Toast.makeText(CashInActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    shapeLoadingDialog.dismiss();
                    Toast.makeText(CashInActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case 7:
                    //支付的数据
                    shapeLoadingDialog.dismiss();
                    // With a null payload, only the loading dialog is dismissed.
                    if (msg.obj != null) {    //富友
                        final FYPayEntity entity = (FYPayEntity) msg.obj;
                        String sign = entity.getData().getSIGN();
                        Bundle bundle = new Bundle();
                        /* 商户号 */
                        bundle.putString("mchnt_cd", entity.getData().getMCHNTCD());
                        /* 支付金额 */
                        bundle.putString("mchnt_amt", entity.getData().getAMT() + "");
                        /* 服务器端回调地址 */
                        bundle.putString("mchnt_url", entity.getData().getBACKURL());
                        /* 用户银行卡号 */
                        bundle.putString("mchnt_bank_number", entity.getData().getBANKCARD());
                        /* 商户订单号*/
                        bundle.putString("mchnt_order_id", entity.getData().getMCHNTORDERID());
                        /* 用户证件类型 */
                        bundle.putString("mchnt_user_idcard_type", entity.getData().getIDTYPE());
                        /*商户系统用户唯一标识*/
                        bundle.putString("mchnt_user_id", entity.getData().getUSERID());
                        /* 用户证件号码 */
                        bundle.putString("mchnt_user_idnu", entity.getData().getIDNO());
                        /* 用户姓名 */
                        bundle.putString("mchnt_user_name", entity.getData().getNAME());
                        /*签名*/
                        bundle.putString("mchnt_sing_key", sign);
                        // The signature type and SDK type are fixed values sent with every
                        // payment.
                        bundle.putString("mchnt_sdk_signtp", "MD5");
                        bundle.putString("mchnt_sdk_type", "02");
                        /*SDK版本*/
                        bundle.putString("mchnt_SDK_version", "2.0");
                        // Hands the bundle to the SDK. Both callbacks close the channel dialog
                        // first through setDismiss.
                        FyPay.pay(CashInActivity.this, bundle, new FyPayCallBack() {
                            @Override
                            public void onPayComplete(String result, String msg, Bundle extraData) {
                                // onPayComplete only logs the response code and description;
                                // navigation on success happens through getXML.
                                setDismiss();
                                Log.e("fuiou", "----------rspCode:" + result.toString());
                                Log.e("fuiou", "----------rspDesc:" + msg.toString());
                            }

                            @Override
                            public void onPayBackMessage(String msg) {
                                setDismiss();

                                // Passes the SDK's raw reply text to getXML, which matches it
                                // against known result messages.
                                getXML(msg.toString());
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        /**
         * getData方法是获取富友SDK的返回数据
         */
        Log.i("zls", "应答码：" + AppConfig.getData(this, "rsp_code"));
        // AppConfig.getData reads values the SDK stored, so a result produced while this screen
        // was in the background is picked up here.
        Log.i("zls", "描述：" + AppConfig.getData(this, "rsp_desc"));
        // getXML must run before reset, or the stored reply would be cleared before it is read.
        getXML(AppConfig.getData(this, "sdk_data"));
        // Clearing the stored values means the same result is not handled again on the next
        // onStart.
        reset();
        super.onStart();
    }

    /**
     * 得到富友充值回调的xml
     */
    public void getXML(String indexXML) {
        // Matching is by substring on the RESPONSEMSG element. A null reply, the blank value left
        // by reset, or a message not listed below produces no toast.
        if (indexXML != null) {
            if (indexXML.contains("<RESPONSEMSG>成功</RESPONSEMSG>")) {
                Toast.makeText(CashInActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(CashInActivity.this, FragmentControlActivity.class);
                intent.putExtra("成功", "支付成功");
                // The caller receives RESULT_OK together with the "成功" extra before this screen
                // finishes.
                setResult(RESULT_OK, intent);
                finish();
            } else if (indexXML.contains("<RESPONSEMSG>失败</RESPONSEMSG>")) {
                Toast.makeText(CashInActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
            } else if (indexXML.contains("<RESPONSEMSG>验证码验证次数超限</RESPONSEMSG>")) {
                Toast.makeText(CashInActivity.this, "验证次数超限", Toast.LENGTH_SHORT).show();
            } else if (indexXML.contains("<RESPONSEMSG>银行卡账户余额不足</RESPONSEMSG>")) {
                Toast.makeText(CashInActivity.this, "银行卡账户余额不足", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 重置数据
     */
    private void reset() {
        // Blanks all three keys read in onStart.
        AppConfig.setData(this, "rsp_code", "");
        AppConfig.setData(this, "rsp_desc", "");
        AppConfig.setData(this, "sdk_data", "");
    }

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
        // Looks up the platform's status bar height by resource name, in pixels.
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        // The top margin pushes the toolbar below the translucent status bar set in onCreate.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);

        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The back button is the only id this listener handles.
            case R.id.back:
                finish();
                break;

            default:

                break;
        }
    }

    /**
     * Returns true when the amount is under 2 or does not parse. For example "1.99" gives true,
     * "2.00" gives false, and "abc" throws NumberFormatException, which also gives true.
     */
    private boolean isBelowMinimum(String text) {
        try {
            return Double.parseDouble(text) < 2;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 销毁弹出框
     */
    private void setDismiss() {
        // Guards against the single-channel path, where no dialog was ever created.
        if (ppWindowDialog != null && ppWindowDialog.isShowing()) {
            ppWindowDialog.dismiss();
        }
    }


    /**
     * Builds the "/recharge" body with token, amount as the typed string, and channel code.
     */
    private JSONObject getJSONObject(String token, String amount, String paymentChannel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("amount", amount);
            jsonObject.put("paymentChannel", paymentChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same body without the channel, used for "/getFyRechargeParms".
     */
    private JSONObject getJSONObjectTwo(String token, String amount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
