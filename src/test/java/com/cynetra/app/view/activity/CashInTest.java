/*
 * Drives recharge from start to end and supplies helpers that other Mine tests reuse. mine logs a
 * user in, opens the Mine tab and keeps the main screen in the shared static main; open, back,
 * settled and mineFragment act on that screen. A recharge goes through the cash-in screen, the
 * amount and the channel dialog, then either a web gateway or the in-SDK payment. The balance is
 * checked in the server state and on the Mine screen. mine must run before any helper that reads
 * main.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.entity.RechargeEntity;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.PPWindowDialog;
import com.fennovo.yujs.R;
import com.fuiou.pay.FyPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Recharge from Mine through either channel; unpaid leaves the balance, paid raises it. */
@RunWith(RobolectricTestRunner.class)
public class CashInTest {

    /** The main screen (as the app starts it after login), kept to pause and resume it. */
    public static ActivityController<FragmentControlActivity> main;

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    @After
    public void unpaid() {
        // Resets the SDK's paid flag after each test, so a test that set it to paid cannot make
        // later recharges succeed.
        FyPay.setPaidForTest(false);
    }

    /** Logs the seeded user in, opens the main screen and its Mine tab; returns the Mine view. */
    public static View mine() throws Exception {
        return mine("13900000000");
    }

    static View mine(String phone) throws Exception {
        AppDriver.logIn(phone, "123456");
        // setup() takes the activity through create, start and resume, as a launch would.
        main = Robolectric.buildActivity(FragmentControlActivity.class, new Intent()).setup();
        // Waits until the application holds asset data before tapping Mine, so the tab opens on
        // loaded data.
        AppDriver.waitUntil(() -> BaseApplication.instance.getAssetEntity() != null);
        main.get().findViewById(R.id.mine_button).performClick();
        // The fragment is added and its view created after the tap, so either one can be null for
        // a while.
        AppDriver.waitUntil(() -> mineFragment() != null && mineFragment().getView() != null);
        return mineFragment().getView();
    }

