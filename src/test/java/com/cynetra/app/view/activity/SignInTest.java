/*
 * Checks the daily sign-in from two entries, against a server reset and logged in as the seeded
 * user before each test. From the mall, the calendar screen signs in, shows the day as signed and
 * adds 10 to the 1200 seeded points. A new tab host then shows the same. From Mine, the sign
 * icon's dialog adds the points once and refuses a second sign-in, leaving the app and the server
 * at 1210.
 */
package com.cynetra.app.view.activity;

import static com.cynetra.app.view.activity.PointsScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Daily sign-in, from the points mall's calendar and from Mine's sign icon. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void logIn() throws Exception {
        // Reset before login, so every test starts at 1200 points with today not yet signed.
        AppDriver.stub("/__test/reset");
        AppDriver.logInSeededUser();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signsInOnTheCalendarFromTheMallAndTheDayShowsAsSigned() throws Exception {
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        main.findViewById(R.id.discovery_button).performClick();
        // The mall's sign label reads as unsigned only after its data has loaded.
        waitFor(() -> "签到".equals(text(main, R.id.isSign)));
        main.findViewById(R.id.sign).performClick();
        Activity calendar = AppDriver.follow(main);
        waitFor(() -> "签到".equals(text(calendar, R.id.sign_button)));
        calendar.findViewById(R.id.sign_button).performClick();
        waitFor(() -> "已签到".equals(text(calendar, R.id.sign_button)));
        // 1200 seeded points plus the 10 awarded gives the 1210 checked on the server.
        assertEquals("签到成功，获得10积分", AppDriver.toast());
        // Once signed, the calendar button is disabled.
        assertFalse(calendar.findViewById(R.id.sign_button).isEnabled());
        assertEquals(1210, PointsScreens.user().getInt("points"));

        // A new tab host reloads from the server, so these values show persistence rather than
        // screen state.
        FragmentControlActivity again = AppDriver.start(FragmentControlActivity.class, new Intent());
        again.findViewById(R.id.discovery_button).performClick();
        waitFor(() -> "已签到".equals(text(again, R.id.isSign)) && "1210".equals(text(again, R.id.my_points)));
    }

    @Test
    public void mineSignIconAddsThePointsOnceAndRefusesASecondSignInTheSameDay() throws Exception {
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        main.findViewById(R.id.mine_button).performClick();
        // Waits for Mine's points to load before signing.
        waitFor(() -> "1200".equals(text(main, R.id.minebonus_textview)));
        main.findViewById(R.id.sign_imageview).performClick();
        // The result arrives in the dialog's text once the reply lands.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.sign_in);
        waitFor(() -> "签到成功，获得10积分".equals(message.getText().toString()));
        // Mine's points update in place, with no reload.
        assertEquals("1210", text(main, R.id.minebonus_textview));
        // Closing the dialog makes the next click's dialog the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_imageview).performClick();

        main.findViewById(R.id.sign_imageview).performClick();
        TextView second = ShadowDialog.getLatestDialog().findViewById(R.id.sign_in);
        // A second sign-in on the same day is refused and the total stays at 1210 in the app and
        // on the server.
        waitFor(() -> "今天已经签到过了".equals(second.getText().toString()));
        assertEquals("1210", text(main, R.id.minebonus_textview));
        assertEquals(1210, PointsScreens.user().getInt("points"));
    }
}
