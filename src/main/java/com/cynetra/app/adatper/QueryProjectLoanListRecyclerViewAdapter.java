/*
 * Lists investment records as RecyclerView rows showing the investor's phone, amount and date,
 * with optional click and long-click callbacks. Items are held as BaseEntity and cast to
 * QueryProjectLoanListEntity on bind, so every element must be of that type. The listener is
 * checked when a row is bound, so it must be set before rows appear for their taps to be reported.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.BaseEntity;
import com.cynetra.app.entity.QueryProjectLoanListEntity;

import java.util.List;

public class QueryProjectLoanListRecyclerViewAdapter extends RecyclerView.Adapter<QueryProjectLoanListRecyclerViewAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Kept by reference; later changes show only once RecyclerView is notified.
     */
    private List<BaseEntity> list;
    private OnItemClickLitener onItemClickLitener;

    //ItemClick接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    //设置监听器的方法
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public QueryProjectLoanListRecyclerViewAdapter(Context context, List<BaseEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_queryprojectloanlist, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        holder.itemInvestPhone.setText(((QueryProjectLoanListEntity) list.get(position)).getInvestPhone());
        // Appending an empty string turns the amount into a String, so setText receives text.
        holder.itemInvestMoney.setText(((QueryProjectLoanListEntity) list.get(position)).getInvestMoney() + "");
        holder.itemInvestDate.setText(((QueryProjectLoanListEntity) list.get(position)).getInvestDate());
        // Rows bound while no listener is set get no handlers, even if a listener is set later.
        if (onItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current layout position at click time rather than the
                    // bound position, so the value follows later moves.
                    int pos = holder.getLayoutPosition();
                    onItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the three text views once per inflated row.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView itemInvestPhone,itemInvestMoney,itemInvestDate;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemInvestPhone = (TextView) itemView.findViewById(R.id.item_investphone);
            itemInvestMoney = (TextView) itemView.findViewById(R.id.item_investmoney);
            itemInvestDate = (TextView) itemView.findViewById(R.id.item_investdate);
        }
    }

}
