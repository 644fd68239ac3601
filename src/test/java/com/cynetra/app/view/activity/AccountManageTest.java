/*
 * Exercises logout. The account menu is reached from the Mine grid and its logout result goes back
 * to the main screen. The main screen then opens login, leaves no stored token, and sends the Mine
 * and Discovery tabs to login. Each test starts from a server state reset through the test stub.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log out from the account menu; the login-required tabs ask for login again. */
@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

    @Before
    public void reset() throws Exception {
        AppDriver.stub("/__test/reset");
    }

    /** Opens 账户管理 from the Mine grid; the main screen keeps the Intent for the menu's result. */
    static AccountManageActivity openAccountMenu(FragmentControlActivity main) throws Exception {
        GridView grid = main.findViewById(R.id.mine_gridview);
        // Grid position 6 is the account entry; it is passed as both the position and the id.
        grid.performItemClick(grid.getChildAt(6), 6, 6);
        return (AccountManageActivity) AppDriver.follow(main);
    }

    @Test
    public void logOutOpensLoginAndTheTabsAskForItAgain() throws Exception {
        AppDriver.logInSeededUser();
        FragmentControlActivity main = MineTest.openMineTab();
        GridView grid = main.findViewById(R.id.mine_gridview);
        grid.performItemClick(grid.getChildAt(6), 6, 6);
        // The Intent that started the menu is peeked, not consumed, so it can be handed back with
        // the result below. Robolectric does not deliver activity results by itself.
        Intent toMenu = shadowOf(main).peekNextStartedActivity();
        AccountManageActivity menu = (AccountManageActivity) AppDriver.follow(main);

        menu.findViewById(R.id.logout).performClick();
        assertTrue(menu.isFinishing());
        shadowOf(main).receiveResult(toMenu, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The stored token must read "null". That is also the default passed here, so an absent
        // key passes as well.
        assertEquals("null", main.getSharedPreferences("userinfo", 0).getString("token", "null"));

        main.findViewById(R.id.mine_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.discovery_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
