/*
 * Fills coupon rows from the entity's data list, styling each one by the adapter's type and by the
 * coupon type code ("JXQ" or "MTXSXF"). Type 2 greys the text, uses the coupon3 background and
 * hides the history link on every row. Type 3 wires the receive button of "JXQ" rows to
 * CallBackListener, hides it for "MTXSXF" rows, and shows the history link on the last row. Any
 * other type, including the 0 left by the two-argument constructor, uses the newgiftbag colour for
 * "JXQ" and black for "MTXSXF". It also shows the history link on the last row, or on every row
 * when getTotalPage() is 0.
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
import com.cynetra.app.entity.CouponsEntity;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.activity.HistoryActivity;

/**
 * 优惠券页面适配器
 */
public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.RecyclerViewHolder> {

    private Context context;//上下文对象
    /**
     * getData() is called without a null check both here and in getItemCount, so it needs to
     * return non-null.
     */
    private CouponsEntity list;//数据源
    /**
     * Selects the styling branch; stays 0 with the two-argument constructor, which lands in the
     * default branch.
     */
    private int type;
    /**
     * Only consulted by the type 3 "JXQ" receive click.
     */
    private CallBackListener callBackListener;

    public CouponsAdapter(Context context, CouponsEntity list) {
        this.context = context;
        this.list = list;
    }


    public CouponsAdapter(Context context, CouponsEntity list,int type) {
        this.context = context;
        this.list = list;
        this.type=type;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_listview_coupons, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Logs the whole data object on every bind.
        LogUtil.ld("---Coupons="+list.getData().toString());
        if (list.getData().getList() != null) {
          if(type==2){
              // In type 2 no row offers the history link.
              holder.history.setVisibility(View.GONE);
              // The two code checks are separate ifs, but a code can equal only one of them, so at
              // most one block runs; rows with any other code get none of these views set here.
              if (list.getData().getList().get(position).getCouponType().getCode().equals("JXQ")) {
                    holder.title.setText(list.getData().getList().get(position).getCouponType().getName());//名称
                    holder.title.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                    holder.have_to_receive.setText("最低投资金额:");//可领取
                    holder.have_to_receive.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                    holder.have_to_receive_content.setVisibility(View.VISIBLE);//可领取数
                    holder.have_to_receive_content.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                    // The minimum investment amount is made a string, passed through
                    // Utils.getString and suffixed with "元".
                    holder.have_to_receive_content.setText(Utils.getString(list.getData().getList().get(position).getMinInvestAmount() + "") + "元");
                    holder.date.setText(list.getData().getList().get(position).getFormatExpiredDate());//日期
                    // "JXQ" rows show the coupon value in activate with activate_vsb1 visible;
                    // "MTXSXF" rows swap to activate_vsb2 and activate_two.
                    holder.activate.setText(list.getData().getList().get(position).getCouponValue() + "");//收益率
                    holder.activate.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                    holder.activate_vsb1.setVisibility(View.VISIBLE);//收益vsb
                    holder.activate_vsb2.setVisibility(View.GONE);
                    holder.receive.setVisibility(View.VISIBLE);//领取vsb
                    holder.receive.setBackgroundResource(R.drawable.coupon3);
                    holder.the_percentage.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                }
                if (list.getData().getList().get(position).getCouponType().getCode().equals("MTXSXF")) {
                    holder.title.setText(list.getData().getList().get(position).getCouponType().getName());//名称
                    holder.title.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                    // This code shows fixed text and hides the amount line instead of showing a
                    // minimum investment.
                    holder.have_to_receive.setText("目前基本为2元/笔");//目前基本为2元/笔
                    holder.have_to_receive.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                    holder.have_to_receive_content.setVisibility(View.GONE);
                    holder.date.setText(list.getData().getList().get(position).getFormatExpiredDate());//日期
                    // Shows the coupon status name rather than a value.
                    holder.activate_two.setText(list.getData().getList().get(position).getCouponStatus().getName());//已激活
                    holder.activate_two.setTextColor(ContextCompat.getColor(context,R.color.newgifthuise));
                    holder.activate_vsb1.setVisibility(View.GONE);//收益vsb
                    holder.activate_vsb2.setVisibility(View.VISIBLE);
                    holder.receive.setVisibility(View.VISIBLE);//领取vsb
                    holder.receive.setBackgroundResource(R.drawable.coupon3);
                }
            }else if(type==3){
                // Same layout as type 2 but in newgiftbag colour and with the coupon background.
                if (list.getData().getList().get(position).getCouponType().getCode().equals("JXQ")) {
                    holder.title.setText(list.getData().getList().get(position).getCouponType().getName());//名称
                    holder.title.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                    holder.have_to_receive.setText("最低投资金额:");//可领取
                    holder.have_to_receive.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                    holder.have_to_receive_content.setVisibility(View.VISIBLE);//可领取数
                    holder.have_to_receive_content.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                    holder.have_to_receive_content.setText(Utils.getString(list.getData().getList().get(position).getMinInvestAmount() + "") + "元");
                    holder.date.setText(list.getData().getList().get(position).getFormatExpiredDate());//日期
                    holder.activate.setText(list.getData().getList().get(position).getCouponValue() + "");//收益率
                    holder.activate.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                    holder.activate_vsb1.setVisibility(View.VISIBLE);//收益vsb
                    holder.activate_vsb2.setVisibility(View.GONE);
                    holder.receive.setVisibility(View.VISIBLE);//领取vsb
                    holder.receive.setBackgroundResource(R.drawable.coupon);
                    holder.the_percentage.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                    // The listener is attached only to "JXQ" rows and is replaced on each rebind;
                    // it reads amount, id and value from the list at click time.
                    holder.receive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(callBackListener!=null){
                                // Passes the constant 3 first, then the minimum amount cast to
                                // Integer, the coupon id and the coupon value.
                                callBackListener.getPosition(3,(Integer) list.getData().getList().get(position).getMinInvestAmount(),list.getData().getList().get(position).getId(),list.getData().getList().get(position).getCouponValue());
                            }
                        }
                    });
                }
                if (list.getData().getList().get(position).getCouponType().getCode().equals("MTXSXF")) {
                    // Only the receive button is touched for "MTXSXF" in this branch; the other
                    // views keep their earlier state.
                    holder.receive.setVisibility(View.GONE);//领取vsb
                }
                // Example: with 5 coupons only position 4 shows the history link.
                if(position==list.getData().getList().size()-1){
                    holder.history.setVisibility(View.VISIBLE);
                    holder.history.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context, HistoryActivity.class);
                            // The history screen always gets type 2, whichever branch opened it.
                            intent.putExtra("type",2);
                            context.startActivity(intent);
                        }
                    });

                }else {
                    holder.history.setVisibility(View.GONE);
                }

            }else {
              // Same "JXQ" layout as type 3, but no click listener is set on receive here.
              if (list.getData().getList().get(position).getCouponType().getCode().equals("JXQ")) {
                  holder.title.setText(list.getData().getList().get(position).getCouponType().getName());//名称
                  holder.title.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                  holder.have_to_receive.setText("最低投资金额:");//可领取
                  holder.have_to_receive.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                  holder.have_to_receive_content.setVisibility(View.VISIBLE);//可领取数
                  holder.have_to_receive_content.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                  holder.have_to_receive_content.setText(Utils.getString(list.getData().getList().get(position).getMinInvestAmount() + "") + "元");
                  holder.date.setText(list.getData().getList().get(position).getFormatExpiredDate());//日期
                  holder.activate.setText(list.getData().getList().get(position).getCouponValue() + "");//收益率
                  holder.activate.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
                  holder.activate_vsb1.setVisibility(View.VISIBLE);//收益vsb
                  holder.activate_vsb2.setVisibility(View.GONE);
                  holder.receive.setVisibility(View.VISIBLE);//领取vsb
                  holder.receive.setBackgroundResource(R.drawable.coupon);
                  holder.the_percentage.setTextColor(ContextCompat.getColor(context,R.color.newgiftbag));
              }
              if (list.getData().getList().get(position).getCouponType().getCode().equals("MTXSXF")) {
                  holder.title.setText(list.getData().getList().get(position).getCouponType().getName());//名称
                  // Black text is set through Color.parseColor rather than a colour resource.
                  holder.title.setTextColor(Color.parseColor("#000000"));
                  holder.have_to_receive.setText("目前基本为2元/笔");//目前基本为2元/笔
                  holder.have_to_receive.setTextColor(Color.parseColor("#000000"));
                  holder.have_to_receive_content.setVisibility(View.GONE);
                  holder.date.setText(list.getData().getList().get(position).getFormatExpiredDate());//日期
                  holder.activate_two.setText(list.getData().getList().get(position).getCouponStatus().getName());//已激活
                  holder.activate_two.setTextColor(Color.parseColor("#000000"));
                  holder.activate_vsb1.setVisibility(View.GONE);//收益vsb
                  holder.activate_vsb2.setVisibility(View.VISIBLE);
                  holder.receive.setVisibility(View.VISIBLE);//领取vsb
                  // The coupon2 background marks this code in the default branch.
                  holder.receive.setBackgroundResource(R.drawable.coupon2);
              }
              // When getTotalPage() returns 0 the condition holds for every position, so each row
              // shows the history link; otherwise only the last row does.
              if(position==list.getData().getList().size()-1||list.getData().getTotalPage()==0){
                  holder.history.setVisibility(View.VISIBLE);
                  holder.history.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          Intent intent=new Intent(context, HistoryActivity.class);
                          intent.putExtra("type",2);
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
        // Guards a null entity and a null inner list, but not a null getData().
        return list == null || list.getData().getList() == null ? 0 : list.getData().getList().size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout the_activation;//优惠券内容
        private TextView have_to_receive;//可领取
        private TextView have_to_receive_content;//可领取数
        private TextView date;//日期
        private TextView activate;//收益
        private TextView activate_two;//已激活
        private LinearLayout receive;//领取
        private LinearLayout history;//历史
        private LinearLayout activate_vsb1;//斜杠
        private LinearLayout activate_vsb2;//斜杠
        private TextView title;//名称
        private TextView the_percentage;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            the_activation = (LinearLayout) itemView.findViewById(R.id.the_activation);
            have_to_receive = (TextView) itemView.findViewById(R.id.have_to_receive);
            have_to_receive_content = (TextView) itemView.findViewById(R.id.have_to_receive_content);
            date = (TextView) itemView.findViewById(R.id.date);
            activate = (TextView) itemView.findViewById(R.id.activate);
            activate_two = (TextView) itemView.findViewById(R.id.activate_two);
            receive = (LinearLayout) itemView.findViewById(R.id.receive);
            history = (LinearLayout) itemView.findViewById(R.id.history);
            activate_vsb1 = (LinearLayout) itemView.findViewById(R.id.activate_vsb1);
            activate_vsb2 = (LinearLayout) itemView.findViewById(R.id.activate_vsb2);
            title = (TextView) itemView.findViewById(R.id.title);
            the_percentage = (TextView) itemView.findViewById(R.id.the_percentage);
        }
    }

    /**
     * Implemented by the host screen; the first argument carries the constant 3 from the type 3
     * branch, not a row index.
     */
    public interface CallBackListener {
        void getPosition(int Position,int miniInvestAmout,String id,double couponValue);
    }

    public CallBackListener getCallBackListener() {
        return callBackListener;
    }

    /**
     * Can be set or cleared at any time, since the click handler checks it for null.
     */
    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
