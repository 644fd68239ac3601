/*
 * Binds gift-bag red-packet records from a `MyNewGiftBagEntity` into `RecyclerView` rows, drawn
 * two ways depending on the `type` passed in. In mode 1 only claimed or expired records get a
 * greyed card. In mode 2 only records still awaiting activation or claim get a live card, a claim
 * button and, on the last row, a link to the history screen. Each row shows either the
 * investment-activation block or the cash block, chosen by the record's type name. Claim taps are
 * not handled here: they are passed to a `CallBackListener` that must be registered through
 * `setCallBackListener`.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.MyNewGiftBagEntity;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.activity.HistoryActivity;

/**
 * Every row inflates `item_listview_theactivation`. `onBindViewHolder` re-reads the record at the
 * bound position from `list` each time, so the entity must not change size without the adapter
 * being notified.
 */
public class TheActivationAdapter extends RecyclerView.Adapter<TheActivationAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Holds the whole response entity, not a list; the rows come from `list.getData().getList()`.
     */
    private MyNewGiftBagEntity list;
    /**
     * Display mode: 1 shows used records, 2 shows usable ones. Any other value, including the
     * default 0 from the two-argument constructor, leaves every bound row exactly as inflated or
     * recycled.
     */
    private int type;

    /**
     * Leaves `type` at 0, so `onBindViewHolder` fills in no row data for adapters built this way.
     */
    public TheActivationAdapter(Context context,MyNewGiftBagEntity list) {
        this.context = context;
        this.list=list;
    }

    /**
     * `type` selects which branch of `onBindViewHolder` runs, 1 for used and 2 for usable.
     */
    public TheActivationAdapter(Context context,MyNewGiftBagEntity list,int type) {
        this.context = context;
        this.list=list;
        this.type=type;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because `RecyclerView` adds the row view itself; the parent is
        // passed only so the layout params are resolved.
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_listview_theactivation, parent,false));

        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
       // A null inner list binds nothing; `getItemCount` also returns 0 in that case, so this is
       // not normally reached.
       if(list.getData().getList()!=null){
           // Used mode: the history link is hidden on every row, and only records whose status is
           // claimed or expired get filled in; others just have the claim area hidden.
           if (type==1){//已使用
               holder.history.setVisibility(View.GONE);
               // The type name decides the layout. An investment-activation packet shows
               // used/total progress in the activation block, while a cash packet shows only a
               // total. A record matching neither name skips both blocks.
               if (list.getData().getList().get(position).getTypeName().equals("投资激活红包")){//投资
                   // Only claimed or expired records are drawn in used mode, all in the grey
                   // `newgifthuise` colour with the `coupon3` background.
                   if (list.getData().getList().get(position).getStatusName().equals("已领取")
                           ||list.getData().getList().get(position).getStatusName().equals("已过期")){
                       holder.the_activation.setVisibility(View.VISIBLE);
                       holder.receive.setVisibility(View.VISIBLE);
                       holder.cash.setVisibility(View.GONE);
                       holder.jihuo.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                       holder.the_activation_content1.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                       holder.the_activation_content2.setText( Utils.getString(list.getData().getList().get(position).getAmount()+"")+"元");
                       holder.the_activation_content1.setText(Utils.getString(list.getData().getList().get(position).getUsedAmount()+"")+"/");
                       //投资激活 获得
                       holder.have_to_receive.setText("待领取金额");
                       holder.have_to_receive.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                       holder.have_to_receive_content.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                       // Amount still to claim is the usable amount minus the used amount. For
                       // example, 50 usable and 20 used gives 30.0, which becomes "30.0" before
                       // `Utils.getString` and the yuan suffix are applied.
                       double recive=list.getData().getList().get(position).getUseAbleAmount()-list.getData().getList().get(position).getUsedAmount();
                       holder.have_to_receive_content.setText(Utils.getString(recive+"")+"元");
                       holder.date.setText(list.getData().getList().get(position).getExpiredDate());
                       holder.activate.setText(list.getData().getList().get(position).getStatusName());
                       holder.activate.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                       // In used mode no click listener is set here, so the row only displays
                       // state.
                       holder.receive.setBackgroundResource(R.drawable.coupon3);
                   }else {
                       holder.receive.setVisibility(View.GONE);
                   }
               }
               // This is a separate `if` from the investment check rather than an `else`; a record
               // can only match one of the two names.
               if (list.getData().getList().get(position).getTypeName().equals("现金红包")){//现金
                   if (list.getData().getList().get(position).getStatusName().equals("已领取")
                           ||list.getData().getList().get(position).getStatusName().equals("已过期")){
                       holder.the_activation.setVisibility(View.GONE);
                       holder.receive.setVisibility(View.VISIBLE);
                       holder.cash.setVisibility(View.VISIBLE);
                       //现金
                       holder.have_to_receive.setText("红包总额");
                       holder.cash_one.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                       holder.have_to_receive.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                       holder.have_to_receive_content.setText(Utils.getString(list.getData().getList().get(position).getAmount()+"")+"元");
                       holder.have_to_receive_content.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                       holder.date.setText(list.getData().getList().get(position).getExpiredDate());
                       holder.activate.setText(list.getData().getList().get(position).getStatusName());
                       holder.activate.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));

                       // Used cash packets share the grey `coupon3` background with used
                       // activation packets.
                       holder.receive.setBackgroundResource(R.drawable.coupon3);
                   }else {
                       holder.receive.setVisibility(View.GONE);
                   }
               }
           }
          else if (type==2){//可使用
               // Usable mode: investment-activation records are drawn only while awaiting
               // activation or awaiting claim, in the `newgiftbag` colour with the `coupon`
               // background.
               if (list.getData().getList().get(position).getTypeName().equals("投资激活红包")){//投资
                   if (list.getData().getList().get(position).getStatusName().equals("待激活")
                           ||list.getData().getList().get(position).getStatusName().equals("待领取")){
                       holder.the_activation.setVisibility(View.VISIBLE);
                       holder.cash.setVisibility(View.GONE);
                       holder.receive.setVisibility(View.VISIBLE);
                       holder.jihuo.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                       holder.the_activation_content1.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                       holder.the_activation_content1.setText(Utils.getString(list.getData().getList().get(position).getUsedAmount()+"")+"/");
                       holder.the_activation_content2.setText(Utils.getString(list.getData().getList().get(position).getAmount()+"")+"元");
                       //投资激活 获得
                       holder.have_to_receive.setText("待领取金额");
                       holder.have_to_receive.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                       holder.have_to_receive_content.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                       double recive=list.getData().getList().get(position).getUseAbleAmount()-list.getData().getList().get(position).getUsedAmount();
                       holder.have_to_receive_content.setText(Utils.getString(recive+"")+"元");
                       holder.date.setText(list.getData().getList().get(position).getExpiredDate());
                       holder.activate.setText(list.getData().getList().get(position).getStatusName());
                       holder.activate.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                       holder.receive.setBackgroundResource(R.drawable.coupon);

                       //领取
                       if (list.getData().getList().get(position).getStatusName().equals("待领取")){
                           // Only records awaiting claim get a live button. The callback receives
                           // fixed type 1, this row's position, the record id, and the claimable
                           // amount, computed the same way as the displayed figure (usable minus
                           // used).
                           holder.receive.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   // Without a registered listener the tap is silently ignored.
                                   if (callBackListener!=null)
                                       callBackListener.getPosition(1,position,list.getData().getList().get(position).getId(),Utils.getString(list.getData().getList().get(position).getUseAbleAmount()-list.getData().getList().get(position).getUsedAmount()+""));
                               }
                           });
                       }else {
                           // Clearing the listener matters because holders are recycled. A row
                           // that earlier showed a claimable record would otherwise keep its old
                           // click handler.
                           holder.receive.setOnClickListener(null);
                       }
                   }else {
                       holder.receive.setVisibility(View.GONE);
                   }
               }else if (list.getData().getList().get(position).getTypeName().equals("现金红包")){//现金红包
                   // Usable cash packets are shown only while awaiting claim, in black with the
                   // `coupon2` background. Any other status hides the claim area.
                   if (list.getData().getList().get(position).getStatusName().equals("待领取")){
                       holder.receive.setVisibility(View.VISIBLE);
                       holder.the_activation.setVisibility(View.GONE);
                       holder.cash.setVisibility(View.VISIBLE);
                       //现金
                       holder.have_to_receive.setText("红包总额");
                       holder.cash_one.setTextColor(Color.BLACK);
                       holder.have_to_receive.setTextColor(Color.BLACK);
                       holder.have_to_receive_content.setText(Utils.getString(list.getData().getList().get(position).getAmount()+"")+"元");
                       holder.have_to_receive_content.setTextColor(Color.BLACK);
                       holder.date.setText(list.getData().getList().get(position).getExpiredDate());
                       holder.activate.setText(list.getData().getList().get(position).getStatusName());
                       holder.activate.setTextColor(Color.BLACK);
                       // For cash packets the callback amount is the full packet amount, not a
                       // difference, since cash packets have no used/usable split.
                       holder.receive.setBackgroundResource(R.drawable.coupon2);

                       //领取
                       holder.receive.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               if (callBackListener!=null)
                                    callBackListener.getPosition(1,position,list.getData().getList().get(position).getId(),Utils.getString(list.getData().getList().get(position).getAmount()+""));
                           }
                       });
                   }else {
                       holder.receive.setVisibility(View.GONE);
                   }
               }
               //历史记录
               if (position==list.getData().getList().size()-1){
                   // The history link appears only under the last row of usable mode, so it sits
                   // once at the bottom of the list.
                   holder.history.setVisibility(View.VISIBLE);
                   holder.history.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // Opens `HistoryActivity` with extra `type` = 1. `context` must be able
                           // to start an activity; a non-activity context would need
                           // `FLAG_ACTIVITY_NEW_TASK`, which is not set here.
                           Intent intent=new Intent(context, HistoryActivity.class);
                           intent.putExtra("type",1);
                           context.startActivity(intent);
                       }
                   });
               }else {
                   holder.history.setVisibility(View.GONE);
               }
            }
       }
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows when the entity or its inner list is null, so an empty or missing
        // response renders an empty list.
        return list==null || list.getData().getList()==null ? 0 : list.getData().getList().size();
    }
    /**
     * Recycler 的  ViewHolder
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        /**
         * 现金红包
         */
        private LinearLayout cash;
        private TextView cash_one;
        /**
         * 投资激活
         */
        private LinearLayout the_activation;
        private TextView jihuo;
        private TextView the_activation_content1;
        private TextView the_activation_content2;
        /**
         * 待领取  待激活
         */
        private TextView have_to_receive;
        private TextView have_to_receive_content;
        private TextView date;
        private TextView activate;
        private LinearLayout receive;
        private LinearLayout history;
        /**
         * Looks up every child view once per holder so binding avoids repeated `findViewById`
         * calls. `cash` and `the_activation` are the two alternative blocks toggled per record
         * type.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            cash=(LinearLayout)itemView.findViewById(R.id.cash);
            the_activation=(LinearLayout)itemView.findViewById(R.id.the_activation);
            the_activation_content1=(TextView) itemView.findViewById(R.id.the_activation_content1);
            the_activation_content2=(TextView) itemView.findViewById(R.id.the_activation_content2);
            have_to_receive=(TextView) itemView.findViewById(R.id.have_to_receive);
            have_to_receive_content=(TextView) itemView.findViewById(R.id.have_to_receive_content);
            date=(TextView) itemView.findViewById(R.id.date);
            activate=(TextView) itemView.findViewById(R.id.activate);
            receive=(LinearLayout)itemView.findViewById(R.id.receive);
            history=(LinearLayout)itemView.findViewById(R.id.history);
            jihuo=(TextView) itemView.findViewById(R.id.jihuo);
            cash_one=(TextView)itemView.findViewById(R.id.cash_one);
        }
    }

    //领取的回调接口
    public interface  CallBackListener{
        /**
         * Called on a claim tap with a type code (always 1 from this adapter), the adapter
         * position, the record id, and the amount string produced by `Utils.getString`.
         */
        void  getPosition(int type, int position,String id,String amount);
    }
    /**
     * Null until `setCallBackListener` is called; claim taps do nothing while it is null.
     */
    private CallBackListener callBackListener;
    /**
     * Can be set at any time, because the click handlers read this field when tapped rather than
     * at bind time.
     */
    public void setCallBackListener(CallBackListener callBackListener) { this.callBackListener=callBackListener; }
    public CallBackListener getCallBackListener() {
        return callBackListener;
    }
}
