/*
 * Tests the automatic-bidding rule screen of the seeded depository user. autoBid opens the account
 * screen, waits for it to load, follows its auto-bid link and waits for the state of the rule.
 * revokeWith drives the SMS dialog that revoking needs. Each test checks the server's autoBid
 * object through rule() after the UI steps.
 */
package com.cynetra.app.view.activity;

import static com.cynetra.app.view.activity.GHBAccountTest.SEEDED;
import static com.cynetra.app.view.activity.GHBAccountTest.ghb;
import static com.cynetra.app.view.activity.GHBAccountTest.next;
import static com.cynetra.app.view.activity.GHBAccountTest.state;
import static com.cynetra.app.view.activity.GHBAccountTest.text;
import static com.cynetra.app.view.activity.GHBAccountTest.type;
import static com.cynetra.app.view.activity.GHBAccountTest.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.customerview.GHBSmsCodeDialog;
import com.fennovo.yujs.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Set, change and revoke the automatic-bidding rule. */
@RunWith(RobolectricTestRunner.class)
public class GHBAutoBidTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** Opens the auto-bid screen from the account screen (once it shows the account: phone, balance) and
     *  waits for the rule: no rule shows the start button, an open one the button "编辑". */
    private static Activity autoBid(String shown) throws Exception {
        // Starts a new account screen on each call, so the same test can open the auto-bid screen
        // again after a change.
        Activity account = AppDriver.start(GHBBankDepositoryActivity.class, new Intent());
        // Tapping the link before the account has loaded would open the rule screen too early.
        waitRunning(() -> text(account, R.id.user_account).length() > 0);
        account.findViewById(R.id.automatic_bid).performClick();
        Activity bid = next(account);
        // With null the test waits for the start button of a screen with no rule. Otherwise it
        // waits for the main button to read the given text, which is "编辑" for an open rule.
        waitRunning(() -> shown == null ? bid.findViewById(R.id.start_button).getVisibility() == View.VISIBLE
                : text(bid, R.id.yellow_half_button).equals(shown));
        return bid;
    }

    private static JSONObject rule() throws Exception {
        // Fails with a JSONException when the user has no rule, so tests that expect none use
        // isNull instead.
        return state(SEEDED).getJSONObject("autoBid");
    }

    /** Sends the SMS code, types the code, and confirms once the app holds the code's sequence number. */
    private static void revokeWith(Activity bid, boolean rightCode) throws Exception {
        bid.findViewById(R.id.white_half_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GHBSmsCodeDialog);
        // The last logged code may be null. String.valueOf turns both values into strings so the
        // comparison below works either way.
        String before = AppDriver.loggedCode("SMS", SEEDED + " ghbOtp");
        dialog.findViewById(R.id.logincode_imageview).performClick();
        // A new code has been sent once the logged code differs from the one taken before the tap.
        waitRunning(() -> !String.valueOf(AppDriver.loggedCode("SMS", SEEDED + " ghbOtp")).equals(String.valueOf(before)));
        String code = AppDriver.loggedCode("SMS", SEEDED + " ghbOtp");
        ((EditText) dialog.findViewById(R.id.edit_code)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        // A wrong code is "000000", or "111111" if the real code happens to be "000000", so it
        // never matches. Confirm is clicked again each round until the dialog closes, because a
        // click can do nothing until the app holds the code's sequence number.
        waitRunning(() -> {
            dialog.findViewById(R.id.diydialog_confirm).performClick();
            return !dialog.isShowing();
        });
        // The screen finishes after the revoke request, whether it succeeded or failed.
        waitRunning(bid::isFinishing);
    }

    @Test
    public void setChangeAndRevokeTheRule() throws Exception {
        AppDriver.logInSeededUser();
        Activity bid = autoBid(null);
        // The seeded balance 5000.00 appears in this screen's account field.
        assertEquals("5000.00", text(bid, R.id.user_account));
        bid.findViewById(R.id.start_button).performClick();
        // Chooses the second amount option, a fixed amount of 500, and one-time bidding before
        // saving.
        bid.findViewById(R.id.automatic_investment_amount_radio_button2).performClick();
        type(bid, R.id.automatic_investment_amount_edit, "500");
        bid.findViewById(R.id.one_time).performClick();
        bid.findViewById(R.id.yellow_half_button).performClick();
        // Saving opens a screen titled for automatic bidding, and the rule is stored on the
        // server.
        assertEquals("自动投标", text(next(bid), R.id.themetext));
        assertEquals("500", rule().getString("autoMoney"));
        // The repayment type is stored under this code.
        assertEquals("DQHBFX", rule().getString("repayType"));

        Activity edit = autoBid("编辑");
        // An open rule fills the form with the saved amount.
        assertEquals("500", text(edit, R.id.automatic_investment_amount_edit));
        type(edit, R.id.automatic_investment_amount_edit, "800");
        edit.findViewById(R.id.yellow_half_button).performClick();
        waitRunning(() -> "自动投标规则已更新".equals(AppDriver.toast()));
        assertEquals("800", rule().getString("autoMoney"));

        revokeWith(edit, true);
        // The success toast is read only after revokeWith has waited for the screen to finish.
        assertEquals("自动投标已撤销", AppDriver.toast());
        assertEquals(false, rule().getBoolean("open"));
    }

    @Test
    public void formRefusesASmallAmountAndABadRateRange() throws Exception {
        AppDriver.logInSeededUser();
        Activity bid = autoBid(null);
        bid.findViewById(R.id.start_button).performClick();
        bid.findViewById(R.id.automatic_investment_amount_radio_button2).performClick();
        type(bid, R.id.automatic_investment_amount_edit, "50");
        // 50 is below the 100 minimum, so the toast appears at once without a request.
        bid.findViewById(R.id.yellow_half_button).performClick();
        assertEquals("金额需要大于100元", AppDriver.toast());
        type(bid, R.id.automatic_investment_amount_edit, "500");
        bid.findViewById(R.id.expected_interest_rate_radio_button2).performClick();
        type(bid, R.id.lowest_interest_rates_edit, "12");
        type(bid, R.id.interest_rates_on_top_edit, "8");
        // The lowest rate 12 is above the top rate 8. This error comes from the server, so the
        // test waits for it.
        bid.findViewById(R.id.yellow_half_button).performClick();
        waitRunning(() -> "利率或期限范围有误".equals(AppDriver.toast()));
        // Neither refused form created a rule.
        assertTrue(state(SEEDED).isNull("autoBid"));
    }

    @Test
    public void wrongSmsCodeLeavesTheRuleOpen() throws Exception {
        AppDriver.logInSeededUser();
        // Creates an open rule on the server first, so that the screen opens in edit mode.
        ghb("/gotoAutoBid?autoBidRule=%7B%22moneyType%22%3A%221%22%7D");
        Activity bid = autoBid("编辑");
        bid.findViewById(R.id.white_half_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_code)).setText("12345");
        // Five digits were typed just above. The dialog refuses them locally, before any request.
        dialog.findViewById(R.id.diydialog_confirm).performClick();
        assertEquals("验证码错误", AppDriver.toast());
        // The dialog is dismissed because revokeWith opens a new one.
        dialog.dismiss();
        revokeWith(bid, false);
        assertEquals("短信验证码错误", AppDriver.toast());
        // A wrong SMS code leaves the rule open on the server.
        assertEquals(true, rule().getBoolean("open"));
    }
}
