/*
 * Lists points-exchange records in a RecyclerView. Each row shows the goods price in points, the
 * quantity, a formatted value, the goods name, the order status name and the formatted creation
 * time. The first row also shows a header layout, which is hidden on every other row.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.ForRecordEntity;

import java.util.List;

/**
 * 积分兑换记录列表adapter
 */

public class ForRecordAdapter extends RecyclerView.Adapter<ForRecordAdapter.RecyclerViewHolder> {
    private Context context;

    /**
     * A null list gives zero rows, so onBindViewHolder never runs for it.
     */
    private List<ForRecordEntity.DataBean.ListBean> mlist;

    public ForRecordAdapter(Context context, List<ForRecordEntity.DataBean.ListBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_for_record, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (mlist != null) {
            // Both branches set visibility because rows are recycled. A view that once held
            // position 0 would otherwise keep its header when rebound further down.
            if (position == 0) {
                holder.head.setVisibility(View.VISIBLE);
            } else {
                holder.head.setVisibility(View.GONE);
            }
            // Concatenating "" turns numeric price and quantity into text. Name, status and time
            // are passed as they are, and getOrderStatus must return non-null for its name to be
            // read.
            holder.itemIntegral.setText(mlist.get(position).getGoodsPrice() + "");
            holder.number.setText(mlist.get(position).getGoodsQuantity() + "");
            holder.amount.setText(mlist.get(position).getFormatDummyGoodsValue() + "");
            holder.name.setText(mlist.get(position).getIntegralGoodsName());
            holder.type.setText(mlist.get(position).getOrderStatus().getName());
            holder.time.setText(mlist.get(position).getFormatCreateDate());
        }

    }


    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView itemIntegral;
        private TextView name;
        private TextView amount;
        private TextView type;
        private TextView time;
        private TextView number;
        private TextView amountName;
        private LinearLayout head;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            head = (LinearLayout) itemView.findViewById(R.id.image_head);
            itemIntegral = (TextView) itemView.findViewById(R.id.item_integral);
            name = (TextView) itemView.findViewById(R.id.name);
            amount = (TextView) itemView.findViewById(R.id.amount);
            type = (TextView) itemView.findViewById(R.id.type);
            time = (TextView) itemView.findViewById(R.id.time);
            number = (TextView) itemView.findViewById(R.id.number);
            amountName = (TextView) itemView.findViewById(R.id.amount_name);
        }
    }
}
