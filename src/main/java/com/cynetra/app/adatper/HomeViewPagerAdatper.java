/*
 * Feeds a ViewPager from a list of ready-made views, loading page i's picture with Glide from the
 * i-th entry of the image list each time that page is created.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynetra.app.entity.GetIndexImagesEntity;

import java.util.List;

/**
 * Home picture pager: page i is the i-th ImageView of the given list, showing the picture of the
 * i-th index image.
 */
public class HomeViewPagerAdatper extends PagerAdapter {
    private List<View> list;
    private Context context;
    private List<GetIndexImagesEntity> imgUrlList;

    public HomeViewPagerAdatper(List<View> list, Context context, List<GetIndexImagesEntity> imgUrlList) {
        this.list = list;
        this.context = context;
        this.imgUrlList = imgUrlList;
    }

    @Override
    public int getCount() {
        // The page count comes from the view list, so imgUrlList must hold at least as many
        // entries.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are reused from the list, not created, so destroyItem must remove each one from
        // the container before the same view can be added again.
        ImageView imageView = (ImageView) list.get(position);
        // The picture is requested again every time the page is re-created after being destroyed.
        Glide.with(context).load(imgUrlList.get(position).getImgUrl()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
