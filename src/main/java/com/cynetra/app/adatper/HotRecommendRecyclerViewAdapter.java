/*
 * Shows hot investment projects as cards with a title, rate, amount in units of ten thousand, time
 * limit, a semicircle progress gauge and a coupon badge, and forwards taps to an optional
 * listener. Rows are held as BaseEntity and cast to QueryHotInvestProjectListEntity on every bind,
 * so the list must hold only that type. Tap handlers are attached in onBindViewHolder only when a
 * listener is already set, so setOnItemClickLitener has to be called before rows are bound.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.BaseEntity;
import com.cynetra.app.entity.QueryHotInvestProjectListEntity;
import com.cynetra.app.view.customerview.SemiCircleView;

import java.util.List;

/**
** Adapter displaying the hot recommended projects
**/
public class HotRecommendRecyclerViewAdapter extends RecyclerView.Adapter<HotRecommendRecyclerViewAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Stored as the caller's reference, not a copy; every entry is cast to
     * QueryHotInvestProjectListEntity in onBindViewHolder.
     */
    private List<BaseEntity> list;
    private OnItemClickLitener onItemClickLitener;
    int progress;

    /**
    ** Constructor
    **/
    public HotRecommendRecyclerViewAdapter(Context context, List<BaseEntity> list) {
        this.list = list;
        this.context = context;
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recyclerview_item_hotrecommend, parent, false)); // Creating  a new view for the item

        return recyclerViewHolder;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
     /**
    ** This method sets a new data for the ViewHolderItem
    @param viewholder : this is the view of the item being displayed in the RecyclerView
    @param position: this is the position of the item being displayed in RecyclerView
    **/
    @Override
    public void onBindViewHolder(final RecyclerViewHolder viewholder, int position) {
         viewholder.itemTitle.setText(((QueryHotInvestProjectListEntity) list.get(position)).getTitle());
         // Multiplying by 1.0 makes the value a double before concatenation, so a rate of 8 is
         // shown as 8.0%.
         viewholder.itemInvestmenttRate.setText((((QueryHotInvestProjectListEntity) list.get(position)).getInterestRate() * 1.0) + "%");
         // The amount is divided by 10000.0 and shown with the 万 (ten thousand) suffix, so 250000
         // is shown as 25.0万.
         viewholder.itemLoanAmount.setText((((QueryHotInvestProjectListEntity) list.get(position)).getLoanAmount() / 10000.0) + "万");
         viewholder.itemTime.setText(((QueryHotInvestProjectListEntity) list.get(position)).getTimeLimit());
        String status = ((QueryHotInvestProjectListEntity) list.get(position)).getStatus();
        // Replaces status codes "1" to "7" with display labels. Any other code reaches default,
        // and the raw code string is shown as the label.
        switch (status) {
            case "1":
                status = "投资中";
                break;
            case "2":
                status = "抢光了";
                break;
            case "3":
                status = "未开始";
                break;
            case "4":
                status = "已完成";
                break;
            case "5":
                status = "待还款";
                break;
            case "6":
                status = "已过期";
                break;
            case "7":
                status = "还款中";
                break;
            default:
                break;
        }

        // Takes the integer part by cutting the progress value's string form at its first dot. For
        // example, 66.7 gives "66.7" and b = 66, and 100.0 gives b = 100.
        String sb = String.valueOf(((QueryHotInvestProjectListEntity) list.get(position)).getInvestProgress());
        int b = Integer.parseInt(sb.substring(0, sb.indexOf(".")));
        // The gauge uses b both as the progress value and as the centre text, and uses the status
        // label as the middle text; both texts are red.
        viewholder.investmentProgress.setAnimation(true);
        viewholder.investmentProgress.setmProgressValue(b);
        viewholder.investmentProgress.setmCenterText(b + "");
        viewholder.investmentProgress.setmCenterTextColor(context.getResources().getColor(R.color.Red));
        viewholder.investmentProgress.setmMiddleText(status);
        viewholder.investmentProgress.setmMiddleTextColor(context.getResources().getColor(R.color.Red));


        // The badge is set both visible and gone because holders are reused, so a row without a
        // coupon must clear a badge left by an earlier item.
        if(((QueryHotInvestProjectListEntity) list.get(position)).isCoupon()){//比较加息
            viewholder.jiaxi.setVisibility(View.VISIBLE);
        }else{
            viewholder.jiaxi.setVisibility(View.GONE);
        }


        //If ItemClickListener is set
        if (onItemClickLitener != null) {
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so the reported index matches where the item currently sits in the layout.
                    int pos = viewholder.getLayoutPosition();
                    onItemClickLitener.onItemClick(viewholder.itemView, pos);
                }
            });
            viewholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    int pos = viewholder.getLayoutPosition();
                    onItemClickLitener.onItemLongClick(viewholder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view can still
                    // deliver a normal click when the finger lifts. This means onItemClick may
                    // also run after onItemLongClick.
                    return false;
                }
            });
        }



    }


    /**
     * Looks up the card's views once per holder so that binding only writes to them.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTitle;
        private TextView itemInvestmenttRate;
        private TextView itemLoanAmount;
        private TextView itemTime;
        private SemiCircleView investmentProgress;
        private RelativeLayout jiaxi;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemTitle = (TextView) itemView.findViewById(R.id.item_title);
            itemInvestmenttRate = (TextView) itemView.findViewById(R.id.item_investment_rate);
            itemLoanAmount = (TextView) itemView.findViewById(R.id.item_loan_amount);
            itemTime = (TextView) itemView.findViewById(R.id.item_time);
            investmentProgress = (SemiCircleView) itemView.findViewById(R.id.investment_progress);
            jiaxi = (RelativeLayout) itemView.findViewById(R.id.jiaxi);
        }
    }
    /**
     * Only rows bound after this call receive click handlers; rows already on screen get them when
     * they are next rebound.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * Both callbacks receive the item's root view and its layout position at the time of the
     * touch.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }




}
