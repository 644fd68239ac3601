/*
 * A custom-drawn view showing a grey-rimmed white half-ellipse hanging from the top edge. It has a
 * gold dot with a faint halo at its centre and a single centred character on top. onMeasure
 * records the spec sizes into width and height, and onDraw and drawText read them. Nothing is
 * drawn until a non-zero width has been measured.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.DensityUtil;

public class HomeButton extends View {

    private int width;
    private int height;

    public HomeButton(Context context) {
        super(context);
    }

    public HomeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // width stays 0 until onMeasure has run with a non-zero spec, so nothing is painted before
        // layout.
        if (width > 0) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.LTGRAY);
            paint.setFakeBoldText(true);
            // The oval spans from -height/2 to height/2, so only its lower half is visible.
            // Example: with a height of 200, the rect is (0,-100,width,100).
            RectF oval1 = new RectF(0, -(float) (height / 2), width, height / 2);
            canvas.drawArc(oval1, 0, 360, true, paint);
            paint.setColor(Color.WHITE);
            paint.setFakeBoldText(true);
            // The white oval ends 5 px higher than the grey one, which leaves a 5 px grey rim
            // along the bottom curve.
            RectF oval = new RectF(0, -(float) (height / 2), width, height / 2-5);
            canvas.drawArc(oval, 0, 360, true, paint);
            paint.setColor(Color.WHITE);
            paint.setFakeBoldText(true);
            RectF oval2 = new RectF(0, -(float) (height / 2), width, height / 2-5);
            canvas.drawArc(oval2, 0, 360, true, paint);
            paint.setColor(ContextCompat.getColor(getContext(),R.color.Gold));
            // setColor on the next step resets the alpha, so only this wider circle (radius
            // width/11) is translucent. Example: a width of 660 gives a halo of radius 60 around a
            // solid dot of radius 55.
            paint.setAlpha(50);
            canvas.drawCircle(width/2,height/2,width/11,paint);
            paint.setColor(ContextCompat.getColor(getContext(),R.color.Gold));
            canvas.drawCircle(width/2,height/2,width/12,paint);
            drawText(canvas, paint);
        }
    }

    private void drawText(Canvas canvas, Paint paint) {
        Rect rect = new Rect(0, 0, width, height);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(3);
        // The text size is width/6 passed through DensityUtil.px2sp, so the glyph scales with the
        // view's width.
        p.setTextSize(new DensityUtil().px2sp(getContext(), width / 6));
        String instruction = "抢";
        p.setColor(ContextCompat.getColor(getContext(), R.color.TitleDark));
        Paint.FontMetricsInt metricsInt = p.getFontMetricsInt();
        // This centres the text vertically from the font metrics. Example: with a height of 200,
        // top -38 and bottom 10, the baseline is (200-10+38)/2 = 114.
        int baseline = (rect.bottom + rect.top - metricsInt.bottom - metricsInt.top) / 2;
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(instruction, rect.centerX(), baseline, p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Raw spec sizes are stored, not the resolved measured dimensions, so under an AT_MOST
        // spec the drawing uses the parent's limit.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }


}
