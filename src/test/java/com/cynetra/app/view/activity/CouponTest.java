/*
 * Opens project P1002 from the invest tab through InvestDriver, picks the first coupon, enters an
 * amount and confirms. The server state then shows the coupon going from received to used, and the
 * investment recording the added rate. The second test shows that the coupon's minimum amount is
 * enforced.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.customerview.ConfirmMessageDialog;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick an interest coupon on a project's detail screen and invest with it. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    @Test
    public void aPickedCouponRaisesTheEarningsAndIsUsedByTheInvestment() throws Exception {
        InvestmentDetailActivityTwo detail = InvestDriver.openProject(InvestDriver.openInvestTab(), InvestDriver.P1002);
        InvestDriver.pickCoupon(detail, 0);
        assertEquals("目前加息率:1.5%    最少投资:1000", InvestDriver.text(detail, R.id.coupon_content));
        InvestmentConfirmActivity confirm = InvestDriver.enter(detail, "5000");
        // Both figures fit amount × yearly rate × 0.25: 5000 × (9% + 1.5%) × 0.25 = 131.25,
        // against 5000 × 9% × 0.25 = 112.50.
        assertEquals("131.25元", InvestDriver.text(detail, R.id.expectedearning_textview)); // 112.50元 at 9% without it
        String couponId = confirm.getIntent().getStringExtra("couponId");
        // The coupon id is taken from the Intent that opened confirmation. Before confirming, the
        // server still has the coupon as received.
        assertTrue(InvestDriver.state().contains("\"id\": \"" + couponId + "\", \"kind\": \"JXQ\", \"value\": 1.5, \"status\": \"RECEIVED\""));

        ConfirmMessageDialog done = InvestDriver.confirm(confirm);
        assertTrue(AppDriver.texts(done.getWindow().getDecorView()).contains("投资成功"));
        String state = InvestDriver.state();
        assertTrue(state.contains("\"id\": \"" + couponId + "\", \"kind\": \"JXQ\", \"value\": 1.5, \"status\": \"USED\""));
        assertTrue(state.contains("\"pid\": \"P1002\", \"amount\": 5000.0, \"add\": 1.5"));

        // 5000 or more wins a draw: the dialog's link opens the lottery page.
        done.findViewById(R.id.tv_huodong).performClick();
        Intent lottery = shadowOf(confirm).getNextStartedActivity();
        assertEquals(TheAnnouncementActivity.class.getName(), lottery.getComponent().getClassName());
        assertTrue(lottery.getStringExtra("公告").contains("/wap/activity/lottery"));
    }

    @Test
    public void anAmountBelowTheCouponsMinimumIsRefused() throws Exception {
        InvestmentDetailActivityTwo detail = InvestDriver.openProject(InvestDriver.openInvestTab(), InvestDriver.P1002);
        InvestDriver.pickCoupon(detail, 0);
        // enter returns null when no confirmation opens. 200 is below the coupon's minimum of
        // 1000.
        assertNull(InvestDriver.enter(detail, "200"));
        assertEquals("金额需大于最低投资金额", AppDriver.toast());
    }
}
