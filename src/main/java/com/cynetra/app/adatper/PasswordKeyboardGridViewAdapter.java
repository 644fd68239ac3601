/*
 * Supplies the twelve labels of a 3-column GridView keypad. A key is identified only by its
 * position, which the dialog maps back to a digit, the blank key or delete.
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
 * Keys of the pay-password keypad, three to a row: 1-9, a blank key, 0 and delete (positions
 * 0-8, 9, 10 and 11, as PasswordKeyboardDialog reads them).
 */
public class PasswordKeyboardGridViewAdapter extends BaseAdapter {
    /**
     * The order is the contract with the dialog: reordering the array changes what each position
     * means. Index 9 is an empty label that is shown but has no digit.
     */
    private String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private Context context;

    public PasswordKeyboardGridViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return keys.length;
    }

    @Override
    public Object getItem(int position) {
        return keys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and only its label is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_passwordkeyboard, parent, false);
        }
        TextView key = (TextView) convertView.findViewById(R.id.passwordkeyboard_key);
        key.setText(keys[position]);
        return convertView;
    }
}
