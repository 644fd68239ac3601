/*
 * Tests the gift bag for a seeded user who is logged in before each test. A cash red packet can be
 * claimed into either the ordinary or the depository balance, and a claimed packet moves to the
 * packet history. The rules dialog and an activation packet both open the invest tab, and a used
 * coupon moves into the coupon history. With the server out of reach, the lists show a network
 * error and stop retrying. Screens are driven by finding and tapping text through PointsScreens,
 * and balances are read back from the server's user record.
 */
package com.cynetra.app.view.activity;

import static com.cynetra.app.view.activity.PointsScreens.shows;
import static com.cynetra.app.view.activity.PointsScreens.tap;
import static com.cynetra.app.view.activity.PointsScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Red packets and coupons in the gift bag, claiming and their history. */
@RunWith(RobolectricTestRunner.class)
public class GiftBagTest {

    @Before
    public void logIn() throws Exception {
        // The reset has to come first, because the login uses the user that the reset seeds.
        AppDriver.stub("/__test/reset");
        AppDriver.logInSeededUser();
    }

    @Test
    public void claimsACashRedPacketIntoTheBalanceAndItMovesToTheHistory() throws Exception {
        MyGiftBagActivity bag = AppDriver.start(MyGiftBagActivity.class, new Intent());
        waitFor(() -> shows("注册现金红包"));
        tap("注册现金红包");
        // Claiming asks which account to pay into; this picks the ordinary, non-depository one.
        tap("非存管账户");
        waitFor(() -> "领取成功，10.00元已存入账户余额".equals(AppDriver.toast()));
        // The seeded balance of 10000 plus the 10.00 claimed gives 10010.
        assertEquals(10010.0, PointsScreens.user().getDouble("balance"), 0.001);
        // Once claimed, the packet drops out of the open list and shows up in the history below.
        waitFor(() -> !shows("注册现金红包"));

        tap("查看历史红包");
        Activity history = AppDriver.follow(bag);
        waitFor(() -> shows("注册现金红包"));
        assertEquals(NewRedHistoryActivity.class, history.getClass());
    }

    @Test
    public void claimsIntoTheDepositoryAccount() throws Exception {
        AppDriver.start(MyGiftBagActivity.class, new Intent());
        waitFor(() -> shows("注册现金红包"));
        tap("注册现金红包");
        tap("存管账户");
        waitFor(() -> "领取成功，10.00元已存入存管账户".equals(AppDriver.toast()));
        // The depository balance of 5000 plus the 10.00 claimed gives 5010.
        assertEquals(5010.0, PointsScreens.user().getJSONObject("ghb").getDouble("balance"), 0.001);
    }

    @Test
    public void rulesAndActivationPacketsLeadToTheInvestTab() throws Exception {
        MyGiftBagActivity bag = AppDriver.start(MyGiftBagActivity.class, new Intent());
        waitFor(() -> shows("投资激活红包"));
        tap("使用规则");
        // Confirming the rules dialog is itself what opens the invest tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.diydialog_confirm).performClick();
        assertInvestTab(shadowOf(bag).getNextStartedActivity());

        tap("通用");
        waitFor(() -> shows("可激活项目") && shows("3个月"));
        tap("去投资");
        assertInvestTab(shadowOf(bag).getNextStartedActivity());
    }

    /**
     * The invest tab is reached by starting the main screen with the extra "into" set to "2".
     */
    private static void assertInvestTab(Intent next) {
        assertEquals(FragmentControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("into"));
    }

    @Test
    public void usedCouponIsGoneFromTheCouponsAndShownInTheirHistory() throws Exception {
        MyGiftBagActivity bag = AppDriver.start(MyGiftBagActivity.class, new Intent());
        // Switches the bag to its coupon list, where the unused 1.5 coupon shows and the used 0.5
        // one does not.
        bag.findViewById(R.id.investment_projects_has_button).performClick();
        waitFor(() -> shows("1.5"));
        assertFalse(shows("0.5"));

        tap("查看历史优惠券");
        Activity history = AppDriver.follow(bag);
        waitFor(() -> shows("0.5"));
        assertFalse(shows("1.5"));
        assertEquals(HistoryActivity.class, history.getClass());
    }

    /** With the server unreachable, the coupon list and both histories ask once more, then wait for a pull. */
    @Test
    public void offlineTheCouponListAndTheHistoriesAskOnceMoreAndStop() throws Exception {
        // Routes HTTPS through a proxy on local port 9, which makes every request from the app
        // fail until the properties are cleared.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            SwipeRefreshLayout coupons = AppDriver.start(HistoryActivity.class, new Intent().putExtra("type", 2)).findViewById(R.id.up_refresh);
            SwipeRefreshLayout packets = AppDriver.start(NewRedHistoryActivity.class, new Intent()).findViewById(R.id.up_refresh);
            AppDriver.start(MyGiftBagActivity.class, new Intent()).findViewById(R.id.investment_projects_has_button).performClick();
            // All three screens are started before waiting, so their failing loads overlap.
            AppDriver.waitUntil(() -> !coupons.isRefreshing() && !packets.isRefreshing());
            assertTrue(AppDriver.texts(coupons).contains("网络错误"));
            // A settle lets the one further attempt run; a second settle must add no toast,
            // showing that the lists stop asking instead of retrying forever.
            AppDriver.settle();
            int toasts = ShadowToast.shownToastCount();
            AppDriver.settle();
            assertEquals(toasts, ShadowToast.shownToastCount());
        } finally {
            // Cleared in the finally block, so later tests reach the server even if an assertion
            // here fails.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
