/*
 * Shows customer service staff in a RecyclerView, one row per entry of the DataBean's list, each
 * with an avatar, a name, a specialty line and two tappable contact views. onBindViewHolder loads
 * the avatar through xUtils, colors and enables the row from the entry's on-work flag through
 * setKF, and wires the phone and qq views to callPhone and callQQ. callPhone asks for confirmation
 * in a ShapeDiyDialog before it starts the call intent, while callQQ opens a chat URI at once.
 * Both contact paths catch failures from startActivity and show a toast instead.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.CustomerServiceEntity;
import com.cynetra.app.view.customerview.CircleImageView;
import com.cynetra.app.view.customerview.ShapeDiyDialog;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 描述：客服中心列表adapter
 */
public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.RecyclerViewHolder> {
    private Context context;
    /**
     * Source of every row; when it is null, getItemCount returns 0, so no row is ever bound.
     */
    private CustomerServiceEntity.DataBean list;
    /**
     * Replaced by each callPhone call. The dialog's button listeners read this field, so they
     * dismiss whichever dialog it holds at click time.
     */
    private ShapeDiyDialog diyDialog;

    public CustomerServiceAdapter(Context context, CustomerServiceEntity.DataBean list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(R
                .layout.item_customer_service, parent, false));
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        if (list != null) {
            // A row whose image fails to load shows the default service drawable. The URL is the
            // entry's full-path thumbnail.
            ImageOptions options = new ImageOptions.Builder()
                    .setFailureDrawableId(R.drawable.service_img_virtual_default)
                    .build();
            x.image().bind(holder.mealImageOrder, list.getList().get(position).getThumbnailImageUrlFullPath(), options);

            // An on-work row gets a black name, blue specialty text and the customer_service color
            // on both contact views. Any other row is all gray, and its contact views are disabled
            // so taps on them do nothing.
            if(list.getList().get(position).isOnWork()){
                setKF(holder,true,Color.BLACK,context.getResources().getColor(R.color.blue),context.getResources().getColor(R.color.customer_service));
            }else{
                setKF(holder,false,context.getResources().getColor(R.color.gray),context.getResources().getColor(R.color.gray),context.getResources().getColor(R.color.gray));
            }
            // Appending "" turns a null name or specialty into the text "null" instead of passing
            // null to setText.
            holder.name.setText(list.getList().get(position).getName() + "");
            holder.content.setText(list.getList().get(position).getExpertIn() + "");
            // Listeners are set again on every bind, replacing those from the row's previous
            // position, and keep the position given to this bind.
            holder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(position);
                }
            });
            holder.qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callQQ(position);
                }
            });
        }

    }

    /**
     * ise sets the enabled state of both contact views, and phoneColor colors both the phone and
     * qq text.
     */
    private void setKF(RecyclerViewHolder recyclerViewHolder,boolean ise,int nameColor,int contentColor,int phoneColor){
        recyclerViewHolder.qq.setEnabled(ise);
        recyclerViewHolder.phone.setEnabled(ise);
        recyclerViewHolder.name.setTextColor(nameColor);
        recyclerViewHolder.content.setTextColor(contentColor);
        recyclerViewHolder.phone.setTextColor(phoneColor);
        recyclerViewHolder.qq.setTextColor(phoneColor);
    }
    private void callQQ(int position){
        try {
            // The entry's qq value goes unchanged into the uin parameter of the URI.
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="
                    + list.getList().get(position).getQq() + "&version=1";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));

        } catch (Exception e) {
            // startActivity throws when no installed app handles the URI, which lands here as a
            // short toast.
            Toast.makeText(context, "手机未有安装手Q或版本不支持", Toast.LENGTH_SHORT).show();
        }
    }
    private void callPhone(final int position){
        // The intent is built before the dialog opens, so the number is fixed when the dialog
        // appears. For example, phone 12345 gives tel:12345, and a null phone gives tel:null.
        final Intent intent = new Intent();
        // ACTION_CALL dials without further user input and needs the CALL_PHONE permission.
        // Without that permission startActivity throws, and the confirm handler catches it.
        intent.setAction("android.intent.action.CALL");
        String s = list.getList().get(position).getPhone() + "";
        intent.setData(Uri.parse("tel:" + s));

        diyDialog = new ShapeDiyDialog(context);
        diyDialog.setContentTwo("电话：" + list.getList().get(position).getPhone());
        diyDialog.show();
        // Confirm dismisses the dialog before starting the call. Any exception from startActivity,
        // such as a device with no calling app, shows a toast.
        diyDialog.getDiydialog_confirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diyDialog.dismiss();
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "手机未有通话设备或未启用通话设备", Toast.LENGTH_SHORT).show();
                }
            }
        });
        diyDialog.getDiydialog_cancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diyDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.getList().size();
    }


    /**
     * Looks up the five views of item_customer_service once per inflated row, so binds reuse them.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mealImageOrder;
        private TextView name;
        private TextView content;
        private TextView phone;
        private TextView qq;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mealImageOrder = (CircleImageView) itemView.findViewById(R.id.meal_image_order);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content_text);
            phone = (TextView) itemView.findViewById(R.id.phone);
            qq = (TextView) itemView.findViewById(R.id.qq);
        }
    }
}
