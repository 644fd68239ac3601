/*
 * Tests investing in a regular project through the detail and confirm screens, using the shared
 * InvestDriver steps. Investing 200 lowers the balance from 10000 to 9800 and the amount left in
 * P1002 from 180000 to 179800. The detail screen refuses amounts that break its rules, a new-hand
 * project takes only new users and at most 50000, and a project filled on the server refuses the
 * order and then shows as sold out. Server state is changed through test paths and read back with
 * InvestDriver.state.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.customerview.ConfirmMessageDialog;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invest in a regular project, and the rules the screens and the server hold it to. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    @Test
    public void investingLowersTheBalanceAndRaisesTheAmountRaised() throws Exception {
        FragmentControlActivity main = InvestDriver.openInvestTab();
        InvestmentDetailActivityTwo detail = InvestDriver.openProject(main, InvestDriver.P1002);
        // 180000.00 is the amount P1002 can still take before the investment.
        assertEquals("180000.00", InvestDriver.text(detail, R.id.avalableamount_textview));
        InvestmentConfirmActivity confirm = InvestDriver.enter(detail, "200");
        assertEquals("4.50元", InvestDriver.text(detail, R.id.expectedearning_textview));
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("稳盈宝", "200", "4.50元")));

        ConfirmMessageDialog done = InvestDriver.confirm(confirm);
        assertEquals("[投资成功, 亲，您的投资交易已经完成啦，记得常来渝金所多投资各种不同的产品哦！]", AppDriver.texts(done.getWindow().getDecorView()).toString());
        done.findViewById(R.id.know_imageview).performClick();
        assertTrue(confirm.isFinishing());
        // The server's record shows 10000 minus the 200 invested.
        assertTrue(InvestDriver.state().contains("\"balance\": 9800.0"));

        InvestmentDetailActivityTwo again = InvestDriver.openProject(main, InvestDriver.P1002);
        assertEquals("179800.00", InvestDriver.text(again, R.id.avalableamount_textview));
        assertEquals("9800.00", InvestDriver.text(again, R.id.availablesum_textview));
    }

    @Test
    public void theScreenChecksTheAmount() throws Exception {
        // Marks 499500 of P1002 as loaned, which leaves 500 that can still be invested.
        AppDriver.stub("/__test/project?id=P1002&loaned=499500");
        InvestmentDetailActivityTwo detail = InvestDriver.openProject(InvestDriver.openInvestTab(), InvestDriver.P1002);
        // Each amount breaks one rule: 50 is under 100, 250 is not a whole hundred, 1000 is over
        // the 500 left. 20000 is over both the 10000 balance and the 500 left, yet the balance
        // message comes, so the balance is checked first.
        String[][] refused = {{"50", "金额少于一百元"}, {"250", "金额不是整百数"}, {"20000", "金额超过可用余额"},
                {"1000", "金额超过可投余额"}};
        for (String[] amount : refused) {
            assertNull(amount[0], InvestDriver.enter(detail, amount[0]));
            assertEquals(amount[1], AppDriver.toast());
        }
        // 500 is a whole hundred within both the balance and the amount left, so the confirm
        // screen opens.
        assertTrue(InvestDriver.enter(detail, "500") != null);
    }

    @Test
    public void aNewHandProjectTakesOnlyNewHandsUpTo50000() throws Exception {
        FragmentControlActivity main = InvestDriver.openInvestTab();
        InvestmentDetailActivityTwo detail = InvestDriver.openProject(main, InvestDriver.NEW_HAND);
        // The seeded user is not a new hand, so the screen refuses the new-hand project.
        assertNull(InvestDriver.enter(detail, "1000"));
        assertEquals("该项目只能投资一次", AppDriver.toast());

        // Makes the seeded user a new hand on the server, then opens the project again to reload
        // it.
        AppDriver.stub("/__test/newhand?phone=13900000000");
        detail = InvestDriver.openProject(main, InvestDriver.NEW_HAND);
        // 60000 is also over the 10000 balance, but the new-hand limit message comes, so that
        // limit is checked first.
        assertNull(InvestDriver.enter(detail, "60000"));
        assertEquals("新手标最大投资限额不能超过50000元", AppDriver.toast());
        assertTrue(InvestDriver.enter(detail, "1000") != null);
    }

    @Test
    public void aProjectThatIsFullTakesNoMoreMoney() throws Exception {
        FragmentControlActivity main = InvestDriver.openInvestTab();
        InvestmentDetailActivityTwo detail = InvestDriver.openProject(main, InvestDriver.P1002);
        // Fills the project only after the detail has loaded, so the screen's own checks pass and
        // the server refuses the order.
        AppDriver.stub("/__test/project?id=P1002&loaned=500000");
        ConfirmMessageDialog refused = InvestDriver.confirm(InvestDriver.enter(detail, "200"));
        assertEquals("该项目当前不可投资", AppDriver.texts(refused.getWindow().getDecorView()).get(0));
        // The refused order leaves the balance at its seeded 10000.
        assertTrue(InvestDriver.state().contains("\"balance\": 10000.0"));

        // Once the list is pulled, the row shows 100 percent and sold out, and the freshly opened
        // detail refuses the amount itself.
        InvestDriver.pull(InvestDriver.page(main, InvestmentNewFragment.class));
        AppDriver.waitUntil(() -> InvestDriver.dial(InvestDriver.list(main, InvestmentNewFragment.class), InvestDriver.P1002).equals("100 抢光了"));
        assertNull(InvestDriver.enter(InvestDriver.openProject(main, InvestDriver.P1002), "200"));
        assertEquals("该项目状态不在投资中", AppDriver.toast());
    }
}
