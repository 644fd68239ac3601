/*
 * Changes the login password through Mine, then the account menu, then the modify screen. With the
 * right old password, the new one must log in afterwards. With a wrong old password, the server's
 * stored password must stay the same. submit fills the old password, the new one and its
 * confirmation, and taps the button. It does not wait, so each test waits for its own toast.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.BaseApplication;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the login password from the account menu. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    private static ModifyPassowrdActivity submit(String old, String fresh) throws Exception {
        // Needs a logged-in user, because openMineTab alone would open the login screen.
        AccountManageActivity menu = AccountManageTest.openAccountMenu(MineTest.openMineTab());
        menu.findViewById(R.id.modify_password).performClick();
        ModifyPassowrdActivity screen = (ModifyPassowrdActivity) AppDriver.follow(menu);
        ((EditText) screen.findViewById(R.id.encryptoldpassword_edittext)).setText(old);
        ((EditText) screen.findViewById(R.id.newpassword_edittext)).setText(fresh);
        ((EditText) screen.findViewById(R.id.newpasswordconfirm_edittext)).setText(fresh);
        screen.findViewById(R.id.modifypassword_imageview).performClick();
        return screen;
    }

    @Test
    public void newPasswordIsTheOneThatLogsIn() throws Exception {
        AppDriver.logInSeededUser();
        ModifyPassowrdActivity screen = submit("123456", "abc12345");
        AppDriver.waitUntil(() -> "修改成功".equals(AppDriver.toast()));
        // After a successful change the screen starts the main tabs.
        assertEquals(FragmentControlActivity.class.getName(), org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Clears the session by hand: the token goes back to "null" and user info is removed, so
        // the login below really checks the new password against the server.
        BaseApplication.instance.getMapString().put("token", "null");
        BaseApplication.instance.setUserInfoEntity(null);
        AppDriver.logIn("13900000000", "abc12345");
    }

    @Test
    public void wrongOldPasswordChangesNothing() throws Exception {
        AppDriver.logInSeededUser();
        submit("654321", "abc12345");
        AppDriver.waitUntil(() -> "修改原密码错误".equals(AppDriver.toast()));
        // The pw value stored for the seeded phone must still equal its seeded value.
        assertEquals(true, AppDriver.stub("/__test/state?phone=13900000000").contains("\"pw\": \"e10adc3949ba59abbe56e057f20f883e\""));
    }
}
