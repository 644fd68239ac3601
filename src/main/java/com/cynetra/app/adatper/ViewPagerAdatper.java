/*
 * Pages through three local guide pictures, building a new full-screen ImageView for each page and
 * removing it when the pager destroys it.
 */
package com.cynetra.app.adatper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennovo.yujs.R;

/**
 * First-launch guide pager: three full-screen pictures, the last of which carries the jump button
 * of MainActivity.
 */
public class ViewPagerAdatper extends PagerAdapter {
    private int[] guides = {R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_three};
    private Context context;

    public ViewPagerAdatper(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the array, so adding a drawable here adds a page.
        return guides.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built on each call, so a re-created page never collides with one still
        // attached.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(guides[position]);
        // Match-parent size together with CENTER_CROP fills the pager and crops the overflow.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
