/*
 * Draws nine rings in a square grid and turns a finger drag into an ordered list of point ids.
 * Touch events call hit, which adds ids through select and reports each one to the listener.
 * Lifting the finger runs finishGesture, which checks the list against the answer, counts down the
 * tries and schedules clearRunnable. onDraw reads the shared choose list, showWrong and the finger
 * position to paint rings, dots and the joining line. onSizeChanged must run before any touch or
 * draw, because it fills the centre arrays and the radius.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.cynetra.app.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock. Points are numbered 1 to 9 row by row. A finished gesture is matched when
 * the MD5 of its id list's text form (e.g. "[1, 2, 5]") equals the answer; each miss uses up one
 * of the tries set by setUnMatchExceedBoundary.
 */
public class GestureLockViewGroup extends RelativeLayout {
    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF3F8CFF;
    private static final int COLOR_WRONG = 0xFFFF4040;
    private static final long RESULT_SHOW_TIME = 800;

    /**
     * Holds the chosen ids in the order they were joined. Each id is 1 to 9 and appears at most
     * once, and id minus 1 indexes centerX and centerY.
     */
    private final List<Integer> choose = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private float radius;
    private float fingerX;
    private float fingerY;
    /**
     * True between down and up. While set, onDraw extends the line from the last point to the
     * finger.
     */
    private boolean touching;
    /**
     * Set only after a gesture misses a non-null answer. It turns the chosen rings and the line
     * red until reset.
     */
    private boolean showWrong;

    private String answer;
    /**
     * Goes down by one for each wrong gesture and starts at 5 unless the caller sets it.
     */
    private int tryTimes = 5;
    private OnGestureLockViewListener onGestureLockViewListener;

    /**
     * Posted after each finished gesture, so the result stays on screen for RESULT_SHOW_TIME
     * before the board clears.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this call nothing would be painted.
        setWillNotDraw(false);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * The MD5 hex of the right gesture's id list text, as GestureLockActivity stores it.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Number of wrong tries allowed before onUnmatchedExceedBoundary.
     */
    public void setUnMatchExceedBoundary(int boundary) {
        this.tryTimes = boundary;
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        this.onGestureLockViewListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square as wide as allowed (300dp when unbounded), no taller than allowed.
        int fallback = (int) (300 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 with a height limit of AT_MOST 800 gives resolveSize 800, so the
        // view is 1080 by 800, not square. onSizeChanged centres the grid inside it.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(width, heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example with no padding, w 1080 and h 800: side 800, cell about 266.7, left 140, top 0,
        // radius 80. The centre of point 1 is then at (273.3, 133.3).
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float cell = side / 3;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        radius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            // Index i maps to column i % 3 and row i / 3, which numbers the points row by row.
            centerX[i] = left + cell * (i % 3 + 0.5f);
            centerY[i] = top + cell * (i / 3 + 0.5f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending clear. Otherwise the clear from the last gesture
                // could wipe this one mid-drag.
                removeCallbacks(clearRunnable);
                reset();
                touching = true;
                hit(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                hit(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                finishGesture();
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        invalidate();
        // Claiming every event, ACTION_DOWN included, keeps the move and up events coming to this
        // view.
        return true;
    }

    private void hit(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX[i];
            float dy = y - centerY[i];
            // Only the first ring whose circle holds the finger counts, and a ring already chosen
            // is skipped. Because of the return below, each event adds at most one hit.
            if (dx * dx + dy * dy <= radius * radius && !choose.contains(i + 1)) {
                if (!choose.isEmpty()) {
                    // A straight line through a point in between (e.g. 1 to 3 over 2) picks it
                    // up first.
                    int last = choose.get(choose.size() - 1) - 1;
                    // Both sums are even only when a grid point lies halfway between the two.
                    // Example: from 1 (index 0) to 9 (index 8), row 2 and col 2 give id 5. From 1
                    // to 2, col is 1, so nothing is added.
                    int row = (last / 3 + i / 3), col = (last % 3 + i % 3);
                    if (row % 2 == 0 && col % 2 == 0) {
                        select(row / 2 * 3 + col / 2 + 1);
                    }
                }
                select(i + 1);
                return;
            }
        }
    }

    private void select(int id) {
        // Keeps ids unique, so an in-between point that was already chosen is neither added nor
        // reported again.
        if (choose.contains(id)) {
            return;
        }
        choose.add(id);
        if (onGestureLockViewListener != null) {
            onGestureLockViewListener.onBlockSelected(id);
        }
    }

    private void finishGesture() {
        // A touch that never hit a ring gives no result, uses no try and schedules no clear.
        if (choose.isEmpty()) {
            return;
        }
        boolean matched = answer != null && answer.equals(new MD5Util().MD5(choose.toString()));
        // Without an answer (recording a new gesture) nothing is wrong and no try is used.
        boolean wrong = answer != null && !matched;
        showWrong = wrong;
        if (wrong) {
            tryTimes--;
        }
        if (onGestureLockViewListener != null) {
            onGestureLockViewListener.onGestureEvent(matched);
            // Only a wrong try that brings the count to exactly zero reports the boundary. The try
            // is spent even when no listener is set.
            if (wrong && tryTimes == 0) {
                onGestureLockViewListener.onUnmatchedExceedBoundary();
            }
        }
        postDelayed(clearRunnable, RESULT_SHOW_TIME);
    }

    private void reset() {
        choose.clear();
        touching = false;
        showWrong = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = showWrong ? COLOR_WRONG : COLOR_SELECTED;
        // The ring stroke grows with size: radius 80 gives about 6.3 px.
        paint.setStrokeWidth(radius / 15 + 1);
        for (int i = 0; i < 9; i++) {
            boolean chosen = choose.contains(i + 1);
            paint.setColor(chosen ? activeColor : COLOR_NORMAL);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX[i], centerY[i], radius, paint);
            if (chosen) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX[i], centerY[i], radius / 3, paint);
            }
        }
        if (choose.isEmpty()) {
            return;
        }
        path.reset();
        for (int k = 0; k < choose.size(); k++) {
            int i = choose.get(k) - 1;
            if (k == 0) {
                path.moveTo(centerX[i], centerY[i]);
            } else {
                path.lineTo(centerX[i], centerY[i]);
            }
        }
        // After the finger lifts, the line ends at the last chosen point.
        if (touching) {
            path.lineTo(fingerX, fingerY);
        }
        paint.setColor(activeColor);
        paint.setAlpha(160);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 6);
        canvas.drawPath(path, paint);
        paint.setAlpha(255);
    }

    /**
     * Callbacks of the lock.
     */
    public interface OnGestureLockViewListener {
        /**
         * A point joined the gesture; cId is its number, 1 to 9.
         */
        void onBlockSelected(int cId);

        /**
         * The finger was lifted after a gesture of at least one point.
         */
        void onGestureEvent(boolean matched);

        /**
         * The last allowed try was wrong.
         */
        void onUnmatchedExceedBoundary();
    }
}
