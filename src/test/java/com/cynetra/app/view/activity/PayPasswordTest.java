/*
 * Drives the pay-password flow on two paths: cash-in for a user with no pay password, and "forgot"
 * from the cash-out password keyboard. Both lead through the image-code and SMS-code screen to the
 * six-digit entry screen. The image and SMS codes are read from the server's log file through
 * logged and AppDriver.loggedCode, so a new captcha is awaited by comparing log line counts before
 * and after the request. The tests then check that the server stores only two matching six-digit
 * entries.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Set or reset the pay password through the image code, the SMS code and six digits. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    /**
     * The seeded user's phone. Log lines and server state are matched on it.
     */
    private static final String PHONE = "13900000000";

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /**
     * Counts the server log lines that start with the kind and this phone. The count only grows,
     * so callers compare it before and after a request.
     */
    private static long logged(String kind) throws Exception {
        return Files.readAllLines(Paths.get("target/server/server.log")).stream()
                .filter(line -> line.startsWith(kind + " " + PHONE)).count();
    }

    /**
     * Reaches the code screen as the app asks for it: cash-in on the Mine tab for a user with no pay
     * password, or "forgot" on the cash-out password keyboard; then the image and SMS codes.
     */
    private static ModifyPayPassowrdActivity verifiedPhone(boolean forgot) throws Exception {
        if (!forgot) {
            // The payPwd stub is sent only on the cash-in path, which expects the user to have no
            // pay password.
            AppDriver.stub("/__test/payPwd?phone=" + PHONE);
        }
        AppDriver.logInSeededUser();
        FragmentControlActivity main = MineTest.openMineTab();
        // Cash-in and cash-out buttons on the Mine tab pick the two paths.
        main.findViewById(forgot ? R.id.cashout_imageview : R.id.cashin_imageview).performClick();
        AppDriver.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity verify = AppDriver.follow(main);
        if (forgot) {
            // On the forgot path, the next screen's cash-out button opens the password keyboard
            // dialog, and its forget link starts the code screen.
            verify.findViewById(R.id.cashout_imageview).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.forget_password).performClick();
            verify = AppDriver.follow(verify);
        } else {
            // On the cash-in path the app explains with a toast why it opened the code screen.
            assertEquals("提现需要设置支付密码哦~", AppDriver.toast());
        }
        assertTrue(verify instanceof ModifyPayPassowrdVerificationCodeActivity);
        return verifyCodes(verify);
    }

    private static ModifyPayPassowrdActivity verifyCodes(Activity verify) throws Exception {
        // Counts captcha lines before the click, so the wait below passes only after a new captcha
        // has been logged for the phone.
        long captchas = logged("CAPTCHA");
        verify.findViewById(R.id.image_code).performClick();
        AppDriver.waitUntil(() -> logged("CAPTCHA") > captchas);
        ((EditText) verify.findViewById(R.id.image_edittext)).setText(AppDriver.loggedCode("CAPTCHA", PHONE));
        verify.findViewById(R.id.timecount_textview).performClick();
        // The SMS code is read only after the app reports the code as sent.
        AppDriver.waitUntil(() -> ShadowToast.showedToast("短信验证码已发送"));
        ((EditText) verify.findViewById(R.id.logincode_edittext)).setText(AppDriver.loggedCode("SMS", PHONE));
        verify.findViewById(R.id.modifypaypassword_imageviews).performClick();
        // The code screen starts the entry screen only once the server accepts both codes, so the
        // start is awaited.
        AppDriver.waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        return (ModifyPayPassowrdActivity) AppDriver.follow(verify);
    }

    /**
     * Fills the password and its repeat, then taps submit without waiting, so each caller checks
     * its own toast.
     */
    private static void enter(Activity screen, String first, String again) {
        ((EditText) screen.findViewById(R.id.edit_newpassword)).setText(first);
        ((EditText) screen.findViewById(R.id.edit_again_newpassword)).setText(again);
        screen.findViewById(R.id.modifypaypassword_imageview).performClick();
    }

    @Test
    public void cashInWithoutAPayPasswordLeadsToSettingOne() throws Exception {
        ModifyPayPassowrdActivity screen = verifiedPhone(false);
        enter(screen, "246810", "246810");
        AppDriver.waitUntil(() -> "交易密码设置成功".equals(AppDriver.toast()));
        // The server's state for the phone now holds the new pay password.
        assertTrue(AppDriver.stub("/__test/state?phone=" + PHONE).contains("\"payPwd\": \"246810\""));
        assertEquals(FragmentControlActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetOnlyToTwoEqualSixDigitEntries() throws Exception {
        ModifyPayPassowrdActivity screen = verifiedPhone(true);
        enter(screen, "246810", "246811");
        // A mismatch is caught before any request, so the toast can be read at once.
        assertEquals("两次密码输入不一致,请重新输入", AppDriver.toast());
        enter(screen, "2468", "2468");
        // A four-digit entry is rejected with the six-digit rule's message.
        AppDriver.waitUntil(() -> "交易密码须为6位数字".equals(AppDriver.toast()));
        // After both rejected entries, the server still holds the pay password 123456.
        assertTrue(AppDriver.stub("/__test/state?phone=" + PHONE).contains("\"payPwd\": \"123456\""));
        enter(screen, "246810", "246810");
        AppDriver.waitUntil(() -> "交易密码设置成功".equals(AppDriver.toast()));
    }
}
