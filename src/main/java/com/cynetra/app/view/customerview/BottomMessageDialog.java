/*
 * Presents a list of strings in a bottom-anchored dialog and writes the tapped string into a
 * caller-supplied TextView. The same list feeds the adapter and is kept in list, so a tapped
 * position indexes straight back into it. Selecting an item or touching outside closes the dialog.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BottomMessageListAdatper;

import java.util.List;

/**
 * 底部list表
 */
public class BottomMessageDialog extends Dialog implements AdapterView.OnItemClickListener {

    private TextView textView;
    private List<String> list;

    public BottomMessageDialog(Context context, List<String> data, TextView textView) {
        this(context, R.style.BottomMessageDialog, data, textView);
    }

    public BottomMessageDialog(Context context, int themeResId, List<String> data, TextView textView) {
        super(context, themeResId);
        setContentView(R.layout.dialog_list_view);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.gravity = Gravity.BOTTOM;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidthDip = displayMetrics.widthPixels;

        // This must be the same list handed to the adapter below, so that the position in
        // onItemClick matches the row that was shown.
        this.list = data;
        this.textView = textView;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        WidthListView listView = (WidthListView) findViewById(R.id.bottommessage_listview);
        listView.setAdapter(new BottomMessageListAdatper(context,data));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, position 2 of ["A","B","C"] puts "C" in the target view, and then the
        // dialog closes.
        textView.setText(list.get(position));
        dismiss();
    }
}
