/*
 * A View that draws three concentric circles and a status string centred inside them. onMeasure
 * records the width and height that onDraw and drawText work from, and setCurrentStatus stores the
 * text and requests a redraw.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.DensityUtil;

/**
 * 圆形进度视图，中间显示状态文字
 */
public class InvestmentProgress extends View {

    /**
     * setCurrentRadian sets this value and requests a redraw.
     */
    private int currentRadian;
    private int width;
    private int height;
    private String status = "";
    public InvestmentProgress(Context context) {
        super(context);
    }

    public InvestmentProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvestmentProgress(Context context, AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width stays 0 until onMeasure has run, so nothing is drawn before the first measure.
        if (width > 0) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.Line));
            // The radii step down by 2 px each time: a Line-coloured circle, then a Red one, then
            // a white fill. This leaves a 2 px Line-coloured ring outside a 2 px red ring.
            canvas.drawCircle(width / 2, height / 2, height / 2 - 2, paint);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.Red));
            canvas.drawCircle(width / 2, height / 2, height / 2 - 4, paint);

            paint.setColor(Color.WHITE);
            canvas.drawCircle(width / 2, height / 2, height / 2 - 6, paint);
            drawText(canvas,paint,status);
        }
    }

    public void setCurrentRadian(int currentRadian) {
        this.currentRadian = currentRadian;
        invalidate();
    }

    private void drawText(Canvas canvas, Paint paint, String status) {
        Rect targetRect = new Rect(0,0,width,height);
        Paint paints = new Paint(Paint.ANTI_ALIAS_FLAG);
        paints.setStrokeWidth(3);
        // The text size starts at half the view height before conversion.
        int textHeight = height / 2;
        // 自己适屏的帮助类，这里将px转sp，这样屏幕越大字体越大
        DensityUtil densityUtil = new DensityUtil();
        float textSize = densityUtil.px2sp(getContext(), textHeight);
        paints.setTextSize(textSize);

        String content = status;
        paints.setColor(ContextCompat.getColor(getContext(),R.color.Red));

        Paint.FontMetricsInt fontMetrics = paints.getFontMetricsInt();
        // Centres the text vertically: fontMetrics.top is negative and bottom positive. With
        // height 100, top -40 and bottom 10 this gives (100 - 10 + 40) / 2 = 65.
        float baseline = (targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        // With CENTER alignment, the x passed to drawText is the text's midpoint.
        paints.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(content, targetRect.centerX(), baseline, paints);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are the spec sizes, not the measured dimensions.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void setCurrentStatus(String s) {
        this.status = s;
        invalidate();
    }
}
