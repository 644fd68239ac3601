/*
 * Shows a centred dialog whose title is a date string and whose body lists the entries of a
 * RemittanceEntity through a DayAdapter. By default the list is shown and a text line is hidden;
 * setItemFive swaps the two so a message replaces the list. A close button dismisses the dialog.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.DayAdapter;
import com.cynetra.app.entity.RemittanceEntity;
import com.cynetra.app.entity.SignEntity;

/**
 * 提示框
 */
public class DateDialog extends Dialog {

    private LinearLayout content_linear;

    private Context context;
    private Button close;
    private TextView itemFive;
    private TextView tittle;
    private TextView itemFives;
    private ListView recyclerView;
    private SignEntity signEntity;
    private DayAdapter adapter;

    public DateDialog(Context context, RemittanceEntity entity, String date) {
        this(context, R.style.DiyDialog, entity,date);
    }

    public DateDialog(Context context, int themeResId, RemittanceEntity entity, String date) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.activity_diy_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();

        //设置dialog在中间显示
        attrs.gravity = Gravity.CENTER;
        // Colour 0 is fully transparent, so only the layout's own background shows around the
        // content.
        window.getDecorView().setBackgroundColor(0);


        close = (Button) findViewById(R.id.close);
        itemFive = (TextView) findViewById(R.id.item_five);
        tittle = (TextView) findViewById(R.id.content_title);
        recyclerView = (ListView) findViewById(R.id.recommend_recycleview);
        // entity.getData() is read here, so entity must be non-null when the dialog is built.
        adapter = new DayAdapter(context,entity.getData());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        tittle.setText(date);
        // The text line stays hidden and blank until setItemFive supplies text.
        itemFive.setVisibility(View.GONE);
        itemFive.setText("");

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * After this call only the text shows; nothing in this class makes the list visible again.
     */
    public void setItemFive(String en) {
        itemFive.setText(en);
        itemFive.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
