package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.yujs.R;

/**
 * One-button notice dialog: a title ("当前已是最新版本" unless set) and a close button whose click
 * the caller handles. Wraps a Dialog like ShapeDiyDialog.
 */
public class ShapeDiyTwoDialog {
	private Dialog mDialog;
	private View mDialogContentView;
	private Context mContext;
	private TextView titles;
	private ImageView diydialog_cancel;

	public ShapeDiyTwoDialog(Context context) {
		this.mContext = context;
		init();
	}

	private void init() {
		mDialog = new Dialog(mContext, R.style.custom_dialog);
		mDialogContentView = LayoutInflater.from(mContext).inflate(R.layout.diydialog_two, null);
		mDialog.setContentView(mDialogContentView);
		titles = (TextView) mDialogContentView.findViewById(R.id.content_title);
		titles.setText("当前已是最新版本");
		diydialog_cancel = (ImageView) mDialogContentView.findViewById(R.id.diydialog_cancel);
		// Closed only through the button.
		mDialog.setCancelable(false);
	}

	public ImageView getDiydialog_cancel() {
		return diydialog_cancel;
	}

	public void setTitles(String tittle) {
		if (tittle != null) {
			titles.setText(tittle);
		}
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
