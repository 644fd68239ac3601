/*
 * Logs the seeded user in and opens asset statistics from the first cell of the Mine grid. It
 * reads the screen's six figures once they are filled and compares them with the seeded account.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Mine "资产统计" shows the six figures of the account. */
@RunWith(RobolectricTestRunner.class)
public class AssetStatisticsTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    @Test
    public void sixFiguresOfTheSeededAccount() throws Exception {
        CashInTest.mine();
        ((GridView) CashInTest.mineFragment().getView().findViewById(R.id.mine_gridview)).performItemClick(null, 0, 0);
        AssetStatisticsActivity screen = (AssetStatisticsActivity) AppDriver.follow(CashInTest.main.get());
        TextView total = (TextView) screen.findViewById(R.id.total_assets);
        // Waits for the total to be filled, then runs a further 1500 before reading. This way all
        // six figures are read after loading, not just the total.
        AppDriver.waitUntil(() -> total.getText().length() > 0);
        AppDriver.run(1500);
        List<String> shown = Arrays.asList(total.getText().toString(),
                ((TextView) screen.findViewById(R.id.accumulated_earnings)).getText().toString(),
                ((TextView) screen.findViewById(R.id.earnings_yesterday)).getText().toString(),
                ((TextView) screen.findViewById(R.id.total_investment_amount)).getText().toString(),
                ((TextView) screen.findViewById(R.id.the_cumulative_principal)).getText().toString(),
                ((TextView) screen.findViewById(R.id.uncollected_revenue)).getText().toString());
        // balance 10000 + running investment 10000 + its income 480; settled income 30
        assertEquals(Arrays.asList("20480.00", "30.00", "0.00", "10000.00", "10000.00", "480.00"), shown);
    }
}
