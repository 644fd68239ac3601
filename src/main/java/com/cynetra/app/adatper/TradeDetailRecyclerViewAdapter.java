/*
 * Shows trade records in a RecyclerView, inflating each row from recyclerview_item_tradedetail
 * with a collapsible detail panel. Binding writes a heading derived from the record's creation
 * date, then status, date, operation type and amount. It also wires the header row so a click
 * toggles the panel open or shut. dateCompare supplies the month numbers that the heading compares
 * against today's date. A click-listener interface and setter are declared so callers can register
 * a handler.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.TradeDetailEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeDetailRecyclerViewAdapter extends RecyclerView.Adapter<TradeDetailRecyclerViewAdapter.RecyclerViewHolder> {

    private TradeDetailEntity list;
    private Context context;
    private OnItemClickLitener onItemClickLitener;

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView itemTitle;
        private TextView itemStatus;
        private TextView itemMoney;
        private TextView itemPayName;
        private TextView itemDate;
        private RelativeLayout RelativeLayoutone;
        private ImageView itemtradedetailselector;
        private LinearLayout itemLinearLaout;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemTitle = (TextView) itemView.findViewById(R.id.item_title);
            itemStatus = (TextView) itemView.findViewById(R.id.item_status);
            itemMoney = (TextView) itemView.findViewById(R.id.item_money);
            itemPayName = (TextView) itemView.findViewById(R.id.item_payname);
            itemDate = (TextView) itemView.findViewById(R.id.item_date);
            RelativeLayoutone = (RelativeLayout) itemView.findViewById(R.id.item_Relative_one);
            itemtradedetailselector = (ImageView) itemView.findViewById(R.id.item_tradedetail_selector);
            itemLinearLaout = (LinearLayout) itemView.findViewById(R.id.item_linearLaout);

        }
    }

    public TradeDetailRecyclerViewAdapter(Context context, TradeDetailEntity list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).
                inflate(R.layout.recyclerview_item_tradedetail, parent, false));
        //创建一个ViewHolder

        return recyclerViewHolder;
    }

    @Override
    public int getItemCount() {
        // Zero rows when the entity has no data; otherwise the inner list's size, so the positions
        // passed to onBindViewHolder index that list.
        return list.getData() == null ? 0:list.getData().getList().size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        //在这里对控件进行具体的赋值，每一个item被滚动到屏幕内的时候执行

        if (list.getData() != null) {
            String name = list.getData().getList().get(position).getCreateDate();
            // Today's date is formatted as yyyy-MM-dd so that dateCompare can read its month
            // digits at indexes 5 and 6, the same way it reads the record's date.
            SimpleDateFormat simepledateformat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            String newDate = simepledateformat.format(date);
            String olddate = dateCompare(name);
            // The month digits and the year part of both dates are compared.
            String newdate = dateCompare(newDate);

            // The heading reads 本月 only when both the month and the first four characters (the
            // year) match today. A record from the same month of another year gets its month
            // number followed by 月 instead.
            if (newdate.equals(olddate) && name.substring(0, 4).equals(newDate.substring(0, 4))) {
                holder.itemTitle.setText("本月");
            } else {
                holder.itemTitle.setText(olddate + "月");
            }
        }
        holder.itemStatus.setText(list.getData().getList().get(position).getStatusName());
        holder.itemDate.setText(list.getData().getList().get(position).getCreateDate());
        holder.itemPayName.setText("操作类型: " + list.getData().getList().get(position).getTypeName());
        holder.itemPayName.setTextSize(18);
        holder.itemMoney.setText(list.getData().getList().get(position).getAmount() + "");
        // Holders are recycled, so each bind collapses the detail panel and clears the selector.
        // Otherwise a row could show the expanded state of the record previously bound to that
        // holder.
        holder.itemtradedetailselector.setSelected(false);
        holder.itemLinearLaout.setVisibility(View.GONE);
        // A new listener is set on every bind. It captures this holder and flips the panel's
        // visibility and the selector state together, which keeps the two in step.
        holder.RelativeLayoutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.itemLinearLaout.getVisibility() == View.GONE) {
                    holder.itemtradedetailselector.setSelected(true);
                    holder.itemLinearLaout.setVisibility(View.VISIBLE);
                } else {
                    holder.itemLinearLaout.setVisibility(View.GONE);
                    holder.itemtradedetailselector.setSelected(false);
                }
            }
        });

    }

    /**
     * Returns the month from characters 5 and 6 of a yyyy-MM-dd string with any leading zero
     * dropped, so the digits 0 and 3 yield 3 and the digits 1 and 1 yield 11. A string shorter
     * than seven characters makes charAt throw StringIndexOutOfBoundsException.
     */
    private String dateCompare(String time) {
        String x = String.valueOf(time.charAt(5));
        String y = String.valueOf(time.charAt(6));
        String date;
        if (x.equals("0")) {
            date = y;
        } else {
            date = x + y;
        }
        return date;
    }
}
