/*
 * Drives the invest tab through InvestDriver and checks two things: that the regular list
 * (InvestmentNewFragment) and the depository list (GHBInvestmentNewFragment) each show only their
 * own projects, and that the header buttons and swipes move the shared ViewPager. The first test
 * also changes a project's loaned sum on the server and checks that a pull on the regular page
 * rebuilds its list with the new figure. Every test starts from server data reset by the @Before
 * hook, so fixed counts such as 5 and 3 rows hold only for that seeded data.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The project lists of tab 1, regular and depository, refreshed by a pull. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentListTest {

    @Before
    public void reset() throws Exception {
        // Resetting before each test keeps server changes made by another test, such as the loaned
        // stub below, out of this test's figures.
        AppDriver.stub("/__test/reset");
    }

    @Test
    public void tabOneListsRegularAndDepositoryProjectsAndAPullRefreshesThem() throws Exception {
        FragmentControlActivity main = InvestDriver.openInvestTab();
        RecyclerView regular = InvestDriver.list(main, InvestmentNewFragment.class);
        List<String> row = AppDriver.texts(InvestDriver.row(regular, InvestDriver.P1002));
        assertEquals("[稳盈宝A, 券, +0.5%, 8.50, 预期年化收益率(%), 50.0, 金额(万), 3, 期限(月)]", row.toString());
        // The dial moves from 64 to 80 when loaned goes to 400000. That matches a 50.0万 (500000)
        // amount: 320000 loaned gives 64, and 400000 / 500000 gives 80.
        assertEquals("64 投资中", InvestDriver.dial(regular, InvestDriver.P1002));
        assertEquals(5, regular.getAdapter().getItemCount());

        main.findViewById(R.id.investment_projects_has_button).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.investement_viewpager)).getCurrentItem());
        RecyclerView depository = InvestDriver.list(main, GHBInvestmentNewFragment.class);
        // The depository page fills its list only after the pager reaches it, so rows are read
        // only once some exist.
        AppDriver.waitUntil(() -> depository.getChildCount() > 0);
        assertEquals("存管稳健A", AppDriver.texts(InvestDriver.row(depository, 0)).get(0));
        assertEquals(3, depository.getAdapter().getItemCount());
        // Checks that the depository title never appears in the regular list's texts.
        assertFalse(AppDriver.texts(regular).contains("存管稳健A"));

        // Someone else invests 80000 in P1002; a pull on the regular list shows it.
        AppDriver.stub("/__test/project?id=P1002&loaned=400000");
        // Moves the pager back to page 0 so the page that is pulled is the regular one.
        main.findViewById(R.id.investment_projects_for_button).performClick();
        // A refresh installs a new adapter, so a change of adapter identity marks the reload as
        // done. Waiting on child count would pass at once because the old rows are still there.
        RecyclerView.Adapter<?> before = regular.getAdapter();
        InvestDriver.pull(InvestDriver.page(main, InvestmentNewFragment.class));
        AppDriver.waitUntil(() -> regular.getAdapter() != before);
        assertEquals("80 投资中", InvestDriver.dial(regular, InvestDriver.P1002));
    }

    @Test
    public void theTopButtonKeepsTheTabThatWasSwipedTo() throws Exception {
        FragmentControlActivity main = InvestDriver.openInvestTab();
        ViewPager pager = (ViewPager) main.findViewById(R.id.investement_viewpager);
        pager.setCurrentItem(1);
        // Tapping the top button after a swipe to page 1 must leave the pager where it is.
        main.findViewById(R.id.new_button).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
