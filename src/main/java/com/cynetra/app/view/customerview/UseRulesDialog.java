/*
 * Wraps a plain Dialog rather than extending one, and builds it from one of two layouts. The
 * one-argument constructor builds the rules layout, where both image buttons dismiss it. The
 * two-argument constructor builds the activation layout, where only cancel dismisses and the
 * caller must wire confirm itself. Either dialog ignores the back key, and show, dismiss and the
 * outside-touch setting pass straight to it.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fennovo.yujs.R;

public class UseRulesDialog {


    /**
     * Filled from the inflated layout by init or inits; the view setters below replace only the
     * field reference, not the view on screen.
     */
    private ImageView diydialog_confirm;
    private ImageView diydialog_cancel;

    public ImageView getDiydialog_confirm() {
        return diydialog_confirm;
    }

    public void setDiydialog_confirm(ImageView diydialog_confirm) {
        this.diydialog_confirm = diydialog_confirm;
    }

    public ImageView getDiydialog_cancel() {
        return diydialog_cancel;
    }

    public void setDiydialog_cancel(ImageView diydialog_cancel) {
        this.diydialog_cancel = diydialog_cancel;
    }


    private Context mContext;
    private Dialog mDialog;
    private View mDialogContentView;




    public UseRulesDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Selects the activation layout whatever the int's value.
     */
    public UseRulesDialog(Context context,int tpye) {
        mContext = context;

        inits();
    }




    /**
     * Builds the rules variant.
     */
    private void init() {
        mDialog = new Dialog(mContext, R.style.custom_dialog);
        mDialogContentView = LayoutInflater.from(mContext).inflate(R.layout.diydialog_use_rules, null);
        mDialog.setContentView(mDialogContentView);

        diydialog_confirm = (ImageView) mDialogContentView.findViewById(R.id.diydialog_confirm);
        diydialog_cancel=(ImageView)mDialogContentView.findViewById(R.id.diydialog_cancel);
        // The back key does not close it; only the two buttons or dismiss() do.
        mDialog.setCancelable(false);

        // The size is a share of the screen, truncated to whole pixels: on a 1080x1920 display,
        // 1080*0.8 = 864 wide and 1920*0.56 = 1075.2, giving 1075 high.
        mDialog.getWindow().setLayout(
                (int)(mContext.getResources().getDisplayMetrics().widthPixels*0.8),
                (int)(mContext.getResources().getDisplayMetrics().heightPixels*0.56));


        diydialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        diydialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Builds the activation variant with a taller window: on a 1080x1920 display, 864 wide and
     * 1920*0.65 = 1248 high.
     */
    private void inits() {
        mDialog = new Dialog(mContext, R.style.custom_dialog);
        mDialogContentView = LayoutInflater.from(mContext).inflate(R.layout.activationdialog, null);
        mDialog.setContentView(mDialogContentView);

        diydialog_confirm = (ImageView) mDialogContentView.findViewById(R.id.diydialog_confirm);
        diydialog_cancel=(ImageView)mDialogContentView.findViewById(R.id.diydialog_cancel);
        mDialog.setCancelable(false);

        mDialog.getWindow().setLayout(
                (int)(mContext.getResources().getDisplayMetrics().widthPixels*0.8),
                (int)(mContext.getResources().getDisplayMetrics().heightPixels*0.65));


        // Only cancel gets a listener here; a confirm tap does nothing until the caller adds one
        // through getDiydialog_confirm().
        diydialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }



    /**
     * Unlike the setter that takes an ImageView, this overload changes the picture of the view
     * already in the layout.
     */
    public void setDiydialog_confirm(int res) {
        diydialog_confirm.setImageResource(res);
    }

    public void setDiydialog_cancel(int res) {
        diydialog_cancel.setImageResource(res);
    }

    public void setBackground(int color){
        // The content view's background must be a GradientDrawable, such as a shape drawable, or
        // the cast throws; the color fill replaces the drawable's current color.
        GradientDrawable background = (GradientDrawable) mDialogContentView.getBackground();
        background.setColor(color);


    }

    public void setLoadingText(CharSequence charSequence ){

    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Gives callers the underlying Dialog for listeners or settings this wrapper does not pass
     * through.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    public void setCanceledOnTouchOutside( boolean cancel ) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }
}
