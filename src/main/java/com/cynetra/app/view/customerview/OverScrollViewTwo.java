/*
 * An OverScrollView that decides, on every touch event, whether its parent may intercept the touch
 * stream. The decision depends on the inherited overScrollView check. It can also decline its own
 * touch handling when scrollMode is vertical.
 */
package com.cynetra.app.view.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class OverScrollViewTwo extends OverScrollView {
	private static final int MODE_IDLE = 0;
	private static final int MODE_HORIZONTAL = 1;
	private static final int MODE_VERTICAL = 2;

	private float downX;
	private float downY;
	/**
	 * Stays at 4 unless the three-argument constructor replaces it with the system's scaled touch
	 * slop.
	 */
	private int mTouchSlop = 4;
	private int scrollMode;

	public OverScrollViewTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OverScrollViewTwo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		// Only this constructor reads the device touch slop.
		mTouchSlop = configuration.getScaledTouchSlop();
	}

	public OverScrollViewTwo(Context context) {
		super(context);
	}

	boolean isAtTop = true;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		boolean dispatchTouchEvent;

		// When overScrollView() is true the parent may intercept; otherwise it is blocked. Either
		// way the event is still dispatched normally.
		if (overScrollView()) {
			getParent().requestDisallowInterceptTouchEvent(false);
			dispatchTouchEvent = super.dispatchTouchEvent(ev);
		} else {
			getParent().requestDisallowInterceptTouchEvent(true);
			dispatchTouchEvent = super.dispatchTouchEvent(ev);
		}
		return dispatchTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false declines the event, so this view does not scroll for it.
		if (this.scrollMode == MODE_VERTICAL)
			return false;
		return super.onTouchEvent(ev);
	}

	public boolean isAtTop() {
		// Rearranged: scrollY + measuredHeight <= scroll range - 50. With range 2000 and height
		// 800, scrollY 1100 gives true (1900 <= 1950) and scrollY 1200 gives false.
		boolean atTop = -getScrollY() - getMeasuredHeight() >= -computeVerticalScrollRange() + 50;
		return atTop;
	}
}
