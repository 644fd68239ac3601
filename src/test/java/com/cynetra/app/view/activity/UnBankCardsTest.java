/*
 * Asks to unbind the seeded user's bank card, then follows the review. The first test writes four
 * pictures into the Pictures folder and opens the unbind screen from Mine's real-name entry. It
 * fills each photo slot through the album popup and the gallery, then picks a reason from a list
 * dialog and submits. It checks the audit screen and the server's stored remark, then sets the
 * review result on the server and refreshes. The second test submits with no photos and expects a
 * toast and no request stored on the server.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;
import com.tangxiaolv.telegramgallery.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Ask to unbind the card with four photos and a reason, then follow the review. */
@RunWith(RobolectricTestRunner.class)
public class UnBankCardsTest {

    @Before
    public void reset() throws Exception {
        // Resets the server so no earlier unbind request is recorded.
        AppDriver.stub("/__test/reset");
    }

    /** From Mine "实名认证", the "解绑银行卡" entry of the bound seeded user. */
    private static UnBankCardsActivity openUnbind() throws Exception {
        CashInTest.mine();
        ((GridView) CashInTest.mineFragment().getView().findViewById(R.id.mine_gridview)).performItemClick(null, 4, 4);
        CertificationActivity form = (CertificationActivity) AppDriver.follow(CashInTest.main.get());
        // Waits for the bound card number to load before tapping unbind.
        AppDriver.waitUntil(() -> ((TextView) form.findViewById(R.id.bankcardno_edittext)).getText().length() > 0);
        form.findViewById(R.id.unBankCARDS).performClick();
        // The unbind tap starts its screen asynchronously, so the wait is for a started activity
        // before following it.
        AppDriver.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        return (UnBankCardsActivity) AppDriver.follow(form);
    }

    /** Fills a photo slot through the album choice and the gallery. */
    private static void photo(UnBankCardsActivity screen, int slot, int n) throws Exception {
        // The slot opens the album popup, whose pick-photo button starts the gallery.
        screen.findViewById(slot).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_pick_photo).performClick();
        Activity gallery = AppDriver.follow(screen);
        ListView pictures = find(gallery.getWindow().getDecorView(), ListView.class);
        // Position n is the nth listed picture, so each slot gets a different file.
        pictures.performItemClick(null, n, n);
        // The gallery's own Intent serves as the request when its result is handed back to the
        // screen.
        shadowOf(screen).receiveResult(gallery.getIntent(), shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /**
     * Depth-first search for the first view of the given type, in child order; null if none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Clicks every TextView whose text matches, not just the first, and still descends into the
     * children of a match.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    @Test
    public void requestWithFourPhotosIsReviewedOnTheTimeline() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Four 8x8 PNG files, one for each photo slot's pick of positions 0 to 3.
        for (int i = 0; i < 4; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "card" + i + ".png"))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        UnBankCardsActivity screen = openUnbind();
        photo(screen, R.id.handheld_linearLayout, 0);
        photo(screen, R.id.is_my_id_linearLayout, 1);
        photo(screen, R.id.the_my_id_linearLayout, 2);
        photo(screen, R.id.is_old_bank_linearLayout, 3);
        screen.findViewById(R.id.note).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Position 2 in the reason list, confirmed with the dialog's OK text, gives the reason
        // asserted next.
        find(picker, ListView.class).performItemClick(null, 2, 2);
        clickText(picker, "确定");
        assertEquals("银行卡遗失", ((TextView) screen.findViewById(R.id.note_context)).getText().toString());
        screen.findViewById(R.id.submit).performClick();
        // Submitting finishes the screen and starts the audit screen.
        AppDriver.waitUntil(screen::isFinishing);
        AuditQueryActivity audit = (AuditQueryActivity) AppDriver.follow(screen);
        assertEquals("您的资料已经提交，请耐心等待工作人员审核结果", ((TextView) audit.findViewById(R.id.title_textview)).getText().toString());
        // The server stored the chosen reason as the request's remark.
        assertTrue(CashInTest.state("13900000000").contains("\"remark\": \"银行卡遗失\""));

        // The test endpoint sets the review status to AGREE; pulling to refresh reloads the audit
        // screen.
        AppDriver.stub("/__test/unbind?phone=13900000000&status=AGREE");
        InvestDriver.pull((SwipeRefreshLayout) audit.findViewById(R.id.swipe_refresh_widget), audit);
        TextView result = (TextView) audit.findViewById(R.id.review_the_results);
        AppDriver.waitUntil(() -> "审核通过".contentEquals(result.getText()));
        // After approval the submit button's label changes.
        assertEquals("完成", ((TextView) audit.findViewById(R.id.submit)).getText().toString());
    }

    @Test
    public void aMissingPhotoIsNamedAndNothingIsSent() throws Exception {
        UnBankCardsActivity screen = openUnbind();
        // With no photo chosen, submit shows a toast naming the first empty slot, the handheld ID
        // photo, and sends nothing.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("手持身份证照片尚未选择,请选择后尝试.", AppDriver.toast());
        // The server still has no unbind request.
        assertTrue(CashInTest.state("13900000000").contains("\"unbind\": null"));
    }
}
