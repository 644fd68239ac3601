/*
 * Swaps the bare FrameLayout, LinearLayout and RelativeLayout tags met during layout inflation for
 * their auto-scaling counterparts, leaving every other tag to the normal FragmentActivity
 * handling.
 */
package com.zhy.autolayout.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * AutoLayoutActivity for the splash and gesture-lock screens: the auto-scaling layouts of
 * AutoLayoutTwoActivity without its gesture-lock check on resume.
 */
public class AutoLayouThreeActivity extends FragmentActivity {
	private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
	private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
	private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		View view = null;
		if (name.equals(LAYOUT_FRAMELAYOUT)) {
			view = new AutoFrameLayout(context, attrs);
		}
		if (name.equals(LAYOUT_LINEARLAYOUT)) {
			view = new AutoLinearLayout(context, attrs);
		}
		if (name.equals(LAYOUT_RELATIVELAYOUT)) {
			view = new AutoRelativeLayout(context, attrs);
		}
		// Only the three bare tag names match exactly; any other name, including a fully qualified
		// or subclassed layout, falls through to the superclass.
		if (view == null) {
			view = super.onCreateView(name, context, attrs);
		}
		return view;
	}
}
