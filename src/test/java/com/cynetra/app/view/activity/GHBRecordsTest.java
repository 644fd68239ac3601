/*
 * Tests that the depository account screen links to each record list. The test creates a recharge,
 * a withdrawal and an investment on the server for the seeded user, then opens each record list
 * from the account screen and waits for an expected entry.
 */
package com.cynetra.app.view.activity;

import static com.cynetra.app.view.activity.GHBAccountTest.ghb;
import static com.cynetra.app.view.activity.GHBAccountTest.next;
import static com.cynetra.app.view.activity.GHBAccountTest.waitRunning;

import android.app.Activity;
import android.content.Intent;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The depository's recharge, withdrawal, investment and repayment records. */
@RunWith(RobolectricTestRunner.class)
public class GHBRecordsTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** Taps a link of the account screen and waits for the screen it opens to show the text. */
    private static void opensAndShows(Activity account, int link, String text) throws Exception {
        // The same account screen is reused for each link, since next only consumes the intent
        // that was just started.
        account.findViewById(link).performClick();
        Activity records = next(account);
        // Records load after the screen opens, so the test waits for the text in the screen's
        // views.
        waitRunning(() -> AppDriver.texts(records.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void accountScreenLinksToEachRecordList() throws Exception {
        AppDriver.logInSeededUser();
        // These server calls create one entry each for the recharge, withdrawal and investment
        // lists.
        ghb("/recharge?amount=300");
        ghb("/cashout?amount=150");
        ghb("/immediateInvestment?investProjectId=G2001&amount=200");
        Activity account = AppDriver.start(GHBBankDepositoryActivity.class, new Intent());
        opensAndShows(account, R.id.detail, "300.00");
        opensAndShows(account, R.id.withdrawal_of_subsidiary, "150.00");
        // The investment list names the project G2001 that was invested in above.
        opensAndShows(account, R.id.investment_record, "存管稳健A(2001)");
        // This repayment entry is not created by the calls above; it comes from the server's own
        // state.
        opensAndShows(account, R.id.the_receivable_records, "存管月盈C");
    }
}
