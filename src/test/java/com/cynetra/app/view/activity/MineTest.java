/*
 * Opens the Mine tab for the seeded user and checks the figures loaded from the server: points,
 * level, balance, the VIP bar's progress and the available sum in the application's asset entity.
 * openMineTab and text are shared helpers used by other tests. openMineTab returns once the
 * balance text is non-empty.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.VipProgressBar;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab's level bar, points, balance and account figures for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** The Mine tab of the main screen, opened by its button as the user does. */
    static FragmentControlActivity openMineTab() throws Exception {
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        main.findViewById(R.id.mine_button).performClick();
        // A non-empty balance text is taken as the sign that the tab has loaded its first figures.
        AppDriver.waitUntil(() -> text(main, R.id.minebalance_textview).length() > 0);
        return main;
    }

    /**
     * Returns an empty string when the view is absent, so waits can poll before the layout exists
     * without failing.
     */
    static String text(android.app.Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void mineTabShowsTheFiguresTheServerHolds() throws Exception {
        AppDriver.logInSeededUser();
        FragmentControlActivity main = openMineTab();
        // Points and level may arrive after the balance, so they are waited for separately.
        AppDriver.waitUntil(() -> "1200".equals(text(main, R.id.minebonus_textview))
                && "350".equals(text(main, R.id.minelevel_textview)));
        assertEquals("10000.00", text(main, R.id.minebalance_textview));
        // The bar's progress is compared to 62.5 with a 0.01 tolerance for float rounding.
        assertEquals(62.5f, ((VipProgressBar) main.findViewById(R.id.vip_progressbar)).getCurrentCount(), 0.01f);
        // The asset entity is loaded apart from the tab's texts, so it may still be null when the
        // figures show.
        AppDriver.waitUntil(() -> BaseApplication.instance.getAssetEntity() != null);
        assertEquals("10000.00", BaseApplication.instance.getAssetEntity().getData().getClientAccount().getAvailableSum());
    }
}
