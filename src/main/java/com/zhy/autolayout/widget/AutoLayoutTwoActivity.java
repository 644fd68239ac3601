/*
 * A base fragment activity that swaps plain FrameLayout, LinearLayout and RelativeLayout tags for
 * their auto-layout versions during inflation, and puts the app behind a gesture lock. In onCreate
 * it registers home-key and screen callbacks on a MyKeyListener. A home press, or the screen going
 * off while the process is in the foreground, sets the app-wide gestureLockDue flag on
 * BaseApplication.instance. Each onResume checks that shared flag and, when it is set, opens
 * GestureLockActivity if the userinfo preference gesturelockchoice equals "on". The listener is
 * stopped in onDestroy.
 */
package com.zhy.autolayout.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.cynetra.app.receiver.MyKeyListener;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.activity.GestureLockActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * AutoLayoutActivity特殊化：--fragment--手势密码--
 * 
 * gesturelockchoice:是否开启手势开关
 * 
 * sharedPreferences是去读取用户有没开启的手势密码开关设置，没开启的话，那么不管 APP是在前台还是在后台，都不去执行。
 */
public class AutoLayoutTwoActivity extends FragmentActivity

{
	/**
	 * Assigned only inside startInGestureLock, so it stays null until the first lock check runs.
	 */
	SharedPreferences sharedPreferences;
	private MyKeyListener myKeyListener;
	/**
	 * These tag names are matched exactly against the name passed to onCreateView, so a fully
	 * qualified name such as android.widget.FrameLayout never matches.
	 */
	private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
	private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
	private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Handlers are registered first and the listener is started afterwards; onDestroy stops it
		// again.
		myKeyListener = new MyKeyListener(this);
		myKeyListenerStart();
		myKeyListener.startHomeListener();
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		View view = null;
		// The names are distinct, so at most one of these checks matches; for example
		// "LinearLayout" yields an AutoLinearLayout.
		if (name.equals(LAYOUT_FRAMELAYOUT)) {
			view = new AutoFrameLayout(context, attrs);
		}
		if (name.equals(LAYOUT_LINEARLAYOUT)) {
			view = new AutoLinearLayout(context, attrs);
		}

		if (name.equals(LAYOUT_RELATIVELAYOUT)) {
			view = new AutoRelativeLayout(context, attrs);
		}
		// Any other tag, such as TextView, falls back to the inherited factory.
		if (view == null) {
			view = super.onCreateView(name, context, attrs);
		}
		return view;
	}

	/**
	 * 监听读取Home键是否点击
	 */
	private void myKeyListenerStart() {
		myKeyListener
				.setOnHomePressedListener(new MyKeyListener.OnHomePressedListener() {

					@Override
					public void onHomePressed() {
						// Sets the shared gestureLockDue flag so the next onResume opens the gesture lock if
						// it is switched on.
						BaseApplication.instance.setGestureLockDue(
								true);
					}

					// Long press and screen-on do nothing; only a home press and screen-off can
					// set the flag.
					@Override
					public void onHomeLongPressed() {

					}

					@Override
					public void onScreenPressed() {

					}

					@Override
					public void offScreenPressed() {
						// The flag is set when the screen goes off with the app in front.
						if (isForeground(AutoLayoutTwoActivity.this)) {
							BaseApplication.instance.setGestureLockDue(
									true);
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This is checked on every resume, including the first one after creation.
		if (BaseApplication.instance.isGestureLockDue()) {
			startInGestureLock();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myKeyListener != null) {
			myKeyListener.stopHomeListener();
		}
	}

	/**
	 * 开启手势密码
	 */
	private void startInGestureLock() {
		// The preferences are read fresh on each call, so a change to the switch takes effect at
		// the next resume. A missing key yields the string "null", which is not "on", so no lock
		// opens.
		sharedPreferences = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		String gesturelockchoice = sharedPreferences.getString(
				"gesturelockchoice", "null");
		// 有手势密码时
		if (gesturelockchoice.equals("on")) {
			Intent gestureIntent = new Intent(AutoLayoutTwoActivity.this,
					GestureLockActivity.class);
			startActivity(gestureIntent);
		}
	}

	/**
	 * 判断Android进程是否在前台或在后台
	 */
	public static boolean isForeground(Context context) {
		// This scans the running processes for the one named like the package and maps its
		// importance to a result: only IMPORTANCE_FOREGROUND gives true, while background,
		// service, visible and empty all give false.
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				// An importance outside these five, such as perceptible, matches no branch, and
				// the loop goes on to the next process.
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					LogUtil.le("---后台"
							+ appProcess.processName);
					return false;
				} else if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					LogUtil.le("---前台可获取焦点"
							+ appProcess.processName);
					return true;
				} else if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
					LogUtil.le("---在服务中"
							+ appProcess.processName);
					return false;
				} else if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
					LogUtil.le("---在屏幕前端、获取不到焦点"
							+ appProcess.processName);
					return false;
				} else if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY) {
					LogUtil.le("---空进程"
							+ appProcess.processName);
					return false;
				}
			}
		}
		// Reached when no process matches the package name, or when the matching process has none
		// of the five listed importances.
		return false;
	}

	/**
	 * Both overrides only hand off to the parent, so the default state saving and restoring apply.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
}
