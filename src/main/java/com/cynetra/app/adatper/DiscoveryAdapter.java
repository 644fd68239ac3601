/*
 * Shows goods in a RecyclerView, each row with a price, a name and an image that Glide loads from
 * a file-service URL keyed by the item's attachment id. Clicks and long clicks on a row go to an
 * optional OnItemClickLitener together with the row view and its position. The listener is read
 * during binding, so setOnItemClickLitener must be called before rows bind, or the rows rebound
 * afterwards, for taps to reach it.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.ListOfGoodsEntity;

import java.util.List;

public class DiscoveryAdapter extends RecyclerView.Adapter<DiscoveryAdapter.RecyclerViewHolder> {
    private Context context;
    private List<ListOfGoodsEntity.DataBean.ListBean> mlist;
    /**
     * Null until setOnItemClickLitener is called. Rows bound while it is null get no click
     * handlers from that bind.
     */
    private OnItemClickLitener onItemClickLitener;

    public DiscoveryAdapter(Context context, List<ListOfGoodsEntity.DataBean.ListBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R
                .layout.item_discoveryadapter, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        if (mlist != null) {
            // Concatenating "" turns a numeric price into text and a null value into "null".
            holder.jifen.setText(mlist.get(position).getGoodsPrice() + "");
            holder.text.setText(mlist.get(position).getGoodsName() + "");
            // Glide sizes the image to 360 by 400 pixels with fitCenter and fades it in. Only the
            // attachment id changes between rows.
            Glide.with(context).load("https://files.example/fileContext/resource/index_config/imageResource?fileDefinitionId=" + mlist.get(position).getAttachmentId() + "").crossFade().override(360, 400).fitCenter().into(holder.icon);
        }

        if (onItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the position given to this bind. A later rebind installs a new
                    // handler with the new position.
                    int pos = position;
                    onItemClickLitener.onItemClick(holder.itemView, pos);

                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = position;
                    onItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the platform also
                    // performs a click when the finger lifts, and both callbacks fire.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickLitener {
        /**
         * Receives the row's item view and the position it was bound at.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * Caches the price, image and name views of item_discoveryadapter.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView jifen;
        private ImageView icon;
        private TextView text;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            jifen = (TextView) itemView.findViewById(R.id.dis_jifen);
            icon = (ImageView) itemView.findViewById(R.id.dis_icon);
            text = (TextView) itemView.findViewById(R.id.dis_text);

        }
    }
}
