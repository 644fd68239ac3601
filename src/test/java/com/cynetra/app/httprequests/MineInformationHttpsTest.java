/*
 * Checks that the points request hands the server's message text to the callback when logged out,
 * and a MyPointsEntity once the seeded user has logged in.
 */
package com.cynetra.app.httprequests;

import static org.junit.Assert.assertEquals;

import com.cynetra.app.AppDriver;
import com.cynetra.app.entity.MyPointsEntity;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.view.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The *Https requests hand a code "0" reply on as its entity, any other as the server's message. */
@RunWith(RobolectricTestRunner.class)
public class MineInformationHttpsTest {

    private static Object myPoints() throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>();
        MineInformationHttps.getMyPoints(new MyCallback() {
            @Override
            public void mSuccess(Object result) {
                reply.set(result);
            }

            @Override
            public void mFinish() {
            }
        });
        // Only mSuccess fills the reference, so the wait ends on a reply and otherwise fails after
        // 30 seconds.
        AppDriver.waitUntil(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void replyReachesTheCallerAsEntityOrAsMessage() throws Exception {
        AppDriver.stub("/__test/reset");
        // The string "null" marks the logged-out state, the same value logIn waits to see
        // replaced.
        BaseApplication.instance.getMapString().put("token", "null");
        assertEquals("需要登录", myPoints());
        AppDriver.logInSeededUser();
        assertEquals(1200, ((MyPointsEntity) myPoints()).getData().getAvailableIntegralSum());
    }
}
