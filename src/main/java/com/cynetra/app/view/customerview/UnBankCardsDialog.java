/*
 * A centered confirmation box with a message and one button text. Neither the back key nor an
 * outside tap closes it, and no click handler is set here. Callers fetch the button through
 * getA(), attach their own listener and dismiss the box themselves.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fennovo.yujs.R;

/**
 * 确认框
 */
public class UnBankCardsDialog extends Dialog {

    private Context context;
    private TextView content, confirmButton;

    public UnBankCardsDialog(Context context) {
        this(context, R.style.ConfirmMessageDialog);
    }


    /**
     * Empty, so losing focus does not close the box.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public UnBankCardsDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_unbankcards);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        content = (TextView) findViewById(R.id.content_title);
        confirmButton = (TextView) findViewById(R.id.diydialog_confirm);
        setCanceledOnTouchOutside(false);
        // Blocks the back key as well, so the box stays open until dismiss() is called.
        setCancelable(false);
    }

    public void setContent(String str) {

        // A null argument keeps whatever text the layout already holds.
        if (str != null)
            content.setText(str);
    }

    public void setButtonA(String value) {

        confirmButton.setText(value);
    }

    public void setButtonATextColor(int value) {
        confirmButton.setTextColor(value);
    }

    public TextView getA() {
        return confirmButton;
    }

    /**
     * This only replaces the field, not the view in the layout; later setButtonA and
     * setButtonATextColor calls then act on the passed view.
     */
    public void setA(TextView confirmButton) {
        this.confirmButton = confirmButton;
    }
}
