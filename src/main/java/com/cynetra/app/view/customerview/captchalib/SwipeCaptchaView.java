package com.cynetra.app.view.customerview.captchalib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * Slide-puzzle captcha: createCaptcha cuts a piece out of the image at a random place and shows
 * it at the left edge; the swipe value moves it to the right, and matchCaptcha checks whether it
 * lies over its gap.
 */
public class SwipeCaptchaView extends ImageView {
    private final Random random = new Random();
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path shape = new Path();
    private final int size;
    private final int tolerance;
    private Bitmap piece;
    private int gapX;
    private int gapY;
    private int swipe;
    private boolean pending;
    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        size = (int) (40 * density);
        tolerance = (int) (4 * density);
        gapPaint.setColor(0x99000000);
        // A square with a round knob on its right side.
        shape.addRect(0, 0, size, size, Path.Direction.CW);
        shape.addCircle(size, size / 2f, size / 6f, Path.Direction.CW);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.onCaptchaMatchCallback = callback;
    }

    /**
     * Picks a new gap and cuts the piece; done after layout if the view has no size yet.
     */
    public void createCaptcha() {
        if (getDrawable() == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            pending = true;
            return;
        }
        int pieceWidth = size + size / 6;
        gapX = pieceWidth + random.nextInt(Math.max(1, w - 2 * pieceWidth));
        gapY = random.nextInt(Math.max(1, h - size));
        Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas fullCanvas = new Canvas(full);
        fullCanvas.translate(getPaddingLeft(), getPaddingTop());
        fullCanvas.concat(getImageMatrix());
        getDrawable().draw(fullCanvas);
        piece = Bitmap.createBitmap(pieceWidth, size, Bitmap.Config.ARGB_8888);
        Canvas pieceCanvas = new Canvas(piece);
        pieceCanvas.clipPath(shape);
        pieceCanvas.drawBitmap(full, -gapX, -gapY, null);
        full.recycle();
        swipe = 0;
        invalidate();
    }

    /**
     * Puts the piece back at the left edge for another try.
     */
    public void resetCaptcha() {
        swipe = 0;
        invalidate();
    }

    public void setCurrentSwipeValue(int value) {
        swipe = value;
        invalidate();
    }

    /**
     * The largest swipe value: the piece then touches the right edge.
     */
    public int getMaxSwipeValue() {
        return getWidth() - (size + size / 6);
    }

    /**
     * Reports to the callback whether the piece lies on its gap.
     */
    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null || piece == null) {
            return;
        }
        if (Math.abs(swipe - gapX) <= tolerance) {
            swipe = gapX;
            invalidate();
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pending) {
            pending = false;
            // The image matrix is set up only after this call, so the cut waits a turn.
            post(new Runnable() {
                @Override
                public void run() {
                    createCaptcha();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (piece == null) {
            return;
        }
        canvas.save();
        canvas.translate(gapX, gapY);
        canvas.drawPath(shape, gapPaint);
        canvas.restore();
        canvas.drawBitmap(piece, swipe, gapY, piecePaint);
    }

    /**
     * Copy of the bitmap with rounded corners of the given radius.
     */
    public static Bitmap getRoundBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}
