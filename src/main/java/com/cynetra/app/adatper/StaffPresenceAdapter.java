/*
 * Shows a horizontal strip of thumbnail images, one per DataBean, loaded through the xUtils image
 * loader. Tapping an image opens ItemHomeActivity with the whole list, a type value of 2 and the
 * tapped position. If an OnItemClickLitener has been set, that listener takes the place of the
 * launch. StaffPresenceTAdapter uses this class as the inner adapter of its rows.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.CompanyDemeanourEntity;
import com.cynetra.app.view.activity.ItemHomeActivity;

import java.io.Serializable;
import java.util.List;

import org.xutils.x;

public class StaffPresenceAdapter extends RecyclerView.Adapter<StaffPresenceAdapter.RecyclerViewHolder> {
    private Context context;
    private List<CompanyDemeanourEntity.DataBean> mlist;
    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    //设置监听器的方法
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }
    public StaffPresenceAdapter(Context context, List<CompanyDemeanourEntity.DataBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_staffpresence, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        if (mlist != null) {
              // Loads the thumbnail from its full-path URL into the row's image view.
              x.image().bind(holder.icon,mlist.get(position).getThumbnailImageUrlFullPath());
            // The extra view is shown only for the last item; for example, with 4 items only
            // position 3 shows it. The else branch hides it again on recycled views.
            if (position == mlist.size() - 1) {
                holder.view.setVisibility(View.VISIBLE);
            }else {
                holder.view.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,ItemHomeActivity.class);
                    // The cast requires the list object itself to be Serializable. The activity
                    // receives the full list plus the tapped index under "数量".
                    intent.putExtra("对象", (Serializable) mlist);
                    intent.putExtra("type", 2);
                    intent.putExtra("数量",position);
                    context.startActivity(intent);
                }
            });
        }
        // A View keeps only one click listener, so a set OnItemClickLitener replaces the activity
        // launch above for this row.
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
        // Gives an empty strip when no list was passed in.
        return mlist==null?0:mlist.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        /**
         * The visibility of this view marks the last item in the strip.
         */
        private View view;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.dis_icon);
            view = itemView.findViewById(R.id.dis_view);
        }
    }
}
