/*
 * Withdraws from Mine. withdraw opens the cash-out screen through the CashInTest helpers, types
 * the amount and taps the pay password on the keypad dialog. The tests then check the toast, the
 * Mine balance after a resume, and the server state.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.customerview.PasswordKeyboardDialog;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Withdraw from Mine with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class CashOutTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** Opens the withdrawal from Mine, types the amount and the pay password on the keypad. */
    private static CashOutActivity withdraw(String amount, String payPwd) throws Exception {
        CashOutActivity cashOut = (CashOutActivity) CashInTest.open(R.id.cashout_imageview);
        ((EditText) cashOut.findViewById(R.id.amount_edittext)).setText(amount);
        cashOut.findViewById(R.id.cashout_imageview).performClick();
        Dialog keypad = null;
        // Keeps the last PasswordKeyboardDialog among the shown dialogs, which is the one this
        // click opened.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PasswordKeyboardDialog) keypad = d;
        }
        GridView keys = (GridView) keypad.findViewById(R.id.passwordkeyboard_gridview);
        for (char c : payPwd.toCharArray()) {
            // Maps a digit to its keypad cell: 1 to 9 sit at positions 0 to 8, and 0 sits at
            // position 10. So "123456" taps positions 0, 1, 2, 3, 4, 5.
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
        return cashOut;
    }

    @Test
    public void withdrawalWithThePayPasswordLowersTheBalance() throws Exception {
        CashInTest.mine();
        CashOutActivity cashOut = withdraw("100", "123456");
        // The available sum is read before the request returns, so it still shows the seeded
        // 10000.
        assertEquals("10000.00元", ((TextView) cashOut.findViewById(R.id.availablesum_textview)).getText().toString());
        AppDriver.waitUntil(() -> "提现申请已提交".equals(AppDriver.toast()));
        cashOut.finish();
        CashInTest.back();
        TextView balance = (TextView) CashInTest.mineFragment().getView().findViewById(R.id.minebalance_textview);
        // 10000 minus 100 shows as 9900.00 once main has been paused and resumed.
        AppDriver.waitUntil(() -> "9900.00".contentEquals(balance.getText()));
    }

    @Test
    public void wrongPayPasswordOrAnAmountAboveTheBalanceIsRefused() throws Exception {
        CashInTest.mine();
        CashOutActivity cashOut = withdraw("100", "654321");
        AppDriver.waitUntil(() -> "交易密码错误".equals(AppDriver.toast()));
        cashOut.finish();
        // The second withdrawal needs a fresh cash-out screen, so the first one is finished above.
        withdraw("20000", "123456");
        AppDriver.waitUntil(() -> "可用余额不足".equals(AppDriver.toast()));
        // Neither refusal changes the server balance.
        assertTrue(CashInTest.state("13900000000").contains("\"balance\": 10000.0"));
    }
}
