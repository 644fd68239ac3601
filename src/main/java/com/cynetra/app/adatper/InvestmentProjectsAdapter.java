/*
 * Binds one page of investment records, held in a DataBean whose getList() supplies the rows, to
 * detailed rows. Each row shows a name, amounts, rates, a time limit split into number and unit,
 * the repayment way, expected income, optional coupon and add-interest badges, the bid type and
 * the invest date. type only picks the wording of the earnings label. getItemCount allows a null
 * bean or null inner list. Every optional field is set both visible and hidden so that recycled
 * holders drop values left by earlier rows.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.InvestmentProjectEntity;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.Utils;

public class InvestmentProjectsAdapter extends RecyclerView.Adapter<InvestmentProjectsAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Holds the DataBean itself, not a List; the rows come from list.getList().
     */
    private InvestmentProjectEntity.DataBean list;
    /**
     * "0" and "1" each select an earnings label; an empty string or any other value leaves the
     * label's layout text unchanged.
     */
    private String type;

    public InvestmentProjectsAdapter(Context context, InvestmentProjectEntity.DataBean list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_listview_investment_projects_two, parent, false));
        return recyclerViewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // onBindViewHolder reads the bean without a null check; it is only reached when
        // getItemCount returned a positive count, which requires a non-null bean.
        if (list.getList() != null) {
            // Prefers the loan name and falls back to the project title. If both are empty, the
            // text is cleared.
            if (!TextUtils.isEmpty(list.getList().get(position).getLoanName())) {
                holder.contentOne.setText("" + list.getList().get(position).getLoanName());
            } else if (!TextUtils.isEmpty(list.getList().get(position).getInvestProjectTitle())) {
                holder.contentOne.setText(list.getList().get(position).getInvestProjectTitle());
            } else {
                holder.contentOne.setText("");
            }
            holder.investmentAmount.setText(Utils.getString("" + list.getList().get(position).getInvestAmount()));
            holder.date.setText("" + list.getList().get(position).getExpiredDate());
            holder.annualEarnings.setText(list.getList().get(position).getIncomeRate() + "%");
            LogUtil.le("----getProject" + position + "=" + list.getList().get(position));
            // The time limit is split across two views. projectTimeLimit gets the string with 月,
            // 年, 天, 时 and 分 removed, and projectTimeLimitTwo gets it with every digit removed. For
            // example, "90天" gives "90" and "天".
            if (TextUtils.isEmpty(list.getList().get(position).getProjectTimeLimit())) {
                holder.projectTimeLimit.setText("");
                holder.projectTimeLimitTwo.setText("");
            } else {
                // If the chained replacements throw, the raw time limit string is shown instead.
                try {
                    holder.projectTimeLimit.setText(list.getList()
                            .get(position).getProjectTimeLimit().replace("月", "").replace("年", "").replace("天", "").replace("时", "").replace("分", "")
                    );
                } catch (Exception e) {
                    holder.projectTimeLimit.setText(list.getList()
                            .get(position).getProjectTimeLimit());
                }
                holder.projectTimeLimitTwo.setText(list.getList()
                        .get(position).getProjectTimeLimit().replaceAll("\\d", ""));
            }
            holder.projectAmount.setText(Utils.getString(list.getList().get(position).getProjectAmount() + ""));
            holder.reimbursementMeans.setText(list.getList().get(position).getRepayWay() + "");
            holder.yearRateDec.setText(list.getList().get(position).getYearRateDec() + "");
            float f = (float) list.getList().get(position).getIncomeRate();
            holder.earnings.setText(list.getList().get(position).getReceivableIncomeAmount() + "");
            //预计赚
            LogUtil.le("----addYearIncomeRate" + list.getList().get(position).getAddYearIncomeRate());
            // Shows the coupon rate with a % sign when it is neither null nor empty. INVISIBLE
            // keeps the space it would occupy, so the row's layout does not shift between rows
            // with and without a coupon.
            if (list.getList().get(position).getAddYearIncomeRate() != null && !list.getList().get(position).getAddYearIncomeRate().equals("")) {
                holder.linearlaout_coupon.setVisibility(View.VISIBLE);
                holder.coupon.setVisibility(View.VISIBLE);
                holder.coupon.setText(list.getList().get(position).getAddYearIncomeRate() + "%");
            } else {
                holder.linearlaout_coupon.setVisibility(View.INVISIBLE);
                holder.coupon.setVisibility(View.INVISIBLE);
            }
            // The add-interest badge is also hidden when the rate is "0". For example, "1.5" is
            // shown as "+1.5%".
            if (list.getList().get(position).getAddInterestRate() != null && !list.getList().get(position).getAddInterestRate().equals("")
                    && !list.getList().get(position).getAddInterestRate().equals("0")) {
                holder.addInterestRate.setVisibility(View.VISIBLE);
                holder.addInterestRate.setText("+" + list.getList().get(position).getAddInterestRate() + "%");
            } else {
                holder.addInterestRate.setVisibility(View.INVISIBLE);
            }
            // GONE, unlike INVISIBLE above, removes both the bid type and its label from the
            // layout, so the row closes the gap when there is no bid type.
            if (!TextUtils.isEmpty(list.getList().get(position).getBidType())) {
                holder.bidType.setText(list.getList().get(position).getBidType());
                holder.bidType.setVisibility(View.VISIBLE);
                holder.bidTypeTv.setVisibility(View.VISIBLE);
            } else {
                holder.bidType.setVisibility(View.GONE);
                holder.bidTypeTv.setVisibility(View.GONE);
            }
            // The date is written when present; otherwise it is cleared.
            if (!TextUtils.isEmpty(list.getList().get(position).getInvestDate())) {
                holder.dateInvestment.setText(list.getList().get(position).getInvestDate());
            } else {
                holder.dateInvestment.setText("");
            }
            // Only "0" and "1" change the label; any other non-empty type matches no case.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "0":
                        holder.expectedEarnings.setText("预期收益");
                        break;
                    case "1":
                        holder.expectedEarnings.setText("收益");
                        break;
                }
            }
        }
    }

    /**
     * @param money 为投资的金额
     * @param rate  为年利率
     * @param date  为投资的期限，（单位为 月，天，年）
     * @param time  为对应的投资期限
     */
    private float calculate(float money, float rate, String date, int time) {
        float earnings = 0.0f;
        if (date.contains("天")) {
            earnings = (money * rate) / 360 * time / 100 + money;
        } else if (date.contains("月")) {
            earnings = (money * rate) / 12 * time / 100 + money;
        } else if (date.contains("年")) {
            earnings = (money * rate) * time / 100 + money;
        }
        return earnings;
    }

    @Override
    public int getItemCount() {
        // Returns zero rows when either the bean or its inner list is null, which keeps
        // onBindViewHolder from being called in those cases.
        return list == null || list.getList() == null ? 0 : list.getList().size();
    }

    /**
     * Looks up every view of the two-column project row once per holder, so that binding only sets
     * text and visibility.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView contentOne;
        private TextView investmentAmount;
        private TextView earnings;
        private TextView date;
        private TextView annualEarnings;
        private TextView projectTimeLimit;
        private TextView projectAmount;
        private TextView reimbursementMeans;
        private TextView linearlaout_coupon;
        private TextView coupon;
        private TextView projectTimeLimitTwo;
        private TextView addInterestRate;
        private TextView bidType;
        private TextView bidTypeTv;
        private TextView dateOfInvestment;
        private TextView dateInvestment;
        private TextView expectedEarnings;
        private TextView yearRateDec;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            contentOne = (TextView) itemView.findViewById(R.id.content_one);
            investmentAmount = (TextView) itemView.findViewById(R.id.investment_amount);
            earnings = (TextView) itemView.findViewById(R.id.earnings);
            date = (TextView) itemView.findViewById(R.id.date);
            annualEarnings = (TextView) itemView.findViewById(R.id.annual_earnings);
            projectTimeLimit = (TextView) itemView.findViewById(R.id.project_time_limit);
            projectAmount = (TextView) itemView.findViewById(R.id.project_amount);
            reimbursementMeans = (TextView) itemView.findViewById(R.id.reimbursement_means);
            linearlaout_coupon = (TextView) itemView.findViewById(R.id.linearlaout_coupon);
            coupon = (TextView) itemView.findViewById(R.id.coupon);
            projectTimeLimitTwo = (TextView) itemView.findViewById(R.id.project_time_limit_two);
            addInterestRate = (TextView) itemView.findViewById(R.id.addInterestRate);
            bidType = (TextView) itemView.findViewById(R.id.bid_type);
            bidTypeTv = (TextView) itemView.findViewById(R.id.bid_type_tv);
            dateOfInvestment = (TextView) itemView.findViewById(R.id.date_of_investment);
            dateInvestment = (TextView) itemView.findViewById(R.id.date_investment);
            expectedEarnings = (TextView) itemView.findViewById(R.id.expected_earnings);
            yearRateDec = (TextView) itemView.findViewById(R.id.yearRateDec);
        }
    }
}
