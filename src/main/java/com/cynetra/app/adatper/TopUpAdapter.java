/*
 * Feeds a RecyclerView with top-up records from a TradeDetailEntity, inflating topup_item for
 * every row. onBindViewHolder branches on the type string: "1" swaps the detail layout for the
 * kongkongruye placeholder, while "2" fills date, status, amount and pay name from the list entry
 * at the bound position. getItemCount reads the same inner list, so the positions handed to the
 * bind step stay within it. A private calculate helper turns a principal, a rate and a period into
 * a matured total.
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
import com.cynetra.app.utils.Utils;

public class TopUpAdapter extends RecyclerView.Adapter<com.cynetra.app.adatper.TopUpAdapter.RecyclerViewHolder> {

    private TradeDetailEntity list;
    private Context context;
    private String type;

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView itemStatus;
        private TextView itemMoney;
        private TextView itemDate;
        private TextView itemPayname;
        private LinearLayout itemLinearlayout;
        private RelativeLayout kongkongruye;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemStatus = (TextView) itemView.findViewById(R.id.item_status);
            itemMoney = (TextView) itemView.findViewById(R.id.item_money);
            itemDate = (TextView) itemView.findViewById(R.id.item_date);
            itemPayname = (TextView) itemView.findViewById(R.id.item_payname);
            itemLinearlayout = (LinearLayout) itemView.findViewById(R.id.item_linearLaout);
            kongkongruye = (RelativeLayout) itemView.findViewById(R.id.kongkongruye);
        }
    }

    /**
     * Without an entity, list stays null and the adapter reports zero rows.
     */
    public TopUpAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public TopUpAdapter(Context context, TradeDetailEntity list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public TopUpAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        TopUpAdapter.RecyclerViewHolder recyclerViewHolder = new TopUpAdapter.RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.topup_item, parent, false));
        //创建一个ViewHolder

        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(TopUpAdapter.RecyclerViewHolder holder, int position) {
        //在这里对控件进行具体的赋值，每一个item被滚动到屏幕内的时候执行
        if (type.equals("1")) {
            holder.itemLinearlayout.setVisibility(View.GONE);
            holder.kongkongruye.setVisibility(View.VISIBLE);
        } else if (type.equals("2")){

            // A null inner list stops binding before any field is written.
            if (list.getData().getList() == null) {
                return;
            }
            // The leading newline pushes the date onto a second line of the TextView.
            holder.itemDate.setText("\n"+list.getData().getList().get(position).getCreateDate());
            holder.itemStatus.setText(list.getData().getList().get(position).getStatusName());
            holder.itemMoney.setText(Utils.getString(list.getData().getList().get(position).getAmount() + ""));

            // The pay name is only written when channel info is present. When it is absent, the
            // view's text is cleared.
            if (list.getData().getList().get(position).getChannelInfo() != null) {

                holder.itemPayname.setText(list.getData().getList().get(position).getChannelInfo() + "");
            } else {
                holder.itemPayname.setText("");
            }
            
        }
    }



    /**
     * Adds simple interest to the principal and scales the rate by the period unit found in
     * string: per 360 for 天, per 12 for 月, or unscaled for 年. The rate is a percentage, hence the
     * division by 100. For example, 1000 at rate 3.6 for 30 天 gives 1000*3.6/360*30/100 + 1000 =
     * 1003. A unit string containing none of these characters returns 0.
     */
    private float calculate(float chongzhimoney, float shouyilv, String string, int timedata) {
        float sum = 0;

        if (string.contains("天"))

            sum = (chongzhimoney * shouyilv / (360) * timedata / 100 + chongzhimoney);

        else if (string.contains("月"))

            sum = (chongzhimoney * shouyilv/12 * timedata / 100 + chongzhimoney);

        else if (string.contains("年"))

            sum =(chongzhimoney * shouyilv * timedata / 100 + chongzhimoney);

        return sum;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.getData().getList().size();
    }
}
