/*
 * Shows a fixed row of four drawable images and opens a different activity when each one is
 * tapped. onBindViewHolder picks the image by position from list and shows the extra view1 only on
 * the first item. The click handler passes the bound position to jumpB, which maps positions 0 to
 * 3 onto activities. The order of drawables in list and the case order in jumpB must stay in step,
 * because each image's index is what selects its activity.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennovo.yujs.R;
import com.cynetra.app.view.activity.FinancialManagementActivity;
import com.cynetra.app.view.activity.PlateDataActivity;
import com.cynetra.app.view.activity.PlatformIsIntroducedActivity;
import com.cynetra.app.view.activity.TheNoviceExclusiveActivity;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<HomeRecyclerViewAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Array order decides which activity a tap opens: index 0 pairs with case 0 in jumpB, and so
     * on through index 3.
     */
    private int[] list = {R.drawable.green_img_slide_default, R.drawable.green_img_financial_default,
            R.drawable.green_img_advantage_default, R.drawable.green_img_data_default};

    public HomeRecyclerViewAdapter(Context context) {
        // Used both to inflate item layouts in onCreateViewHolder and to call startActivity in
        // jumpB.
        this.context = context;


    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_imge, parent, false));
        return recyclerViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // Both branches are needed because holders are recycled: without the GONE branch, a holder
        // first bound at position 0 would keep view1 visible when reused for a later row.
        if (position == 0) {
            holder.view1.setVisibility(View.VISIBLE);
        } else {
            holder.view1.setVisibility(View.GONE);
        }
        holder.imageView.setImageResource(list[position]);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping the third image (position 2) reaches case 2 and starts
                // PlatformIsIntroducedActivity.
                jumpB(position);
            }
        });
    }

    /**
     * 跳转
     */
    private void jumpB(int position) {
        // A position outside 0 to 3 matches no case, so the tap starts nothing.
        switch (position) {
            case 0://新手专享
                context.startActivity(new Intent(context, TheNoviceExclusiveActivity.class));
                break;
            case 1:
                context.startActivity(new Intent(context, FinancialManagementActivity.class));
                break;
            case 2:// 平台介绍
                context.startActivity(new Intent(context, PlatformIsIntroducedActivity.class));
                break;
            case 3://平台数据
                context.startActivity(new Intent(context, PlateDataActivity.class));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View view1;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            view1 = itemView.findViewById(R.id.view1);
        }
    }
}
