/*
 * A wrapper that builds and holds a Dialog instead of extending one. It inflates a layout with a
 * title, two content lines and confirm and cancel images, and exposes setters and show/dismiss
 * calls that act on that inner dialog.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.yujs.R;

public class ShapeDiyDialog{
	/**
	 * The dialog is built once in init and returned by getDialog for direct access.
	 */
	private Dialog mDialog;
	private View mDialogContentView;

	private Context mContext;

	private TextView titles;
	private TextView contentOne;
	private TextView contentTwo;
	private ImageView diydialog_confirm;

	private ImageView diydialog_cancel;
	
	
	public ImageView getDiydialog_confirm() {
		return diydialog_confirm;
	}

	public void setDiydialog_confirm(ImageView diydialog_confirm) {
		// Replaces only the stored reference; the view inside the dialog is unchanged. Later
		// setDiydialog_confirm(int) calls act on the passed view instead.
		this.diydialog_confirm = diydialog_confirm;
	}


	public ImageView getDiydialog_cancel() {
		return diydialog_cancel;
	}

	public void setDiydialog_cancel(ImageView diydialog_cancel) {
		this.diydialog_cancel = diydialog_cancel;
	}

	public ShapeDiyDialog(Context context) {
		this.mContext = context;
		init();
	}

	private void init() {
		mDialog = new Dialog(mContext, R.style.custom_dialog);
		mDialogContentView = LayoutInflater.from(mContext).inflate(R.layout.diydialog_gogogogo, null);
		mDialog.setContentView(mDialogContentView);
		titles = (TextView) mDialogContentView.findViewById(R.id.content_title);
		contentOne = (TextView) mDialogContentView.findViewById(R.id.content_one);
		contentTwo = (TextView) mDialogContentView.findViewById(R.id.content_two);
		diydialog_confirm = (ImageView) mDialogContentView.findViewById(R.id.diydialog_confirm);
		diydialog_cancel = (ImageView)mDialogContentView.findViewById(R.id.diydialog_cancel);
		// Back cannot close the dialog; outside touches follow setCanceledOnTouchOutside.
		mDialog.setCancelable(false);
	}

	public void setTitles(String tittle) {
		// A null argument keeps the previous title.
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
    public void setDiydialog_confirm(int  res ) {
    	diydialog_confirm.setImageResource(res);
    }
    public void setDiydialog_cancel(int res) {
    	diydialog_cancel.setImageResource(res);
    }
	public void setBackground(int color) {
		// The inflated root's background must be a GradientDrawable, or this cast throws
		// ClassCastException.
		GradientDrawable gradientDrawable = (GradientDrawable) mDialogContentView.getBackground();
		gradientDrawable.setColor(color);
	}


	public void setLoadingText(CharSequence content) {
		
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

	public void setCanceledOnTouchOutside(boolean cancel) {
		mDialog.setCanceledOnTouchOutside(cancel);
	}




}
