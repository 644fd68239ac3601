/*
 * Robolectric tests of the app's update check, at start-up and from the more screen. Each test
 * sets what the stub server reports through AppDriver.stub, starts an activity, and waits for the
 * asynchronous UI. shown() finds dialogs by their text, acceptUpdate() confirms the update dialog,
 * and waitForTheInstaller() waits for the APK install intent. In the start-up path there are two
 * more steps between these: a second alert must be confirmed, and the storage permission must be
 * granted by hand.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.customerview.NumberProgressDialog;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Check for and install an app update, at start and from the "more" screen. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    /**
     * This is the MIME type of an install intent for a package archive; waitForTheInstaller keeps
     * only a started activity of this type.
     */
    private static final String APK = "application/vnd.android.package-archive";

    @Before
    public void reset() throws Exception {
        // Every test starts from the stub server's reset state, so a test that wants a newer
        // version must stub it after this runs.
        AppDriver.stub("/__test/reset");
    }

    /** The showing dialog that holds the text, or null. */
    static Dialog shown(String text) {
        // ShadowDialog also keeps dialogs that were dismissed, so isShowing filters them out, and
        // the first showing dialog whose view tree holds the text wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppDriver.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** The update dialog fills in the versions from its own check; then the user taps "update". */
    private static void acceptUpdate() throws Exception {
        // The check runs asynchronously, so the test polls for the dialog. It must list the new
        // version "v1.1", the current "v1.0" and the release notes before "update" is tapped.
        AppDriver.waitUntil(() -> shown("v1.1") != null);
        assertTrue(AppDriver.texts(shown("v1.1").getWindow().getDecorView()).containsAll(Arrays.asList("v1.0", "修复已知问题，优化体验")));
        shown("v1.1").findViewById(R.id.diydialog_confirm).performClick();
    }

    private static void waitForTheInstaller(android.app.Activity activity) throws Exception {
        // The progress dialog is captured before the wait, because it is expected to be hidden
        // afterwards; get() throws if no NumberProgressDialog was ever shown.
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NumberProgressDialog).findFirst().get();
        Intent[] install = new Intent[1];
        AppDriver.waitUntil(() -> {
            // Each poll drains every started activity and keeps only one with the APK type. The
            // one-element array lets the lambda set a value that the test can read after the wait.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                install[0] = APK.equals(i.getType()) ? i : install[0];
            }
            return install[0] != null;
        });
        // The download must have written a non-empty file, and the progress dialog must have
        // closed before the installer starts.
        assertTrue(new java.io.File(install[0].getData().getPath()).length() > 0);
        assertFalse(progress.isShowing());
    }

    @Test
    public void newerVersionAtStartIsOfferedAndDownloaded() throws Exception {
        // The stub server reports name 1.1 and code 2, which the app treats as newer than its own
        // 1.0.
        AppDriver.stub("/__test/version?name=1.1&code=2");
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        acceptUpdate();
        ((AlertDialog) shown("温馨提示")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the 温馨提示 alert leads to a storage-permission request; the test polls until
        // Robolectric records it.
        AppDriver.waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Robolectric shows no permission prompt, so the test grants the permission and then
        // delivers the result itself with the recorded request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_GRANTED});
        waitForTheInstaller(main);
    }

    @Test
    public void newerVersionFromTheMoreScreenIsDownloaded() throws Exception {
        AppDriver.stub("/__test/version?name=1.1&code=2");
        MoreFunctionActivity more = AppDriver.start(MoreFunctionActivity.class, new Intent());
        more.findViewById(R.id.version_update).performClick();
        acceptUpdate();
        waitForTheInstaller(more);
    }

    @Test
    public void currentVersionOffersNoUpdate() throws Exception {
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        // The private versionEntity field is read by reflection; once it is non-null the start-up
        // check has finished, so the next assert is not racing it.
        Field checked = FragmentControlActivity.class.getDeclaredField("versionEntity");
        checked.setAccessible(true);
        AppDriver.waitUntil(() -> checked.get(main) != null);
        // With no stubbed version the app stays at its own 1.0 and shows no update dialog; that
        // dialog would be the one showing "v1.0".
        assertNull(shown("v1.0"));
        MoreFunctionActivity more = AppDriver.start(MoreFunctionActivity.class, new Intent());
        more.findViewById(R.id.version_update).performClick();
        // The manual check from the more screen instead reports that the app is already on the
        // latest version.
        AppDriver.waitUntil(() -> shown("当前已是最新版本") != null);
    }
}
