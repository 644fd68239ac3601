/*
 * Sends JPush broadcasts to the app's own package and runs the main looper so the receiver handles
 * them. The tests check that the registration id is stored and reaches the server at login, that a
 * received notification marks pushes as open, and that each opened notification type starts its
 * screen, with gifts and messages sending a logged-out user to the login screen.
 */
package com.cynetra.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.activity.FragmentControlActivity;
import com.cynetra.app.view.activity.LoginActivity;
import com.cynetra.app.view.activity.MessageListActivity;
import com.cynetra.app.view.activity.MyGiftBagActivity;
import com.cynetra.app.view.activity.TheAnnouncementActivity;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** The push stand-in's broadcasts reach PushReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // Resets the test server before each test so users and state from an earlier test do not
        // leak in.
        AppDriver.stub("/__test/reset");
    }

    private void deliver(String action, String extra) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Idling for zero milliseconds runs the tasks already queued on the main looper, which
        // includes delivering the broadcast.
        AppDriver.run(0);
    }

    /** The screen that opening a notification of this type starts. */
    private Intent opened(String type) {
        // Clearing first makes sure the intent read afterwards was started by this notification
        // and not left from an earlier one.
        shadowOf(app).clearNextStartedActivities();
        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED,
                "{\"msgType\":\"" + type + "\",\"name\":\"系统升级公告\",\"linkUrl\":\"https://www.lending.example/app/h5/notice.html\"}");
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the screen that the notification started, as the host would. */
    private Activity openScreen(String type) throws Exception {
        Intent intent = opened(type);
        return AppDriver.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    @Test
    public void registrationIdIsKeptAndSentAtLogin() throws Exception {
        AppDriver.run(0);
        String regId = JPushInterface.getRegistrationID(app);
        assertEquals(regId, BaseApplication.instance.getMapString().get("regId"));
        AppDriver.logInSeededUser();
        // The id reaches the server in the background after login, so the test polls the user's
        // server state until it appears.
        AppDriver.waitUntil(() -> AppDriver.stub("/__test/state?phone=13900000000").contains("\"regId\": \"" + regId + "\""));
    }

    @Test
    public void openedNotificationOfEachTypeOpensItsScreen() throws Exception {
        AppDriver.logInSeededUser();
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED, null);
        assertEquals("isOpen", BaseApplication.instance.getMapString().get("push"));

        Activity notice = openScreen("A");
        assertTrue(notice instanceof TheAnnouncementActivity);
        assertEquals("系统升级公告", ((TextView) notice.findViewById(R.id.themetext)).getText().toString());
        FragmentControlActivity main = (FragmentControlActivity) openScreen("B");
        // Type B starts the main screen with the investment tab selected, which may happen after
        // start-up, so the check polls.
        AppDriver.waitUntil(() -> main.findViewById(R.id.investment_button).isSelected());
        assertTrue(openScreen("C") instanceof MyGiftBagActivity);
        MessageListActivity messages = (MessageListActivity) openScreen("D");
        AppDriver.waitUntil(() -> AppDriver.texts(messages.getWindow().getDecorView()).contains("欢迎加入"));
        // An unknown type falls back to the main screen; only its intent is checked and no screen
        // is started.
        assertEquals(FragmentControlActivity.class.getName(), opened("X").getComponent().getClassName());
    }

    @Test
    public void giftsAndMessagesAskForLoginWhenLoggedOut() throws Exception {
        assertEquals(LoginActivity.class.getName(), opened("C").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), opened("D").getComponent().getClassName());
    }
}
