package com.cynetra.app.view.customerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fennovo.yujs.R;

/**
 * Tab strip with a small gold triangle under the current tab that follows the bound ViewPager's
 * scroll.
 */
public class InvestmentFragmentButtonIndicator extends LinearLayout {


    private int triangleWidth, triangleHeight;
    private int count;
    private ViewPager viewPager;
    private float translationX;
    private Paint paint;
    private Path path;
    private int initTranslationX;

    public InvestmentFragmentButtonIndicator(Context context) {
        super(context);
    }

    /**
     * 当自定义控件包含在xml中使用时，由格式填充器调用。 Constructor that is called when inflating a
     * view from XML. This is called when a view is being constructed from an
     * XML file, supplying attributes that were specified in the XML file. This
     * version uses a default style of 0, so the only attribute values applied
     * are those in the Context's Theme and the given AttributeSet.
     */
    public InvestmentFragmentButtonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(),R.color.Gold));

        paint.setStyle(Paint.Style.FILL);
        // A 3 px corner radius rounds the triangle's tips.
        paint.setPathEffect(new CornerPathEffect(3));
    }

    /**
     * 由格式填充器调用 Plus a default style from a defStyle attribute. a view from XML.
     * This is called when a view is being constructed from an XML file,
     * supplying attributes that were specified in the XML file.
     *
     * @param context   The Context the view is running in, through which it can
     *                  access the current theme, resources, etc.
     * @param attrs     The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to
     *                  a style resource that supplies default values for the view.
     */
    public InvestmentFragmentButtonIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // save and restore keep the translation from affecting anything drawn after the triangle.
        canvas.save();
        // y = height + 1 puts the triangle's tip one pixel below the bottom edge, with its base
        // triangleHeight above.
        canvas.translate(initTranslationX + translationX, getHeight() + 1);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // count must be set via setOnInvestmentIndicatorChange before the first size change,
        // because with count 0 this integer division throws.
        super.onSizeChanged(w, h, oldw, oldh);
        // 初始化三角形
        this.triangleWidth = (int) (w / count * 1 / 6F);// 1/6 of width
        // The view-based width is capped by a sixth of a screen-width tab. Example: width 1080 and
        // 3 tabs give 1080/3/6 = 60.
        triangleWidth = Math.min((int) (getScreenWidth() / count * 1 / 6F), triangleWidth);//取最小值
        // triangleWidth must be final before initTriangle runs. The offset below centres the
        // triangle under the first tab: 1080/3/2 - 60/2 = 150.
        initTriangle();
        // 初始时的偏移量
        this.initTranslationX = getWidth() / count / 2 - triangleWidth / 2;
    }

    /**
     * 初始化三角形指示器
     */
    private void initTriangle() {
        path = new Path();
        // Height is width divided by √2, so a width of 60 gives 42. The apex sits at (width/2, 0)
        // and the base at y = -height, so the triangle points down.
        triangleHeight = (int) (triangleWidth / 1 / Math.sqrt(2));
        path.moveTo(triangleWidth/2, 0);
        path.lineTo(triangleWidth, -triangleHeight);
        path.lineTo(0, -triangleHeight);
        path.close();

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
        this.translationX = getWidth() / count * (position + positionOffset);
        // translationX above moves one tab of view width per page, so position 1.5 with three tabs
        // in 1080 px gives 540. tabWidth uses the screen width instead.
        int tabWidth = getScreenWidth() / count;
        /**
         * 容器移动
         */
        if (positionOffset > 0 && position >= (count - 2) && this.getChildCount() > count) {

            // The strip scrolls only mid-swipe, from page count-2 onward, and only when there are
            // more children than count.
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
     * count is stored before the listener and before setCurrentItem, because scroll and
     * onSizeChanged divide by it. Each call adds one more page listener.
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

                // The triangle moves before the outside listener hears of the scroll.
                InvestmentFragmentButtonIndicator.this.scroll(position, positionOffset);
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
