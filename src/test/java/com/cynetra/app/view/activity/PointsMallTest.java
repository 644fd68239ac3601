/*
 * Logs in the seeded user, opens the discovery tab as the points mall and waits for level, points
 * and goods. The goods grid is scrolled to its end so later cells get bound, then back to the top
 * where the more-goods entry appears. Tapping that entry opens a two-page screen, and each page is
 * checked to hold only its own kind of item.
 */
package com.cynetra.app.view.activity;

import static com.cynetra.app.view.activity.PointsScreens.shows;
import static com.cynetra.app.view.activity.PointsScreens.tap;
import static com.cynetra.app.view.activity.PointsScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The points mall tab with level, points and goods, and more goods by kind. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    @Test
    public void mallTabShowsLevelPointsAndGoodsAndMoreGoodsSplitsRedPacketsFromCoupons() throws Exception {
        // This class has no @Before, so the reset runs here to restore the seeded points and
        // goods.
        AppDriver.stub("/__test/reset");
        AppDriver.logInSeededUser();
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        main.findViewById(R.id.discovery_button).performClick();
        waitFor(() -> shows("1200") && shows("1%加息券"));
        // Only laid-out cells have views; scrolling to the end makes the last goods findable by
        // shows.
        PointsScreens.scrollMall(main, true);
        waitFor(() -> shows("蓝牙耳机") && shows("12000"));
        PointsScreens.scrollMall(main, false);
        waitFor(() -> shows("更多商品"));
        assertEquals("Lv1", ((TextView) main.findViewById(R.id.membership_grade)).getText().toString());

        // tap climbs from the text to the nearest ancestor with a click listener.
        tap("更多商品");
        MoreGoodsActivity more = (MoreGoodsActivity) AppDriver.follow(main);
        // From the assertions, fragment 0 is the red-packet page and fragment 1 the coupon page.
        List<Fragment> pages = more.getSupportFragmentManager().getFragments();
        // Each page loads its own list, so the wait covers both before anything is asserted.
        waitFor(() -> AppDriver.texts(pages.get(0).getView()).contains("5元现金红包")
                && AppDriver.texts(pages.get(1).getView()).contains("1%加息券"));
        List<String> red = AppDriver.texts(pages.get(0).getView());
        List<String> coupons = AppDriver.texts(pages.get(1).getView());
        // Each page must also exclude the other page's kind and the physical goods.
        assertTrue(red.contains("20元投资激活红包") && !red.contains("1%加息券") && !red.contains("定制保温杯"));
        assertTrue(coupons.contains("免提现手续费券") && !coupons.contains("5元现金红包") && !coupons.contains("定制保温杯"));
    }
}
