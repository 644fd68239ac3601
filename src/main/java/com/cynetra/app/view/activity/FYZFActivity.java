/*
 * Collects merchant, user, card, amount, order and ID fields from a form, signs them with an MD5
 * digest and hands them to FyPay.pay as a Bundle. onCreate turns on the SDK's dev mode and
 * initializes it before the views are bound. Each onStart logs the rsp_code, rsp_desc and sdk_data
 * values held in AppConfig, shows a toast picked from the RESPONSEMSG text in sdk_data, then
 * blanks all three. The pay callback itself only logs, so any toast comes from onStart.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fuiou.pay.FyPay;
import com.fuiou.pay.FyPayCallBack;
import com.fuiou.pay.util.AppConfig;
import com.fuiou.pay.util.MD5UtilString;
import com.fennovo.yujs.R;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;

public class FYZFActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void initDatas() {

    }

    private RelativeLayout themeLayout;
    private TextView themeText;
    //对应富友后台商户代码字段mchnt_cd
    private EditText MchNtCd;
    //用户标识
    private EditText UserId;
    //卡号
    private EditText BankCard;
    //金额
    private EditText Amt;
    //订单号
    private EditText MchntOrdId;
    private EditText IdType;
    private EditText IdNo;
    private EditText Name;
    /**
     * Joined as the last field of the MD5 input in onClick; it is never put in the Bundle itself.
     */
    private String mMchnt_Key = "YOUR_MCHNT_KEY";
    /**
     * Used twice in onClick: as mchnt_url in the Bundle and as one field of the signed string.
     */
    private String mURL = "http://www-1.fuiou.com:18670/mobile_pay/update/receiveSDK.pay";

    private Button pay;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fyzf);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("富友支付");
        FyPay.setDev(true);
        FyPay.init(this);
        // initViews must run before any click, since it binds every EditText that onClick reads.
        initDatas();
        initViews();
        initListener();
    }

    @Override
    protected void onStart() {
        Log.i("zls", "应答码：" + AppConfig.getData(this, "rsp_code"));
        Log.i("zls", "描述：" + AppConfig.getData(this, "rsp_desc"));
        Log.i("zls", "发送成功请求的返回数据：" + AppConfig.getData(this, "sdk_data"));
        // getXML must come before reset, so the stored result is read before it is blanked;
        // swapping them would make every result show nothing.
        getXML(AppConfig.getData(this, "sdk_data"));
        reset();
        super.onStart();
    }

    /**
     * Matches by plain substring search for three exact RESPONSEMSG texts instead of parsing XML.
     * Null, empty text or any other message shows nothing; e.g. text containing
     * <RESPONSEMSG>成功</RESPONSEMSG> shows 充值成功.
     */
    public void getXML(String xmlStr) {
        if (xmlStr == null) {

        } else if (xmlStr.contains("<RESPONSEMSG>成功</RESPONSEMSG>")) {
            Toast.makeText(this,"充值成功",Toast.LENGTH_SHORT).show();
        } else if (xmlStr.contains("<RESPONSEMSG>失败</RESPONSEMSG>")) {
            Toast.makeText(this,"充值失败",Toast.LENGTH_SHORT).show();
        } else if (xmlStr.contains("<RESPONSEMSG>验证码验证次数超限</RESPONSEMSG>")) {
            Toast.makeText(this,"验证次数超限",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Blanking the three keys stops the next onStart, such as a return from another screen without
     * paying, from showing the same toast again.
     */
    private void reset() {
        AppConfig.setData(this, "rsp_code", "");
        AppConfig.setData(this, "rsp_desc", "");
        AppConfig.setData(this, "sdk_data", "");
    }

    @Override
    protected void initViews() {
        MchNtCd = (EditText) findViewById(R.id.MchNtCd);
        UserId = (EditText) findViewById(R.id.UserId);
        BankCard = (EditText) findViewById(R.id.BankCard);
        Amt = (EditText) findViewById(R.id.Amt);
        MchntOrdId = (EditText) findViewById(R.id.MchntOrdId);
        IdType = (EditText) findViewById(R.id.IdType);
        IdNo = (EditText) findViewById(R.id.IdNo);
        Name = (EditText) findViewById(R.id.Name);
        pay = (Button) findViewById(R.id.pay);

        pay.setOnClickListener(this);

    }

    /**
     * Shows the title bar, sends back clicks to onClick and gives the toolbar a top margin equal
     * to the status bar height, so it sits below the bar that the translucent setting lets content
     * overlap.
     */
    private void appTheme(String str) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        //返回
        back: {
            back = (FrameLayout) findViewById(R.id.back);
            back.setOnClickListener(this);
        }

        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // resourceId2 is the platform status_bar_height dimension in pixels, not an id; e.g. 24dp
        // at density 3 gives a 72px top margin.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int resourceId2 = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, resourceId2, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(str);
    }

    private void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay:
                // The MD5 input is the fields joined by '|' in a fixed order: the constant type 02
                // and version 2.0, merchant code, order id, user id, amount, card, URL, name, ID
                // number, ID type, and the key last. Any change to this order or to the constants
                // gives a different digest, and the constants must stay equal to mchnt_sdk_type
                // and mchnt_SDK_version below.
                String Sing = MD5UtilString.MD5Encode("02|2.0"
                        + "|"
                        + MchNtCd.getText().toString()
                        + "|"
                        + MchntOrdId.getText().toString()
                        + "|"
                        + UserId.getText().toString()
                        + "|"
                        + Amt.getText().toString()
                        + "|"
                        + BankCard.getText().toString()
                        + "|"
                        + mURL
                        + "|"
                        + Name.getText().toString()
                        + "|"
                        + IdNo.getText().toString()
                        + "|"
                        + IdType.getText().toString()
                        + "|"
                        + mMchnt_Key);


                // Carries each form field under its mchnt_ key, together with the digest, the sign
                // type and the same type and version that open the signed string.
                Bundle bundle = new Bundle();
                bundle.putString("mchnt_cd", MchNtCd.getText().toString());
                bundle.putString("mchnt_amt", Amt.getText().toString());
                bundle.putString("mchnt_url", mURL);
                bundle.putString("mchnt_bank_number", BankCard.getText().toString());
                bundle.putString("mchnt_order_id", MchntOrdId.getText().toString());
                bundle.putString("mchnt_user_idcard_type", IdType.getText().toString());
                bundle.putString("mchnt_user_id", UserId.getText().toString());
                bundle.putString("mchnt_user_idnu", IdNo.getText().toString());
                bundle.putString("mchnt_user_name", Name.getText().toString());
                bundle.putString("mchnt_sing_key", Sing);
                bundle.putString("mchnt_sdk_signtp", "MD5");
                bundle.putString("mchnt_sdk_type", "02");
                bundle.putString("mchnt_SDK_version", "2.0");

                // Logs only the key names, not their values.
                LogUtil.le("--bundle=" + bundle.keySet().toString());


                FyPay.pay(this, bundle, new FyPayCallBack() {
                    @Override
                    public void onPayComplete(String rspCode, String rspDesc, Bundle extraData) {
                        Log.e("fuiou", "----------rspCode:" + rspCode.toString());
                        Log.e("fuiou", "----------rspDesc:" + rspDesc.toString());
                        Log.e("fuiou", "----------extraData:" + extraData.toString());
                    }

                    @Override
                    public void onPayBackMessage(String response) {

                        //显示响应信息
                        Log.e("fuiou", "----------extraData:" + response.toString());
                    }
                });
                break;
        }
    }

}
