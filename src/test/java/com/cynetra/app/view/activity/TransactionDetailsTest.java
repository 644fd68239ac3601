/*
 * Creates a recharge of 500 and a withdrawal of 100 by calling the server directly with the app's
 * login token. It then opens the transaction details screen from Mine's grid. The two fragments
 * are sorted into pages by type, and the test waits until both lists have rows. The recharge page
 * must show the paid order, and the withdrawal page, after its tab is tapped, the pending one.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Mine "交易明细" lists recharges (TopUpFragment) and withdrawals (TopOnFragment). */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailsTest {

    @Before
    public void reset() throws Exception {
        // Resets the server so only this test's two transactions are listed.
        AppDriver.stub("/__test/reset");
    }

    /**
     * All texts under the page's recycler view; empty until its list has loaded.
     */
    private static List<String> rows(BaseFragment page) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recommend_recycleview);
        return AppDriver.texts(list);
    }

    @Test
    public void theRechargeAndTheWithdrawalJustMadeAreListed() throws Exception {
        // Opens Mine as the seeded user through CashInTest, leaving a token in the app's map for
        // the direct calls below.
        CashInTest.mine();
        String token = "token=" + BaseApplication.instance.getMapString().get("token");
        // The recharge's order id is marked paid through the test server so the record shows as
        // successful.
        String order = new org.json.JSONObject(AppDriver.stub("/app/native/recharge?amount=500&" + token))
                .getJSONObject("data").getString("orderId");
        AppDriver.stub("/__test/pay?orderId=" + order);
        AppDriver.stub("/app/native/cashout?amount=100&" + token);

        ((GridView) CashInTest.mineFragment().getView().findViewById(R.id.mine_gridview)).performItemClick(null, 2, 2);
        TransactionDetailsActivity screen = (TransactionDetailsActivity) AppDriver.follow(CashInTest.main.get());
        screen.findViewById(R.id.themetext).performClick();
        BaseFragment[] pages = new BaseFragment[2];
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // TopUpFragment goes to slot 0 and any other fragment to slot 1.
            pages[f instanceof TopUpFragment ? 0 : 1] = (BaseFragment) f;
        }
        // run(500) on each poll lets the delayed replies reach both lists.
        AppDriver.waitUntil(() -> {
            AppDriver.run(500);
            return !rows(pages[0]).isEmpty() && !rows(pages[1]).isEmpty();
        });
        List<String> recharges = rows(pages[0]);
        assertTrue(recharges.toString(), recharges.containsAll(java.util.Arrays.asList("成功", "500.00", "宝付支付")));
        // Switches to the withdrawal tab before its rows are read.
        screen.findViewById(R.id.investment_projects_has_button).performClick();
        List<String> withdrawals = rows(pages[1]);
        assertTrue(withdrawals.toString(), withdrawals.containsAll(java.util.Arrays.asList("处理中", "100.00")));
    }
}
