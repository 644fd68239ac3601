/*
 * A bottom-anchored Dialog that lists strings through BottomMessageListAdatper. Tapping a list row
 * dismisses the dialog. The adapter's own click callback forwards only the codes "BFZF" and "FYZF"
 * to an optional ItemClick listener.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BottomMessageListAdatper;

import java.util.List;

/**
 * 底部购买的消息提示框
 */

public class PPWindowDialog extends Dialog implements AdapterView.OnItemClickListener,BottomMessageListAdatper.ItemClick {

	private List<String> list;
    private ImageView imageView;
	private ItemClick itemClick;
    private BottomMessageListAdatper adatper;

    public PPWindowDialog(Context context, List<String> list,ImageView imageView) {
        this(context, R.style.BottomMessageDialog,list,imageView);
	}


	public PPWindowDialog(Context context, int theme, List<String> list,ImageView imageView) {
		super(context, theme);
        setContentView(R.layout.dialog_bottommessage);
		getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // Takes the full display width and height minus 50 px.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        getWindow().setLayout(width, height-50);
		
		this.setCanceledOnTouchOutside(false);
        this.list = list;
		this.imageView = imageView;
        ListView listView = (ListView) findViewById(R.id.bottommessage_listview);
        adatper = new BottomMessageListAdatper(context,list);
        // Routes the adapter's click callback to getItemClick below.
        adatper.setItemClick(this);
        listView.setAdapter(adatper);
        listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row tap closes the dialog whatever the position.
        dismiss();
	}

	@Override
	public void getItemClick(String strs) {
		// Only these two codes reach the listener; any other string is dropped.
		if (strs.equals("BFZF")){
			if(itemClick != null) {
				itemClick.getItemClick("BFZF");
			}
		}else if(strs.equals("FYZF")){
			if(itemClick != null) {
				itemClick.getItemClick("FYZF");
			}
		}
	}

	public interface ItemClick{
		void getItemClick(String strs);
	}

	public ItemClick getItemClick() {
		return itemClick;
	}

	public void setItemClick(ItemClick itemClick) {
		this.itemClick = itemClick;
	}
}
