/*
 * A LinearLayout of tabs that draws a small filled triangle under its children and slides it as a
 * ViewPager scrolls. setOnInvestmentIndicatorChange stores the ViewPager and the tab count and
 * registers a page listener. Each scroll event calls scroll, which moves the triangle offset and,
 * once the layout holds more children than count, scrolls the layout itself before forwarding the
 * event to an optional InvestmentIndicator callback. onSizeChanged sizes the triangle and its
 * starting offset from the view width and the count, so the count must be set before the first
 * layout.
 */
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
 * @ClassName: InvestmentFragmentButtonIndicatorT
 * @PackageName: com.cynetra.app.view.customerview
 * @Description: 选择标底部指示器
 */
public class InvestmentFragmentButtonIndicatorT extends LinearLayout{

    /**
     * Left offset that centres the triangle under the first tab; scroll adds translationX to it.
     */
    private int initTranslationX;
    private Path path;
    private Paint paint;
    /**
     * Pixel offset of the triangle from its first-tab position, rebuilt on every scroll call.
     */
    private float translationX;
    /**
     * 三角形宽度
     */
    private int triangleWidth;
    /**
     * Derived from triangleWidth in initTriangle as width divided by the square root of two.
     */
    private int triangleHeight;
    /**
     * Number of tabs; every width calculation divides by it, so it must be nonzero.
     */
    private int count;
    private ViewPager viewPager;

    public InvestmentFragmentButtonIndicatorT(Context context) {
        super(context);
    }


    public InvestmentFragmentButtonIndicatorT(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor builds the paint, in the theme's gold colour; CornerPathEffect(3)
        // rounds the triangle corners by 3 px.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.Gold));
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(new CornerPathEffect(3));
    }

    public InvestmentFragmentButtonIndicatorT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the triangle is painted on top of them.
        super.dispatchDraw(canvas);
        canvas.save();
        // Moves the origin to the triangle's x offset and one pixel below the bottom edge, where
        // the path's apex sits.
        canvas.translate(initTranslationX + translationX, getHeight() + 1);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //三角形宽度占tab的1/6
        triangleWidth = (int) (w / (count ) * (1 / 6F));
        // Caps the width at a sixth of a screen-width tab, so a layout wider than the screen does
        // not enlarge the triangle.
        triangleWidth = Math.min((int) (getScreenWidth() / (count) * (1 / 6F)), triangleWidth);

        initTriangle();

        //初始化translationX
        initTranslationX = getWidth() / (count ) / 2 - triangleWidth / 2;
    }

    /**
     * 初始化一个三角形
     */
    private void initTriangle() {
        path = new Path();
        // For width 60 this gives (int) 42.4 = 42.
        triangleHeight = (int) (triangleWidth / 1 / Math.sqrt(2));
        // The apex is at y = 0 and the base at y = -triangleHeight, so the triangle points down
        // and rises into the view from its bottom edge.
        path.moveTo(triangleWidth / 2, 0);
        path.lineTo(triangleWidth, -triangleHeight);
        path.lineTo(0, -triangleHeight);
        path.close();
    }

    //获取屏幕的宽度
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public void scroll(int position, float offset) {
        // getWidth() / count is integer division before the float multiply: width 1080, count 3,
        // position 1 and offset 0.5 give 360 * 1.5 = 540.
        translationX = getWidth() / count * (position + offset);
        int tabWidth = getScreenWidth() / count;
        // The layout only scrolls when there are more children than count and the pager is at or
        // past the second-to-last visible tab. Example: count 3, tab width 360, position 1 and
        // offset 0.5 scroll to (1 - 1) * 360 + 180 = 180.
        if (offset > 0 && position >= count - 2 && this.getChildCount() > count) {
            if (count != 1) {
                this.scrollTo((position - (count - 2)) * tabWidth + (int) (tabWidth * offset), 0);
            } else {
                this.scrollTo(position * tabWidth + (int) (tabWidth * offset), 0);
            }
        }
        // Redraws so dispatchDraw paints the triangle at its new offset.
        invalidate();
    }

    private InvestmentIndicator investmentIndicator;
    public void setOnInvestmentIndicatorChangeListener(InvestmentIndicator investmentIndicator) {
        this.investmentIndicator = investmentIndicator;
    }

    public interface InvestmentIndicator {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset,
                            int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    public void setOnInvestmentIndicatorChange(ViewPager viewPager, int pos, int count) {
        this.viewPager = viewPager;
        // Sets the count that onSizeChanged and scroll divide by.
        this.count = count;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (investmentIndicator != null) {
                    investmentIndicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (position == 0) {
                    // Moves the triangle before the callback sees the event.
                    scroll(position, positionOffset);
                } else {
                    scroll(position, positionOffset);
                }

                if (investmentIndicator != null) {
                    investmentIndicator.onPageScrolled(position,
                            positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (investmentIndicator != null) {
                    investmentIndicator.onPageScrollStateChanged(state);
                }
            }
        });
        // The listener is registered first, so the page change events from this jump reach it.
        viewPager.setCurrentItem(pos);
    }
}
