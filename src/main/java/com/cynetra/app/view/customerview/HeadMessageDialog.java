/*
 * A bottom-anchored, cancelable dialog that lists the given strings through
 * BottomMessageListAdatper in a WidthListView. It reports which row was tapped, by position, to a
 * listener registered with setCallBackListener.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BottomMessageListAdatper;

import java.util.List;

public class HeadMessageDialog extends Dialog  {

	private List<String> list;
	private OnClickCallBackListener callBackListener;
	public  interface  OnClickCallBackListener{
		public   void OnClickButton(int pos);
	}

	public HeadMessageDialog(Context context, List<String>list) {
		this(context, R.style.BottomMessageDialog,list);
	}

	public HeadMessageDialog(Context context, int theme,List<String> list) {
		super(context, theme);
		this.setContentView(R.layout.dialog_list_view);
		// Bottom gravity, set after setContentView, makes the dialog sit at the screen's lower
		// edge like an action sheet.
		this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		this.list=list;
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		WidthListView listView=(WidthListView)findViewById(R.id.bottommessage_listview);
		listView.setAdapter(new BottomMessageListAdatper(context,list));
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The listener field is read at tap time, so it can be registered after
					// construction. Taps before that are silently ignored.
					if(callBackListener!=null){
						callBackListener.OnClickButton(position);
					}
			}
		});

	}


    /**
     * Launches the system camera only when external storage reports MEDIA_MOUNTED; otherwise it
     * shows a short toast instead.
     */
    private void openTakePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断sdcard存在
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            getContext().startActivity(cameraIntent);
        } else {
            Toast.makeText(getContext(), "sdcard不可用", Toast.LENGTH_SHORT).show();
        }
    }



  /**
   * Only one listener is kept; a later call replaces the earlier one.
   */
  public void setCallBackListener(OnClickCallBackListener callBackListener) {
    this.callBackListener = callBackListener;
  }
}
