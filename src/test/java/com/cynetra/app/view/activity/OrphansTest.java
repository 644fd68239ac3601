/*
 * Checks two things. First, that the launch splash hands over to the advert splash, which carries
 * its advert entity and then opens the guide. Second, that screens, fragments and dialogs not
 * reached from the start path can each be built. Each listed screen is started with a shared
 * project intent and must not finish at once. Two fragments are added to a plain FragmentActivity,
 * one detail screen runs a full lifecycle while the server is held, and four dialogs are shown on
 * the same host.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cynetra.app.AppDriver;
import com.cynetra.app.entity.GuideTwoEntity;
import com.cynetra.app.entity.RemittanceEntity;
import com.cynetra.app.view.customerview.AnnouncementDialog;
import com.cynetra.app.view.customerview.DateDialog;
import com.cynetra.app.view.customerview.HeadMessageDialog;
import com.cynetra.app.view.customerview.SignDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The advert splash joined to the start, and the parts that nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class OrphansTest {

    @Test
    public void startPageOpensTheAdvertSplashThenTheGuide() throws Exception {
        Activity splash = AppDriver.start(GuideOneActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Polls in 200 ms steps until the splash has started its next screen.
        AppDriver.waitUntil(() -> {
            AppDriver.run(200);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Activity advert = AppDriver.follow(splash);
        assertTrue(advert instanceof GuideTwoActivity);
        // The advert entity travels as a Serializable extra under the key "广告".
        GuideTwoEntity page = (GuideTwoEntity) advert.getIntent().getSerializableExtra("广告");
        assertEquals("http://www.company.example/app/native/startup/startup.png", page.getData().getUrl());
        // After 2.5 s the advert screen moves on to MainActivity, the guide.
        AppDriver.run(2500);
        assertTrue(AppDriver.follow(advert) instanceof MainActivity);
    }

    @Test
    public void unstartedScreensOpenTheirLayouts() throws Exception {
        // One intent carrying a project id and a status serves every screen below. Each screen
        // gets its own copy with the "月份" extra added, so the shared intent is not changed.
        Intent project = new Intent().putExtra("investProjectId", "P1002").putExtra("status", "1");
        for (Class<? extends Activity> screen : Arrays.asList(GHBInvestmentDetailActivity.class,
                InvestmentDetailActivity.class, HotRecommendActivity.class, InvestmentListActivity.class,
                TradeDetailActivity.class, DebtCollectionCalendarActivity.class, DebtCollectionCalendarItemActivity.class,
                DateActivity.class, SignActivity.class, PlateSafeActivity.class, FYZFActivity.class, TestActivity.class,
                MensColorDetailActivity.class)) {
            // A screen passes if it is still open after starting. The simple name labels any
            // failure.
            assertFalse(screen.getSimpleName(), AppDriver.start(screen, new Intent(project).putExtra("月份", 3)).isFinishing());
        }
        FragmentActivity host = AppDriver.start(FragmentActivity.class, project);
        for (Fragment part : Arrays.asList(new InvestmentDetailFragmentTwo(), new InvestmentNewFragmentText())) {
            // commitNow adds the fragment synchronously, so isAdded can be checked at once.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
            assertTrue(part.isAdded());
        }
        // The server is held while the detail screen is created, paused, stopped and destroyed.
        // The finally block releases it even when the lifecycle throws, so later tests are not
        // left waiting.
        AppDriver.holdServer(true);
        try {
            Robolectric.buildActivity(InvestmentDetailActivity.class, project).setup().pause().stop().destroy();
        } finally {
            AppDriver.holdServer(false);
        }
        // Lets pending work from the released server finish before the dialogs are built.
        AppDriver.settle();
        // DateDialog is given an entity whose data holds an empty list.
        RemittanceEntity month = new RemittanceEntity();
        month.setData(new RemittanceEntity.DataBean());
        month.getData().setList(new java.util.ArrayList<>());
        for (Dialog dialog : Arrays.asList(new AnnouncementDialog(host), new HeadMessageDialog(host, Arrays.asList("拍照")),
                new DateDialog(host, month, "2024-03-05"), new SignDialog(host, "签到成功"))) {
            // Each dialog must be showing right after show.
            dialog.show();
            assertTrue(dialog.isShowing());
        }
    }
}
