/*
 * Base activity that gives its subclasses swipe-back from the left edge, analytics calls on pause
 * and resume, a toolbar placed below the status bar, and a gesture lock check. onCreate starts a
 * MyKeyListener whose home-press and screen-off callbacks set a flag in BaseApplication. onResume
 * reads that flag and opens GestureLockActivity when the user has turned the lock on in the
 * "userinfo" preferences. A subclass such as BFZFActivity calls setContentView after
 * super.onCreate and then its own initDatas and initViews, using the shared context, back and
 * toolBar fields.
 */
package com.cynetra.app.view.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fennovo.yujs.R;
import com.cynetra.app.receiver.MyKeyListener;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.leolin.shortcutbadger.ShortcutBadger;

public class BaseActivity extends BaseAdditionalActivity {
    protected RelativeLayout mTitleBar;
    protected FrameLayout back;
    protected TextView save;
    protected TextView unBankCARDS;
    /**
     * Set to this activity in onCreate, so it is null until super.onCreate has run.
     */
    protected Context context;
    protected Toolbar toolBar;
    protected SwipeBackLayout swipeBackLayout;
    /**
     * Holds the runtime class name, so in a subclass it reads "BFZFActivity", not "BaseActivity".
     */
    protected String tag = this.getClass().getSimpleName();
    /**
     * Assigned in startInGestureLock, so it stays null until a lock check has run.
     */
    SharedPreferences sharedPreferences;

    private MyKeyListener myKeyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        swipeBackLayout = getSwipeBackLayout();// 添加侧滑
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // The listener keeps a reference to this activity. onDestroy stops it, which pairs with
        // startHomeListener here.
        myKeyListener = new MyKeyListener(this);
        myKeyListenerStart();
        myKeyListener.startHomeListener();
    }

    private void myKeyListenerStart() {
        myKeyListener.setOnHomePressedListener(new MyKeyListener.OnHomePressedListener() {

            @Override
            public void onHomePressed() {
                // Pressing home marks the lock as due. onResume checks the flag the next time a
                // screen built on this class comes back.
                BaseApplication.instance.setGestureLockDue(true);
            }

            @Override
            public void onHomeLongPressed() {
            }

            @Override
            public void onScreenPressed() {
            }

            @Override
            public void offScreenPressed() {
                // Screen-off sets the flag only when the app is in the foreground.
                if (isForeground(BaseActivity.this)) {
                    BaseApplication.instance.setGestureLockDue(true);
                }
            }

        });

    }


    /**
     * 手势界面
     */
    private void startInGestureLock() {
        // When no gesturelockchoice is stored, the default string is returned. It does not equal
        // "on", so no lock screen opens until "on" has been saved.
        sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        String cynetra_isLockChoice = sharedPreferences.getString("gesturelockchoice", "null");
        if (cynetra_isLockChoice.equals("on")) {
            startActivity(new Intent(BaseActivity.this,
                    GestureLockActivity.class));
        }
    }

    /**
     * Default view setup for subclasses that call it. It finds back and toolBar and makes the
     * status bar translucent and coloured before moving the toolbar.
     */
    protected void initViews() {
        back = (FrameLayout) findViewById(R.id.back);

        toolBar = (Toolbar) findViewById(R.id.toolbar);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        StateBarTranslucentUtil.setStateBarColor(this);

        // The toolbar margin is adjusted only on SDK levels 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            toolBar = (Toolbar) findViewById(R.id.toolbar);
            // The system dimension status_bar_height is looked up by name and used as the
            // toolbar's top margin, so the toolbar starts just below the status bar.
            int resourceId2 = context.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            int statusBarHeight2 = getResources().getDimensionPixelSize(
                    resourceId2);
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) toolBar
                    .getLayoutParams();
            lp2.setMargins(0, statusBarHeight2, 0, 0);
            toolBar.setLayoutParams(lp2);
        }
    }

    /**
     * Shows the dialog before returning it, so the caller must keep the reference in order to
     * dismiss it.
     */
    protected ShapeLoadingDialog creatProgressDialog() {
        ShapeLoadingDialog mProgressDialog;
        mProgressDialog = new ShapeLoadingDialog(this);
        mProgressDialog.setLoadingText("加载中..");
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * Empty hook that subclasses override to load their data, as BFZFActivity does.
     */
    protected void initDatas() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below, so the analytics library sees when each
        // visible period starts and ends.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (BaseApplication.instance.isGestureLockDue()) {
            //判断是否为手势锁
            startInGestureLock();
        }
        // Clears the launcher icon badge count each time a screen built on this class resumes.
        ShortcutBadger.removeCount(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the home listener that onCreate started, so it does not outlive the activity.
        if (myKeyListener != null) {
            myKeyListener.stopHomeListener();
        }
    }

    /**
     * Returns true only when the app's own process is listed with IMPORTANCE_FOREGROUND.
     * Background, service, visible-without-focus and empty each end the scan with false. A
     * matching process with an importance not covered by these branches lets the scan continue,
     * and if no process matches the package name, the result is false.
     */
    public static boolean isForeground(Context context) {
        boolean foreground = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    LogUtil.le("---后台" + appProcess.processName);
                    break;
                } else if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    LogUtil.le("---前台可获取焦点" + appProcess.processName);
                    foreground = true;
                    break;
                } else if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                    LogUtil.le("---在服务中" + appProcess.processName);
                    break;
                } else if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    LogUtil.le("---在屏幕前端、获取不到焦点" + appProcess.processName);
                    break;
                } else if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY) {
                    LogUtil.le("---空进程" + appProcess.processName);
                    break;
                }
            }
        }
        return foreground;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}
