/*
 * Covers the new-hand offer screen in three cases. Logged out, its buy button asks for a login and
 * its guide link opens a tabbed introduction. A freshly registered user is sent to project P1001
 * marked as new-hand. The seeded user, who no longer qualifies, is sent to the main screen's
 * invest tab. offer starts the screen directly and returns it only once the project's figures and
 * text are shown.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new-hand offer, opened from the home tab's first tile. */
@RunWith(RobolectricTestRunner.class)
public class NoviceTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** The offer screen as the tile opens it, once it shows the stand-in's new-hand project. */
    private static TheNoviceExclusiveActivity offer() throws Exception {
        TheNoviceExclusiveActivity offer = AppDriver.start(TheNoviceExclusiveActivity.class, new Intent());
        AppDriver.waitUntil(() -> AppDriver.texts(offer.getWindow().getDecorView()).containsAll(
                Arrays.asList("新手专享，预期年化12%", "注册即送投资激活红包", "10.0", "100.0元", "30天")));
        return offer;
    }

    @Test
    public void theOfferShowsTheNewHandProjectAndTheBeginnersGuide() throws Exception {
        TheNoviceExclusiveActivity offer = offer();
        // While logged out, the register button is visible.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.register_button).getVisibility());
        offer.findViewById(R.id.snapped_up_immediately).performClick();
        // Logged out, the buy button starts the login screen for a result.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(offer).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The guide link opens a screen whose TabLayout holds the introduction pages.
        offer.findViewById(R.id.novice_exclusive).performClick();
        Activity guide = AppDriver.follow(offer);
        TabLayout tabs = (TabLayout) guide.findViewById(R.id.more_goods_tab);
        assertEquals("示例平台简介", tabs.getTabAt(0).getText());
        assertTrue(AppDriver.texts(guide.getWindow().getDecorView()).contains(guide.getString(R.string.yfx_introduce_title)));
        tabs.getTabAt(1).select();
        // Gives the second tab time to show its content.
        AppDriver.run(500);
        assertTrue(AppDriver.texts(guide.getWindow().getDecorView()).contains(guide.getString(R.string.operation_mode_title)));
    }

    @Test
    public void aNewHandUserIsTakenToTheNewHandProject() throws Exception {
        AppDriver.register("13800000001");
        // A user who has just registered counts as new-hand.
        AppDriver.logIn("13800000001", "123456");
        TheNoviceExclusiveActivity offer = offer();
        offer.findViewById(R.id.snapped_up_immediately).performClick();
        // The button checks with the server before starting anything, so the start is awaited, not
        // read at once.
        AppDriver.waitUntil(() -> shadowOf(offer).peekNextStartedActivity() != null);
        Intent detail = shadowOf(offer).getNextStartedActivity();
        assertEquals(InvestmentDetailActivityTwo.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1001", detail.getStringExtra("investProjectId"));
        // The detail screen gets the project id and the "新手" flag set to true.
        assertTrue(detail.getBooleanExtra("新手", false));
    }

    @Test
    public void aUserWhoIsNoLongerNewIsSentToTheInvestTab() throws Exception {
        AppDriver.logInSeededUser();
        TheNoviceExclusiveActivity offer = offer();
        offer.findViewById(R.id.snapped_up_immediately).performClick();
        // For a user who is not new, the offer screen finishes and opens the tabs with the invest
        // tab selected.
        AppDriver.waitUntil(offer::isFinishing);
        Activity tabs = AppDriver.follow(offer);
        assertTrue(tabs.findViewById(R.id.investment_button).isSelected());
    }

}
