/*
 * Builds a centred SMS-code prompt with a title, a phone label, a code input, a countdown label,
 * an image, a forget frame and two buttons. It wires no click handling itself. Callers fetch the
 * views through the getters, attach listeners and fill in text. They must also dismiss the dialog
 * themselves, because both outside taps and the back key are disabled. Buttons A and B are the
 * confirm and cancel buttons, configured by the setButton methods.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.yujs.R;

/**
 * 短信验证码提示框
 */
public class GHBSmsCodeDialog extends Dialog {

    private Context context;
    private TextView tittle,dialogPhone,timecountNewTextview;
    private EditText editCode;
    private Button confirmButton, cancelButton;
    private ImageView imageview;
    private FrameLayout forgetFt;

    public GHBSmsCodeDialog(Context context) {
        this(context, R.style.ConfirmMessageDialog);
    }

    public GHBSmsCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        setContentView(R.layout.diydialog_ghb_sms_code);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        //设置dialog在中间显示
        attrs.gravity = Gravity.CENTER;

        // Every view is looked up once here, and the getters below return these same instances.
        tittle = (TextView) findViewById(R.id.content_title);
        dialogPhone = (TextView) findViewById(R.id.dialog_phone);
        editCode = (EditText) findViewById(R.id.edit_code);
        timecountNewTextview = (TextView) findViewById(R.id.timecount_new_textview);
        imageview = (ImageView) findViewById(R.id.logincode_imageview);
        forgetFt = (FrameLayout) findViewById(R.id.forget_ft);
        confirmButton = (Button) findViewById(R.id.diydialog_confirm);
        cancelButton = (Button) findViewById(R.id.diydialog_cancel);

        // With both turned off, the only ways to close the dialog are the listeners a caller
        // attaches to the buttons or the frame.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setTittle(String title) {
        tittle.setText(title);
    }

    public TextView getDialogPhone() {
        return dialogPhone;
    }

    /**
     * The setters replace only the stored reference and leave the inflated layout untouched, so
     * later getters return the new object while the screen still shows the old one.
     */
    public void setDialogPhone(TextView dialogPhone) {
        this.dialogPhone = dialogPhone;
    }

    public EditText getEditCode() {
        return editCode;
    }

    public void setEditCode(EditText editCode) {
        this.editCode = editCode;
    }

    public TextView getTimecountNewTextview() {
        return timecountNewTextview;
    }

    public void setTimecountNewTextview(TextView timecountNewTextview) {
        this.timecountNewTextview = timecountNewTextview;
    }

    public FrameLayout getForgetFt() {
        return forgetFt;
    }

    public void setForgetFt(FrameLayout forgetFt) {
        this.forgetFt = forgetFt;
    }

    public ImageView getImageview() {
        return imageview;
    }

    public void setImageview(ImageView imageview) {
        this.imageview = imageview;
    }

    /**
     * 设置 A 按钮文字
     */
    public void setButtonA(String buttonA) {
        // A is the confirm button.
        confirmButton.setText(buttonA);
    }

    /**
     * 设置 B 按钮文字
     */
    public void setButtonB(String buttonB) {
        // B is the cancel button.
        cancelButton.setText(buttonB);
    }

    /**
     * 设置 A 按钮文字颜色
     */
    public void setButtonATextColor(int color) {
        // Takes a resolved colour int, not a resource id.
        confirmButton.setTextColor(color);
    }

    /**
     * 设置 B 按钮文字颜色
     */
    public void setButtonBTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    /**
     * getA and getB expose the same buttons that the setButton methods style, for callers that
     * attach click listeners.
     */
    public Button getA() {
        return confirmButton;
    }

    public void setA(Button confirmButton) {
        this.confirmButton = confirmButton;
    }

    public Button getB() {
        return cancelButton;
    }

    public void setB(Button cancelButton) {
        this.cancelButton = cancelButton;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

}
