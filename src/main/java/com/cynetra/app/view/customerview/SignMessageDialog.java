/*
 * A sign-in result dialog that starts a sign-in request each time it is shown. The response
 * reaches the UI through the handler, which writes it into the sign_in text and reports an outcome
 * code to YourListener. Closing it by the close image or the back key reports 1 to
 * OnItemClickLitener. Constructing it with any rashToMall other than -1 sets a flag on
 * BaseApplication before the dialog is shown.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.view.BaseApplication;

public class SignMessageDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView signIn;
    private ImageView closeImageview;

    private OnItemClickLitener onItemClickLitener;

    private YourListener mYourListener = null;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so the
     * request callback's result is applied there whatever thread mSuccess runs on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // mSuccess must deliver a String here, or the cast throws. Text containing 成功 reports
            // 10; otherwise text containing 失败 reports 20; text containing neither only updates
            // the label.
            String str = (String) msg.obj;
            signIn.setText(str);

            if (str.contains("成功")) {
                if (mYourListener != null)
                    mYourListener.onSomeChange(10);

            } else if (str.contains("失败")) {
                if (mYourListener != null)
                    mYourListener.onSomeChange(20);

            }
        }
    };


    public YourListener getmYourListener() {
        return mYourListener;
    }

    public void setmYourListener(YourListener mYourListener) {
        this.mYourListener = mYourListener;
    }

    /**
     * Receives 10 or 20 from the handler, depending on which marker the response text contains.
     */
    public interface YourListener {
        void onSomeChange(int i);
    }


    public SignMessageDialog(Context context, String content, int rashToMall) {
        this(context, R.style.ConfirmMessageDialog, content, rashToMall);
    }

    public SignMessageDialog(Context context, int theme, String content, int rashToMall) {
        super(context, theme);
        setContentView(R.layout.dialog_signmessage);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        // -1 leaves the application flag as it was; any other value, such as 0 or 5, sets it to 1.
        if (rashToMall != -1) {
            BaseApplication.instance.setIsRashToMall(1);
        }

        // Outside taps do not close it; only the close image, the back key or dismiss() do.
        setCanceledOnTouchOutside(false);
        closeImageview = (ImageView) findViewById(R.id.close_imageview);
        signIn = (TextView) findViewById(R.id.sign_in);


        closeImageview.setOnClickListener(this);

    }


    @Override
    public void show() {
        super.show();

        // Nothing guards against repeats, so calling show() twice starts two requests and the
        // label shows whichever answer arrives last.
        MineInformationHttps.getSignIn(new MyCallback() {

            @Override
            public void mSuccess(Object strBackJson) {

                android.os.Message msg = handler.obtainMessage();
                msg.obj = strBackJson;

                handler.sendMessage(msg);

            }

            @Override
            public void mFinish() {

            }
        });
    }

    /**
     * Empty on purpose, so losing focus leaves this dialog open.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onBackPressed() {// 按返回按钮

        // The listener is told before super closes the dialog, with the same code 1 the close
        // image sends, so it cannot tell the two apart.
        if (onItemClickLitener != null)
            onItemClickLitener.onItemClick(1);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close_imageview://关闭

                if (onItemClickLitener != null)
                    onItemClickLitener.onItemClick(1);

                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

}
