package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    @Test
    public void rightPasswordLogsInAndReturnsToTheCaller() throws Exception {
        LoginActivity login = AppDriver.logInSeededUser();
        assertNotEquals("null", login.getSharedPreferences("userinfo", 0).getString("token", "null"));
        assertEquals("13900000000", BaseApplication.instance.getUserInfoEntity().getData().getOperatorDetailView().getMobilePhone());
        AppDriver.waitUntil(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = AppDriver.start(LoginActivity.class, new Intent());
        ((TextInputLayout) login.findViewById(R.id.login_account)).getEditText().setText("13900000000");
        ((TextInputLayout) login.findViewById(R.id.login_password)).getEditText().setText("654321");
        login.findViewById(R.id.login_button).performClick();
        AppDriver.waitUntil(() -> "密码错误".equals(AppDriver.toast()));
        assertEquals("null", BaseApplication.instance.getMapString().get("token"));
    }
}
