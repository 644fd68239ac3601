/*
 * A centered dialog on a transparent window that shows one message line, with an optional second
 * text that swaps out the content block. It closes when the close button is tapped or when its
 * window loses focus.
 */
package com.cynetra.app.view.customerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;

public class SignDialog extends Dialog implements android.view.View.OnClickListener {

    private Context context;
    private TextView tittle, itemFives;
    private Button close;
    private LinearLayout content_linear;

    public SignDialog(Context context, String signEntity) {
        this(context, R.style.DiyDialog, signEntity);
    }

    public SignDialog(Context context, int theme, String signEntity) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.activity_diy_dialog_two);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Color 0 is fully transparent ARGB, so the window's default background does not show
        // around the layout's own shape.
        getWindow().getDecorView().setBackgroundColor(0);
        tittle = (TextView) findViewById(R.id.content_text);
        itemFives = (TextView) findViewById(R.id.item_five);
        content_linear = (LinearLayout) findViewById(R.id.content_linear);
        close = (Button) findViewById(R.id.close);
        // Concatenating with an empty string turns a null argument into the text "null" rather
        // than throwing.
        tittle.setText("" + signEntity);
        // The extra line starts hidden and empty, and only setItemFives makes it appear.
        itemFives.setVisibility(View.GONE);
        itemFives.setText("");


        close.setOnClickListener(this);

    }


    /**
     * Showing this text hides content_linear, so at most one of the two is visible after this
     * call.
     */
    public void setItemFives(String itemFive) {
        itemFives.setText(itemFive);
        itemFives.setVisibility(View.VISIBLE);
        content_linear.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Any loss of focus, for example another window coming to the front, closes the dialog.
        if(!hasFocus){
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
