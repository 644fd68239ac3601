/*
 * Shows a centred message with two image buttons that both report back through a MyCallback and
 * then close the dialog. The message text decides which of two extra labels is visible: text
 * containing "成功" shows tv_touzi, and any other text shows tv_kongbai. Touching outside does not
 * close it. The getters hand the inner views to callers who want to restyle or rewire them.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.interfaces.MyCallback;

/**
 * 消息提示框
 */
public class ConfirmMessageDialog extends Dialog {

    private Context context;
    private TextView messages, tv_touzi, tv_kongbai,tv_huodong;
    private ImageView closeImageview, knowImageview;

    public ConfirmMessageDialog(Context context, String content, final MyCallback myCallback) {
        this(context, R.style.ConfirmMessageDialog, content, myCallback);
    }

    public ConfirmMessageDialog(Context context, int themeResId, String content, final MyCallback myCallback) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_confirmmessage);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        //设置dialog在中间显示
        attrs.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);

        knowImageview = (ImageView) findViewById(R.id.know_imageview);
        tv_huodong=(TextView)findViewById(R.id.tv_huodong);
        // Both buttons run the same sequence of mSuccess(1), then mFinish, then dismiss, so the
        // callback cannot tell which button was pressed.
        knowImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallback.mSuccess(1);
                myCallback.mFinish();
                dismiss();
            }
        });

        closeImageview = (ImageView) findViewById(R.id.close_imageview);
        closeImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallback.mSuccess(1);
                myCallback.mFinish();
                dismiss();
            }
        });

        messages = (TextView) findViewById(R.id.message_tv);
        // The check below reads the text back from the view rather than from content, so a null
        // content shows as empty text and takes the else branch.
        messages.setText(content);

        tv_touzi = (TextView) findViewById(R.id.tv_touzi);
        tv_kongbai = (TextView) findViewById(R.id.tv_kongbai);

        // For example, "投资成功" shows tv_touzi and hides tv_kongbai, while a message without "成功"
        // does the reverse.
        if (messages.getText().toString().contains("成功")){
            tv_touzi.setVisibility(View.VISIBLE);
            tv_kongbai.setVisibility(View.GONE);
        }else{
            tv_touzi.setVisibility(View.GONE);
            tv_kongbai.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public TextView getTv_huodong() {
        return tv_huodong;
    }

    /**
     * These setters only swap the stored reference; the view in the layout, and the visibility set
     * in the constructor, stay as they are.
     */
    public void setTv_huodong(TextView tv_huodong) {
        this.tv_huodong = tv_huodong;
    }

    public TextView getTv_kongbai() {
        return tv_kongbai;
    }

    public void setTv_kongbai(TextView tv_kongbai) {
        this.tv_kongbai = tv_kongbai;
    }

    public TextView getTv_touzi() {
        return tv_touzi;
    }

    public void setTv_touzi(TextView tv_touzi) {
        this.tv_touzi = tv_touzi;
    }

    public ImageView getKnowImageview() {
        return knowImageview;
    }

    public void setKnowImageview(ImageView knowImageview) {
        this.knowImageview = knowImageview;
    }
}
