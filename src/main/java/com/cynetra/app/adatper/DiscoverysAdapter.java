/*
 * Shows goods in a BaseAdapter-driven list, using the same item_discoveryadapter layout as
 * DiscoveryAdapter. getView recycles rows through a ViewHolder kept in the view tag, fills in the
 * price and name, and has Glide load the image by attachment id. When a listener is registered,
 * clicks and long clicks on the row's item_view layout are reported with only the position.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.ListOfGoodsEntity;

import java.util.List;

public class DiscoverysAdapter extends BaseAdapter {
    private Context context;
    private List<ListOfGoodsEntity.DataBean.ListBean> mlist;
    private OnItemClickLitener onItemClickLitener;

    public DiscoverysAdapter(Context context, List<ListOfGoodsEntity.DataBean.ListBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null check, so the list must be non-null and position must be below getCount.
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when no recycled view is supplied. A recycled view must carry the
        // ViewHolder tag set here.
        if (view == null) {
            view = View.inflate(context, R.layout.item_discoveryadapter, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (mlist != null ) {
            viewHolder.jifen.setText(mlist.get(position).getGoodsPrice() + "");
            viewHolder.text.setText(mlist.get(position).getGoodsName() + "");
            // Here the override is 400 by 360 pixels, where DiscoveryAdapter uses 360 by 400.
            Glide.with(context).load("https://files.example/fileContext/resource/index_config/imageResource?fileDefinitionId=" + mlist.get(position).getAttachmentId() + "").crossFade().override(400,360).fitCenter().into(viewHolder.icon);
        }

        if (onItemClickLitener != null) {
            // Handlers go on the view with id item_view found inside the row. They are installed
            // only when a listener is present at getView time.
            viewHolder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = position;
                    onItemClickLitener.onItemClick(pos);

                }
            });
            viewHolder.item_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = position;
                    onItemClickLitener.onItemLongClick(pos);
                    // Returning false leaves the long press unconsumed, so a click on release
                    // follows and both callbacks run.
                    return false;
                }
            });
        }
        return view;
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickLitener {
        /**
         * Gets only the position, without the view that DiscoveryAdapter's callback receives.
         */
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * Created once per inflated row and stored in its tag.
     */
    class ViewHolder {
        private TextView jifen;
        private ImageView icon;
        private TextView text;
        private LinearLayout item_view;

        public ViewHolder(View view) {
            jifen = (TextView) view.findViewById(R.id.dis_jifen);
            icon = (ImageView) view.findViewById(R.id.dis_icon);
            text = (TextView) view.findViewById(R.id.dis_text);
            item_view = (LinearLayout) view.findViewById(R.id.item_view);
        }
    }
}
