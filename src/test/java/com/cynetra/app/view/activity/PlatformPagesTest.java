/*
 * Starts three platform screens directly, with no login, and checks what each shows. The
 * introduction is checked for its two tab pages. The plan screen is checked for its asset picture
 * and for its button, which finishes it and selects the investment tab. The figures screen is
 * compared with numbers fetched straight from the server once its count-up has had time to finish.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The platform pages behind the home tab's tiles 1 to 3. */
@RunWith(RobolectricTestRunner.class)
public class PlatformPagesTest {

    @Test
    public void theIntroductionShowsItsTwoPages() throws Exception {
        Activity intro = AppDriver.start(PlatformIsIntroducedActivity.class, new Intent());
        TabLayout tabs = (TabLayout) intro.findViewById(R.id.more_goods_tab);
        assertEquals("优势", tabs.getTabAt(0).getText());
        assertTrue(AppDriver.texts(intro.getWindow().getDecorView()).containsAll(
                Arrays.asList("平台介绍", intro.getString(R.string.advantage_title))));
        // Selecting the second tab and running the clock lets the pager switch before the security
        // title is looked for.
        tabs.getTabAt(1).select();
        AppDriver.run(500);
        assertTrue(AppDriver.texts(intro.getWindow().getDecorView()).contains(intro.getString(R.string.security_title)));
    }

    @Test
    public void thePlanShowsItsPictureAndLeadsToTheInvestTab() throws Exception {
        Activity plan = AppDriver.start(FinancialManagementActivity.class, new Intent());
        // The shadow WebView records the last URL passed to it, so the picture source can be
        // checked without rendering.
        String picture = shadowOf((WebView) plan.findViewById(R.id.image)).getLastLoadedUrl();
        assertEquals("file:///android_asset/fp_img_scheme_default.png", picture);
        // Strips the asset prefix and opens the file, which throws if the APK has no such asset;
        // closing it is all that is needed.
        plan.getAssets().open(picture.substring("file:///android_asset/".length())).close();
        plan.findViewById(R.id.button_investment).performClick();
        // The button finishes the plan screen and starts the tab host with its investment button
        // selected.
        assertTrue(plan.isFinishing());
        Activity tabs = AppDriver.follow(plan);
        assertTrue(tabs.findViewById(R.id.investment_button).isSelected());
    }

    @Test
    public void thePlatformDataCountUpToTheServersFigures() throws Exception {
        // The expected figures come straight from the server before the screen asks for them.
        JSONObject data = new JSONObject(AppDriver.stub("/app/native/findStaticData")).getJSONObject("data");
        Activity figures = AppDriver.start(PlateDataActivity.class, new Intent());
        // The date text shows that the server reply has been applied; run(2500) then lets the
        // counting animation reach its final figures.
        AppDriver.waitUntil(() -> AppDriver.texts(figures.getWindow().getDecorView()).contains("2016-06-18"));
        AppDriver.run(2500);
        List<String> texts = AppDriver.texts(figures.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(data.getString("PEOPLE_SUM"),
                data.getString("INCOME_SUM"), data.getString("TRADING_SUM"))));
        // The image acts as back and finishes the screen.
        figures.findViewById(R.id.platedata_imageview).performClick();
        assertTrue(figures.isFinishing());
    }
}
