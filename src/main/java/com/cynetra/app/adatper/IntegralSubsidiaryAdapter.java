/*
 * Lists point records from TheIntegralSubsidiaryEntity list beans, showing a signed amount, the
 * formatted creation date and a remark on each row. A null list gives zero rows through
 * getItemCount, and onBindViewHolder also checks for null before reading it. The image_head
 * section is shown only above the first row.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.TheIntegralSubsidiaryEntity;

import java.util.List;

public class IntegralSubsidiaryAdapter extends RecyclerView.Adapter<IntegralSubsidiaryAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Held by reference; may be null, which both getItemCount and onBindViewHolder allow for.
     */
    private List<TheIntegralSubsidiaryEntity.DataBean.ListBean> mlist;

    public IntegralSubsidiaryAdapter(Context context, List<TheIntegralSubsidiaryEntity.DataBean.ListBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new  RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_subsidiary, parent, false));
        return recyclerViewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (mlist != null) {
            // Shows the header only on row 0. The GONE branch clears a header left on a recycled
            // holder that was previously bound at position 0.
            if (position == 0) {
                holder.head.setVisibility(View.VISIBLE);
            } else {
                holder.head.setVisibility(View.GONE);
            }
            // Negative amounts are shown in green with their own minus sign, so -50 shows "-50".
            // Zero and positive amounts are shown in red with a plus sign added, so 20 shows "+20"
            // and 0 shows "+0".
            if (mlist.get(position).getIntegral() <0) {
                holder.itemIntegral.setTextColor(ContextCompat.getColor(context, R.color.green));
                holder.itemIntegral.setText(mlist.get(position).getIntegral()+"");
            }else{
                holder.itemIntegral.setTextColor(ContextCompat.getColor(context, R.color.Red));
                holder.itemIntegral.setText("+"+mlist.get(position).getIntegral());
            }
            holder.time.setText(mlist.get(position).getFormatCreateDate());
            holder.type.setText(mlist.get(position).getRemark());
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for a position in it.
        return mlist == null ? 0 : mlist.size();
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView itemIntegral;
        private LinearLayout head;
        private TextView time;
        private TextView type;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemIntegral = (TextView) itemView.findViewById(R.id.item_integral);
            head = (LinearLayout) itemView.findViewById(R.id.image_head);
            time = (TextView) itemView.findViewById(R.id.item_time);
            type = (TextView) itemView.findViewById(R.id.item_content);

        }

    }
}
