/*
 * Drives the personal settings screen under Robolectric against the test server, checking that
 * what is saved comes back. The first test writes a picture into the shared Pictures folder and
 * opens settings from the Mine tab's avatar. It picks that picture through the gallery, sets a QQ
 * number and saves, then reads the server's stored state and reopens the screen to compare. The
 * second test picks a career from a list dialog opened from the account menu and checks that the
 * same menu shows it again. Each test starts from a reset server, and firstList finds lists in
 * screens and dialogs that have no referenced id.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

/** The profile and avatar, saved to the server and shown again on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {
    /**
     * Bytes written out as me.png, so the gallery has exactly one picture of ours to list; decoded
     * once when the class loads.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    @Before
    public void reset() throws Exception {
        // Resets the server so a QQ number, avatar or career saved by one test cannot satisfy the
        // other's assertions, which read server state.
        AppDriver.stub("/__test/reset");
    }

    /**
     * Depth-first, pre-order search that returns the view itself if it is a ListView, otherwise
     * the first match in child order; leaf views and empty groups yield null.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String qq(Activity screen) {
        return ((TextView) screen.findViewById(R.id.user_qq)).getText().toString();
    }

    @Test
    public void avatarFromTheGalleryAndQqAreKept() throws Exception {
        // The file must exist before the gallery screen scans for pictures; mkdirs covers a
        // Pictures folder that is not there yet.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            out.write(PNG);
        }
        AppDriver.logInSeededUser();
        FragmentControlActivity main = MineTest.openMineTab();
        main.findViewById(R.id.circleimageview).performClick();
        AppDriver.run(1000);
        // The click starts settings from the Mine tab; run(1000) lets the app's clock move on
        // before the started screen is followed.
        PersonalSettingsActivity settings = (PersonalSettingsActivity) AppDriver.follow(main);

        settings.findViewById(R.id.item_user_head).performClick();
        shadowOf(settings.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // Peeked before following, so the exact request Intent is kept for handing the gallery's
        // result back later.
        Intent toGallery = shadowOf(settings).peekNextStartedActivity();
        Activity gallery = AppDriver.follow(settings);
        ListView photos = firstList(gallery.getWindow().getDecorView());
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        // Robolectric does not route results between activities on its own, so the gallery's
        // result code and data are delivered to settings by hand.
        shadowOf(settings).receiveResult(toGallery, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        ((EditText) settings.findViewById(R.id.user_qq)).setText("10001");
        settings.findViewById(R.id.save).performClick();
        // Save sends both avatar and profile; both toasts must have shown, in either order, before
        // the server state is read.
        AppDriver.waitUntil(() -> ShadowToast.showedToast("修改头像成功") && ShadowToast.showedToast("修改资料成功"));
        String state = AppDriver.stub("/__test/state?phone=13900000000");
        assertTrue(state.contains("\"qq\": \"10001\""));
        assertTrue(state, state.contains("\"job\": null"));
        // (?s) lets . span newlines, so the whole JSON collapses to the captured userImage value;
        // if the key were absent the string stays whole and the final assertEquals fails.
        String image = state.replaceAll("(?s).*\"userImage\": \"([^\"]+)\".*", "$1");

        // A fresh settings screen has to load the QQ number from the server, hence the wait on its
        // text.
        Activity again = AppDriver.start(PersonalSettingsActivity.class, new Intent());
        AppDriver.waitUntil(() -> "10001".equals(qq(again)));
        assertEquals(image, com.cynetra.app.view.BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView().getUserImage());
    }

    @Test
    public void pickedCareerIsKeptWhenTheMenuOpensTheScreenAgain() throws Exception {
        AppDriver.logInSeededUser();
        AccountManageActivity menu = AccountManageTest.openAccountMenu(MineTest.openMineTab());
        menu.findViewById(R.id.personal_settings).performClick();
        Activity settings = AppDriver.follow(menu);
        settings.findViewById(R.id.personalcareer_textview).performClick();
        // The career choices show in a dialog; its first list holds them.
        ListView careers = firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position 1 is the second entry, the one the next assertion expects to be shown.
        careers.performItemClick(careers.getChildAt(1), 1, 1);
        assertEquals("白领", ((TextView) settings.findViewById(R.id.personalcareerchoice_textview)).getText().toString());
        settings.findViewById(R.id.save).performClick();
        AppDriver.waitUntil(() -> ShadowToast.showedToast("修改资料成功"));

        // Reopened from the same menu; the value arrives asynchronously, so the check waits.
        menu.findViewById(R.id.personal_settings).performClick();
        Activity again = AppDriver.follow(menu);
        AppDriver.waitUntil(() -> "白领".equals(((TextView) again.findViewById(R.id.personalcareerchoice_textview)).getText().toString()));
    }
}
