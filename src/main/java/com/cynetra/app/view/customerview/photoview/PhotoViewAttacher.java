/*
 * Adds zoom and pan to an ImageView through three matrices. baseMatrix fits the image in the view
 * and is set only by fit; suppMatrix holds the user's zoom and pan; drawMatrix is base followed by
 * supp, rebuilt in currentRect and handed to the view. Each gesture edits suppMatrix and then
 * calls applyMatrix, which shifts the image back over the view, pushes drawMatrix and tells the
 * matrix listener. Touches pass through the scale detector before the gesture detector, and the
 * parent is asked to keep out of each gesture until a drag should go to it.
 */
package com.cynetra.app.view.customerview.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Adds pinch zoom, double-tap zoom and panning to an ImageView. The image starts fitted to the
 * view; a tap reports where on the image it fell, and a fling at normal size goes to the fling
 * listener. At normal size, or when panned against a side edge, sideways drags are left to the
 * parent (a ViewPager).
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Double tap toggles between 1 and this; pinch stays within 1 and the maximum.
     */
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch array reused by getScale.
     */
    private final float[] values = new float[9];

    /**
     * These five record what the last fit used; onLayoutChange compares against them.
     */
    private Drawable fittedDrawable;
    private int fittedWidth;
    private int fittedHeight;
    private int fittedViewWidth;
    private int fittedViewHeight;

    private OnMatrixChangedListener onMatrixChangedListener;
    private OnPhotoTapListener onPhotoTapListener;
    private OnSingleFlingListener onSingleFlingListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The matrix scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleGestureDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the new scale: at 2.5 with factor 1.5 the target is 3, so the matrix
                // grows by 3 / 2.5 = 1.2 around the fingers' focus.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls, flings and
                // taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a pinch is running, scroll events are ignored so panning doesn't fight the
                // zoom.
                if (scaleGestureDetector.isInProgress()) {
                    return true;
                }
                // The left edge is copied out now because currentRect reuses one rectangle.
                float before = currentRect().left;
                // The distances are the previous position minus the current one, hence the
                // negation.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // Nothing moved sideways: the image is at an edge, so the parent may take over.
                boolean stuck = Math.abs(currentRect().left - before) < 1 && Math.abs(distanceX) > Math.abs(distanceY);
                // At fitted size any drag, and when zoomed a mostly sideways drag that moved
                // nothing, goes back to the parent.
                if (getScale() <= 1f || stuck) {
                    allowParentIntercept(true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only single-finger flings at fitted size reach the listener.
                if (onSingleFlingListener != null && getScale() <= 1f && e2.getPointerCount() == 1) {
                    return onSingleFlingListener.onFling(e1, e2, velocityX, velocityY);
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null) {
                    RectF rect = currentRect();
                    if (imageView.getDrawable() != null && rect.contains(e.getX(), e.getY())) {
                        // Fractions of the shown image: with left 100 and width 400, a tap at x
                        // 300 gives 0.5.
                        onPhotoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
                                (e.getY() - rect.top) / rect.height());
                    } else {
                        onPhotoTapListener.onOutsidePhotoTap();
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 2 it zooms to 2; at 2 or more it returns to 1, so a 3x zoom goes straight
                // to 1.
                float target = scale < MID_SCALE ? MID_SCALE : 1f;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
        fit();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.onMatrixChangedListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        this.onSingleFlingListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts by holding the touch stream from the parent; onScroll may
            // release it.
            allowParentIntercept(false);
        }
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes, so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Drawable d = imageView.getDrawable();
        // Refit only when the image or the view size really changed, so a zoom survives other
        // layout passes.
        if (d != fittedDrawable || (d != null && (d.getIntrinsicWidth() != fittedWidth || d.getIntrinsicHeight() != fittedHeight))
                || imageView.getWidth() != fittedViewWidth || imageView.getHeight() != fittedViewHeight) {
            // Refitting drops any zoom.
            fit();
        }
    }

    private void allowParentIntercept(boolean allow) {
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            // The parent's flag means disallow, so it is the inverse of allow.
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }

    /**
     * Fits the whole image into the view, centred, and drops any zoom.
     */
    private void fit() {
        Drawable d = imageView.getDrawable();
        fittedDrawable = d;
        fittedViewWidth = imageView.getWidth();
        fittedViewHeight = imageView.getHeight();
        baseMatrix.reset();
        // Clearing the user matrix is what drops the zoom.
        suppMatrix.reset();
        if (d != null) {
            fittedWidth = d.getIntrinsicWidth();
            fittedHeight = d.getIntrinsicHeight();
            float viewWidth = fittedViewWidth - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewHeight = fittedViewHeight - imageView.getPaddingTop() - imageView.getPaddingBottom();
            // Unknown (negative) or zero sizes leave the base matrix as identity.
            if (fittedWidth > 0 && fittedHeight > 0 && viewWidth > 0 && viewHeight > 0) {
                baseMatrix.setRectToRect(new RectF(0, 0, fittedWidth, fittedHeight),
                        new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
            }
        }
        // Runs even without a drawable, so the view still gets the matrix and the listener still
        // hears of it.
        applyMatrix();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // The user matrix only ever gets equal x and y scales and translations, so its x scale is
        // the zoom, 1 at fitted size.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Returns one shared rectangle that the next call overwrites; it also rebuilds drawMatrix,
     * which applyMatrix relies on.
     */
    private RectF currentRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            displayRect.setEmpty();
        } else {
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            drawMatrix.mapRect(displayRect);
        }
        return displayRect;
    }

    /**
     * Keeps the image over the view (centred along an axis where it is smaller), then shows it.
     */
    private void applyMatrix() {
        RectF rect = currentRect();
        if (!rect.isEmpty()) {
            float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            // Corrects the user matrix, not the base one, so the fit stays untouched.
            suppMatrix.postTranslate(correction(rect.left, rect.right, viewWidth), correction(rect.top, rect.bottom, viewHeight));
            // Measured again so drawMatrix and the listener reflect the correction.
            rect = currentRect();
        }
        imageView.setImageMatrix(drawMatrix);
        if (onMatrixChangedListener != null) {
            onMatrixChangedListener.onMatrixChanged(rect);
        }
    }

    private static float correction(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // Smaller than the view: centre it; a 300 px image at 50 in a 500 px view moves by 50,
            // to 100.
            return (viewSize - size) / 2 - start;
        } else if (start > 0) {
            // Larger with a gap at the start: pull it back to 0.
            return -start;
        } else if (end < viewSize) {
            // Larger with a gap at the end: an 800 px image from -400 to 400 in a 500 px view
            // moves by 100.
            return viewSize - end;
        }
        // Already covering the view on this axis: no shift.
        return 0;
    }

    public interface OnMatrixChangedListener {
        /**
         * rect: where the image now lies in the view.
         */
        void onMatrixChanged(RectF rect);
    }

    public interface OnPhotoTapListener {
        /**
         * x and y: where the tap fell on the image, as fractions (0 to 1) of its width and height.
         */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    public interface OnSingleFlingListener {
        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }
}
