/*
 * Shows gift-bag entries from one MyGiftBagEntity response as RecyclerView rows. Each row is
 * filled with the amount, used amount, expiry date and status name of the entry at its position.
 * Rows whose status name matches one of two strings get a tap handler on the receive area, which
 * reports a status code, the position and an id to the CallBackListener. Taps report nothing until
 * a listener is set with setCallBackListener. The entity is read again on every bind and click, so
 * it must stay consistent with the count getItemCount returned.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.MyGiftBagEntity;

public class MyGiftBagAdapter extends RecyclerView.Adapter<MyGiftBagAdapter.RecyclerViewHolder>{
    private Context context;
    /**
     * Holds the whole response object, not a list; rows come from getData().getList().
     */
    private MyGiftBagEntity list;
    private CallBackListener callBackListener;
    /**
     * The listener receives 0 with a fixed text for the "待激活" status, or 1 with the entry's id for
     * "待领取".
     */
    public interface CallBackListener {
        void getPosition(int status, int position, String id);
    }

    public MyGiftBagAdapter(Context context, MyGiftBagEntity list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_listview_mygiftbag,parent,false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // A null inner list binds nothing; getItemCount already returns 0 in that case.
        if (list.getData().getList() != null) {
            // Recycled holders keep their previous listener. Clearing it first leaves rows of any
            // other status with no tap action.
            holder.receive.setOnClickListener(null);
            // This check does not exclude the ones below. A "待激活" entry also falls into the else
            // branch further down, which sets the same texts again but keeps this listener.
            if (list.getData().getList().get(position).getStatusName().toString().equals("待激活")) {
                holder.redPacketRentalContent.setText(list.getData().getList().get(position).getAmount() + "");
                holder.haveToReceiveContent.setText(list.getData().getList().get(position).getUsedAmount() + "");
                holder.date.setText(list.getData().getList().get(position).getExpiredDate());
                holder.activate.setText(list.getData().getList().get(position).getStatusName());
                // The position is captured at bind time and passed to the callback unchanged.
                holder.receive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBackListener != null) {
                            // Sends a fixed string where the other branch sends the entry's id.
                            callBackListener.getPosition(0, position, "规则没有ID");
                        }
                    }
                });
            }
            // Only this status sets explicit text colours: black amounts, red used amounts and
            // grey date.
            if (list.getData().getList().get(position).getStatusName().equals("待领取")) {
                holder.redPacketRentalContent.setText(list.getData().getList().get(position).getAmount() + "");
                holder.haveToReceiveContent.setText(list.getData().getList().get(position).getUsedAmount() + "");
                holder.date.setText(list.getData().getList().get(position).getExpiredDate());
                holder.activate.setText(list.getData().getList().get(position).getStatusName());
                holder.redPacketRental.setTextColor(Color.BLACK);
                holder.redPacketRentalContent.setTextColor(Color.BLACK);
                holder.haveToReceiveContent.setTextColor(Color.RED);
                holder.haveToReceive.setTextColor(Color.RED);
                holder.asOfTheDate.setTextColor(Color.GRAY);
                holder.date.setTextColor(Color.GRAY);
                holder.activate.setTextColor(Color.BLACK);
                holder.receive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBackListener != null) {
                            // Reads the id from the list at click time, using the position
                            // captured at bind.
                            callBackListener.getPosition(1, position, list.getData().getList().get(position).getId());
                        }
                    }
                });
            } else {
                // Every status other than "待领取" lands here, including "待激活" after its own branch
                // above.
                holder.redPacketRentalContent.setText(list.getData().getList().get(position).getAmount() + "");
                holder.haveToReceiveContent.setText(list.getData().getList().get(position).getUsedAmount() + "");
                holder.date.setText(list.getData().getList().get(position).getExpiredDate());
                holder.activate.setText(list.getData().getList().get(position).getStatusName());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null entity or a null inner list; otherwise the inner list's size.
        return (list==null||list.getData().getList()==null)?0:list.getData().getList().size();
    }

    /**
     * Looks up the row's seven text views and the receive container once per inflated view.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView redPacketRental,redPacketRentalContent,haveToReceive,haveToReceiveContent,asOfTheDate,date,activate;
        private LinearLayout receive;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            redPacketRental = (TextView) itemView.findViewById(R.id.red_packet_rental);
            redPacketRentalContent = (TextView) itemView.findViewById(R.id.red_packet_rental_content);
            haveToReceive = (TextView) itemView.findViewById(R.id.have_to_receive);
            haveToReceiveContent = (TextView) itemView.findViewById(R.id.have_to_receive_content);
            asOfTheDate = (TextView) itemView.findViewById(R.id.as_of_the_date);
            date = (TextView) itemView.findViewById(R.id.date);
            activate = (TextView) itemView.findViewById(R.id.activate);
            receive = (LinearLayout) itemView.findViewById(R.id.receive);
        }
    }
    public CallBackListener getCallBackListener() {
        return callBackListener;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
