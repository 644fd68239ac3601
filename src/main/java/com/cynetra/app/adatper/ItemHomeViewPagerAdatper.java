/*
 * Supplies image pages to a ViewPager from one of four sources chosen by type: fixed drawable
 * arrays for types 0 and 3, and Glide loads from the entry lists for types 1 and 2.
 * instantiateItem inflates a fresh page, sets its image, attaches a PhotoViewAttacher for zoom and
 * taps, and adds it to the container. destroyItem removes that page, and isViewFromObject matches
 * it by identity. Taps on any page go to one listener held in a static field, so every instance of
 * this adapter shares it.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.CompanyDemeanourEntity;
import com.cynetra.app.entity.ItemInvestViewEntity;
import com.cynetra.app.view.customerview.photoview.PhotoViewAttacher;

import java.util.LinkedList;
import java.util.List;

public class ItemHomeViewPagerAdatper extends PagerAdapter{
    private Context mContext;
    /**
     * Selects the image source: 0, 1, 2 and 3 each pick an array or list, and -1 creates the page
     * without setting any image.
     */
    private int type;
    private int[] executives={R.mipmap.didang,R.mipmap.wurui,R.mipmap.chenguilan,R.mipmap.wanxin};
    private int[] qualification={R.mipmap.a11,R.mipmap.b1,R.mipmap.c1,R.mipmap.d1,R.mipmap.e1,R.mipmap.f1};
    private List<CompanyDemeanourEntity.DataBean> list=null;
    private List<ItemInvestViewEntity.DataBean> mlist=null;
    private LinkedList<View> mViewCache = null;
    private LayoutInflater mLayoutInflater = null;
    private static OnItemClickLitener onItemClickLitener;

    /**
     * Reassigned on every instantiateItem call, so it refers to the most recently created page,
     * not the one currently on screen.
     */
    public ViewHolder viewHolder=null;

        
    public ItemHomeViewPagerAdatper(Context context, List<CompanyDemeanourEntity.DataBean> list,List<ItemInvestViewEntity.DataBean> mlist,int type)
    {
        this.list=list;
        this.mlist=mlist;
        mContext=context;
        this.type=type;
        mLayoutInflater = LayoutInflater.from(mContext);
        mViewCache = new LinkedList<View>();
    }
    
    @Override
    public int getCount()
    {
    	Log.e("test","getCount ");
        // The page count follows the source picked by type; an unmatched type or a null list falls
        // back to a single page.
        if(type==2&&list!=null){
            return list.size();
        }else if(type==0&&executives!=null){
            return executives.length;
        } else if (type==3&&qualification!=null) {
            return qualification.length;
        }else if (type==1&&mlist!=null){
            return mlist.size();
        }

        return 1;
    }

    @Override
    public int getItemPosition(Object object)
    {
    	Log.e("test","getItemPosition ");
         return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
    	Log.e("test","instantiateItem "+position);
    	View convertView =null;
        
        if ( convertView == null )
        {
        	// Inflated with no parent; the page gets its match-parent size from the addView call
        	// further down.
        	convertView = mLayoutInflater.inflate(R.layout.item_home_item, null, false);
            ImageView imageView=(ImageView)convertView.findViewById(R.id.iv_photo);
            viewHolder=new ViewHolder();
            viewHolder.imageView=imageView;
            convertView.setTag(viewHolder);
        }
        else
        {
        	viewHolder=(ViewHolder) convertView.getTag();
        }

        if (type==-1){

        }else if (type==0){
            viewHolder.imageView.setImageResource(executives[position]);
        }else if (type==1){
            // Builds the image address from the entry's attachment id; Glide loads it
            // asynchronously and cross-fades it in.
            Glide.with(mContext)
                    .load("https://www.lender.example/fileContext/resource/index_config/imageResource?fileDefinitionId="+mlist.get(position).getAttachmentId()).crossFade().into(viewHolder.imageView);
        }else if (type==2){
            Glide.with(mContext)
                    .load(list.get(position).getImageUrlFullPath()).crossFade().into(viewHolder.imageView);
        }else if (type==3){
            viewHolder.imageView.setImageResource(qualification[position]);
        }

        // A new attacher for each page gives every image its own zoom state; the tap listener
        // captures this page's position.
        viewHolder.mAttacher = new PhotoViewAttacher(viewHolder.imageView);
        viewHolder.mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
        viewHolder.mAttacher.setOnPhotoTapListener(new PhotoTapListener(position));
        viewHolder.mAttacher.setOnSingleFlingListener(new SingleFlingListener());
        
        
    	container.addView(convertView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT );
    	
        // Returning the page view itself is what lets isViewFromObject compare by identity.
        return convertView;
    }
    
    public static class ViewHolder // 相册数据
    {
        public ImageView imageView;
        public PhotoViewAttacher mAttacher;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
    	Log.e("test","destroyItem "+position);
    	
    	View contentView = (View) object;
    	// Removing the view is enough, because instantiateItem inflates a new page each time
    	// instead of reusing one.
    	container.removeView(contentView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
    	Log.e("test","isViewFromObject ");
        return view == object;
    }

   
    ////////////// 图片矩阵发生改变则调用此接口
    private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener
    {
        @Override
        public void onMatrixChanged(RectF rect)
        {
                      
        }
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener
    {
        private final int position;

        PhotoTapListener(int position)
        {
            this.position = position;
        }

        @Override
        public void onPhotoTap(View view, float x, float y)
        {
            float xPercentage = x * 100f;
            float yPercentage = y * 100f;
        	// Each tap reports the position of the tapped page.
        	if (onItemClickLitener != null)
        	{
        		// Both tap callbacks report the page index captured when the page was created.
        		onItemClickLitener.onItemClick(position);
        	}
        }

        @Override
        public void onOutsidePhotoTap()
        {
        	// A tap outside the image reports the page position as well.
        	if (onItemClickLitener != null)
        	{
        		onItemClickLitener.onItemClick(position);
        	}   
        }
    }
    
    private class SingleFlingListener implements PhotoViewAttacher.OnSingleFlingListener
    {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            // Reports every fling as handled.
            return true;
        }
    }
    
    public void setOnItemClickLitener(OnItemClickLitener listener)
    {
        // Writes the static field, so the last listener set on any instance receives the taps from
        // all instances.
        ItemHomeViewPagerAdatper.onItemClickLitener = listener;
    }
    public interface OnItemClickLitener
    {
        void onItemClick(int position);
    }
}
