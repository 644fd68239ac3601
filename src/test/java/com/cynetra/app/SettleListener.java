package com.cynetra.app;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.util.Map;

/**
 * Lets the requests a test leaves in flight come back before the next test starts, so that their
 * replies are dropped with that test's main looper rather than handled in the next test's set-up.
 */
public class SettleListener extends RunListener {

    @Override
    public void testFinished(Description description) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (inFlight() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
    }

    private static boolean inFlight() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("sun.nio.ch.NioSocketImpl") || name.startsWith("java.net.Socket")
                        || name.startsWith("sun.security.ssl.SSLSocketImpl")) {
                    return true;
                }
            }
        }
        return false;
    }
}
