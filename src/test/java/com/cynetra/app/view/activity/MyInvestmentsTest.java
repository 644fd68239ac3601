/*
 * Invests 200 in P1002 through InvestDriver, then opens "my investments" from the Mine tab's grid.
 * It checks the to-be-repaid page, which holds the new investment plus a seeded one, and the
 * repaid page, which holds only another seeded project. page takes each page's RecyclerView from
 * the screen's fragment manager, and count reports -1 until a list has an adapter.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** My investments (Mine, 投资项目), to be repaid and repaid. */
@RunWith(RobolectricTestRunner.class)
public class MyInvestmentsTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    @Test
    public void myInvestmentsShowTheOneJustMade() throws Exception {
        FragmentControlActivity main = InvestDriver.openInvestTab();
        InvestmentDetailActivityTwo detail = InvestDriver.openProject(main, InvestDriver.P1002);
        // Places the investment first, so the to-be-repaid page has something new to show.
        InvestDriver.confirm(InvestDriver.enter(detail, "200"));

        main.findViewById(R.id.mine_button).performClick();
        // Gives the Mine tab a moment to build its grid before a cell is clicked.
        AppDriver.run(100);
        GridView grid = (GridView) main.findViewById(R.id.mine_gridview);
        // Grid cell 1 opens the investments screen, which must be started with type 17.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        InvestmentProjectsActivity mine = (InvestmentProjectsActivity) AppDriver.follow(main);
        assertEquals(17, mine.getIntent().getIntExtra("type", -1));
        ViewPager pages = (ViewPager) mine.findViewById(R.id.investement_viewpager);
        // The pages hold their reply 1.5 s before showing it.
        AppDriver.waitUntil(() -> {
            AppDriver.run(100);
            // Page 0 must hold 2 rows, the new P1002 investment and seeded 1003. Page 1 must hold
            // 1 row, seeded 1004.
            return count(page(pages, 0)) == 2 && count(page(pages, 1)) == 1;
        });
        List<String> first = AppDriver.texts(page(pages, 0).getChildAt(0));
        // The failure message prints the row's texts, to show what was there instead.
        assertTrue(first.toString(), first.containsAll(Arrays.asList("稳盈宝A(1002)", "200.00", "4.5", "8.5%", "预期收益")));
        assertTrue(AppDriver.texts(InvestDriver.row(page(pages, 0), 1)).contains("季享盈B(1003)"));

        mine.findViewById(R.id.investment_projects_has_button).performClick();
        assertEquals(1, pages.getCurrentItem());
        List<String> repaid = AppDriver.texts(page(pages, 1));
        assertTrue(repaid.toString(), repaid.containsAll(Arrays.asList("月月盈C(1004)", "5000.00", "收益")));
        // The new investment must not show among repaid ones.
        assertFalse(repaid.contains("稳盈宝A(1002)"));
    }

    /**
     * Returns -1 when no adapter is set yet, which keeps "not loaded" apart from an empty list at
     * 0.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list of page 0 (to be repaid) or 1 (repaid). */
    private static RecyclerView page(ViewPager pages, int position) {
        // Picks the fragment at the given index of the manager's list. This assumes the pages were
        // added in page order.
        View page = ((InvestmentProjectsActivity) pages.getContext()).getSupportFragmentManager().getFragments().get(position).getView();
        return (RecyclerView) page.findViewById(R.id.recommend_recycleview);
    }
}
