/*
 * Shows a list of strings, one per row, in the title view of the item_list_invest layout. A null
 * list gives zero rows. A null entry skips setText, so that row keeps whatever text its holder
 * last showed.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.view.customerview.AnnouncementDialog;

import java.util.List;

public class InvestItemListAdapter extends RecyclerView.Adapter<InvestItemListAdapter.RecyclerViewHolder> {
    private Context context;
    private List<String> mlist;
    private AnnouncementDialog announcementDialog;

    public InvestItemListAdapter(Context context, List<String> mlist) {
        this.context = context;
        this.mlist = mlist;
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new  RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_invest, parent, false));
        return recyclerViewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Both the list and the entry are checked before writing the title.
        if (null != mlist && null != mlist.get(position)) {
            holder.title.setText(mlist.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null, so binding never runs against a null list.
        return mlist != null && mlist != null ? mlist.size() : 0;
    }

    /**
     * Caches the row's views; only title is written during binding.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView view2;
        private TextView view1;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.titles);
            view2 = (TextView) itemView.findViewById(R.id.view2);
            view1 = (TextView) itemView.findViewById(R.id.view1);
        }
    }
}
