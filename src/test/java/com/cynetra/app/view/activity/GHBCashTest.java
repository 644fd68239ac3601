/*
 * Tests the recharge and withdrawal screens of the depository account. Each test resets the stub
 * server and logs in a user. It then drives the cash-in or cash-out screen and checks the bank
 * form, the record lists and the balance held by the server. The last test checks the amount
 * checks on both screens, and that none of them changes the balance.
 */
package com.cynetra.app.view.activity;

import static com.cynetra.app.view.activity.GHBAccountTest.bankForm;
import static com.cynetra.app.view.activity.GHBAccountTest.ghb;
import static com.cynetra.app.view.activity.GHBAccountTest.next;
import static com.cynetra.app.view.activity.GHBAccountTest.state;
import static com.cynetra.app.view.activity.GHBAccountTest.text;
import static com.cynetra.app.view.activity.GHBAccountTest.type;
import static com.cynetra.app.view.activity.GHBAccountTest.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recharge and withdraw the depository account. */
@RunWith(RobolectricTestRunner.class)
public class GHBCashTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    private static double balance(String phone) throws Exception {
        // Reads the server's depository balance for the phone.
        return state(phone).getJSONObject("ghb").getDouble("balance");
    }

    @Test
    public void freshUsersRechargeWaitsForItsPayment() throws Exception {
        GHBAccountTest.logInFreshUser();
        // Opens the account and binds the card on the server, so that the fresh user can reach the
        // cash-in screen.
        ghb("/openAccount");
        ghb("/bindBankCard");
        Activity account = AppDriver.start(GHBBankDepositoryActivity.class, new Intent());
        account.findViewById(R.id.cashin_ghb_imageview).performClick();
        Activity cashIn = next(account);
        type(cashIn, R.id.cashin_edit, "1000");
        cashIn.findViewById(R.id.cashin_imageview).performClick();
        // The recharge posts a bank form that carries the value OGW00045.
        assertTrue(bankForm(next(cashIn)).contains("value=\"OGW00045\""));
        // The recharge is not credited while payment is pending, so the balance stays 0.
        assertEquals(0.0, balance(GHBAccountTest.FRESH), 0.001);
        cashIn.findViewById(R.id.recharge).performClick();
        Activity records = next(cashIn);
        // The new recharge record is shown as awaiting payment, for the 1000.00 typed.
        waitRunning(() -> AppDriver.texts(records.getWindow().getDecorView()).contains("待支付"));
        assertTrue(AppDriver.texts(records.getWindow().getDecorView()).contains("1000.00"));
    }

    @Test
    public void seededUserWithdraws100() throws Exception {
        AppDriver.logInSeededUser();
        Activity account = AppDriver.start(GHBBankDepositoryActivity.class, new Intent());
        account.findViewById(R.id.cashout_ghb_imageview).performClick();
        Activity cashOut = next(account);
        // The balance loads after the screen opens.
        waitRunning(() -> "5000.00".equals(text(cashOut, R.id.available_balance)));
        // The account holder's name comes from the seeded user.
        assertEquals("张三", text(cashOut, R.id.account));
        type(cashOut, R.id.cashout_edit, "100");
        cashOut.findViewById(R.id.cashout_imageview).performClick();
        next(cashOut);
        // Withdrawing 100 from 5000 leaves 4900 on the server.
        assertEquals(4900.0, balance(GHBAccountTest.SEEDED), 0.001);
        cashOut.findViewById(R.id.withdrawal_record).performClick();
        Activity records = next(cashOut);
        waitRunning(() -> AppDriver.texts(records.getWindow().getDecorView()).contains("100.00"));
    }

    @Test
    public void cashScreensRefuseEmptyTooSmallAndTooLargeAmounts() throws Exception {
        AppDriver.logInSeededUser();
        Activity cashIn = AppDriver.start(GHBCashInActivity.class, new Intent());
        // An empty amount is refused locally, with a toast at once.
        cashIn.findViewById(R.id.cashin_imageview).performClick();
        assertEquals("输入金额不能为空", AppDriver.toast());
        // Text that is not a number is refused with a format toast.
        type(cashIn, R.id.cashin_edit, "abc");
        cashIn.findViewById(R.id.cashin_imageview).performClick();
        assertEquals("输入金额格式不正确", AppDriver.toast());
        type(cashIn, R.id.cashin_edit, "1");
        cashIn.findViewById(R.id.cashin_imageview).performClick();
        // An amount of 1 is below the 2 yuan minimum. That toast is waited for, because it may
        // arrive later.
        waitRunning(() -> "充值金额不能小于2元".equals(AppDriver.toast()));
        Activity cashOut = AppDriver.start(GHBCashOutActivity.class, new Intent());
        // 6000 is more than the seeded 5000 available, so the withdrawal is refused.
        type(cashOut, R.id.cashout_edit, "6000");
        cashOut.findViewById(R.id.cashout_imageview).performClick();
        waitRunning(() -> "存管账户可用余额不足".equals(AppDriver.toast()));
        JSONObject user = state(GHBAccountTest.SEEDED);
        // None of the refused amounts changed the balance.
        assertEquals(5000.0, user.getJSONObject("ghb").getDouble("balance"), 0.001);
    }
}
