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
import com.cynetra.app.entity.ProjectFundSecuritysEntity;
import com.cynetra.app.view.activity.ItemHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金保障: one picture per fund-security attachment; a tap opens all of them full screen at the
 * tapped one.
 */
public class ItemLoanDetailAttachAdapterTwo extends RecyclerView.Adapter<ItemLoanDetailAttachAdapterTwo.MyViewHolder> {
    private Context context;
    private List<ProjectFundSecuritysEntity.DataBean> mlist;

    public ItemLoanDetailAttachAdapterTwo(Context context, List<ProjectFundSecuritysEntity.DataBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loan_detail_attach, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(context)
                .load("https://www.lender.example/fileContext/resource/index_config/imageResource?fileDefinitionId=" + mlist.get(position).getAttachmentId())
                .crossFade().into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ItemHomeActivity type 1 pages through attachment ids given as project attachments.
                ArrayList<ItemInvestViewEntity.DataBean> attachments = new ArrayList<>();
                for (ProjectFundSecuritysEntity.DataBean bean : mlist) {
                    ItemInvestViewEntity.DataBean attachment = new ItemInvestViewEntity.DataBean();
                    attachment.setAttachmentId(bean.getAttachmentId());
                    attachments.add(attachment);
                }
                Intent intent = new Intent(context, ItemHomeActivity.class);
                intent.putExtra("项目附件", attachments);
                intent.putExtra("type", 1);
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
