/*
 * Shows a non-cancelable version-update dialog and fills it from a server reply. The constructor
 * inflates the layout, sizes the window to a share of the screen, and at once requests version
 * data through MineInformationHttps.getVersion, passing the installed version code and this
 * class's handler. The handler then writes the installed and server version names and the
 * description into the text views. It also switches which views are visible, depending on whether
 * the server marks the version usable. The public setters let callers override texts and button
 * images after construction, and show and dismiss drive the dialog.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.VersionEntity;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.utils.VerificationUtils;

public class VersionUpdateDialog {
    private Dialog mDialog;
    private Context mContext;
    private View mDialogContentView;
    private TextView titles,contentOne,contentTwo,tv1,tv2;
    private ImageView diydialog_confirm,diydialog_cancel;
    private RelativeLayout rl_vis;

    public ImageView getDiydialog_confirm() {
        return diydialog_confirm;
    }

    /**
     * Replaces only the stored reference, so setDiydialog_confirm(int) and the getter then act on
     * the given view rather than the inflated one.
     */
    public void setDiydialog_confirm(ImageView diydialog_confirm) {
        this.diydialog_confirm = diydialog_confirm;
    }

    public ImageView getDiydialog_cancel() {
        return diydialog_cancel;
    }

    public void setDiydialog_cancel(ImageView diydialog_cancel) {
        this.diydialog_cancel = diydialog_cancel;
    }

    public VersionUpdateDialog(Context context) {
        this.mContext = context;
        init();
    }


    private void init() {
        mDialog = new Dialog(mContext, R.style.custom_dialog);
        mDialogContentView = LayoutInflater.from(mContext).inflate(R.layout.diydialog_version_updateing, null);
        mDialog.setContentView(mDialogContentView);
        titles = (TextView) mDialogContentView.findViewById(R.id.content_title);
        contentOne = (TextView) mDialogContentView.findViewById(R.id.content_one);
        contentTwo = (TextView) mDialogContentView.findViewById(R.id.content_two);
        diydialog_confirm = (ImageView) mDialogContentView.findViewById(R.id.diydialog_confirm);
        diydialog_cancel = (ImageView) mDialogContentView.findViewById(R.id.diydialog_cancel);
        rl_vis= (RelativeLayout) mDialogContentView.findViewById(R.id.rl_vis);
        tv1= (TextView) mDialogContentView.findViewById(R.id.tv1);
        tv2= (TextView) mDialogContentView.findViewById(R.id.tv2);
        // With cancelable off, the back key does not close the dialog, so it closes only through
        // dismiss() or whatever the caller wires to the buttons.
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        // For example, a 1080 x 1920 screen gives 1080*0.76 = 820.8, truncated to 820 wide, and
        // 1920*0.6 = 1152 high.
        int width= (int) (mContext.getResources().getDisplayMetrics().widthPixels*0.76);
        int height= (int) (mContext.getResources().getDisplayMetrics().heightPixels*0.6);
        window.setLayout(width,height);
        // Each new instance sends its own version request, so building the dialog twice makes two
        // requests.
        initData();
    }

    private void initData() {
        // The int version code becomes a String through concatenation with an empty string.
        MineInformationHttps.getVersion(VerificationUtils.getVersionCode(mContext)+"",handler);
    }

    public void setTitles(String tittle) {
        // A null title leaves the text the layout or the handler already set.
        if (tittle != null) {
            titles.setText(tittle);
        }
    }

    public void setContentOne(String content) {
        if (content != null) {
            contentOne.setText(content);
        }
    }
    public void setContentTwo(String content) {
        if (content != null) {
            contentTwo.setText(content);
        }
    }

    public void setLoadingText(CharSequence charSequence) {

    }


    public void setDiydialog_confirm(int res) {
        diydialog_confirm.setImageResource(res);
    }
    public void setDiydialog_cancel(int res){
        diydialog_cancel.setImageResource(res);
    }

    public void setBackground(int color) {
        // The root view's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) mDialogContentView.getBackground();
        gradientDrawable.setColor(color);
    }

    public void show() {
        mDialog.show();
    }


    public void dismiss() {
        mDialog.dismiss();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setCanceledOnTouchOutside(boolean b) {
        mDialog.setCanceledOnTouchOutside(b);
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * init() passes it to initData(). A Handler built with the no-argument constructor posts to
     * the looper of the thread that creates the dialog.
     */
    Handler handler = new Handler() {//消息处理
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than 6 and 4 are ignored.
            switch (msg.what) {
                case 6://版本更新
                    // For code 6 the payload is cast directly, so msg.obj must be a VersionEntity
                    // whose getData() is non-null.
                    VersionEntity value = (VersionEntity) msg.obj;
                    // Both branches write the same texts; only visibility differs. A usable
                    // version shows rl_vis and tv1 and hides tv2, and otherwise the reverse.
                    if (value.getData().isIsVersionCanUse()) {
                        titles.setText("v"+VerificationUtils.getVersionName(mContext));
                        contentOne.setText("v"+value.getData().getVersion());
                        contentTwo.setText(value.getData().getDesc());
                        rl_vis.setVisibility(View.VISIBLE);
                        tv1.setVisibility(View.VISIBLE);
                        tv2.setVisibility(View.GONE);
                    }else{
                        titles.setText("v"+VerificationUtils.getVersionName(mContext));
                        contentOne.setText("v"+value.getData().getVersion());
                        contentTwo.setText(value.getData().getDesc());
                        rl_vis.setVisibility(View.GONE);
                        tv1.setVisibility(View.GONE);
                        tv2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    // Code 4 carries a String message shown as a short toast.
                    Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
