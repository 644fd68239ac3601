/*
 * Callers set the images, an ImageLoader and the optional style, gravity, animation, delay and
 * listener, then call start. start builds one ImageView per pager page, the indicator and the
 * adapter, and turns on auto-play. With n > 1 images the ViewPager holds n + 2 pages, and
 * toRealPosition maps a pager index back to an image index. A Handler-posted task moves one page
 * every delayTime milliseconds. onPageScrollStateChanged swaps a resting copy page for the real
 * page it copies without animation, and dispatchTouchEvent pauses and resumes that timer.
 */
package com.cynetra.app.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetra.app.view.banner.listener.OnBannerClickListener;
import com.cynetra.app.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-scrolling, looping image pager with a dot or "n/total" indicator; a tapped page is reported
 * to the OnBannerClickListener by its 1-based position.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /** Banner styles: dots, or the page number over the total. */
    private static final int CIRCLE_INDICATOR = 1;
    private static final int NUM_INDICATOR = 2;
    /** Indicator places: left, centre, right. */
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Created with no Looper argument, so it posts the task to the thread that built the view.
     */
    private final Handler handler = new Handler();
    /**
     * Defaults to an empty list, so calling start before setImages builds no pages and hides the
     * indicator.
     */
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private Class<? extends ViewPager.PageTransformer> transformer;
    private OnBannerClickListener listener;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    /**
     * Milliseconds between automatic moves; schedule reads it on every post, so a change applies
     * from the next post.
     */
    private int delayTime = 2000;
    /**
     * Number of real images, set by start; when it is above 1, pager indices 1 to count are the
     * real pages.
     */
    private int count;
    /**
     * schedule posts only while this is true, so releasing a touch after stopAutoPlay does not
     * restart the timer.
     */
    private boolean autoPlay;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            int item = viewPager.getCurrentItem();
            // At the trailing copy (index count + 1), jump silently to the real first page so the
            // animated move below lands on the second. With count = 3 the pages are 0 to 4; from
            // index 3 the task animates to 4, the copy of image 0, and the idle callback then
            // jumps to 1.
            if (item >= count + 1) {
                viewPager.setCurrentItem(1, false);
                item = 1;
            }
            viewPager.setCurrentItem(item + 1);
            // The task re-posts itself, so the chain runs until stopAutoPlay or a touch removes
            // it.
            schedule();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(this);
        // The indicator is added after the pager, so it is drawn on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(10), 0, dp(10), dp(10));
        addView(indicator, params);
    }

    private int dp(int dp) {
        // Rounds to whole pixels; at density 2.75, dp(10) is 27.5 and becomes 28.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setIndicatorGravity(int type) {
        // Only LEFT (5) and RIGHT (7) map to a side; any other value centres the indicator.
        indicatorGravity = type == LEFT ? Gravity.LEFT : type == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        this.transformer = transformer;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /** Builds the pages and indicator from the settings above and starts auto-play. */
    public void start() {
        // imageLoader must already be set when images is non-empty, because displayImage is called
        // for every page.
        count = images.size();
        // With more than one image, a copy of the last page goes first and of the first page last,
        // so that scrolling past either end loops round.
        List<View> pages = new ArrayList<>();
        // With 0 images there are no pages; with 1 there is a single page and no copies.
        int total = count > 1 ? count + 2 : count;
        for (int i = 0; i < total; i++) {
            // The 1-based position is captured per page. With count = 3, index 0 maps to image 2
            // and reports 3, so a copy reports the same position as the page it copies.
            final int position = toRealPosition(i) + 1;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A copy page gets its own ImageView and loads its image a second time.
            imageLoader.displayImage(getContext(), images.get(position - 1), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pages.add(imageView);
        }
        // The indicator must exist before updateIndicator(0) below reads its children.
        createIndicator();
        if (transformer != null) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure is rethrown
                // as IllegalArgumentException. true reverses the drawing order of the pages.
                viewPager.setPageTransformer(true, transformer.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
        }
        viewPager.setAdapter(new BannerPagerAdapter(pages));
        // Index 1 is the real first image; index 0 is the copy of the last.
        viewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        updateIndicator(0);
        // start always ends with auto-play on; call stopAutoPlay afterwards to keep the banner
        // still.
        startAutoPlay();
    }

    public void startAutoPlay() {
        autoPlay = true;
        schedule();
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(task);
    }

    private void schedule() {
        // Removing before posting keeps at most one task pending, so repeated start or touch calls
        // do not speed up paging.
        handler.removeCallbacks(task);
        // With one image or none there is nothing to scroll to, so no timer is set.
        if (autoPlay && count > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    /** Touching the banner pauses auto-play until the finger lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Handled in dispatch, so the pause happens even when the ViewPager consumes the
            // touch.
            handler.removeCallbacks(task);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        // The event still goes on to the children, so swipes and page clicks keep working.
        return super.dispatchTouchEvent(ev);
    }

    private int toRealPosition(int position) {
        // Example with count = 3: index 0 gives (0 - 1 + 3) % 3 = 2, index 4 gives 6 % 3 = 0, and
        // index 2 gives 1.
        return count > 1 ? (position - 1 + count) % count : 0;
    }

    private void createIndicator() {
        indicator.removeAllViews();
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | indicatorGravity;
        // Hidden when there are fewer than two images.
        indicator.setVisibility(count > 1 ? VISIBLE : GONE);
        if (bannerStyle == NUM_INDICATOR) {
            TextView number = new TextView(getContext());
            number.setTextColor(Color.WHITE);
            // Translucent black behind the white number keeps it readable over light images.
            number.setBackgroundColor(0x66000000);
            number.setPadding(dp(8), dp(2), dp(8), dp(2));
            // The number stays empty until updateIndicator writes "current/total".
            indicator.addView(number);
        } else if (bannerStyle == CIRCLE_INDICATOR) {
            // One 6dp white oval per real image, 3dp apart on each side.
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(Color.WHITE);
                dot.setBackground(drawable);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.setMargins(dp(3), 0, dp(3), 0);
                indicator.addView(dot, params);
            }
        }
    }

    private void updateIndicator(int realPosition) {
        // The child-count guard avoids reading a missing TextView if the style was switched after
        // start.
        if (bannerStyle == NUM_INDICATOR && indicator.getChildCount() > 0) {
            ((TextView) indicator.getChildAt(0)).setText((realPosition + 1) + "/" + count);
        } else if (bannerStyle == CIRCLE_INDICATOR) {
            for (int i = 0; i < indicator.getChildCount(); i++) {
                // The current dot is fully opaque and the others are at 0.4.
                indicator.getChildAt(i).setAlpha(i == realPosition ? 1f : 0.4f);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With count = 3, selecting the copy at index 4 lights image 0, so the dots already show
        // the first image before the silent jump.
        updateIndicator(toRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once a copy page comes to rest, jump to the real page it copies.
        if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
            int item = viewPager.getCurrentItem();
            if (item == 0) {
                // With count = 3, a rest on index 0 jumps to 3 and a rest on index 4 jumps to 1.
                // Both point to the same image, so the indicator stays put.
                viewPager.setCurrentItem(count, false);
            } else if (item == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    private static class BannerPagerAdapter extends PagerAdapter {
        /**
         * Pages are built once and reused: instantiateItem re-adds the same view and destroyItem
         * removes it, so nothing is recreated.
         */
        private final List<View> pages;

        BannerPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
