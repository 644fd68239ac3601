/*
 * Shows a confirmation screen for one investment and submits it when the confirm button is tapped.
 * Project figures come from a GetInvestProjectDetailEntity kept in the application's shared map.
 * The amount, expected earning, product name, project id, coupon id and type all come from intent
 * extras. A tap shows a loading dialog and sends one of three requests, chosen by "type" and
 * "couponId", each given the same handler. The handler reacts to message codes by dismissing that
 * dialog and then opening a web page, toasting, starting a lucky-draw check, or showing a success
 * dialog.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.GHBAccountOpeningEntity;
import com.cynetra.app.entity.GetInvestProjectDetailEntity;
import com.cynetra.app.entity.IsLuckyEntity;
import com.cynetra.app.handler.ImmediateInvestmentHandler;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.httprequests.InvestmentProjectsHttps;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ConfirmMessageDialog;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentConfirmActivity extends BaseActivity implements View.OnClickListener {
    private Button investementConfrimButton;
    /**
     * Created only in onClick. Most handler cases call dismiss() on it, so messages must only
     * arrive after the confirm button has been tapped.
     */
    private ShapeLoadingDialog shapeLoadingDialog;//加载圆形进度条
    private TextView title;
    private TextView interestRateTextView;//利率
    private TextView loanAmountTextView;//借款总金额
    private TextView timeLimitTextView;//期限
    private TextView avalableAmountTextView;//可投金额
    private TextView amountTextView;//	投资金额
    private TextView expectedEarningTextView;//预期收益
    private TextView tv_items;
    /**
     * Holds the last lucky-draw reply received under handler code 17.
     */
    private IsLuckyEntity isLuckyEntity;
    private TextView yearRateDec;
    private RelativeLayout themeLayout;
    private TextView themeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmentconfirm);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // initViews must run before initListener, because initViews (through appTheme) assigns the
        // button and the back view that initListener registers.
        initDatas();
        initViews();
        initListener();
    }




    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.investment_confirm));
        investementConfrimButton = (Button) findViewById(R.id.investementconfrim_button);
        interestRateTextView = (TextView) findViewById(R.id.interestrate_textview);
        loanAmountTextView = (TextView) findViewById(R.id.loanamount_textview);
        timeLimitTextView = (TextView) findViewById(R.id.timelimit_textview);
        avalableAmountTextView = (TextView) findViewById(R.id.avalableamount_textview);
        amountTextView = (TextView) findViewById(R.id.amount_textview);
        tv_items = (TextView) findViewById(R.id.tv_items);
        expectedEarningTextView = (TextView) findViewById(R.id.expectedearning_textview);
        title = (TextView) findViewById(R.id.item_title);
        yearRateDec=(TextView)findViewById(R.id.yearRateDec);

        // The entity must already be stored under this key before the activity starts. Every
        // setText below dereferences it.
        GetInvestProjectDetailEntity getInvestProjectDetailEntity = (GetInvestProjectDetailEntity) BaseApplication.instance.getMapEntity().get("GetInvestProjectDetailEntity");
        interestRateTextView.setText(getInvestProjectDetailEntity.getInterestRate() + "%");
        // Shows the loan amount in units of ten thousand, as a double. For example, 250000 /
        // 10000.0 gives 25.0, which is shown as "25.0万".
        loanAmountTextView.setText(getInvestProjectDetailEntity.getLoanAmount() / 10000.0 + "万");
        title.setText(getInvestProjectDetailEntity.getInvestProjectProductName());
        timeLimitTextView.setText(getInvestProjectDetailEntity.getTimeLimit());
        avalableAmountTextView.setText(getInvestProjectDetailEntity.getAvalableAmount() + "");
        yearRateDec.setText(getInvestProjectDetailEntity.getYearRateDec()+"");

        // These two values are shown exactly as the caller passed them as strings. Nothing is
        // recalculated here.
        amountTextView.setText(getIntent().getStringExtra("amount"));
        expectedEarningTextView.setText(getIntent().getStringExtra("expectedEarning"));
        // Hides tv_items for products whose name contains "新手". The extra must be present, because
        // contains() is called on it directly.
        if (getIntent().getStringExtra("investProjectProductNameTextView").contains("新手")) {
            tv_items.setVisibility(View.GONE);
        } else {
            tv_items.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initDatas() {

    }

    private void initListener() {
        investementConfrimButton.setOnClickListener(this);
        back.setOnClickListener(this);
    }



    /**
     * app主题配置
     *
     * @param text
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Looks up the platform's status_bar_height dimension. The toolbar gets a top margin of
        // that many pixels, so it sits below the translucent status bar set in onCreate.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        params.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(params);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);

    }

    /**
     * Receives replies from the request helpers, dispatched on msg.what. Each case expects msg.obj
     * to hold the type it casts to.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The reply's data carries the request payload, transcode and URL. All three are
                // handed to GHBWebActivity to continue there.
                case 6:
                    shapeLoadingDialog.dismiss();
                    GHBAccountOpeningEntity ghbAccountOpeningEntity = (GHBAccountOpeningEntity) msg.obj;
                    Intent intent = new Intent(InvestmentConfirmActivity.this, GHBWebActivity.class);
                    intent.putExtra("message", ghbAccountOpeningEntity.getData().getRequestData());
                    intent.putExtra("transcode", ghbAccountOpeningEntity.getData().getTransCode());
                    intent.putExtra("url", ghbAccountOpeningEntity.getData().getGhbRequestUrl());
                    InvestmentConfirmActivity.this.startActivity(intent);
                    break;
                // Does not dismiss the loading dialog. Instead it asks for a lucky-draw check with
                // the same project id and amount, and that reply also comes back to this handler.
                case 1:
                    InvestmentProjectsHttps.getIsLuckyDraw(getIntent().getStringExtra("investProjectId"), getIntent().getStringExtra("amount"), handler);
                    break;
                case 8:
                    shapeLoadingDialog.dismiss();
                    Toast.makeText(InvestmentConfirmActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                // The dialog's callbacks are empty, so closing it leaves this screen open. The
                // success dialogs below, by contrast, finish the activity.
                case 4:
                    shapeLoadingDialog.dismiss();
                    confirmMessageDialog = new ConfirmMessageDialog(InvestmentConfirmActivity.this, (String) msg.obj, new MyCallback() {
                        @Override
                        public void mSuccess(Object o) {
                        }

                        @Override
                        public void mFinish() {
                        }
                    });
                    confirmMessageDialog.show();
                    break;
                // The string concatenation turns a null msg.obj into the text "null" rather than
                // throwing.
                case 18:
                    shapeLoadingDialog.dismiss();
                    ToastUtils.showShortToast(msg.obj + "");
                    break;
                case 401:
                    shapeLoadingDialog.dismiss();
                    ToastUtils.showShortToast(msg.obj + "");
                    break;
                // An enableLottery value of "0" shows the success dialog with an activity link. A
                // value of "-1" shows the plain success dialog. With any other value, or with
                // missing data, only the loader is dismissed.
                case 17:
                    isLuckyEntity = (IsLuckyEntity) msg.obj;
                    shapeLoadingDialog.dismiss();
                    if (isLuckyEntity != null && isLuckyEntity.getData() != null) {
                        if (isLuckyEntity.getData().getEnableLottery().equals("0")) {
                            jumpHDActivity("投资成功", isLuckyEntity.getData().getActivityUrl());
                        } else if (isLuckyEntity.getData().getEnableLottery().equals("-1")) {
                            showMessageDialog("投资成功");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by every dialog this screen creates, and replaced each time a new one is built. The
     * activity-link click listener dismisses whichever dialog is current.
     */
    private ConfirmMessageDialog confirmMessageDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.investementconfrim_button:
                //立即投资
                shapeLoadingDialog = creatProgressDialog();
                shapeLoadingDialog.show();
                shapeLoadingDialog.setCanceledOnTouchOutside(false);
                // The amount extra is parsed into a BigDecimal before any branch is taken. A null
                // amount or a non-numeric one throws here, before any request is sent.
                String couponId = getIntent().getStringExtra("couponId");
                String type = getIntent().getStringExtra("type");
                BigDecimal amout = new BigDecimal(getIntent().getStringExtra("amount"));
                // The "type" extra must not be null. The value "bank" sends the request through
                // GHBHttps with the parsed amount.
                if (type.equals("bank")) {
                    GHBHttps.getGHBSingleInvestment(amout, getIntent().getStringExtra("investProjectId"), handler);

                } else {
                    // Any couponId other than the empty string, including null, takes the coupon
                    // request. An empty string builds a JSON body of token, amount and project id
                    // for the "/immediateInvestment" path.
                    if (!"".equals(couponId)) {
                        InvestmentProjectsHttps.getImmediateInvestment(getIntent().getStringExtra("amount"), getIntent().getStringExtra("investProjectId"), getIntent().getStringExtra("couponId"), handler);

                    } else {
                        new ImmediateInvestmentHandler("/immediateInvestment", getJSONObject(BaseApplication.instance.getMapString().get("token"), getIntent().getStringExtra("amount"), getIntent().getStringExtra("investProjectId")), handler);
                    }
                }
                break;
        }
    }

    /**
     * Builds the request body for the no-coupon path. If put() throws, the error is printed and
     * the object is returned with only the fields added before the failure.
     */
    private JSONObject getJSONObject(String token, String amount, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("amount", amount);
            jsonObject.put("investProjectId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same as the overload above, but it also writes couponId under the key "couponIds".
     */
    private JSONObject getJSONObject(String token, String amount, String id, String couponId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("amount", amount);
            jsonObject.put("couponIds", couponId);
            jsonObject.put("investProjectId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //投资成功提示,无活动时显示
    private void showMessageDialog(String s) {
        confirmMessageDialog = new ConfirmMessageDialog(InvestmentConfirmActivity.this, s, new MyCallback() {
            @Override
            public void mSuccess(Object o) {
                finish();
            }

            @Override
            public void mFinish() {

            }
        });
        confirmMessageDialog.getTv_touzi().setText("亲，您的投资交易已经完成啦，记得常来渝金所多投资各种不同的产品哦！");
        confirmMessageDialog.getTv_huodong().setVisibility(View.GONE);
        confirmMessageDialog.getKnowImageview().setVisibility(View.VISIBLE);
        confirmMessageDialog.show();
    }

    //    跳转到活动页面
    private void jumpHDActivity(String s, final String url) {
        // url is final so the click listener below can use it. mSuccess finishes this screen just
        // as in showMessageDialog.
        confirmMessageDialog = new ConfirmMessageDialog(InvestmentConfirmActivity.this, s, new MyCallback() {
            @Override
            public void mSuccess(Object o) {
                finish();
            }

            @Override
            public void mFinish() {

            }
        });
        confirmMessageDialog.getTv_touzi().setText("亲，您的投资交易已经完成啦，我们为您精心准备了丰厚奖品，快去看看吧!");
        confirmMessageDialog.getTv_huodong().setVisibility(View.VISIBLE);
        confirmMessageDialog.getKnowImageview().setVisibility(View.GONE);
        // A tap on the activity text opens TheAnnouncementActivity with the url under "公告" and the
        // title "活动页面". It then dismisses the dialog, which leaves this screen open behind the new
        // one.
        confirmMessageDialog.getTv_huodong().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TheAnnouncementActivity.class);
                intent.putExtra("公告标题", "活动页面");
                intent.putExtra("公告", url);
                startActivity(intent);
                confirmMessageDialog.dismiss();
            }
        });
        confirmMessageDialog.show();
    }
}
