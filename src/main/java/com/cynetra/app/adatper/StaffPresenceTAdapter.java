/*
 * Builds a vertical list of sections from an array of CompanyDemeanourEntity. Each row shows a
 * title and a nested horizontal BetterRecyclerView, driven by a StaffPresenceAdapter over that
 * entity's data. The title comes from the type name of the entity's first data item, and a header
 * layout is visible only in the first row. An exception while filling a row blanks its title and
 * inner list instead of propagating, and optional click callbacks are attached afterwards.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.CompanyDemeanourEntity;
import com.cynetra.app.view.customerview.BetterRecyclerView;

public class StaffPresenceTAdapter extends RecyclerView.Adapter<StaffPresenceTAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * A null array gives no rows.
     */
    private CompanyDemeanourEntity[] mlist;
    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    //设置监听器的方法
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }
    public StaffPresenceTAdapter(Context context, CompanyDemeanourEntity[] mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_staffpresencet, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // A null element skips content binding, so the row keeps whatever its recycled holder last
        // showed.
        if (mlist != null && mlist[position]!=null) {
            try {
                // Needs at least one data item with a type. An empty data list or a null type
                // throws, and the catch below handles it. Appending "" turns a null name into the
                // text "null".
                holder.tittle.setText(mlist[position].getData().get(0).getType().getName()+"");
                // A new horizontal layout manager and a new inner adapter are created on every
                // bind. This replaces whatever a recycled holder had before.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recyclerView.setAdapter(new StaffPresenceAdapter(context,mlist[position].getData()));
                // Only row 0 shows the header layout; for example, with 3 sections, rows 1 and 2
                // hide it.
                if (position == 0) {
                    holder.linearLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.linearLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure above clears this row's content; the listeners below are still attached.
                holder.tittle.setText("");
                // Removing the inner adapter keeps a recycled row from showing a previous
                // section's images.
                holder.recyclerView.setAdapter(null);
            }
        }
        if (onItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, not the holder's current position.
                    int pos = position;
                    onItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = position;
                    onItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns one row per array slot, null slots included.
        return mlist==null?0:mlist.length;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private BetterRecyclerView recyclerView;
        private TextView tittle;
        private LinearLayout linearLayout;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // The nested strip, title and header are looked up once per inflated row.
            recyclerView = (BetterRecyclerView) itemView.findViewById(R.id.item_recyclerView);
            tittle = (TextView) itemView.findViewById(R.id.item_title);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.item_linearlaout);
        }
    }
}
