/*
 * Runs the points mall through its screens under Robolectric. Before each test the stub server is
 * reset and the seeded user is logged in. openGoods then opens the discovery tab, finds a good,
 * taps it and keeps the detail screen it opens in details. Each test then taps through the
 * exchange dialogs and checks the toasts, the screens that follow, and the user's points and
 * coupons as the server reports them.
 */
package com.cynetra.app.view.activity;

import static com.cynetra.app.view.activity.PointsScreens.shows;
import static com.cynetra.app.view.activity.PointsScreens.tap;
import static com.cynetra.app.view.activity.PointsScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.customerview.AmountView;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Exchange points for goods in the mall. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    /**
     * Set by openGoods and replaced on each call. The success test watches it for the next
     * activity it starts.
     */
    private Activity details;

    @Before
    public void logIn() throws Exception {
        // The reset must come before the login, so that every test starts from the same seeded
        // balance of 1200 points that the refusal test asserts at its end.
        AppDriver.stub("/__test/reset");
        AppDriver.logInSeededUser();
    }

    private void openGoods(String name) throws Exception {
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        main.findViewById(R.id.discovery_button).performClick();
        // The coupon name together with the balance 1200 marks the point where the mall list has
        // loaded.
        waitFor(() -> shows("1%加息券") && shows("1200"));
        // Goods further down the list are not shown at first, so the list is scrolled and the test
        // waits again. Goods that are already visible are tapped directly.
        if (!shows(name)) {
            PointsScreens.scrollMall(main, true);
            waitFor(() -> shows(name));
        }
        tap(name);
        // Starts the activity that main asked to start and returns it.
        details = AppDriver.follow(main);
    }

    @Test
    public void exchangesACouponAndTheSuccessPageShowsThePointsUsedAndLeft() throws Exception {
        openGoods("1%加息券");
        tap("立即兑换");
        tap("确认");
        tap("确认兑换");
        // The exchange reply arrives asynchronously, so the test waits until the detail screen has
        // requested the success page before following it.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Activity success = AppDriver.follow(details);
        // The coupon costs 500 of the 1200 points, so the page shows 500 used and 1200 − 500 = 700
        // left.
        assertTrue(shows("1%加息券") && shows("500分") && shows("700分"));
        assertEquals(700, PointsScreens.user().getInt("points"));
        assertEquals(4, PointsScreens.user().getJSONArray("coupons").length());

        tap("兑换记录");
        Activity records = AppDriver.follow(success);
        waitFor(() -> shows("1%加息券") && shows("已完成"));
        assertEquals(ForRecordActivity.class, records.getClass());
    }

    @Test
    public void tooFewPointsAreRefusedBeforeAnythingIsSpent() throws Exception {
        // This good is refused at the first tap with the toast for too few points or too little
        // stock, before any dialog opens.
        openGoods("蓝牙耳机");
        tap("立即兑换");
        assertEquals("兑换条件不足,请检查积分或商品数量", AppDriver.toast());

        // Opens a new main screen, then the coupon's detail screen.
        openGoods("1%加息券");
        tap("立即兑换");
        ((AmountView) ShadowDialog.getLatestDialog().findViewById(R.id.amount_view)).getEtAmount().setText("3");
        // The quantity was set to 3 in the dialog's amount view just above: 3 × 500 = 1500 exceeds
        // the 1200 available, so the app refuses locally.
        tap("确认");
        assertEquals("兑换商品积分已超过可用积分,请重新选择", AppDriver.toast());
        ((AmountView) ShadowDialog.getLatestDialog().findViewById(R.id.amount_view)).getEtAmount().setText("");
        // An empty quantity gets the toast for an invalid amount rather than being treated as
        // zero.
        tap("确认");
        assertEquals("请输入正确的兑换数量", AppDriver.toast());
        // None of the refused attempts reached the server, so the balance is still the seeded
        // 1200.
        assertEquals(1200, PointsScreens.user().getInt("points"));
    }
}
