/*
 * Robolectric tests of the gesture lock. After a login, a prompt dialog leads to drawing a pattern
 * twice, which saves the pattern's MD5 and an "on" switch in the "userinfo" preferences. A saved
 * pattern then unlocks the app on launch and again after the home key, and five wrong patterns log
 * the user out. draw turns point numbers into one finger's touch events on the lock's grid.
 * loggedInWithGesture writes the preferences directly rather than going through the screens.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.utils.MD5Util;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeDiyThreeDialog;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Set up the gesture lock after login, then unlock with it. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    @Before
    public void reset() throws Exception {
        // Calls the test path that resets the server's data, so each test begins from the same
        // seeded state.
        AppDriver.stub("/__test/reset");
    }

    /** Draws a gesture over the lock's points (1 to 9, row by row) with a finger's MotionEvents. */
    static void draw(Activity lock, int... points) {
        // The nine points are laid out inside this view group, so its size decides where each
        // touch lands.
        View v = lock.findViewById(R.id.gestureLock_viewgroup);
        AppDriver.run(0);
        // The grid is the largest square that fits, three cells to a side; for a 900 by 1200 view,
        // side is 900 and each cell is 300.
        float side = Math.min(v.getWidth(), v.getHeight()), cell = side / 3;
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < points.length; k++) {
            // Centres the touch in the point's cell: column is (point - 1) % 3 and row is (point -
            // 1) / 3, each plus half a cell, shifted by the margin around the centred square. In a
            // 900 by 1200 view, point 6 gives column 2 and row 1, so x = 0 + 300 * 2.5 = 750 and y
            // = 150 + 300 * 1.5 = 600.
            float x = (v.getWidth() - side) / 2 + cell * ((points[k] - 1) % 3 + 0.5f);
            float y = (v.getHeight() - side) / 2 + cell * ((points[k] - 1) / 3 + 0.5f);
            // The first point presses down and the rest move, each a millisecond after the last,
            // all with the same down time so they make one gesture.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + k, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // Lifting the finger at the last point is what ends the pattern.
            if (k == points.length - 1) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + k, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Gives the screen a turn to act on the finished pattern, such as a toast or a started
        // screen, before the caller checks.
        AppDriver.run(0);
    }

    /** A user who logged in and set the gesture 1-5-9, having seen the guide. */
    private static void loggedInWithGesture() throws Exception {
        AppDriver.logInSeededUser();
        // The hash is taken over the list's printed form "[1, 5, 9]", the same form the first test
        // finds saved after drawing 1-2-3-6-9.
        BaseApplication.instance.getSharedPreferences("userinfo", 0).edit().putString("gesturelockchoice", "on")
                .putString("gestureLockPassword", new MD5Util().MD5("[1, 5, 9]")).commit();
        // Marks the guide as seen, so a launch goes past it to the lock.
        BaseApplication.instance.getSharedPreferences("yingdao", 0).edit().putString("guide", "pen").commit();
    }

    @Test
    public void afterLoginThePromptLeadsToSettingAGesture() throws Exception {
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        LoginTest.logInFromMineTab(main, "13900000000", "123456");
        // The prompt dialog only appears once the login has finished, so the test waits for it
        // rather than reading it at once.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShapeDiyThreeDialog);
        ShapeDiyThreeDialog prompt = (ShapeDiyThreeDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(prompt.getWindow().getDecorView()).contains("是否前往设置手势密码"));
        prompt.getB().performClick();
        Activity first = AppDriver.follow(main);
        assertEquals("创建手势密码", ((TextView) first.findViewById(R.id.title_textview)).getText().toString());
        // On the create screen the forgotten-password link must start nothing.
        first.findViewById(R.id.forgetpassword_textview).performClick();
        assertNull(shadowOf(first).peekNextStartedActivity());
        // The same pattern is drawn here and again on the confirm screen; only a match on both is
        // saved.
        draw(first, 1, 2, 3, 6, 9);
        Activity second = AppDriver.follow(first);
        assertEquals("确认手势密码", ((TextView) second.findViewById(R.id.title_textview)).getText().toString());
        draw(second, 1, 2, 3, 6, 9);
        assertEquals("设置成功", AppDriver.toast());
        assertTrue(second.isFinishing());
        assertEquals(new MD5Util().MD5("[1, 2, 3, 6, 9]"), main.getSharedPreferences("userinfo", 0).getString("gestureLockPassword", null));
        assertEquals("on", main.getSharedPreferences("userinfo", 0).getString("gesturelockchoice", null));
    }

    @Test
    public void aMismatchedSecondPatternSavesNothing() throws Exception {
        // Opens the confirm step directly with mode "2" and the hash of 1-2-3, then draws 1-4-7,
        // which differs, so the screen stays open and no password is stored.
        Intent confirm = new Intent().putExtra("mode", "2").putExtra("gestureLockPassword", new MD5Util().MD5("[1, 2, 3]"));
        Activity second = AppDriver.start(GestureLockActivity.class, confirm);
        draw(second, 1, 4, 7);
        assertFalse(second.isFinishing());
        assertNull(second.getSharedPreferences("userinfo", 0).getString("gestureLockPassword", null));
    }

    @Test
    public void theRightPatternOpensTheMainScreenOnStartAndResume() throws Exception {
        loggedInWithGesture();
        // Starts the app the way the launcher does, from the guide screen.
        Activity screen = AppDriver.start(GuideOneActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Moves the clock a second at a time and follows each newly started screen until the lock
        // appears, since screens on the way start the next one only after a delay.
        while (!(screen instanceof GestureLockActivity)) {
            AppDriver.run(1000);
            Activity next = AppDriver.follow(screen);
            screen = next == null ? screen : next;
        }
        draw(screen, 1, 5, 9);
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FragmentControlActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<FragmentControlActivity> main = Robolectric.buildActivity(FragmentControlActivity.class, next).setup();
        // Sends the broadcast the system sends for the home key, then stops and restarts the main
        // screen, which must then start the lock again.
        main.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        main.pause().stop();
        AppDriver.run(0);
        main.restart().start().resume();
        assertEquals(GestureLockActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFifthWrongPatternLogsOut() throws Exception {
        loggedInWithGesture();
        Activity lock = AppDriver.start(GestureLockActivity.class, new Intent());
        draw(lock, 1, 2, 3);
        // The first wrong pattern leaves four tries; the loop draws the other four.
        assertEquals("密码错误，还有4机会", AppDriver.toast());
        for (int i = 0; i < 4; i++) {
            draw(lock, 1, 2, 3);
        }
        assertEquals("错误5次...", AppDriver.toast());
        // After the fifth failure the token is the text "null" rather than absent, the switch is
        // "off" and the login screen is started.
        assertEquals("null", lock.getSharedPreferences("userinfo", 0).getString("token", null));
        assertEquals("off", lock.getSharedPreferences("userinfo", 0).getString("gesturelockchoice", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }
}
