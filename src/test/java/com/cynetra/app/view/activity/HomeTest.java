/*
 * Tests the home tab of the main screen. It shows the banner, the notices, the recommended project
 * and the advert dialog from the server's seeded data. Each of the first four tiles opens its own
 * screen, and a pull to refresh fetches each of the dashboard's three paths once more, counted
 * from the server's request log. home waits until the loaded state shows and is shared by the
 * tests.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.customerview.HomePromptDialog;
import com.fennovo.yujs.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home dashboard. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** The main screen as the guide opens it, once the home tab shows the stand-in's data. */
    static FragmentControlActivity home() throws Exception {
        FragmentControlActivity tabs = AppDriver.start(FragmentControlActivity.class, new Intent());
        View root = tabs.getWindow().getDecorView();
        // Loops until both texts show and the advert is the latest dialog; each pass moves the
        // clock so the ticker can reach the awaited notice.
        AppDriver.waitUntil(() -> {
            AppDriver.run(1000); // the notice ticker turns every 3 s
            return AppDriver.texts(root).containsAll(Arrays.asList("平台银行存管系统正式上线", "稳盈宝A"))
                    && ShadowDialog.getLatestDialog() instanceof HomePromptDialog;
        });
        return tabs;
    }

    @Test
    public void homeShowsTheBannerNoticesRecommendedProjectAndAdvert() throws Exception {
        FragmentControlActivity tabs = home();
        List<String> texts = AppDriver.texts(tabs.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("8.5", "预期年化收益率", "3月", "50.0万", "立即投资")));
        // The banner's counter reads like "2/3" for whichever picture is showing.
        assertTrue(texts.stream().anyMatch(t -> t.matches("[123]/3"))); // the banner's three pictures
        HomePromptDialog advert = (HomePromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(advert.isShowing());
        // Closing the advert has to hide it before the project button below is pressed.
        advert.findViewById(R.id.delete_button).performClick();
        assertFalse(advert.isShowing());

        tabs.findViewById(R.id.project_button).performClick();
        Intent detail = shadowOf(tabs).getNextStartedActivity();
        assertEquals(InvestmentDetailActivityTwo.class.getName(), detail.getComponent().getClassName());
        // The recommended project opens its detail with its id P1002.
        assertEquals("P1002", detail.getStringExtra("investProjectId"));
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        FragmentControlActivity tabs = home();
        RecyclerView tiles = (RecyclerView) tabs.findViewById(R.id.recycler_view);
        Class<?>[] screens = {TheNoviceExclusiveActivity.class, FinancialManagementActivity.class,
                PlatformIsIntroducedActivity.class, PlateDataActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // A row must be scrolled into view and laid out, which the 100 ms run allows, or its
            // view holder is not found.
            tiles.scrollToPosition(i);
            AppDriver.run(100);
            tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image).performClick();
            assertEquals(screens[i].getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pullToRefreshReloadsTheDashboardAndStopsTheSpinner() throws Exception {
        FragmentControlActivity tabs = home();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) tabs.findViewById(R.id.up_refresh);
        long[] before = requests();
        // Turns the spinner on and calls onRefresh on the first fragment, as a finished swipe
        // would, rather than swiping.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) tabs.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        AppDriver.waitUntil(() -> !pull.isRefreshing());
        // Each of the three paths must be served exactly once more than before the pull.
        AppDriver.waitUntil(() -> requests()[0] == before[0] + 1 && requests()[1] == before[1] + 1
                && requests()[2] == before[2] + 1);
    }

    /** How many times the stand-in has served the dashboard's three reloaded paths. */
    private static long[] requests() throws Exception {
        // The trailing space ends each match at the path, so a longer path that begins with the
        // same text is not counted.
        String[] paths = {"/getIndexImages ", "/noticeList ", "/queryMostRecommendInvestProject "};
        long[] n = new long[paths.length];
        // Reads the whole log on every call and counts only lines beginning "REQ ".
        for (String line : Files.readAllLines(Paths.get("target/server/server.log"))) {
            for (int i = 0; i < paths.length; i++) {
                n[i] += line.startsWith("REQ ") && line.contains(paths[i]) ? 1 : 0;
            }
        }
        return n;
    }
}
