/*
 * Tests a project's detail screen and the pages behind it. P1003's detail shows its figures, the
 * borrower page, the bid list and two attachments, and the item screen leads to a photo viewer
 * opened at the tapped attachment. The bid lists must load again after a rotation, and must cope
 * with replies that arrive after both screens are destroyed. A new-hand project without borrower
 * info shows its project info in that place.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.customerview.SemiCircleViewTwo;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A project's details, its pages and the photo viewer of its attachments. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentDetailTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    @Test
    public void detailShowsTheProjectItsPagesAndItsAttachments() throws Exception {
        InvestmentDetailActivityTwo detail = InvestDriver.openProject(InvestDriver.openInvestTab(), InvestDriver.P1003);
        List<String> top = AppDriver.texts(detail.findViewById(R.id.slidingDetailsLayout));
        // The list is the failure message, so a miss shows every text found.
        assertTrue(top.toString(), top.containsAll(java.util.Arrays.asList("季享盈B", "9.60%", "30.0万", "6月", "按月付息到期还本", "0.00", "10000.00")));
        assertEquals(100, ((SemiCircleViewTwo) detail.findViewById(R.id.semicircleview)).getmProgressValue());
        View pages = detail.findViewById(R.id.investement_viewpagers);
        assertTrue(AppDriver.texts(pages).containsAll(java.util.Arrays.asList("男", "批发零售", "无逾期记录")));
        // The bid-list button turns the pager to the bid-list page; the assertion checks the kind
        // of page at the current item.
        detail.findViewById(R.id.investmentlist_button).performClick();
        ViewPager pager = (ViewPager) pages;
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof InvestmentItemLoanDetailListFragmentTwo);
        // The seeded user's bid shows with the masked phone number once the list has loaded.
        AppDriver.waitUntil(() -> AppDriver.texts(pages).contains("139****0000"));
        assertTrue(AppDriver.texts(pages).contains("10000.00"));
        detail.findViewById(R.id.investmentattached_button).performClick();
        AppDriver.waitUntil(() -> ((RecyclerView) pages.findViewById(R.id.rlv)).getAdapter().getItemCount() == 2);

        detail.findViewById(R.id.investmentitem_button).performClick();
        InvestmentItemDetailActivity item = (InvestmentItemDetailActivity) AppDriver.follow(detail);
        View itemPages = item.findViewById(R.id.investement_viewpager);
        AppDriver.waitUntil(() -> AppDriver.texts(itemPages).containsAll(java.util.Arrays.asList("企业短期资金周转", "100元起投")));
        item.findViewById(R.id.investmentlist_button).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(itemPages).contains("139****0000"));
        item.findViewById(R.id.investmentattached_button).performClick();
        RecyclerView attachments = (RecyclerView) itemPages.findViewById(R.id.rlv);
        AppDriver.waitUntil(() -> attachments.getChildCount() == 2);
        // Tapping the second attachment opens the viewer on that picture, index 1 of 2.
        attachments.getChildAt(1).performClick();

        ItemHomeActivity photos = (ItemHomeActivity) AppDriver.follow(item);
        ViewPager viewer = (ViewPager) photos.findViewById(R.id.viewpager);
        assertEquals(2, viewer.getAdapter().getCount());
        assertEquals(1, viewer.getCurrentItem());
        // Waits until both pages exist and the second one's image has loaded.
        AppDriver.waitUntil(() -> viewer.getChildCount() == 2
                && ((ImageView) viewer.getChildAt(1).findViewById(R.id.iv_photo)).getDrawable() != null);
    }

    @Test
    public void theBidListsOutliveARotationAndRepliesAnsweredAfterTheUserLeft() throws Exception {
        FragmentControlActivity main = InvestDriver.openInvestTab();
        InvestDriver.row(InvestDriver.list(main, InvestmentNewFragment.class), InvestDriver.P1003).performClick();
        AppDriver.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Built with controllers instead of AppDriver.start, so the test can recreate and destroy
        // them itself.
        ActivityController<InvestmentDetailActivityTwo> detail = Robolectric.buildActivity(InvestmentDetailActivityTwo.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppDriver.waitUntil(() -> InvestDriver.text(detail.get(), R.id.avalableamount_textview).length() > 0);
        detail.get().findViewById(R.id.investmentitem_button).performClick();
        ActivityController<InvestmentItemDetailActivity> item = Robolectric.buildActivity(InvestmentItemDetailActivity.class,
                shadowOf(detail.get()).getNextStartedActivity()).setup();
        item.get().findViewById(R.id.investmentlist_button).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(item.get().findViewById(R.id.investement_viewpager)).contains("139****0000"));
        // Recreates the item screen as a rotation would; the bid list must load again in the new
        // instance.
        item.recreate();
        item.get().findViewById(R.id.investmentlist_button).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(item.get().findViewById(R.id.investement_viewpager)).contains("139****0000"));

        // Picks the list fragment that has been laid out, with a width above 0.
        InvestmentItemLoanDetailListFragment list = (InvestmentItemLoanDetailListFragment) item.get().getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof InvestmentItemLoanDetailListFragment && f.getView().getWidth() > 0)
                .findFirst().get();
        // While the server is held, the pull and the tap below send requests whose replies wait
        // until the hold is released.
        AppDriver.holdServer(true);
        try {
            InvestDriver.pull((SwipeRefreshLayout) list.getView().findViewById(R.id.up_refresh), list);
            detail.get().findViewById(R.id.investmentlist_button).performClick();
            AppDriver.waitUntil(() -> detail.get().getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof InvestmentItemLoanDetailListFragmentTwo && f.getView() != null));
            // Both screens are destroyed while their replies are still held, so those replies
            // arrive after the user has left.
            item.pause().stop().destroy();
            detail.pause().stop().destroy();
        } finally {
            // Released in the finally block, so the held replies go out and later tests are not
            // blocked.
            AppDriver.holdServer(false);
        }
        // Lets the late replies be handled; the test passes only if nothing throws while they land
        // on the destroyed screens.
        AppDriver.settle();
    }

    @Test
    public void aProjectWithoutBorrowerInfoShowsItsProjectInfoInstead() throws Exception {
        InvestmentDetailActivityTwo detail = InvestDriver.openProject(InvestDriver.openInvestTab(), InvestDriver.NEW_HAND);
        // The list starts the new-hand project's detail with "ProjectBorrowerInfoView" set to
        // "close".
        assertEquals("close", detail.getIntent().getStringExtra("ProjectBorrowerInfoView"));
        View pages = detail.findViewById(R.id.investement_viewpagers);
        AppDriver.waitUntil(() -> AppDriver.texts(pages).containsAll(java.util.Arrays.asList("企业短期资金周转", "100元起投")));
    }
}
