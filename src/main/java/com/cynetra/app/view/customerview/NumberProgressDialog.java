/*
 * A centred modal Dialog with a title, a text line and a NumberProgressBar. Touching outside or
 * pressing back does not close it, so callers must dismiss it themselves.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.view.customerview.numberprogressbar.NumberProgressBar;

/**
 * Both constructors inflate dialog_progress_bar and look up its three views, so the setters work
 * right after construction.
 */
public class NumberProgressDialog extends Dialog{
	
	private TextView tittle;
	private TextView text;
	private NumberProgressBar numberProgressBar;
	
	private Context context ;
	
	public NumberProgressDialog(Context context) {
		this(context, R.style.ConfirmMessageDialog);
		
	}

	public NumberProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context ;
		setContentView(R.layout.dialog_progress_bar);
		getWindow().getAttributes().gravity = Gravity.CENTER;	
		
		numberProgressBar = (NumberProgressBar) findViewById(R.id.number_progressbar);
		tittle = (TextView) findViewById(R.id.content_title);
		text = (TextView) findViewById(R.id.content_text);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}
	
	public void setTittle(String tittlestr){
		// A null argument keeps the previous title instead of clearing it.
		if(tittlestr != null){
			tittle.setText(tittlestr);
		}
	}
	
	public void setText(String textstr){
		// A null argument keeps the previous text.
		if(textstr != null){
			text.setText(textstr);
		}
	}
	
	
	public void setNumberProgressBar(int current, int max){
		// Progress is set before the max.
		numberProgressBar.setProgress(current);
		numberProgressBar.setMax(max);	
	}
	
	/**
	 * Changes only the progress and leaves the max as it was.
	 */
	public void setProgressIng(int current){
		numberProgressBar.setProgress(current);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
	
	

}
