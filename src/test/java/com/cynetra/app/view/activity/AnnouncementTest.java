/*
 * Opens pages from the home tab. The notice ticker leads to the notice list and then to one
 * notice's detail. The banner, the activity button and its advert dialog each open
 * TheAnnouncementActivity with a title and a web address, and one banner entry starts an external
 * app instead.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.banner.Banner;
import com.fennovo.yujs.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Announcements, activity and help pages opened from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    @Test
    public void aNoticeFromTheTickerOpensInTheListAndOnItsPage() throws Exception {
        FragmentControlActivity tabs = HomeTest.home();
        tabs.findViewById(R.id.auto_tv).performClick();
        Activity list = AppDriver.follow(tabs);
        // Lets the list's loading run before its texts are read.
        AppDriver.run(100);
        assertTrue(AppDriver.texts(list.getWindow().getDecorView()).containsAll(Arrays.asList(
                "公告列表", "平台银行存管系统正式上线", "春节期间充值提现安排", "新手专享标限时加息2%")));
        ((RecyclerView) list.findViewById(R.id.list_lv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity page = AppDriver.follow(list);
        assertTrue(AppDriver.texts(page.getWindow().getDecorView()).contains("公告详情"));
        // The detail page loads the notice body into its WebView as HTML data, not as a web
        // address.
        assertEquals("<p>春节期间提现将顺延至节后首个工作日到账。</p>",
                shadowOf((WebView) page.findViewById(R.id.data_webview)).getLastLoadData().data);
    }

    @Test
    public void theBannerActivityButtonAndAdvertOpenTheirPages() throws Exception {
        FragmentControlActivity tabs = HomeTest.home();
        tapBannerPage(tabs, 0);
        // No user is logged in, so the token in the page address is the text null.
        assertPage(tabs, "新手福利", "https://www.lending.example/app/h5/activity/newcomer.html?token=null");
        tabs.findViewById(R.id.activity_button).performClick();
        assertPage(tabs, "活动中心", "https://www.finance-app.example/wap/activity/activeCenterList?token=null");
        // The activity button also shows a dialog. Tapping its picture opens the same page again,
        // this time with an empty title.
        ShadowDialog.getLatestDialog().findViewById(R.id.url_img).performClick();
        assertPage(tabs, "", "https://www.finance-app.example/wap/activity/activeCenterList?token=null");

        tapBannerPage(tabs, 2); // the QQ group's picture asks QQ to open the group
        assertTrue(shadowOf(tabs).getNextStartedActivity().getDataString()
                .startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
    }

    /**
     * Follows the activity started from the given screen. It checks that this is the announcement
     * screen with the expected title and loaded address.
     */
    private static void assertPage(Activity from, String title, String url) throws Exception {
        Activity page = AppDriver.follow(from);
        assertTrue(page instanceof TheAnnouncementActivity);
        assertEquals(title, ((android.widget.TextView) page.findViewById(R.id.themetext)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.data_webview)).getLastLoadedUrl());
    }

    /** Taps the banner's picture of the given entry, as a finger on the shown page would. */
    private static void tapBannerPage(Activity tabs, int entry) {
        Banner banner = (Banner) tabs.findViewById(R.id.home_banner);
        banner.stopAutoPlay(); // as a finger resting on it does
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The pager item is one past the entry, so entry 0 is item 1; false skips the scroll
        // animation.
        pager.setCurrentItem(entry + 1, false);
        AppDriver.run(50);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one filling the
            // view.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        // Reached only when no child lines up with the scroll offset after the jump.
        throw new AssertionError("no banner page shown");
    }
}
