/*
 * Shows each announcement title from the entity's data list as one row, and a tap on a row opens
 * WebViewActivity with that item's content passed under the "htmlData" extra. getItemCount decides
 * how many rows are bound, so onBindViewHolder only runs for positions inside the data list. Two
 * marker views are set per row: view1 shows only on the first row and view2 only on the last.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.AnnouncementEntity;
import com.cynetra.app.view.activity.WebViewActivity;
import com.cynetra.app.view.customerview.AnnouncementDialog;

/**
 * 公告列表适配器
 */
public class AnnouncementListAdapter extends RecyclerView.Adapter<AnnouncementListAdapter.RecyclerViewHolder> {

    /**
     * Entity whose getData() list supplies the rows; the list is read again at every bind and
     * every click rather than copied.
     */
    private AnnouncementEntity mlist;
    private Context context;
    private AnnouncementDialog announcementDialog;

    public AnnouncementListAdapter(Context context, AnnouncementEntity mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView attaches
        // the row itself.
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_announcement_two, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        if (mlist.getData() != null) {
            // Concatenating with "" turns a null title into the text "null" instead of throwing.
            holder.title.setText("" + mlist.getData().get(position).getTitle());
            // A new listener is made on each bind and captures this position; the content is
            // fetched when the click happens, not when the row is bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("htmlData", mlist.getData().get(position).getContent());
                    context.startActivity(intent);
                }
            });
            // Both branches are needed because holders are recycled: a holder first used at
            // position 0 would otherwise keep view1 visible at later positions.
            if (position == 0) {
                holder.view1.setVisibility(View.VISIBLE);
            } else {
                holder.view1.setVisibility(View.GONE);
            }

            // With 3 items only position 2 shows view2; with a single item position 0 shows both
            // view1 and view2.
            if (mlist.getData().size() - 1 == position) {
                holder.view2.setVisibility(View.VISIBLE);
            } else {
                holder.view2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when either the entity or its data list is null, so no bind runs on missing
        // data.
        return mlist == null ? 0 : mlist.getData() == null ? 0 : mlist.getData().size();
    }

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
