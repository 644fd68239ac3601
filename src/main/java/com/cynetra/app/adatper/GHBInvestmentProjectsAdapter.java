/*
 * Shows repayment records from GHBTheReceivableRecordsEntity in a RecyclerView. Each bind fills
 * the fields whose source value is non-empty: the project name, the borrower name masked by
 * getStarString2, a status label from initStatus, the income, the creation date formatted by
 * transferLongToDate, the amount and the principal. getItemCount returns 0 when the DataBean or
 * its list is null, so binds only happen while a list is present.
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
import com.cynetra.app.entity.GHBTheReceivableRecordsEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：回款记录列表adapter
 */
public class GHBInvestmentProjectsAdapter extends RecyclerView.Adapter<GHBInvestmentProjectsAdapter.RecyclerViewHolder> {
    private Context context;
    private GHBTheReceivableRecordsEntity.DataBean list;

    public GHBInvestmentProjectsAdapter(Context context, GHBTheReceivableRecordsEntity.DataBean list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_ghb_listview_investment_projects, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Each field is cleared first and set only when its value is non-empty, so an empty value
        // shows blank text rather than what the recycled view already had.
        if (list.getList() != null) {
            holder.contentOne.setText("");
            holder.theBorrower.setText("");
            holder.state.setText("");
            holder.earnings.setText("");
            holder.date.setText("");
            holder.projectTimeLimit.setText("");
            holder.principal.setText("");
            if (!TextUtils.isEmpty(list.getList().get(position).getInvestProjectName())) {
                holder.contentOne.setText(list.getList().get(position).getInvestProjectName());
            }
            if (!TextUtils.isEmpty(list.getList().get(position).getLoanName())) {
                // Keeps the first character of the borrower name and stars the rest. For example,
                // "Wang" becomes "W***", while a one-character name is shown unmasked.
                holder.theBorrower.setText(getStarString2(list.getList().get(position).getLoanName(), 1, 0));
            }
            if (!TextUtils.isEmpty(list.getList().get(position).getStatus())) {
                initStatus(list.getList().get(position).getStatus(), holder);
            }
            if (!TextUtils.isEmpty(list.getList().get(position).getIncomeAmt())) {
                holder.earnings.setText(list.getList().get(position).getIncomeAmt());
            }

            if (!TextUtils.isEmpty(list.getList().get(position).getCreateDate() + "")) {
                // The creation date is read as epoch milliseconds and shown as year-month-day in
                // the device's default time zone.
                holder.date.setText(transferLongToDate("yyyy-MM-dd", Long.valueOf(list.getList().get(position).getCreateDate())));
            }
            if (!TextUtils.isEmpty(list.getList().get(position).getAmount())) {
                // The record's amount value fills the view held as projectTimeLimit.
                holder.projectTimeLimit.setText(list.getList().get(position).getAmount());
            }
            if (!TextUtils.isEmpty(list.getList().get(position).getPrincipalAmt())) {
                holder.principal.setText(list.getList().get(position).getPrincipalAmt());
            }

        }
    }

    /**
     * Maps single-letter codes to labels: L pending, R processing, N unknown, F failed and S
     * success. Any other code matches no case and leaves the state view blank, as the bind cleared
     * it.
     */
    private void initStatus(String status, RecyclerViewHolder recyclerViewHolder) {
        switch (status) {

            case "L":
                recyclerViewHolder.state.setText("待处理");
                break;

            case "R":
                recyclerViewHolder.state.setText("正在处理");
                break;
            case "N":
                recyclerViewHolder.state.setText("未明");
                break;
            case "F":
                recyclerViewHolder.state.setText("失败");
                break;
            case "S":
                recyclerViewHolder.state.setText("成功");
                break;
        }

    }

    /**
     * 注意：时间格式要与需要转换的时间毫秒数要一致
     * <p/>
     * new Date(time) 这里的time指的是毫秒
     */
    public String transferLongToDate(String dateFormat, Long millSec) {
        // A new formatter is built on each call, with the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    /**
     * Keeps frontNum leading and endNum trailing characters and replaces every character between
     * them with '*'. content must be non-null.
     */
    private static String getStarString2(String content, int frontNum, int endNum) {

        // Returns the text unmasked when either count is out of range or the two together cover
        // the whole string. For example, "A" with frontNum 1 fails 1 < 1 and comes back as "A",
        // while "Li" with 1 and 0 passes every check and becomes "L*".
        if (frontNum >= content.length() || frontNum < 0) {

            return content;

        }

        if (endNum >= content.length() || endNum < 0) {

            return content;

        }

        if (frontNum + endNum >= content.length()) {

            return content;

        }

        String starStr = "";

        // The star count is length minus frontNum minus endNum, so "Wang" with 1 and 0 gives 3
        // stars.
        for (int i = 0; i < (content.length() - frontNum - endNum); i++) {

            starStr = starStr + "*";

        }

        // With endNum 0 the trailing substring is empty, so only the front part and the stars
        // remain.
        return content.substring(0, frontNum) + starStr

                + content.substring(content.length() - endNum, content.length());

    }

    @Override
    public int getItemCount() {
        return list == null || list.getList() == null ? 0 : list.getList().size();
    }

    /**
     * Holds one row's seven text views, looked up once when the row is inflated.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView contentOne;
        private TextView earnings;
        private TextView date;
        private TextView state;
        private TextView theBorrower;
        private TextView projectTimeLimit;
        private TextView principal;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            contentOne = (TextView) itemView.findViewById(R.id.content_one);
            earnings = (TextView) itemView.findViewById(R.id.earnings);
            date = (TextView) itemView.findViewById(R.id.date);
            state = (TextView) itemView.findViewById(R.id.state);
            theBorrower = (TextView) itemView.findViewById(R.id.the_borrower);
            projectTimeLimit = (TextView) itemView.findViewById(R.id.project_time_limit);
            principal = (TextView) itemView.findViewById(R.id.principal);
        }
    }
}
