/*
 * Feeds a RecyclerView with rows from a TradeDetailEntity, inflating topon_item for each row. The
 * type string decides what a bound row shows: "1" hides the detail layout and reveals the
 * kongkongruye placeholder, while "2" writes date, status, amount, fact-transfer amount and hand
 * fee from the list entry at the row's position. The row count is read from that same inner list,
 * so binding and counting use the same data.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.TradeDetailEntity;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.Utils;

public class TopOnAdapter extends RecyclerView.Adapter<TopOnAdapter.RecyclerViewHolder> {

    private TradeDetailEntity list;
    private Context context;
    private String type;

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView itemStatus;
        private TextView itemMoney;
        private TextView itemDate;
        private TextView itemGold;
        private TextView itemShiji;
        private LinearLayout itemLinearlayout;
        private RelativeLayout kongkongruye;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemStatus = (TextView) itemView.findViewById(R.id.item_status);
            itemMoney = (TextView) itemView.findViewById(R.id.item_money);
            itemDate = (TextView) itemView.findViewById(R.id.item_date);
            itemGold = (TextView) itemView.findViewById(R.id.item_gold);
            itemShiji = (TextView) itemView.findViewById(R.id.item_shiji);
            itemLinearlayout = (LinearLayout) itemView.findViewById(R.id.item_linearLaout);
            kongkongruye = (RelativeLayout) itemView.findViewById(R.id.kongkongruye);

        }
    }

    /**
     * Leaves list null, so getItemCount reports zero rows and RecyclerView does not call
     * onBindViewHolder.
     */
    public TopOnAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public TopOnAdapter(Context context, TradeDetailEntity list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public TopOnAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        TopOnAdapter.RecyclerViewHolder recyclerViewHolder = new TopOnAdapter.RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.topon_item, parent, false));
        //创建一个ViewHolder

        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(TopOnAdapter.RecyclerViewHolder holder, int position) {
        //在这里对控件进行具体的赋值，每一个item被滚动到屏幕内的时候执行
        LogUtil.le("----+"+list.getData().getList());
        // A type other than "1" or "2" leaves the inflated views untouched.
        if (type.equals("1")) {
            holder.itemLinearlayout.setVisibility(View.GONE);
            holder.kongkongruye.setVisibility(View.VISIBLE);
        } else if (type.equals("2")){
            // When the entity reports zero total pages, the row is left as inflated and no text is
            // written.
            if (list.getData().getTotalPage() == 0) {
                return;
            }
            holder.itemDate.setText(list.getData().getList().get(position).getCreateDate());
            holder.itemStatus.setText(list.getData().getList().get(position).getStatusName());
            // Numeric amounts are joined with an empty string to form text before Utils.getString
            // receives them, and the next two fields are handled the same way.
            holder.itemMoney.setText(Utils.getString(list.getData().getList().get(position).getAmount() + ""));
            holder.itemShiji.setText(Utils.getString(list.getData().getList().get(position).getFactTransferAmount() + ""));
            holder.itemGold.setText(Utils.getString(list.getData().getList().get(position).getHandFee() + ""));
        }
    }


    @Override
    public int getItemCount() {
        // A null entity gives zero rows; otherwise the count is the size of the entity's inner
        // list, which each bind indexes by position.
        return list == null ? 0 : list.getData().getList().size();
    }
}
