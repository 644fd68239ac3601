/*
 * Backs a ListView of strings in which the two codes "BFZF" and "FYZF" are shown with fixed labels
 * and report their code to an ItemClick listener when tapped. Any other string is shown verbatim
 * with no click handling. The listener can be set after construction because it is looked up at
 * click time.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovo.yujs.R;

import java.util.List;

public class BottomMessageListAdatper extends BaseAdapter {
    private Context context;
    /**
     * The list is required to be non-null; getCount and getView call it directly.
     */
    private List<String> list;
    private ItemClick itemClick;
    private LayoutInflater layoutInflater;

    public BottomMessageListAdatper(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count equals the list size; duplicates produce duplicate rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused; with a null parent
        // the root's layout params are not taken from the ListView.
        View view = layoutInflater.inflate(R.layout.listview_item_bottommessage, null);
        TextView tv = (TextView) view.findViewById(R.id.item_content);
        // Codes are matched exactly and case-sensitively; the label shown differs from the code
        // passed to the listener.
        if (list.get(position).equals("BFZF")) {
            tv.setText("宝付支付");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while no listener is set.
                    if (itemClick != null) {
                        itemClick.getItemClick("BFZF");
                    }
                }
            });
        } else if (list.get(position).equals("FYZF")) {
            tv.setText("富友支付");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.getItemClick("FYZF");
                    }
                }
            });
        } else {
            // Plain strings get no listener on the TextView.
            tv.setText(list.get(position));
        }
        return view;
    }

    /**
     * Receives the code string ("BFZF" or "FYZF"), not the row position.
     */
    public interface ItemClick {
        void getItemClick(String type);
    }

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
