/*
 * Covers the login screen: logging in with the seeded phone and password, keeping the button
 * disabled while a field is empty, and showing the server's message for a wrong password.
 * logInFromMineTab is the shared path. It taps the Mine tab of a logged-out main screen, fills
 * both fields, waits for the login to finish, and then passes the login result back to the main
 * screen by hand.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** Opens the login screen from the main screen's Mine tab, logs in and hands the result back. */
    static LoginActivity logInFromMineTab(FragmentControlActivity main, String phone, String password) throws Exception {
        main.findViewById(R.id.mine_button).performClick();
        // While logged out, the Mine tab starts the login screen instead of opening.
        LoginActivity login = (LoginActivity) AppDriver.follow(main);
        ((TextInputLayout) login.findViewById(R.id.login_account)).getEditText().setText(phone);
        ((TextInputLayout) login.findViewById(R.id.login_password)).getEditText().setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Waits for both the screen to close and the application to hold user info, so the result
        // read next is final.
        AppDriver.waitUntil(() -> login.isFinishing() && BaseApplication.instance.getUserInfoEntity() != null);
        // Robolectric does not pass results between activities by itself. This delivers the
        // login's result code and intent to the main screen, using the login's own intent as the
        // request.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return login;
    }

    @Test
    public void rightPasswordLogsInAndReturnsToTheCaller() throws Exception {
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        LoginActivity login = logInFromMineTab(main, "13900000000", "123456");
        // The token is kept in the "userinfo" preferences. The default "null" string reads as "no
        // token".
        assertNotEquals("null", login.getSharedPreferences("userinfo", 0).getString("token", "null"));
        assertEquals("13900000000", BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView().getMobilePhone());
        // A successful login returns result code 1.
        assertEquals(1, shadowOf(login).getResultCode());
        main.findViewById(R.id.mine_button).performClick();
        // Once logged in, the Mine tab opens in place, with no new screen, as fragment index 3.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(3, main.getCurrentFragmentIndex());
    }

    @Test
    public void emptyFieldsKeepTheButtonOff() throws Exception {
        LoginActivity login = AppDriver.start(LoginActivity.class, new Intent());
        // The button is found inside LoginFragment's view, found through RegisterTest.page.
        View button = RegisterTest.page(login, LoginFragment.class).findViewById(R.id.login_button);
        ((TextInputLayout) login.findViewById(R.id.login_account)).getEditText().setText("13900000000");
        // The button stays disabled until both fields hold text, and is disabled again once either
        // field is cleared.
        assertFalse(button.isEnabled());
        ((TextInputLayout) login.findViewById(R.id.login_password)).getEditText().setText("123456");
        assertTrue(button.isEnabled());
        ((TextInputLayout) login.findViewById(R.id.login_account)).getEditText().setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = AppDriver.start(LoginActivity.class, new Intent());
        ((TextInputLayout) login.findViewById(R.id.login_account)).getEditText().setText("13900000000");
        ((TextInputLayout) login.findViewById(R.id.login_password)).getEditText().setText("654321");
        login.findViewById(R.id.login_button).performClick();
        AppDriver.waitUntil(() -> "密码错误".equals(AppDriver.toast()));
        // A failed login leaves the application's token as the string "null".
        assertEquals("null", BaseApplication.instance.getMapString().get("token"));
    }
}
