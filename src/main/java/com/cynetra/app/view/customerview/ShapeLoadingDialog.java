/*
 * Builds a loading dialog once in the constructor, from a custom style and an inflated layout, and
 * keeps its views; the other methods only forward to the dialog or to the text view. The indicator
 * is set indeterminate, so it spins without any progress value.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennovo.yujs.R;

/**
 * Loading dialog: a spinning indicator over a short text. Wraps a Dialog rather than extending it.
 */
public class ShapeLoadingDialog {
	private Dialog mDialog;
	private View mDialogContentView;
	private Context mContext;
	private ProgressBar mLoadingView;
	private TextView mLoadingText;

	public ShapeLoadingDialog(Context context) {
		this.mContext = context;
		init();
	}

	private void init() {
		mDialog = new Dialog(mContext, R.style.custom_dialog);
		mDialogContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_shape_loading_dialog, null);
		mDialog.setContentView(mDialogContentView);
		mLoadingView = (ProgressBar) mDialogContentView.findViewById(R.id.loading_view);
		// Indeterminate mode makes the bar spin without a progress value.
		mLoadingView.setIndeterminate(true);
		mLoadingText = (TextView) mDialogContentView.findViewById(R.id.loading_text);
	}

	public void setLoadingText(CharSequence content) {
		// Takes effect whether or not the dialog is showing.
		mLoadingText.setText(content);
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}

	/**
	 * Only outside touches are affected; back-key cancelling keeps the dialog's own setting.
	 */
	public void setCanceledOnTouchOutside(boolean cancel) {
		mDialog.setCanceledOnTouchOutside(cancel);
	}
}
