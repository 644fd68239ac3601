/*
 * Presents a centred prompt with a back action and a submit action, and it cannot be closed any
 * other way. The agrs value passed in decides which activity the dialog acts on. A value of -1
 * means the activity is a GHBInvestmentDetailActivityTwo, which is finished on back; any other
 * value means a FragmentControlActivity, which receives agrs through isStart. Submit starts the
 * account-opening request with the supplied Handler and then closes the dialog.
 */
package com.cynetra.app.view.customerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.httprequests.GHBHttps;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.activity.FragmentControlActivity;
import com.cynetra.app.view.activity.GHBInvestmentDetailActivityTwo;

/**
 * 提示框
 */
public class GHBDiyDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView tittle, content;
    private LinearLayout diaLogBack;
    private TextView diaLogSubmit;
    private GHBInvestmentDetailActivityTwo ghbInvestmentDetailActivity;//国槐宝投资的详情界面
    private FragmentControlActivity fragmentControlActivity;
    private int agrs;
    private Handler handler;

    public GHBDiyDialog(Context context, Activity activity, int agrs, Handler handler) {
        this(context, R.style.ConfirmMessageDialog, activity, agrs, handler);
    }

    public GHBDiyDialog(Context context, int themeResId, Activity activity, int agrs, Handler handler) {
        super(context, themeResId);
        this.context = context;
        this.handler = handler;
        // The cast follows agrs, so passing -1 together with any other activity type throws
        // ClassCastException here.
        if (agrs == -1) {
            ghbInvestmentDetailActivity = (GHBInvestmentDetailActivityTwo) activity;
        } else {
            fragmentControlActivity = (FragmentControlActivity) activity;
        }
        this.agrs = agrs;


        setContentView(R.layout.diydialog_ghb_open);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        //设置dialog在中间显示
        attrs.gravity = Gravity.CENTER;
        // With both turned off, neither an outside tap nor the back key closes the dialog; only
        // the two views wired in initListener do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // initView must run before initListener, because the listeners are set on the views that
        // initView finds.
        initView();
        initListener();

    }

    private void initListener() {
        diaLogBack.setOnClickListener(this);
        diaLogSubmit.setOnClickListener(this);
    }

    private void initView() {
        tittle = (TextView) findViewById(R.id.content_title);
        content = (TextView) findViewById(R.id.content_context);
        diaLogBack = (LinearLayout) findViewById(R.id.dialog_back);
        diaLogSubmit = (TextView) findViewById(R.id.dialog_submit);
    }

    /**
     * setTittle and setContents rely on the views found in initView, which the constructor has
     * already called.
     */
    public void setTittle(String title){
        tittle.setText(title);
    }

    public void setContents(String contents){
        content.setText(contents);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_back:
                LogUtil.le("---agrs=" + agrs);
                // This is the same test as in the constructor, so the activity used here is the
                // one that was assigned. For example, agrs 2 calls
                // fragmentControlActivity.isStart(2).
                if (agrs == -1) {
                    ghbInvestmentDetailActivity.finish();
                } else {
                    fragmentControlActivity.isStart(agrs);
                }
                dismiss();
                break;
            case R.id.dialog_submit:
                //开通国槐宝
                GHBHttps.getGHBAccountOpening(handler);
                // The dialog closes as soon as the request is started, without waiting for it to
                // finish.
                dismiss();
                break;
        }
    }
}
