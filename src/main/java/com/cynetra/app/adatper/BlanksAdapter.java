/*
 * Shows a single row holding one message, so a list or grid can be swapped to this adapter when
 * there is nothing else to show.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovo.yujs.R;

/**
 * 空白页: a single cell with a message ("没有数据", a network error), for grids and lists.
 */
public class BlanksAdapter extends BaseAdapter {
    private Context context;
    private String text;

    public BlanksAdapter(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public int getCount() {
        // The count is fixed at one, so exactly one cell is shown whatever the text is.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return text;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blank, parent, false);
        }
        TextView kongkongruye = (TextView) convertView.findViewById(R.id.kongkongruye);
        // A null text leaves the TextView as the inflated layout or the recycled view already has
        // it, rather than clearing it.
        if (text != null) {
            kongkongruye.setText(text);
        }
        return convertView;
    }
}
