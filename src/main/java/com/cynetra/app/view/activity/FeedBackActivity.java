/*
 * Takes typed feedback, shows its length against 800, and submits it with the app version name
 * through UserInfoHttp.getUserIsFeel, which answers through handler. Each text change copies the
 * text into BaseApplication's userFeel, so initViews can restore an unsent draft the next time the
 * screen opens. The commit button is enabled only while the text is not empty. On reply 6 the
 * dialog's cancel clears both the field and the stored draft and closes the screen; on reply 4 it
 * only dismisses.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.httprequests.UserInfoHttp;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.VerificationUtils;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeDiyTwoDialog;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, TextWatcher{
    private EditText createEtSign;
    private TextView createTvSize;
    private ImageView createBtnCommit;
    private RelativeLayout themeLayout;
    private TextView themeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_feedback);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initDatas();
        initViews();
        initListeners();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        appTheme("意见反馈");

        createEtSign = (EditText) findViewById(R.id.create_topic_tv_sign);
        createTvSize = (TextView) findViewById(R.id.create_topic_tv_size);
        createBtnCommit = (ImageView) findViewById(R.id.create_topic_btn_commit);

        // The watcher is added later in initListeners, so this setText does not go through
        // onTextChanged; that is why the button state is set by hand below.
        if (!TextUtils.isEmpty(BaseApplication.instance.getUserFeel())){
            createEtSign.setText(BaseApplication.instance.getUserFeel().toString());
        }
        // onTextChanged's rule for the opening text: an empty feedback can't be sent.
        createBtnCommit.setEnabled(createEtSign.getText().length() > 0);
    }
    /**
     * Runs after initViews, so restoring the draft does not count as a user edit.
     */
    private void initListeners() {
        createEtSign.addTextChangedListener(this);
        createBtnCommit.setOnClickListener(this);
    }

    private void appTheme(String str) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        //返回
        back: {
            back = (FrameLayout) findViewById(R.id.back);
            back.setOnClickListener(this);
        }

        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int resourceId2 = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, resourceId2, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(str);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.create_topic_btn_commit:

                // The reply comes back to handler as message 4 or 6.
                UserInfoHttp.getUserIsFeel(createEtSign.getText().toString(), VerificationUtils.getVersionName(this),handler);
                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // e.g. 12 typed characters show "12/800".
        createTvSize.setText(charSequence.length() + "/800");
        BaseApplication.instance.setUserFeel("");
        // Saving on every change keeps the draft if the user leaves without sending.
        BaseApplication.instance.setUserFeel(createEtSign.getText().toString());
        // Both checks read the same text, so the button simply follows whether the field is empty.
        if (charSequence.length() > 0 && createEtSign.getText().toString().length() > 0) {
            createBtnCommit.setEnabled(true);
        } else {
            createBtnCommit.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
    /**
     * Created as a field on the main thread, so handleMessage, and the dialogs it builds, run on
     * the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Failure path: cancel only dismisses, so the text and the draft stay for another
                // try.
                case 4:
                    //上传失败
                    diyTwoDialog = new ShapeDiyTwoDialog(FeedBackActivity.this);
                    diyTwoDialog.setTitles("上传失败:" + msg.obj);
                    diyTwoDialog.show();
                    diyTwoDialog.getDiydialog_cancel().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            diyTwoDialog.dismiss();
                        }
                    });
                    break;
                // Reply path: msg.obj is added to the title; cancel empties the field and the
                // stored draft before finishing, so the next visit opens empty.
                case 6:
                    //反馈
                    diyTwoDialog = new ShapeDiyTwoDialog(FeedBackActivity.this);
                    diyTwoDialog.setTitles("反馈"+msg.obj);
                    diyTwoDialog.show();
                    diyTwoDialog.getDiydialog_cancel().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createEtSign.setText("");
                            BaseApplication.instance.setUserFeel("");
                            diyTwoDialog.dismiss();
                            finish();
                        }
                    });
                    break;
            }
        }
    };
    /**
     * Shared by both handler cases; each message replaces it with a new dialog.
     */
    private ShapeDiyTwoDialog diyTwoDialog;
}
