/*
 * Lists attachment pictures in a RecyclerView, loading each one with Glide by its attachment id. A
 * tap starts ItemHomeActivity with the whole list and the tapped index, so the viewer can open at
 * that picture.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.ItemInvestViewEntity;
import com.cynetra.app.view.activity.ItemHomeActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 项目附件: one picture per attachment; a tap opens all of them full screen at the tapped one.
 */
public class ItemLoanDetailAttachAdapter extends RecyclerView.Adapter<ItemLoanDetailAttachAdapter.MyViewHolder> {
    private Context context;
    /**
     * The wildcard type lets subclasses pass lists of other DataBean subtypes, such as the
     * fund-security list.
     */
    private List<? extends ItemInvestViewEntity.DataBean> mlist;

    public ItemLoanDetailAttachAdapter(Context context, List<? extends ItemInvestViewEntity.DataBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loan_detail_attach, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The picture is fetched from the server's image endpoint using the attachment id as the
        // query value, and it cross-fades in.
        Glide.with(context)
                .load("https://www.lender.example/fileContext/resource/index_config/imageResource?fileDefinitionId=" + mlist.get(position).getAttachmentId())
                .crossFade().into(holder.image);
        // A fresh listener is set on each bind, so a recycled holder always opens the position it
        // is currently bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ItemHomeActivity type 1 pages through the attachments by their ids.
                Intent intent = new Intent(context, ItemHomeActivity.class);
                // The list is cast to Serializable to go into the Intent, so the runtime list must
                // be Serializable; the activity reads it back under this same key.
                intent.putExtra("项目附件", (Serializable) mlist);
                intent.putExtra("type", 1);
                // The tapped index is the starting page in the viewer.
                intent.putExtra("数量", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.attach_image);
        }
    }
}
