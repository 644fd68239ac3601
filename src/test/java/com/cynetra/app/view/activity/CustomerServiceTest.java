/*
 * Opens the "more" screen and checks its service contacts. The staff list's phone button asks for
 * confirmation in a dialog and then starts a dial Intent, and the list also links to the FAQ page.
 * The more screen's own hotline and group buttons are checked too.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Contact customer service, from the "more" screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /** Clicks a view of the latest dialog. */
    static void clickInDialog(int id) {
        // Acts on the most recently shown dialog, so it must be called right after the click that
        // opens that dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void staffListCallsAStaffMemberAndOpensTheFaq() throws Exception {
        MoreFunctionActivity more = AppDriver.start(MoreFunctionActivity.class, new Intent());
        more.findViewById(R.id.send_service_two).performClick();
        Activity service = AppDriver.follow(more);
        // The staff list loads asynchronously, so the test waits for a staff entry before reading
        // the page.
        AppDriver.waitUntil(() -> AppDriver.texts(service.getWindow().getDecorView()).contains("小雅"));
        assertTrue(AppDriver.texts(service.getWindow().getDecorView()).contains("理财顾问"));
        service.findViewById(R.id.phone).performClick();
        // The dial Intent starts only after the dialog's confirm button is pressed.
        clickInDialog(R.id.diydialog_confirm);
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals("tel:400-800-1234", call.getDataString());
        service.findViewById(R.id.help).performClick();
        Activity faq = AppDriver.follow(service);
        assertEquals("帮助中心", ((android.widget.TextView) faq.findViewById(R.id.themetext)).getText().toString());
    }

    @Test
    public void hotlineAndQqGroupOfTheMoreScreen() throws Exception {
        MoreFunctionActivity more = AppDriver.start(MoreFunctionActivity.class, new Intent());
        more.findViewById(R.id.send_service).performClick();
        clickInDialog(R.id.diydialog_confirm);
        assertEquals("tel:4000000000", shadowOf(more).getNextStartedActivity().getDataString());
        more.findViewById(R.id.send_serviceqq).performClick();
        // The group button starts its activity asynchronously, so the test waits for it before
        // consuming the Intent.
        AppDriver.waitUntil(() -> shadowOf(more).peekNextStartedActivity() != null);
        assertTrue(shadowOf(more).getNextStartedActivity().getDataString().endsWith("qqkey0123456789"));
    }
}
