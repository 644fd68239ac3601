/*
 * Shows the review state of submitted account materials as a three-step timeline with dates, a
 * result line and a refusal reason. The first state comes from Intent extras: "type" sets the
 * submit button's label and action, and "status" (AGREE, REFUSE or UNCHECK) chooses which render
 * method runs. The "createDate" and "dealDate" strings are split into date and time parts.
 * Pull-to-refresh asks UserInfoHttp for the current state, and the handler repeats the same status
 * branching with values from the reply. The shared fields status, type, refuseReason and the date
 * and time parts must be set by setData or setRefreshData before setAgree, setRefuse or setUnCheck
 * reads them.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.AuditQueryEntity;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.ToastUtils;

public class AuditQueryActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private TextView reviewTheResults, whyOne, whyTwo, titleTextView, submit, dateOne, dateTwo,
            dateThree, timeOne, timeTwo, timeThree, themeText;
    private LinearLayout timeLayoutOne, timeLayoutTwo, timeLayoutThree;
    private ImageView throughOne, throughTwo;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String status, dealDate, createDate, createTime, dealTime;
    private RelativeLayout themeLayout;
    /**
     * When type is true the submit button offers to resubmit materials; when it is false the
     * button only closes the screen.
     */
    private boolean applyed, type;
    private String refuseReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_query);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // initSwipeRefresh also reads the "type" extra, and initViews binds submit; initDatas
        // relies on both, so this order matters.
        initSwipeRefresh();
        initViews();
        initDatas();
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red,
                R.color.Gold, android.R.color.holo_green_light);
        // The spinner starts at offset 0 and comes to rest 24dp below the top of the layout.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
        type = getIntent().getBooleanExtra("type", false);
    }

    @Override
    protected void initViews() {
        appTheme("审核查询");
        timeLayoutOne = (LinearLayout) this.findViewById(R.id.time_layout_one);
        timeLayoutTwo = (LinearLayout) this.findViewById(R.id.time_layout_two);
        timeLayoutThree = (LinearLayout) this.findViewById(R.id.time_layout_three);

        dateOne = (TextView) findViewById(R.id.date_one);
        dateTwo = (TextView) findViewById(R.id.date_two);
        dateThree = (TextView) findViewById(R.id.date_three);

        timeOne = (TextView) findViewById(R.id.time_one);
        timeTwo = (TextView) findViewById(R.id.time_two);
        timeThree = (TextView) findViewById(R.id.time_three);

        reviewTheResults = (TextView) findViewById(R.id.review_the_results);
        whyOne = (TextView) findViewById(R.id.why_one);
        whyTwo = (TextView) findViewById(R.id.why_two);
        throughOne = (ImageView) findViewById(R.id.through_one);
        throughTwo = (ImageView) findViewById(R.id.through_two);
        submit = (TextView) findViewById(R.id.submit);
        titleTextView = (TextView) findViewById(R.id.title_textview);
        submit.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        // status must be non-null, because equals is called on it. Any value other than the three
        // listed leaves the timeline as the layout defines it.
        status = getIntent().getStringExtra("status");
        if (!type){
            submit.setText("完成");
        }else {
            submit.setText("重新提交资料");
        }

        // AGREE and REFUSE have a deal date, so setData parses it; UNCHECK has not been reviewed
        // yet and has none.
        if (status.equals("AGREE")) {
            setData(true);
            setAgree();
        } else if (status.equals("REFUSE")) {
            setData(true);
            setRefuse();
        } else if (status.equals("UNCHECK")) {
            setData(false);
            setUnCheck();
        }
    }

    /**
     * Fills the shared fields from Intent extras. The deal date is parsed only when isCallDealDate
     * is true, and the create date is always parsed.
     */
    private void setData(boolean isCallDealDate) {
        if (isCallDealDate) {
            LogUtil.le("---DealDate=" + getIntent().getStringExtra("dealDate"));
            setDealTimes(getIntent().getStringExtra("dealDate"));
        }
        applyed = getIntent().getBooleanExtra("applyed", false);
        refuseReason = getIntent().getStringExtra("refuseReason");
        LogUtil.le("---createDate=" + getIntent().getStringExtra("createDate"));
        setCreateTimes(getIntent().getStringExtra("createDate"));

    }

    /**
     * Only the first step shows the create date and time; the later steps are blanked. The result
     * and reason views are made INVISIBLE, so they keep their space in the layout.
     */
    private void setUnCheck() {
        throughOne.setImageResource(R.drawable.shwwcbz);
        throughTwo.setImageResource(R.drawable.shwwcbz);
        dateOne.setText(createDate);
        timeOne.setText(createTime);
        dateTwo.setText("");
        timeTwo.setText("");
        dateThree.setText("");
        timeThree.setText("");
        reviewTheResults.setVisibility(View.INVISIBLE);
        whyOne.setVisibility(View.INVISIBLE);
        whyTwo.setVisibility(View.INVISIBLE);
        titleTextView.setText("您的资料已经提交，请耐心等待工作人员审核结果");
    }

    /**
     * Both later steps show the same deal date and time, and the refusal reason from the extras or
     * the reply fills whyTwo.
     */
    private void setRefuse() {
        throughOne.setImageResource(R.drawable.shwcbz);
        throughTwo.setImageResource(R.drawable.shwcbz);
        dateOne.setText(createDate);
        timeOne.setText(createTime);
        dateTwo.setText(dealDate);
        timeTwo.setText(dealTime);
        dateThree.setText(dealDate);
        timeThree.setText(dealTime);
        reviewTheResults.setVisibility(View.VISIBLE);
        reviewTheResults.setText("审核失败！");
        whyOne.setVisibility(View.VISIBLE);
        whyTwo.setVisibility(View.VISIBLE);
        whyTwo.setText(refuseReason);
        titleTextView.setText("尊敬的客户，您的审核已完成");
    }

    /**
     * Same timeline as a refusal, but the reason views are hidden and the result reads as
     * approved.
     */
    private void setAgree() {
        throughOne.setImageResource(R.drawable.shwcbz);
        throughTwo.setImageResource(R.drawable.shwcbz);
        dateOne.setText(createDate);
        timeOne.setText(createTime);
        dateTwo.setText(dealDate);
        timeTwo.setText(dealTime);
        dateThree.setText(dealDate);
        timeThree.setText(dealTime);
        reviewTheResults.setVisibility(View.VISIBLE);
        reviewTheResults.setText("审核通过");
        whyOne.setVisibility(View.INVISIBLE);
        whyTwo.setVisibility(View.INVISIBLE);
        titleTextView.setText("尊敬的客户，您的审核已完成");
    }

    /**
     * Codes 4 and 22 carry an error string for a toast, and code 11 carries an AuditQueryEntity.
     * Each of these stops the spinner; any other code leaves it running.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    stopRefresh();
                    ToastUtils.showShortToast((String) msg.obj);
                    break;
                case 11:
                    stopRefresh();
                    AuditQueryEntity auditQueryEntity = (AuditQueryEntity) msg.obj;
                    // A reply with null data changes nothing on screen, although the spinner has
                    // already stopped.
                    if (auditQueryEntity.getData() != null) {
                        status = auditQueryEntity.getData().getStatus();
                        if (status.equals("AGREE")) {
                            // The reply resets type as well: only AGREE sets it to false, so the
                            // submit button then just closes the screen. REFUSE and UNCHECK set it
                            // to true and offer resubmission.
                            type = false;
                            submit.setText("完成");
                            setRefreshData(true, auditQueryEntity);
                            setAgree();

                        } else if (status.equals("REFUSE")) {
                            type = true;
                            submit.setText("重新提交资料");
                            setRefreshData(true, auditQueryEntity);
                            setRefuse();
                        } else if (status.equals("UNCHECK")) {
                            type = true;
                            submit.setText("重新提交资料");
                            setRefreshData(false, auditQueryEntity);
                            setUnCheck();
                        }
                    }

                    break;
                case 22:
                    stopRefresh();
                    ToastUtils.showShortToast((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // The layout shows its own spinner on a pull; the handler stops it when a reply with code
        // 4, 11 or 22 arrives.
        UserInfoHttp.getAuditQuery(handler);
    }

    /**
     * Works like setData but takes its values from the server reply instead of the Intent.
     */
    public void setRefreshData(boolean refreshData, AuditQueryEntity auditQueryEntity) {
        if (refreshData) {
            setDealTimes(auditQueryEntity.getData().getDealDate());
        }
        applyed = auditQueryEntity.getData().isApplyed();
        refuseReason = auditQueryEntity.getData().getRefuseReason();
        setCreateTimes(auditQueryEntity.getData().getCreateDate());
    }

    public void stopRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Splits at the first space and the last colon, so "day 14:22:10" gives the date "day" and the
     * time " 14:22", seconds dropped and the leading space kept. A string with no space makes
     * substring throw StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public void setCreateTimes(String times) {
        createDate = times.substring(0, times.indexOf(" "));
        createTime = times.substring(times.indexOf(" "), times.lastIndexOf(":"));
    }

    /**
     * Same split as setCreateTimes, applied to the review date.
     */
    public void setDealTimes(String times) {
        dealDate = times.substring(0, times.indexOf(" "));
        dealTime = times.substring(times.indexOf(" "), times.lastIndexOf(":"));
    }

    private void appTheme(String theme) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // 获取status_bar_height资源的ID
        int height = getResources().getDimensionPixelSize(resourceId);
        // 根据资源ID获取响应的尺寸值
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        // 通过控件的父容器指定该控件的boundary参数
        params.setMargins(0, height, 0, 0); // setMargins(l,t,r,b)
        toolBar.setLayoutParams(params);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(theme);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                AuditQueryActivity.this.finish();
                break;
            // Reads type as it stands now, so a refresh that changed the status also changes what
            // this button does.
            case R.id.submit:
                if (!type){
                    finish();
                }else {
                    // Finishing after starting UnBankCardsActivity means pressing back there does
                    // not return to this screen.
                    startActivity(new Intent(this, UnBankCardsActivity.class));
                    finish();
                }
                
                break;

            default:
                break;
        }
    }
}
