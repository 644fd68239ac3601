/*
 * Logs in the seeded user, opens the points mall and opens the three header entries in turn. The
 * ledger and the exchange records must show the seeded exchange of 300 points. The badges page
 * must load a web URL built from the session token that the server answers with the user's points.
 */
package com.cynetra.app.view.activity;

import static com.cynetra.app.view.activity.PointsScreens.shows;
import static com.cynetra.app.view.activity.PointsScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.fennovo.yujs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The points ledger, the exchange records and the badges page, from the mall tab's header. */
@RunWith(RobolectricTestRunner.class)
public class PointsRecordsTest {

    @Test
    public void mallHeaderOpensTheLedgerTheRecordsAndTheBadges() throws Exception {
        AppDriver.stub("/__test/reset");
        AppDriver.logInSeededUser();
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        main.findViewById(R.id.discovery_button).performClick();
        // 1200 is the seeded point total; its showing means the mall header has loaded.
        waitFor(() -> shows("1200"));

        main.findViewById(R.id.integral_subsidiary).performClick();
        Activity ledger = AppDriver.follow(main);
        waitFor(() -> shows("兑换免提现手续费券") && shows("-300") && shows("1200"));
        // Finished before the next tap, so the next screen is again opened from the mall and
        // searched on its own.
        ledger.finish();

        main.findViewById(R.id.for_record_RelativeLayout).performClick();
        Activity records = AppDriver.follow(main);
        waitFor(() -> shows("免提现手续费券") && shows("已完成") && shows("300"));
        records.finish();

        main.findViewById(R.id.badges).performClick();
        Activity badges = AppDriver.follow(main);
        // The login token the app keeps in its application map.
        String token = BaseApplication.instance.getMapString().get("token");
        String url = shadowOf((WebView) badges.findViewById(R.id.data_webview)).getLastLoadedUrl();
        // The token appears twice: as a bare query part and again as the token parameter.
        assertEquals("https://www.mall.example/app/getClientMedal?" + token + "&token=" + token, url);
        // Requests the same path from /app/ onward on the test server and expects the page to
        // carry the 1200 points.
        assertTrue(AppDriver.stub(url.substring(url.indexOf("/app/"))).contains("积分 1200"));
    }
}
