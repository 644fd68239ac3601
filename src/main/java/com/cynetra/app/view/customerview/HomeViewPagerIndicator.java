package com.cynetra.app.view.customerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fennovo.yujs.R;

/**
 * Row of white dots with a gold dot that slides along as the bound ViewPager scrolls.
 */
public class HomeViewPagerIndicator extends LinearLayout {

    private float translationX;
    private float translation;
    private int count;
    private Paint paint;

    public HomeViewPagerIndicator(Context context) {
        super(context);
    }

    /**
     * 当自定义控件包含在xml中使用时，由格式填充器调用。 Constructor that is called when inflating a
     * view from XML. This is called when a view is being constructed from an
     * XML file, supplying attributes that were specified in the XML file. This
     * version uses a default style of 0, so the only attribute values applied
     * are those in the Context's Theme and the given AttributeSet.
     */
    public HomeViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paint used by dispatchDraw is created in this constructor.
        paint=new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 由格式填充器调用 Plus a default style from a defStyle attribute. a view from XML.
     * This is called when a view is being constructed from an XML file,
     * supplying attributes that were specified in the XML file.
     * 
     * @param context
     *            The Context the view is running in, through which it can
     *            access the current theme, resources, etc.
     * @param attrs
     *            The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr
     *            An attribute in the current theme that contains a reference to
     *            a style resource that supplies default values for the view.
     */
    public HomeViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // count must be set through setOnInvestmentIndicatorChange before the first draw, because
        // with count 0 these integer divisions throw. Example: width 300, height 30 and count 3
        // give a spacing of 300/9 + 30/30 = 34.
        translation=(getWidth()/(count*count))+getHeight()/30;
        // This centres the row. With spacing 34 and three dots, the centres fall at 116, 150 and
        // 184, each with radius height/2.
        float baseTranslation=translation*(count-1)/2;
        paint.setColor(ContextCompat.getColor(getContext(),android.R.color.white));
        for(int i=0;i<count;i++){
            canvas.drawCircle((getWidth()/2 )+(translation*i)-baseTranslation, getHeight()/2, getHeight()/2, paint);
        }

        paint.setColor(ContextCompat.getColor(getContext(),R.color.Gold));
        // The gold dot starts on the leftmost white dot and moves right by translationX. It is
        // drawn last, so the canvas shift is never restored.
        canvas.translate(translationX,0);
        canvas.drawCircle( (getWidth()/2)-baseTranslation, getHeight()/2,getHeight()/2 , paint);
    }

    /**
     * 
     * @Description：获取屏幕宽度
     * @return
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    /**
     * 
     * @Description：设置移动距离
     * @param position
     *            从哪一页开始
     * @param positionOffset
     *            页面滚动偏移比例
     */
    public void scroll(int position, float positionOffset) {
        // 不断改变偏移量，invalidate
        this.translationX = (getWidth() / (count*count) + getHeight() / 30) * (position + positionOffset);
        // translationX above advances the white-dot spacing, integer-divided, per page, scaled by
        // position + offset. tabWidth uses the screen width: a 1080 px screen with 4 tabs gives
        // 270.
        int tabWidth = getScreenWidth() / count;
        /**
         * 容器移动
         */
        if (positionOffset > 0 && position >= (count - 2) && this.getChildCount() > count) {

            // The strip scrolls only mid-swipe, from page count-2 onward, and only when there are
            // more children than count. Example: count 4, position 2 and offset 0.5 give 0*270 +
            // 135 = 135.
            if (count != 1) {
                this.scrollTo((position - (count - 2)) * tabWidth
                        + (int) (tabWidth * positionOffset), 0);
            } else {
                this.scrollTo(position * tabWidth + (int) (tabWidth * positionOffset), 0);
            }
        }
        invalidate();
    }

    /**
     * 绑定的viewPager
     */
    private ViewPager viewPager;

    /**
     * 
     * @Description：标签页改变监听事件
     */
    public interface InvestmentIndicator {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        public void onPageSelected(int positon);
        public void onPageScrollStateChanged(int state);
    }
    /**
     * 标签改变监听事件
     */
    private InvestmentIndicator investmentIndicator;

    public void setOnInvestmentIndicatorChangeListener(
            InvestmentIndicator indicatorChange) {
        this.investmentIndicator = indicatorChange;
    }

    /**
     * count is stored before the listener is added and before setCurrentItem, because scroll and
     * dispatchDraw divide by it. Each call adds one more listener to the ViewPager.
     */
    public void setOnInvestmentIndicatorChange(ViewPager viewPager, int pos, int count) {
        this.viewPager = viewPager;
        this.count = count;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 回调
                if (investmentIndicator != null) {
                    investmentIndicator.onPageSelected(position);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

                // The indicator moves before the outside listener hears of the scroll.
                HomeViewPagerIndicator.this.scroll(position, positionOffset);
                // 回调
                if (investmentIndicator != null) {
                    investmentIndicator.onPageScrolled(position, positionOffset,
                            positionOffsetPixels);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 回调
                if (investmentIndicator != null) {
                    investmentIndicator.onPageScrollStateChanged(state);
                }

            }
        });
        // 设置当前页
        this.viewPager.setCurrentItem(pos);
    }

}
