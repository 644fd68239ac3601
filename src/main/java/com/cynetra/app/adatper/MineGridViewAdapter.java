/*
 * Feeds a grid of nine menu cells, each an icon with a caption, from two fixed parallel arrays.
 * Cell views are recycled through a holder stored in each view's tag.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.yujs.R;

public class MineGridViewAdapter extends BaseAdapter {
    /**
     * Index i of imgs pairs with index i of img_text, and getCount uses img_text's length, so both
     * arrays must stay the same length and order.
     */
    public int[] imgs = {R.drawable.asset, R.drawable.investment_projects,R.drawable.transaction, R.drawable.back_to_article,R.drawable.certification, R.drawable.oen,R.drawable.account,R.drawable.cunguanicon,R.drawable.more_settings};
    public String[] img_text = { "资产统计", "投资项目", "交易明细", "回款日历","实名认证", "我的礼包", "账户管理" , "银行存管" ,"更多内容"};
    private Context context;
    public MineGridViewAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        return img_text.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, since the entries carry no data object of their own.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder  baseViewHolder;
        // Only a new cell is inflated and has its child views looked up; a recycled cell reuses
        // the holder stored in its tag.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.gridview_item_mine,parent,false);
            baseViewHolder=new GridViewHolder();
            baseViewHolder.tv=(TextView) convertView.findViewById(R.id.tv_item);
            baseViewHolder.iv=(ImageView)convertView.findViewById(R.id.iv_item);
            convertView.setTag(baseViewHolder);
        } else {
            baseViewHolder=(GridViewHolder) convertView.getTag();
        }
        baseViewHolder.tv.setText(img_text[position]);
        // The icon is set as the ImageView's background, not its image source.
        baseViewHolder.iv.setBackgroundResource(imgs[position]);
        return convertView;
    }
    public class GridViewHolder{
        private TextView tv;
        private ImageView iv;
    }
}
