/*
 * A Robolectric test that opens the repayment calendar from the Mine grid and records the pager
 * page of the current month. For each seeded investment, it turns the pager to the month where a
 * repayment falls, waits for the asynchronous data and the day dot, then taps that day and checks
 * the repaid and pending amounts. tapMarkedDay relies on today having been set first.
 */
package com.cynetra.app.view.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.activity.CashInTest;
import com.cynetra.app.view.xiaomicalendar.CalendarDateView;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Mine "回款日历" shows each day's repaid and pending amounts. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** The pager's page of the current month. */
    private int today;

    /** Turns the calendar to the month of the date, waits for it, taps its marked day. */
    private void tapMarkedDay(CalendarActivity screen, LocalDate date) throws Exception {
        CalendarDateView pager = (CalendarDateView) screen.findViewById(R.id.calendarDateView);
        LocalDate now = LocalDate.now();
        // This is the month offset from now, so a date in February of next year with now in March
        // gives 12 + 2 - 3 = 11 pages ahead.
        int months = (date.getYear() - now.getYear()) * 12 + date.getMonthValue() - now.getMonthValue();
        pager.setCurrentItem(today + months);
        String month = String.format("%d.%02d", date.getYear(), date.getMonthValue());
        TextView monthTotal = (TextView) screen.findViewById(R.id.this_Has_receivable_gold);
        // The test waits until the header shows "year.MM", with the month zero-padded (month 3
        // gives ".03"), the month total has loaded, and a cell with the date's day number carries
        // the dot.
        AppDriver.waitUntil(() -> month.contentEquals(((TextView) screen.findViewById(R.id.tv_date)).getText())
                && monthTotal.getText().length() > 0 && marked(pager, date.getDayOfMonth()) != null);
        View day = marked(pager, date.getDayOfMonth());
        day.performClick();
        // The day label has no zero padding, unlike the header, so month 3 day 5 must read
        // "year.3.5".
        assertEquals(date.getYear() + "." + date.getMonthValue() + "." + date.getDayOfMonth(),
                ((TextView) screen.findViewById(R.id.day_date)).getText().toString());
    }

    /** The day cell with the repayment dot. */
    private static View marked(View v, int day) {
        // A visible points view marks a cell, and its parent is that cell. The cell counts only if
        // its text label equals the day number; otherwise the search goes on through the remaining
        // siblings.
        if (v.getId() == R.id.points && v.getVisibility() == View.VISIBLE) {
            View cell = (View) v.getParent();
            return String.valueOf(day).contentEquals(((TextView) cell.findViewById(R.id.text)).getText()) ? cell : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = marked(((ViewGroup) v).getChildAt(i), day);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(CalendarActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void repaidAndPendingAmountsOfTheirDays() throws Exception {
        CashInTest.mine();
        ((GridView) CashInTest.mineFragment().getView().findViewById(R.id.mine_gridview)).performItemClick(null, 3, 3);
        CalendarActivity screen = (CalendarActivity) AppDriver.follow(CashInTest.main.get());
        // This page index must be read before any tap, because tapMarkedDay counts month offsets
        // from it.
        today = ((CalendarDateView) screen.findViewById(R.id.calendarDateView)).getCurrentItem();

        // the seed's settled 5000 (1 month, 7.2%) was repaid 30 days ago with 30 income
        tapMarkedDay(screen, LocalDate.now().minusDays(30));
        // The repaid figure is principal plus income: 5000 + 30 = 5030.00.
        assertEquals("5030.00", text(screen, R.id.day_repaid_gold));
        assertEquals("0.00", text(screen, R.id.day_wait_gold));

        // the running 10000 (6 months, 9.6%) falls due in 180 days with 480 income
        tapMarkedDay(screen, LocalDate.now().plusDays(180));
        assertEquals("0.00", text(screen, R.id.day_repaid_gold));
        // The pending figure also includes the income: 10000 + 480 = 10480.00.
        assertEquals("10480.00", text(screen, R.id.day_wait_gold));
    }
}
