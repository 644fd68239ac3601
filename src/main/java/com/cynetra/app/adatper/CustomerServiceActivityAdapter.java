/*
 * Lists customer-service staff groups, one row per element of the entity's data list. Each row
 * shows a heading taken from the first staff entry's type name. It hosts a nested RecyclerView
 * laid out as a two-column vertical grid and driven by CustomerServiceAdapter for that group. The
 * test view is shown only on the last row.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.CustomerServiceEntity;

/**
 * 在线客服页面适配器
 */
public class CustomerServiceActivityAdapter extends RecyclerView.Adapter<CustomerServiceActivityAdapter.RecyclerViewHolder> {

    private Context context;
    /**
     * Entity whose getData() list gives one row per staff group.
     */
    private CustomerServiceEntity list;

    public CustomerServiceActivityAdapter(Context context, CustomerServiceEntity list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer_service_two, parent, false));
        return recyclerViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (list != null) {
            // Example: with 3 groups only position 2 shows test; both branches are needed because
            // holders are recycled.
            if(list.getData().size()-1==position){
                holder.test.setVisibility(View.VISIBLE);
            }else {
                holder.test.setVisibility(View.GONE);
            }
            // Takes the heading from entry 0, so each group needs at least one staff entry.
            holder.textView.setText("" + list.getData().get(position).getList().get(0).getStaffType().getName());
            //创建GridLayoutManager对象
            //参数二：网格（类型）布局管理器  的列数 (每行拥有的网格数)  列 span/spɑn/跨度
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            //给RecyclerView设置layoutManager对象
            holder.betterRecyclerView.setLayoutManager(gridLayoutManager);
            // A new grid layout manager and inner adapter are created on every bind, so the nested
            // list is rebuilt whenever the row is rebound.
            holder.betterRecyclerView.setAdapter(new CustomerServiceAdapter(context,list.getData().get(position)));
        }
    }

    @Override
    public int getItemCount() {
        // Null entity or null data list gives no rows.
        return list == null || list.getData() == null ? 0 : list.getData().size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView betterRecyclerView;
        private TextView textView;
        private TextView test;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            betterRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            textView = (TextView) itemView.findViewById(R.id.type);
            test = (TextView) itemView.findViewById(R.id.test);

        }

    }
}
