/*
 * Draws a small filled triangle under a horizontal tab row and slides it as a ViewPager scrolls.
 * setOnInvestmentIndicatorChange stores the tab count and registers a page listener. Each scroll
 * event goes to scroll, which updates translationX and may scroll the row itself, and invalidate
 * then makes dispatchDraw paint the path at the new offset. onSizeChanged sizes the triangle and
 * centres it under the first tab, so count must be set before the first layout pass. Page events
 * are also forwarded to an optional InvestmentIndicator.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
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
 * 自定义Tab三角指示条
 */
public class CustomFragmentButtonIndicator extends LinearLayout {

    /**
     * 三角形的宽度为单个Tab的1/6
     */
    private int triangleWidth;
    /**
     * 三角形的高度
     */
    private int triangleHeight;

    /**
     * 初始时的偏移量
     */
    private int initTranslationX;
    /**
     * 手指滑动时的偏移量
     */
    private float translationX;
    /**
     * Read by dispatchDraw; path is rebuilt by initTriangle on every size change.
     */
    private Paint paint;
    private Path path;
    /**
     * Number of tabs the width is split into. It is set by setOnInvestmentIndicatorChange and used
     * as a divisor in onSizeChanged and scroll, so it must be non-zero before either of them runs.
     */
    private int count;
    /**
     * Stays null until a listener is registered, and every forward checks for null first.
     */
    private InvestmentIndicator investmentIndicator;
    private int triangleColor;
    private ViewPager viewPager;

    public CustomFragmentButtonIndicator(Context context) {
        super(context);
    }

    public CustomFragmentButtonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFragmentButtonIndicator);
        triangleColor = typedArray.getColor(triangleColor, ContextCompat.getColor(context, R.color.black_overlay));
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(triangleColor);
        paint.setShadowLayer(0,5,5,Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(new CornerPathEffect(3));

    }

    public CustomFragmentButtonIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The triangle is drawn after the children so that it sits above them; save and restore
        // keep the translation from affecting later drawing.
        super.dispatchDraw(canvas);
        canvas.save();

        // X is the resting offset plus the scroll offset. Y is one pixel past the view's height,
        // so the path's apex at y 0 lands there and its base sits triangleHeight higher.
        canvas.translate(initTranslationX + translationX, getHeight()+1);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With w 1080, a 1080-pixel screen and count 3, both lines give 1080 / 3 / 6 = 60, so the
        // triangle is 60 wide. The min stops it growing past a sixth of a screen-width tab when
        // the view is wider than the screen.
        triangleWidth = (int) (w / count * (1 / 6F));
        triangleWidth = Math.min((int) (getScreenWidth() / count * (1 / 6F)), triangleWidth);
        initTriangle();

        // 初始时的偏移量
        initTranslationX = getWidth() / count / 2 - triangleWidth / 2;
    }

    /**
     * 设置三角形的属性
     */
    private void initTriangle() {
        path = new Path();

        // The height is the width divided by the square root of two, so a width of 60 gives 42.4,
        // truncated to 42. The apex is at (width/2, 0) and the base runs from (width, -height) to
        // (0, -height), so the triangle points down.
        triangleHeight = (int) (triangleWidth / 1 / Math.sqrt(2));
        path.moveTo(triangleWidth / 2, 0);
        path.lineTo(triangleWidth, -triangleHeight);
        path.lineTo(0, -triangleHeight);
        path.close();
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public void scroll(int position, float positionOffset) {
        // getWidth() / count is integer division and happens before the multiply. With width 1080,
        // count 3, position 1 and offset 0.5 this gives 360 * 1.5 = 540.
        translationX = getWidth() / count * (position + positionOffset);
        int tabWidth = getScreenWidth() / count;
        //移动时向上顶开
        if (positionOffset > 0 && position >= (count - 2) && this.getChildCount() > count) {
            // With count 1, count - 2 would be -1, so that case scrolls by position alone.
            if (count != 1) {
                this.scrollTo((position - (count - 2)) * tabWidth + (int) (tabWidth * positionOffset), 0);
            } else {
                this.scrollTo(position * tabWidth + (int) (tabWidth * positionOffset), 0);
            }
        }
        // Requests a redraw so dispatchDraw paints the triangle at the new translationX.
        invalidate();
    }

    /**
     * 事件监听
     */
    public void setOnInvestmentIndicatorChangeListener(InvestmentIndicator investmentIndicator) {
        this.investmentIndicator = investmentIndicator;
    }

    /**
     * ViewPager 页面切换的监听
     */
    public void setOnInvestmentIndicatorChange(ViewPager pages, int pos, int mcount) {
        // count is assigned here, which is why this call has to come before the view is first
        // sized.
        viewPager = pages;
        count = mcount;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (investmentIndicator != null) {
                    investmentIndicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both branches move the triangle through scroll before the event is forwarded.
                if (position == 0) {
                    scroll(position, positionOffset);
                } else {
                    scroll(position, positionOffset);
                }
                if (investmentIndicator != null) {
                    investmentIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (investmentIndicator != null) {
                    investmentIndicator.onPageScrollStateChanged(state);
                }
            }
        });
        // Selects the starting page once the listener is registered.
        viewPager.setCurrentItem(pos);
    }

    /**
     * 回调
     */
    public interface InvestmentIndicator {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

}
