/*
 * Tests the password reset flow started from the login screen's "forgot" link. verifyPhone fills
 * the phone number, fetches an image code and an SMS code, types either the right SMS code or a
 * different one, and submits. It returns the forgot screen so that each test can follow what the
 * screen does next. One test sets a new password and proves it by logging in. The other checks
 * that a wrong code and mismatched passwords leave the stored password untouched.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset a forgotten login password from the login screen's "forgot" link. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    /**
     * The seeded user's phone number, used both for typing and for server state queries.
     */
    private static final String PHONE = "13900000000";

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /**
     * Throws ClassCastException if the id is not an EditText on that screen.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the forgot screen from the login screen and gets past its image and SMS codes. */
    private static Activity verifyPhone(boolean rightCode) throws Exception {
        LoginActivity login = AppDriver.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.forget_password).performClick();
        Activity forget = AppDriver.follow(login);
        type(forget, R.id.edit_newpassword, PHONE);
        // The image code comes from RegisterTest.newCode, with the image view as the view it acts
        // on.
        type(forget, R.id.edit_image_newpassword, RegisterTest.newCode("CAPTCHA", PHONE, forget.findViewById(R.id.image_code)));
        // The SMS code is parsed as a number so that a wrong code can be derived from it.
        int code = Integer.parseInt(RegisterTest.newCode("SMS", PHONE, forget.findViewById(R.id.logincode_imageview)));
        // The SMS code must have been sent before the code is typed and submitted.
        AppDriver.waitUntil(() -> "短信验证码已发送".equals(AppDriver.toast()));
        // A wrong code is the right one plus one, modulo 10000, padded to four digits. For example
        // 0042 becomes 0043 and 9999 becomes 0000, so it never equals a four-digit right code.
        type(forget, R.id.edit_again_newpassword, String.format("%04d", rightCode ? code : (code + 1) % 10000));
        forget.findViewById(R.id.forgetpassword_imageview).performClick();
        return forget;
    }

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        Activity forget = verifyPhone(true);
        // The code was accepted, and the forget screen then starts the screen for setting a new
        // password.
        AppDriver.waitUntil(() -> "验证成功".equals(AppDriver.toast()));
        Activity set = AppDriver.follow(forget);
        type(set, R.id.newpassword_edittext, "654321");
        type(set, R.id.newpasswordconfirm_edittext, "654321");
        set.findViewById(R.id.modifypassword_imageview).performClick();
        AppDriver.waitUntil(() -> "修改密码重置成功".equals(AppDriver.toast()));
        // After a successful reset the app returns to the login screen, which is followed here.
        LoginActivity login = (LoginActivity) AppDriver.follow(set);
        ((TextInputLayout) login.findViewById(R.id.login_account)).getEditText().setText(PHONE);
        ((TextInputLayout) login.findViewById(R.id.login_password)).getEditText().setText("123456");
        // The account and the old password 123456 were filled in the login fields just above. The
        // old password must now be rejected.
        login.findViewById(R.id.login_button).performClick();
        AppDriver.waitUntil(() -> "密码错误".equals(AppDriver.toast()));
        ((TextInputLayout) login.findViewById(R.id.login_password)).getEditText().setText("654321");
        // The new password was typed just above. The login succeeds once the login screen finishes
        // and the app holds user info.
        login.findViewById(R.id.login_button).performClick();
        // Both conditions are needed because finishing alone does not show that the user info
        // arrived.
        AppDriver.waitUntil(() -> login.isFinishing() && BaseApplication.instance.getUserInfoEntity() != null);
        assertEquals(PHONE, BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView().getMobilePhone());
    }

    @Test
    public void wrongCodeOrMismatchedPasswordsAreRefused() throws Exception {
        Activity forget = verifyPhone(false);
        AppDriver.waitUntil(() -> "短信验证码错误".equals(AppDriver.toast()));
        // A wrong code must not open the set-password screen.
        assertNull(shadowOf(forget).getNextStartedActivity());
        // Starts the set-password screen directly, with the extras the forget screen would pass,
        // so that the mismatch check can be tested without verifying first.
        Activity set = AppDriver.start(ForgetSetPassWordActivity.class, new Intent().putExtra("mobilePhone", PHONE).putExtra("verifyCode", "0000"));
        type(set, R.id.newpassword_edittext, "654321");
        type(set, R.id.newpasswordconfirm_edittext, "654322");
        set.findViewById(R.id.modifypassword_imageview).performClick();
        // The mismatch is caught locally, so the toast is already there without waiting.
        assertEquals("密码不一致，请确认密码", AppDriver.toast());
        // The server's state for the phone must still contain this stored string, showing that the
        // refused attempts did not replace the password.
        assertTrue(AppDriver.stub("/__test/state?phone=" + PHONE).contains("e10adc3949ba59abbe56e057f20f883e"));
    }
}
