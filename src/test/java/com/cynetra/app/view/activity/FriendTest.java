/*
 * Logs in the seeded user and opens the invite screen from the home tab. It reads back the QR code
 * that the screen draws, using the ZXing reader, and compares the decoded text with the expected
 * invite link and code. It then opens the share sheet, taps its first platform and expects the
 * share to end in a cancelled toast.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Invite friends, from the home tab's invite button. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {

    @Test
    public void invitationShowsItsQrCodeAndTheShareSheet() throws Exception {
        AppDriver.logInSeededUser();
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        main.findViewById(R.id.friend_button).performClick();
        Activity friend = AppDriver.follow(main);
        ImageView qr = (ImageView) friend.findViewById(R.id.qrcode_imageview);
        // The QR image is set after the screen opens, so the test waits for a drawable.
        AppDriver.waitUntil(() -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // One ARGB int per pixel, read row by row with a stride equal to the width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The pixels are binarized and decoded. If no QR code is found, decode throws and the test
        // fails.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("https://www.lending.example/app/h5/invite.html?inviteCode=100001", link);

        friend.findViewById(R.id.shared).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) sheet.findViewById(android.R.id.content);
        // Relies on the sheet's layout: the platform grid is the first child of the first child of
        // the content view.
        GridView platforms = (GridView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The platform labels load after the sheet shows, so the test waits until the first label
        // appears.
        AppDriver.waitUntil(() -> AppDriver.texts(sheet.getWindow().getDecorView()).contains("微信"));
        // Clicks the item at position 0 with id 0 and no view, as a tap on the first platform.
        platforms.performItemClick(null, 0, 0);
        // The share does not complete in the test environment, so the app reports it as cancelled.
        AppDriver.waitUntil(() -> "分享已取消".equals(AppDriver.toast()));
    }
}
