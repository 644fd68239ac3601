/*
 * Feeds a BaseAdapter-driven list with one row per pending-repayment record in a
 * RemittanceEntity.DataBean. getView reuses row views through a holder kept in the view's tag. It
 * fills in the project name and four amounts, each passed through Utils.getString with 元 appended.
 * A null DataBean or a null inner list gives zero rows.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.RemittanceEntity;
import com.cynetra.app.utils.Utils;

/**
 * 描述：待回款金额查询adapter
 */
public class DayAdapter extends BaseAdapter {
    private Context context;
    private RemittanceEntity.DataBean list;

    public DayAdapter(Context context, RemittanceEntity.DataBean list) {
        this.context = context;
        this.list = null;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null || list.getList() == null ? 0 : list.getList().size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list without a null check. The DataBean and its list must be non-null, and
        // position must be below getCount.
        return list.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RecyclerViewHolder recyclerViewHolder;
        // A null convertView means no recycled row is available, so content_main_two is inflated
        // and its holder stored in the tag. Otherwise the holder is read back from the tag, so
        // every view passed in must have been made by this method.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.content_main_two, null);
            recyclerViewHolder = new RecyclerViewHolder(convertView);
            convertView.setTag(recyclerViewHolder);
        } else {
            recyclerViewHolder = (RecyclerViewHolder) convertView.getTag();
        }
        if (list != null && list.getList() != null) {
            recyclerViewHolder.contentBbq.setText(list.getList().get(position).getInvestProjectName());
            // Each amount becomes text by concatenation with "" before formatting. For example, an
            // amount of 1000 goes in as "1000", and the result of Utils.getString is shown
            // followed by 元.
            recyclerViewHolder.contentOne.setText(Utils.getString("" + list.getList().get(position).getInvestAmount()) + "元");
            recyclerViewHolder.contentTwo.setText(Utils.getString("" + list.getList().get(position).getReceivablePrincipalAmount()) + "元");
            recyclerViewHolder.contentThree.setText(Utils.getString("" + list.getList().get(position).getWaitReceiveIncomeAmount()) + "元");
            recyclerViewHolder.contentFour.setText(Utils.getString("" + list.getList().get(position).getWaitReceiveAmount()) + "元");

        }
        return convertView;
    }

    /**
     * Holds the five text views of one row. It is created once per inflated view and kept in that
     * view's tag.
     */
    class RecyclerViewHolder {
        private TextView contentBbq;
        private TextView contentOne;
        private TextView contentTwo;
        private TextView contentThree;
        private TextView contentFour;

        public RecyclerViewHolder(View itemView) {
            contentBbq = (TextView) itemView.findViewById(R.id.item_bbq);
            contentOne = (TextView) itemView.findViewById(R.id.item_one);
            contentTwo = (TextView) itemView.findViewById(R.id.item_two);
            contentThree = (TextView) itemView.findViewById(R.id.item_three);
            contentFour = (TextView) itemView.findViewById(R.id.item_four);
        }
    }
}
