/*
 * Binds a list of investment projects to RecyclerView rows, one row for each entry of the list
 * held by the DataBean passed in. onCreateViewHolder inflates the row layout, and the holder looks
 * up its child views once. onBindViewHolder then fills them from the entry at that position: the
 * formatted rate, the amount, the term split into number and unit, a status label, and an integer
 * progress drawn by the semicircle view. An optional listener receives clicks and long presses. It
 * is wired only during binding, so it must be set before rows are bound if those rows are to
 * report clicks.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.QueryInvestProjectEntity;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.customerview.SemiCircleView;

import java.text.DecimalFormat;

public class InvestmentRecyclerViewAdapter extends RecyclerView.Adapter<InvestmentRecyclerViewAdapter.RecyclerViewHolder> {

    private Context context;
    /**
     * Wrapper whose getList() supplies both the row count and every bound value; the constructor
     * keeps the reference, so later changes to that list show up on the next count or bind.
     */
    private QueryInvestProjectEntity.DataBean list;
    public InvestmentRecyclerViewAdapter(Context context, QueryInvestProjectEntity.DataBean list){
        this.list=list;
        this.context=context;
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder=new RecyclerViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recyclerview_item_hotrecommend,parent,false));
           return recyclerViewHolder;
    }

    @Override
    public int getItemCount() {
        // getList() must return a non-null list here, and the row count follows its current size.
        return list.getList().size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private TextView itemTitle;
        private TextView itemInvestmenttRate;
        private  TextView itemLoanAmount;
        private TextView itemTime;
        private SemiCircleView investmentProgress;
        private RelativeLayout jiaxi;
        private TextView dayChoose;
        private FrameLayout theOverallRateLayout;
        private TextView addInterestRate;

        private TextView depositoryProject;//银行存管项目
        private TextView yearRateDec;//介绍
        /**
         * Every child view is looked up once per holder, so binding only has to set values.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemTitle=(TextView)itemView.findViewById(R.id.item_title);
            itemInvestmenttRate=(TextView)itemView.findViewById(R.id.item_investment_rate);
            itemLoanAmount=(TextView) itemView.findViewById(R.id.item_loan_amount);
            itemTime=(TextView)itemView.findViewById(R.id.item_time);
            investmentProgress=(SemiCircleView)itemView.findViewById(R.id.investment_progress);
            jiaxi=(RelativeLayout)itemView.findViewById(R.id.jiaxi);
            dayChoose=(TextView)itemView.findViewById(R.id.day_choose);
            theOverallRateLayout=(FrameLayout)itemView.findViewById(R.id.the_overall_rate_layout);
            addInterestRate=(TextView)itemView.findViewById(R.id.the_overall_rate);
            depositoryProject=(TextView)itemView.findViewById(R.id.depository_project);
            yearRateDec=(TextView)itemView.findViewById(R.id.yearRateDec);
        }
    }

    /**
     * 设置回调监听
     */
    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.onItemClickLitener = listener;
    }
    private OnItemClickLitener onItemClickLitener;

    /**
     * 定义点击的回调接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * 填充界面
     */
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        holder.itemTitle.setText(list.getList().get(position).getTitle());
        LogUtil.le("----sss"+list.getList().get(position).getInterestRate());

        // The pattern forces two decimals and no leading integer digit: 12.5 prints as "12.50" and
        // 0.5 as ".50".
        DecimalFormat df = new DecimalFormat("###.00");

        holder.itemInvestmenttRate.setText(""+df.format(list.getList().get(position).getInterestRate()*1.0));//投资利率
        // Divides the raw amount by 10,000, so 250000 is shown as 25.0.
        holder.itemLoanAmount.setText(""+list.getList().get(position).getLoanAmount()/10000.0);//投资总额
        // Strips the three unit characters so only the number remains, e.g. "12月" gives "12"; the
        // next line does the opposite, removing digits to keep only the unit, giving "期限(月)".
        holder.itemTime.setText(list.getList().get(position).getTimeLimit().replace("月","").replace("年","").replace("天",""));//投资时长  首页推荐项目
        holder.dayChoose.setText("期限("+list.getList().get(position).getTimeLimit().replaceAll("\\d","")+")");
        holder.yearRateDec.setText(list.getList().get(position).getYearRateDec()+"(%)");

        //项目状态
        String status=list.getList().get(position).getStatus();
        // Replaces codes "1" to "7" with display labels; any other value falls through unchanged
        // and the raw code is shown under the progress ring.
        switch (status) {
            case "1":
                status="投资中";
                break;
            case "2":
                status="抢光了";
                break;
            case "3":
                status="未开始";
                break;
            case "4":
                status="已完成";
                break;
            case "5":
                status="待还款";
                break;
            case "6":
                status="已过期";
                break;
            case "7":
                status="还款中";
                break;
        }
        String sb=String.valueOf(list.getList().get(position).getInvestProgress());
        // Keeps the integer part by cutting the text at its first dot, e.g. a progress of 45.6
        // becomes "45.6" and then 45, which drives both the arc and the centre text.
        int b = Integer.parseInt(sb.substring(0, sb.indexOf(".")));
        holder.investmentProgress.setAnimation(true);
        holder.investmentProgress.setmProgressValue(b);
        holder.investmentProgress.setmCenterText(""+b);
        holder.investmentProgress.setmCenterTextColor(ContextCompat.getColor(context,R.color.Red));//设置居中文字的颜色
        holder.investmentProgress.setmMiddleText(status);//设置下面的文字
        holder.investmentProgress.setmMiddleTextColor(ContextCompat.getColor(context,R.color.Red));//设置下面文字的颜色
        // Both branches set visibility because a recycled row would otherwise keep the badge state
        // of the project it showed before.
        if (list.getList().get(position).isCoupon()){
            holder.jiaxi.setVisibility(View.VISIBLE);
        }else {
            holder.jiaxi.setVisibility(View.GONE);
        }
        // The extra-rate badge appears only for a non-zero value, e.g. 1.5 is shown as "+1.5%";
        // the else branch hides it again on recycled rows.
        if (list.getList().get(position).getAddInterestRate()!=0){
            holder.addInterestRate.setText("+"+list.getList().get(position).getAddInterestRate()+"%");
            holder.theOverallRateLayout.setVisibility(View.VISIBLE);
        }else {
            holder.theOverallRateLayout.setVisibility(View.GONE);
        }
        /**
         * 监听器
         */
        if (onItemClickLitener != null){
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound position, so the
                    // callback gets the row's current layout position even if items moved since
                    // binding.
                    int position = holder.getLayoutPosition();
                    onItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    onItemClickLitener.onItemLongClick(holder.itemView, position);
                    // Returning false reports the long press as not consumed by this listener.
                    return false;
                }
            });
        }
    }


}
