/*
 * Holds the shared helpers that the other depository tests import statically, plus tests for
 * opening the account. A test first logs in, through logInFreshUser or the seeded user, because
 * ghb reads the session token from the app. The helpers then either call the stub server directly
 * (ghb, state) or wait for and follow screens (waitRunning, next). The tests open the account from
 * the depository tab, from a project and from Mine. They also check the dialog shown when the
 * depository is off, and bind a card.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.GHBDiyDialog;
import com.fennovo.yujs.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Open a depository account (tab 4, Mine, a depository project), see it and bind its card. */
@RunWith(RobolectricTestRunner.class)
public class GHBAccountTest {
    /**
     * A phone number with no account until logInFreshUser registers it.
     */
    static final String FRESH = "13700000001";
    /**
     * The phone of the seeded user, which already has a depository account.
     */
    static final String SEEDED = "13900000000";

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** Registers a fresh user through the stand-in's own paths, then logs in through the app. */
    static void logInFreshUser() throws Exception {
        AppDriver.register(FRESH);
        AppDriver.logIn(FRESH, "123456");
    }

    /** A depository request made straight to the stand-in as the logged-in user. */
    static String ghb(String path) throws Exception {
        // Adds the token with "?" or "&" depending on whether the path already has a query. For
        // example "/openAccount" becomes "/app/ghb/native/openAccount?token=T", while
        // "/recharge?amount=300" gets "&token=T". The token is only there after a login through
        // the app.
        return AppDriver.stub("/app/ghb/native" + path + (path.contains("?") ? "&" : "?")
                + "token=" + BaseApplication.instance.getMapString().get("token"));
    }

    static JSONObject state(String phone) throws Exception {
        // Returns the "data" object of the server's state for the phone.
        return new JSONObject(AppDriver.stub("/__test/state?phone=" + phone)).getJSONObject("data");
    }

    /** Like AppDriver.waitUntil, but lets the app's clock run too: some replies are handed on after 2 s. */
    static void waitRunning(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, so a condition that is never met fails after about 15
        // s instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 15 s");
            }
            // Each round advances the app by 100 and then sleeps 20 ms, so that delayed replies
            // and background work can land before the next check.
            AppDriver.run(100);
            Thread.sleep(20);
        }
    }

    /** Waits until the screen starts another, and starts that one. */
    static Activity next(Activity from) throws Exception {
        // peek leaves the intent in place, so follow can still take it afterwards.
        waitRunning(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.follow(from);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The form that GHBWebActivity posts to the bank's page. */
    static String bankForm(Activity web) {
        // The shadow records what was last loaded into the web view. The test reads that HTML
        // instead of loading the bank's page.
        return shadowOf((WebView) web.findViewById(R.id.data_webview)).getLastLoadData().data;
    }

    /** Opens Mine (tab 3) and taps its grid item "银行存管". */
    static void mineDepository(FragmentControlActivity main) throws Exception {
        main.findViewById(R.id.mine_button).performClick();
        // The Mine fragment's grid only exists after the tab has switched, so it may be null at
        // first.
        waitRunning(() -> main.findViewById(R.id.mine_gridview) != null);
        GridView grid = (GridView) main.findViewById(R.id.mine_gridview);
        // Position 7 is the eighth grid item, passed as both position and id.
        grid.performItemClick(null, 7, 7);
    }

    @Test
    public void freshUserOpensTheAccountFromTheDepositoryTab() throws Exception {
        logInFreshUser();
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        main.findViewById(R.id.bank_button).performClick();
        // The home tab's advert may come later and lie over the dialog.
        waitRunning(() -> AppDriver.shownDialog(GHBDiyDialog.class) != null);
        Dialog dialog = AppDriver.shownDialog(GHBDiyDialog.class);
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("开通银行存管"));
        dialog.findViewById(R.id.dialog_submit).performClick();
        Activity web = next(main);
        // The web screen posts a form whose action is the depository gateway.
        assertTrue(bankForm(web).contains("action=\"https://www.lending.example/ghbBank/gateway\""));
        // Opening the account gives the fresh user this account number on the server.
        assertEquals("6236680000100002", state(FRESH).getJSONObject("ghb").getString("acno"));
    }

    @Test
    public void freshUserOpensTheAccountFromADepositoryProject() throws Exception {
        logInFreshUser();
        GHBInvestmentDetailActivityTwo detail = AppDriver.start(GHBInvestmentDetailActivityTwo.class, GHBInvestTest.project("G2001"));
        // No account exists yet, so the project screen offers the open-account dialog first.
        waitRunning(() -> ShadowDialog.getLatestDialog() instanceof GHBDiyDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        Activity web = next(detail);
        // The web screen opened from a project carries a title for opening an account during
        // investment.
        assertEquals("投资项目开户", text(web, R.id.themetext));
        // The server now has a depository record for the fresh user.
        assertTrue(!state(FRESH).isNull("ghb"));
    }

    @Test
    public void mineShowsTheInfoDialogWhenTheDepositoryIsOff() throws Exception {
        // Turns the depository off for the seeded user before the login, so that Mine's item shows
        // the info dialog.
        AppDriver.stub("/__test/depository?phone=" + SEEDED + "&open=false");
        AppDriver.logInSeededUser();
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        mineDepository(main);
        waitRunning(() -> AppDriver.shownDialog(android.support.v7.app.AlertDialog.class) != null);
        assertTrue(AppDriver.texts(AppDriver.shownDialog(android.support.v7.app.AlertDialog.class).getWindow().getDecorView())
                .contains("银行存管功能暂未对您开放，敬请期待。"));
        // The off state only shows the dialog and starts no screen.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void mineOpensTheAccountScreenWhereTheCardIsBound() throws Exception {
        logInFreshUser();
        // Opens the account on the server first, so that Mine leads to the account screen instead
        // of the open-account flow.
        ghb("/openAccount");
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        mineDepository(main);
        Activity account = next(main);
        // The account number and balance arrive after the screen opens.
        waitRunning(() -> "6236680000100002".equals(text(account, R.id.user_account)));
        assertEquals("0.00", text(account, R.id.available_balance));
        account.findViewById(R.id.bind_card).performClick();
        next(account);
        // Following the bind screen is enough for the server to mark the card as bound.
        assertTrue(state(FRESH).getJSONObject("ghb").getBoolean("card"));
    }
}
