/*
 * Draws a horizontal progress bar with image markers and text labels. setMaxCount and
 * setCurrentCount set the ratio, and setVipCount supplies the current, minimum and maximum labels.
 * Because setCurrentCount clamps against maxCount, setMaxCount must be called first. Each onDraw
 * uses half the view's size as its basis. It draws a track and a fill proportional to
 * currentCount/maxCount, and places a thumb image at the fill's end. The minimum and maximum
 * labels go at fixed positions, and the vipCount label is shifted to follow the thumb.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.LogUtil;

public class VipProgressBar extends View {
    private float maxCount;//最大值
    private float currentCount;//当前进度
    private Paint paint;

    private int width;
    private int height;
    private float translation;
    private String vipCount,minVipCount,maxVipCount;
    /**
     * setScale multiplies this by two, so every bitmap is drawn at twice its decoded size.
     */
    private float fScale = 1;	// 缩放系数
    private Matrix matrix = new Matrix();

    public VipProgressBar(Context context) {
        super(context);
    }

    public VipProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        height = getHeight() / 2;
        width = getWidth() / 2;
        // With getWidth() of 600 the track length is 300. A currentCount of 50 out of 100 gives
        // 0.5, so the fill ends at 150 + x. A maxCount of 0 yields NaN or Infinity here.
        float section = currentCount / maxCount;
        Bitmap bitmap;
        bitmap = setScale(R.drawable.emerge);
        int x = bitmap.getWidth();
        canvas.drawBitmap(bitmap, width * section + x / 2, 20, paint);
        paint.setColor(Color.parseColor("#fff4d3"));
        // The track starts at the marker bitmap's width x, is 16 px tall and is rounded with
        // radius 8.
        RectF r_bg = new RectF(x, height, width + x, height + 16);
        canvas.drawRoundRect(r_bg, 8, 8, paint);
        paint.setColor(Color.parseColor("#ff871e"));
        RectF r = new RectF(x, height,width * section + x, height + 16);
        canvas.drawRoundRect(r, 8, 8, paint);
        bitmap = setScale(R.drawable.progress_control);
        translation=bitmap.getWidth();
        // The thumb is centered horizontally on the fill's end and raised 14 px above the track's
        // top.
        canvas.drawBitmap(bitmap, width * section + x - (translation / 2), height - 14, paint);
        drawText(canvas,paint,minVipCount,-width+width/2-x,height+12);
        drawText(canvas,paint,maxVipCount,width+width/2+bitmap.getWidth()+x,height+13);
        canvas.save();
        // The translation moves only the vipCount label along with the fill, and restore() undoes
        // it before the next frame.
        canvas.translate(width*section, -8);
        LogUtil.le("--x="+x);
        drawText(canvas,paint,vipCount,(-x-translation)/8*6,bitmap.getHeight()/2);
        canvas.restore();
    }
    private void drawText(Canvas canvas, Paint paint,String text, float x, float y) {
        Rect rect = new Rect((int)x, (int)y, width, height);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(3);
        p.setTextSize(22);
        p.setColor(ContextCompat.getColor(getContext(), R.color.TitleDark));
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        // Subtracting the font metrics' top and bottom from the rectangle's top and bottom centers
        // the text vertically within that rectangle.
        int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        p.setTextAlign(Paint.Align.CENTER);
        // Each label goes straight to Canvas.drawText, so setVipCount is expected before the first
        // draw.
        canvas.drawText(text, rect.centerX(), baseline, p);
    }

    private int dpToPx(final int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) ((dp >= 0) ? (dp * scale + 0.5f) : (dp * scale - 0.5f));
    }


    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    public void setVipCount(String vipCount,String minVipCount, String maxVipCount) {
        this.vipCount=vipCount;
        this.minVipCount=minVipCount;
        this.maxVipCount=maxVipCount;
    }

    public void setCurrentCount(float currentCount) {
        // Values above maxCount are clamped to it, and invalidate() schedules a redraw with the
        // new ratio.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }
    private Bitmap setScale(int source) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                source);
        int nBitmapWidth = bitmap.getWidth();
        int nBitmapHeight = bitmap.getHeight();
        // The shared matrix is reset before each scale, so scales do not build up across calls.
        matrix.reset();
        matrix.postScale(fScale*2, fScale*2);
        return Bitmap.createBitmap(bitmap, 0,0, nBitmapWidth, nBitmapHeight,matrix, true);
    }

}