    public static MineFragment mineFragment() {
        // Scans the main screen's fragments each time instead of keeping a reference. It returns
        // null until the Mine fragment has been added, and main must already be set.
        for (android.support.v4.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        return null;
    }

    /** Taps a Mine view and opens the screen it starts once the server's checks come back. */
    static Activity open(int id) throws Exception {
        mineFragment().getView().findViewById(id).performClick();
        AppDriver.waitUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        return AppDriver.follow(main.get());
    }

    /** The user comes back to the main screen: it is paused and resumed. */
    static void back() {
        // Tests call this after finishing a screen, then wait for the Mine balance text to show
        // the new figure.
        main.pause().resume();
    }

    /** True once the activity has shown n loading dialogs and closed them all. */
    static boolean settled(Activity activity, int n) {
        // Loading dialogs of other activities are skipped, and any matching dialog still showing
        // returns false at once. Example: for n = 2, two matching dialogs that are both dismissed
        // give true; if one is still showing, the result is false.
        int count = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.loading_view) != null && ownedBy(d, activity)) {
                if (d.isShowing()) return false;
                count++;
            }
        }
        return count >= n;
    }

    private static boolean ownedBy(Dialog d, Activity activity) {
        android.content.Context c = d.getContext();
        // Unwraps the dialog's context until it reaches the activity or a context that wraps
        // nothing. An Activity is itself a ContextWrapper, which is why the loop also stops when c
        // equals the activity.
        while (c instanceof android.content.ContextWrapper && c != activity) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c == activity;
    }

    static String state(String phone) throws Exception {
        // Returns the test server's raw state text for that phone. Tests match substrings in it,
        // such as the balance field.
        return AppDriver.stub("/__test/state?phone=" + phone);
    }

    private static CashInActivity cashIn(String amount) throws Exception {
        CashInActivity cashIn = (CashInActivity) open(R.id.cashin_imageview);
        ((EditText) cashIn.findViewById(R.id.amount_edittext)).setText(amount);
        // The submit control on the cash-in screen has the same id as the recharge button in Mine.
        // This click leads to the channel dialog, or to a toast if the amount is refused.
        cashIn.findViewById(R.id.cashin_imageview).performClick();
        return cashIn;
    }

    /** Picks a channel's row in the channel dialog. */
    private static void pick(String label) throws Exception {
        AppDriver.waitUntil(() -> AppDriver.shownDialog(PPWindowDialog.class) != null);
        ListView list = (ListView) AppDriver.shownDialog(PPWindowDialog.class).findViewById(R.id.bottommessage_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i).findViewById(R.id.item_content);
            // contentEquals compares the label with the row's CharSequence without first
            // converting it to a String.
            if (label.contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
        // Thrown when no visible row of the dialog carries the label.
        throw new AssertionError("no channel " + label);
    }

    @Test
    public void baofooOpensTheGatewayAndOnlyAPaidOrderRaisesTheBalance() throws Exception {
        mine();
        CashInActivity cashIn = cashIn("500");
        pick("宝付支付");
        AppDriver.waitUntil(cashIn::isFinishing);
        BFZFActivity gateway = (BFZFActivity) AppDriver.follow(cashIn);
        // The order id comes from the recharge entry the app stored in the application's map. The
        // gateway form must carry both the gateway address and that order.
        String order = ((RechargeEntity) BaseApplication.instance.getMapEntity().get("RechargeEntity")).getData_content();
        String form = shadowOf((WebView) gateway.findViewById(R.id.data_webview)).getLastLoadData().data;
        assertTrue(form, form.contains("https://gw.baofoo.com/apipay/wap") && form.contains(order));
        // Opening the gateway alone leaves the server balance at 10000.
        assertTrue(state("13900000000").contains("\"balance\": 10000.0"));

        // The test server marks the order paid. Finishing the gateway and pausing and resuming
        // main then shows 10500.00, which is the 10000 start plus 500.
        AppDriver.stub("/__test/pay?orderId=" + order);
        gateway.finish();
        back();
        TextView balance = (TextView) mineFragment().getView().findViewById(R.id.minebalance_textview);
        AppDriver.waitUntil(() -> "10500.00".contentEquals(balance.getText()));
    }

    @Test
    public void fuiouSaysUnpaidUntilPaidThenTheBalanceRises() throws Exception {
        mine();
        CashInActivity cashIn = cashIn("500");
        pick("富友支付");
        // With the paid flag off, the SDK reports failure and the server balance stays at 10000.
        AppDriver.waitUntil(() -> "充值失败".equals(AppDriver.toast()));
        assertTrue(state("13900000000").contains("\"balance\": 10000.0"));

        FyPay.setPaidForTest(true);
        cashIn.findViewById(R.id.cashin_imageview).performClick();
        pick("富友支付");
        AppDriver.waitUntil(cashIn::isFinishing);
        assertEquals("充值成功", AppDriver.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(cashIn).getResultCode());
        // Hands the cash-in result back to main, and the balance is then read on Mine. Here the
        // text reads 10500.0 with one decimal, unlike the two decimals shown after a resume.
        shadowOf(main.get()).receiveResult(cashIn.getIntent(), Activity.RESULT_OK, shadowOf(cashIn).getResultIntent());
        TextView balance = (TextView) mineFragment().getView().findViewById(R.id.minebalance_textview);
        AppDriver.waitUntil(() -> "10500.0".contentEquals(balance.getText()));
    }

    @Test
    public void lessThanTwoYuanIsRefusedBeforeAnyRequest() throws Exception {
        mine();
        CashInActivity cashIn = cashIn("1.5");
        assertEquals("充值金额最少2元", AppDriver.toast());
        ((EditText) cashIn.findViewById(R.id.amount_edittext)).setText("abc");
        cashIn.findViewById(R.id.cashin_imageview).performClick();
        assertEquals("充值金额最少2元", AppDriver.toast());
        // Both 1.5 and non-numeric text give the same toast, and no channel dialog is ever shown.
        assertEquals(null, AppDriver.shownDialog(PPWindowDialog.class));
    }
}
