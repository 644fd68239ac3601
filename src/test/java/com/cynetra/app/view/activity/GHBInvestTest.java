/*
 * Tests investing in the depository project G2001 as the seeded user. detail() logs in, starts the
 * project's detail screen with the Intent from project(), and waits until the balance and the
 * project's amount have loaded. One test invests 200 and checks the balance and the invest record
 * on the server. The other feeds amounts that break each rule and checks that no screen is
 * started. GHBAccountTest also uses project().
 */
package com.cynetra.app.view.activity;

import static com.cynetra.app.view.activity.GHBAccountTest.next;
import static com.cynetra.app.view.activity.GHBAccountTest.state;
import static com.cynetra.app.view.activity.GHBAccountTest.text;
import static com.cynetra.app.view.activity.GHBAccountTest.type;
import static com.cynetra.app.view.activity.GHBAccountTest.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invest in a depository project. */
@RunWith(RobolectricTestRunner.class)
public class GHBInvestTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** The detail screen's Intent, as the depository project list passes it. */
    static Intent project(String id) {
        // Carries the project id, the borrower info flag "open", status "1" and a false "新手" flag.
        return new Intent().putExtra("investProjectId", id).putExtra("ProjectBorrowerInfoView", "open")
                .putExtra("status", "1").putExtra("新手", false);
    }

    private static GHBInvestmentDetailActivityTwo detail() throws Exception {
        AppDriver.logInSeededUser();
        GHBInvestmentDetailActivityTwo detail = AppDriver.start(GHBInvestmentDetailActivityTwo.class, project("G2001"));
        // Both the user's 5000.00 and the project's available amount must have loaded before any
        // input is checked.
        waitRunning(() -> "5000.00".equals(text(detail, R.id.availablesum_textview))
                && text(detail, R.id.avalableamount_textview).length() > 0);
        return detail;
    }

    @Test
    public void seededUserInvests200InADepositoryProject() throws Exception {
        GHBInvestmentDetailActivityTwo detail = detail();
        type(detail, R.id.amount_edittext, "200");
        detail.findViewById(R.id.investmentnow_button).performClick();
        // The confirm screen shows the amount that was typed on the detail screen.
        Activity confirm = next(detail);
        assertEquals("200", text(confirm, R.id.amount_textview));
        confirm.findViewById(R.id.investementconfrim_button).performClick();
        next(confirm);
        JSONObject user = state(GHBAccountTest.SEEDED);
        // Investing 200 from 5000 leaves 4800.
        assertEquals(4800.0, user.getJSONObject("ghb").getDouble("balance"), 0.001);
        // The first entry in the user's invests is the new investment.
        JSONObject invest = user.getJSONArray("invests").getJSONObject(0);
        assertEquals("G2001", invest.getString("pid"));
        assertEquals(200.0, invest.getDouble("amount"), 0.001);
    }

    @Test
    public void detailRefusesAmountsOutsideItsRules() throws Exception {
        GHBInvestmentDetailActivityTwo detail = detail();
        type(detail, R.id.amount_edittext, ".");
        // 50 is below 100, 250 is not a multiple of 100, and 6000 exceeds the 5000 balance. Each
        // gets its own toast.
        String[][] cases = {{"50", "金额少于一百元"}, {"250", "金额不是整百数"}, {"6000", "金额超过可用余额"}};
        for (String[] c : cases) {
            type(detail, R.id.amount_edittext, c[0]);
            detail.findViewById(R.id.investmentnow_button).performClick();
            assertEquals(c[1], AppDriver.toast());
        }
        // No refused amount led to the confirm screen.
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }
}
