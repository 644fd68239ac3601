/*
 * Opens the message list two ways: from the "more" screen as a logged-in user, where the server's
 * messages must show, and directly while logged out, where a toast appears and the login screen
 * opens.
 */
package com.cynetra.app.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cynetra.app.AppDriver;
import com.fennovo.yujs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Read my messages, from the "more" screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Test
    public void showsTheMessagesTheServerHolds() throws Exception {
        AppDriver.logInSeededUser();
        MoreFunctionActivity more = AppDriver.start(MoreFunctionActivity.class, new Intent());
        more.findViewById(R.id.message_textview).performClick();
        Activity messages = AppDriver.follow(more);
        // Waits for the message title to appear, then checks that its full body text is present
        // too.
        AppDriver.waitUntil(() -> AppDriver.texts(messages.getWindow().getDecorView()).contains("欢迎加入"));
        assertTrue(AppDriver.texts(messages.getWindow().getDecorView()).contains("欢迎您成为平台会员，完成实名认证即可开始投资。"));
    }

    @Test
    public void withoutLoginOpensTheLoginScreen() throws Exception {
        MessageListActivity messages = AppDriver.start(MessageListActivity.class, new Intent());
        // Opened with no login, the screen shows a toast and then starts the login screen.
        AppDriver.waitUntil(() -> "需要登录".equals(AppDriver.toast()));
        assertTrue(AppDriver.follow(messages) instanceof LoginActivity);
    }
}
