/*
 * Walks the start-up path the way a launcher does: splash, then advert, then the first-run guide,
 * then the main tabs. It also covers skipping the guide on a second start, which tabs ask for a
 * login, and the update dialog that appears when the server reports a newer version. launch and
 * firstStart are shared steps, and each returns the screen reached. Screens are followed by
 * AppDriver.follow, and timers are advanced by hand with AppDriver.run inside waitUntil polls.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Launch, the first-run guide, the main tabs and the version check at start. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** Opens the launcher as the phone does and lets the splash and the advert run out: returns the next screen. */
    static Activity launch() throws Exception {
        // The MAIN/LAUNCHER intent makes the splash start as if opened from the home screen.
        Activity splash = AppDriver.start(GuideOneActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Each poll moves the clock on 500 ms, so the splash's own timer can expire and finish it.
        AppDriver.waitUntil(() -> { AppDriver.run(500); return splash.isFinishing(); });
        Activity advert = AppDriver.follow(splash);
        assertEquals(GuideTwoActivity.class, advert.getClass());
        AppDriver.waitUntil(() -> { AppDriver.run(500); return advert.isFinishing(); });
        return AppDriver.follow(advert);
    }

    /** A new user's first start: splash, the guide to its last page, its skip button: the main tabs. */
    static FragmentControlActivity firstStart() throws Exception {
        MainActivity guide = (MainActivity) launch();
        View skip = guide.findViewById(R.id.jump);
        // The guide's skip button stays hidden until the pager reaches its last page, which is
        // index 2.
        assertEquals(View.INVISIBLE, skip.getVisibility());
        ((ViewPager) guide.findViewById(R.id.home_viewpager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // Running pending tasks with no delay lets the click's activity start take place before
        // follow reads it.
        AppDriver.run(0);
        return (FragmentControlActivity) AppDriver.follow(guide);
    }

    @Test
    public void firstStartRunsThroughTheGuideToTheHomeTab() throws Exception {
        FragmentControlActivity tabs = firstStart();
        View root = tabs.getWindow().getDecorView();
        assertTrue(tabs.findViewById(R.id.home_button).isSelected());
        AppDriver.waitUntil(() -> {
            AppDriver.run(1000); // the notice ticker turns every 3 s
            // Both the first project's title and the notice text must be on screen. The notice may
            // need several ticker turns before it shows.
            return AppDriver.texts(root).containsAll(Arrays.asList("稳盈宝A", "平台银行存管系统正式上线"));
        });
    }

    @Test
    public void theGuideIsSkippedOnceSeen() throws Exception {
        firstStart();
        Activity splash = AppDriver.start(GuideOneActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        splash.findViewById(R.id.jump).performClick(); // the splash's own skip
        Activity next = AppDriver.follow(splash);
        // On a second start the screen after the splash finishes at once and forwards straight to
        // the main tabs, which shows that the guide is not shown again.
        assertTrue(next.isFinishing());
        assertEquals(FragmentControlActivity.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        // Five seconds is enough to pass the splash's timer, so any start it would still make
        // would show up below.
        AppDriver.run(5000);
        assertNull(shadowOf(splash).getNextStartedActivity()); // its timer opens nothing more
    }

    @Test
    public void pointsAndMineTabsAskForLoginWhenLoggedOut() throws Exception {
        // After the reset no user is logged in.
        FragmentControlActivity tabs = AppDriver.start(FragmentControlActivity.class, new Intent());
        tabs.findViewById(R.id.investment_button).performClick();
        assertTrue(tabs.findViewById(R.id.investment_button).isSelected());
        // The invest tab opens with no login, so no screen is started.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        for (int id : new int[] {R.id.discovery_button, R.id.mine_button}) {
            tabs.findViewById(id).performClick();
            // getNextStartedActivityForResult removes the intent it returns, so each pass of the
            // loop sees only the start from its own click.
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(tabs).getNextStartedActivityForResult().intent.getComponent().getClassName());
            // The tab that asked for a login does not become selected.
            assertFalse(tabs.findViewById(id).isSelected());
        }
    }

    @Test
    public void loggedInEveryTabOpens() throws Exception {
        AppDriver.logInSeededUser();
        FragmentControlActivity tabs = AppDriver.start(FragmentControlActivity.class, new Intent());
        for (int id : new int[] {R.id.investment_button, R.id.discovery_button, R.id.mine_button, R.id.bank_button,
                R.id.home_button}) {
            tabs.findViewById(id).performClick();
            // Each tab gets a second to load before its selected state is read.
            AppDriver.run(1000);
            assertTrue(tabs.findViewById(id).isSelected());
        }
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenTheServerHoldsANewerVersion() throws Exception {
        FragmentControlActivity current = AppDriver.start(FragmentControlActivity.class, new Intent());
        AppDriver.waitUntil(() -> AppDriver.texts(current.getWindow().getDecorView()).contains("稳盈宝A"));
        // With the server's default version, no update dialog is shown.
        assertEquals(0, updateDialogs().size());
        // Stubs a higher version code, 2, named 1.1, so the next start of the main screen must
        // offer the update.
        AppDriver.stub("/__test/version?name=1.1&code=2&desc=new");
        AppDriver.start(FragmentControlActivity.class, new Intent());
        // Exactly one update dialog must be showing, and its text shows the version name with a
        // "v" prefix.
        AppDriver.waitUntil(() -> updateDialogs().size() == 1
                && AppDriver.texts(updateDialogs().get(0).getWindow().getDecorView()).contains("v1.1"));
    }

    /**
     * Collects, from every dialog Robolectric has recorded, those still showing that contain the
     * diydialog_confirm view. Other dialogs are ignored, and the list is empty when none match.
     */
    private static List<Dialog> updateDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.diydialog_confirm) != null) {
                out.add(d);
            }
        }
        return out;
    }
}
