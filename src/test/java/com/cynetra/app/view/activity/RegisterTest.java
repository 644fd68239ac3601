/*
 * Registers a new phone number from the login screen's register tab, against the test server.
 * fillRegisterTab gets captcha and SMS codes by tapping their buttons and reading the codes the
 * server writes to its log. After the register tap a password fragment is added, and passwordPage
 * waits for it. One test completes registration and login; the other checks that the agreement
 * tick and matching passwords are required and that no user is created.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.fennovo.yujs.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register from the login screen's register tab. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String PHONE = "13800000001";

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** Fills the register tab up to its SMS code, with the codes the stand-in logs. */
    static View fillRegisterTab(LoginActivity login, String phone) throws Exception {
        // Switches the login screen to its register tab before the tab's fragment view is looked
        // up.
        login.findViewById(R.id.register_button).performClick();
        View tab = page(login, RegisterFragment.class);
        type(tab, R.id.login_account, phone);
        type(tab, R.id.login_image_code, newCode("CAPTCHA", phone, tab.findViewById(R.id.image_code)));
        // The captcha image must have loaded before the SMS code is requested.
        AppDriver.waitUntil(() -> ((ImageView) tab.findViewById(R.id.image_code)).getDrawable() != null);
        type(tab, R.id.login_code, newCode("SMS", phone, tab.findViewById(R.id.phone_code)));
        AppDriver.waitUntil(() -> "短信验证码已发送".equals(AppDriver.toast()));
        // Ticks the agreement, without which the register button stays disabled.
        tab.findViewById(R.id.registertick_imageview).performClick();
        return tab;
    }

    /** Clicks the view and returns the code that the stand-in then logs for the phone. */
    static String newCode(String kind, String phone, View button) throws Exception {
        // The count before the click lets the wait detect a fresh log line even when earlier codes
        // for this phone are logged.
        int before = logged(kind, phone);
        button.performClick();
        AppDriver.waitUntil(() -> logged(kind, phone) > before);
        return AppDriver.loggedCode(kind, phone);
    }

    private static int logged(String kind, String phone) throws Exception {
        // Reads the whole log on each poll; the trailing space in the prefix keeps "SMS
        // 13800000001 " from matching a line for 138000000012. The path is relative to the working
        // directory.
        return (int) Files.readAllLines(Paths.get("target/server/server.log")).stream()
                .filter(l -> l.startsWith(kind + " " + phone + " ")).count();
    }

    /**
     * Returns the view of the first fragment of that class; the view is null until the fragment is
     * created.
     */
    static View page(LoginActivity login, Class<? extends Fragment> cls) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View passwordPage(LoginActivity login) throws Exception {
        // The password fragment is added after the register tap, so both the fragment and its view
        // are waited for.
        AppDriver.waitUntil(() -> login.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RegisterPasswordFragment && f.getView() != null));
        return page(login, RegisterPasswordFragment.class);
    }

    /**
     * The ids name TextInputLayouts; the text goes into their inner EditText.
     */
    static void type(View root, int id, String text) {
        ((TextInputLayout) root.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void newUserRegistersFromTheMineTabAndIsLoggedIn() throws Exception {
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        main.findViewById(R.id.mine_button).performClick();
        LoginActivity login = (LoginActivity) AppDriver.follow(main);
        View tab = fillRegisterTab(login, PHONE);
        assertTrue(tab.findViewById(R.id.register_imageview).isEnabled());
        tab.findViewById(R.id.register_imageview).performClick();
        View pw = passwordPage(login);
        type(pw, R.id.register_password, "abc123");
        type(pw, R.id.register_password_confirm, "abc123");
        pw.findViewById(R.id.register_imageview).performClick();
        // Finishing the login screen marks success; it must set result code 1 and store a token.
        AppDriver.waitUntil(login::isFinishing);
        assertEquals("登录成功", AppDriver.toast());
        assertEquals(1, shadowOf(login).getResultCode());
        // The string "null" is the default, so the assertion fails when no token was saved.
        String token = login.getSharedPreferences("userinfo", 0).getString("token", "null");
        assertNotEquals("null", token);
        // The server must end up with the push registration id the app holds; this happens
        // asynchronously.
        AppDriver.waitUntil(() -> AppDriver.stub("/__test/state?phone=" + PHONE).contains("\"regId\": \"" + BaseApplication.instance.getMapString().get("regId")));
    }

    @Test
    public void agreementAndMatchingPasswordsAreRequired() throws Exception {
        LoginActivity login = AppDriver.start(LoginActivity.class, new Intent());
        login.findViewById(R.id.register_button).performClick();
        View tab = page(login, RegisterFragment.class);
        type(tab, R.id.login_account, PHONE);
        // Typed directly with no captcha or SMS request; only the button's enabled state depends
        // on it here.
        type(tab, R.id.login_code, "1234");
        assertFalse(tab.findViewById(R.id.register_imageview).isEnabled());
        tab.findViewById(R.id.registertick_imageview).performClick();
        tab.findViewById(R.id.register_imageview).performClick();
        View pw = passwordPage(login);
        type(pw, R.id.register_password, "abc123");
        type(pw, R.id.register_password_confirm, "abc124");
        pw.findViewById(R.id.register_imageview).performClick();
        // The mismatch is rejected in the app, and the server still reports the user as absent.
        assertEquals("密码不一致", AppDriver.toast());
        assertTrue(AppDriver.stub("/__test/state?phone=" + PHONE).contains("用户不存在"));
    }
}
