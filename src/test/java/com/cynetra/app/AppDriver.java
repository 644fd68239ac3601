package com.cynetra.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.activity.LoginActivity;
import com.fennovo.yujs.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Does the host's part for tests and the start command: starts screens, runs the clock, reads them. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts an activity as the host would, through its whole start-up. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /** Starts the activity that {@code from} asked the host to start, or returns null. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, next);
    }

    /** Lets the app's clock run for the given milliseconds. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits for the background HTTP work: idles the main looper until the condition holds, letting
     * the clock run one frame a try after the first, so that layout passes happen.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        for (int frame = 0; ; frame = 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frame));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 30 s");
            }
            Thread.sleep(50);
        }
    }

    /** Lets the background HTTP work and the main looper run for about a second of real time. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Stops (true) or continues the server stand-in's process, so that replies come only once it goes on. */
    public static void holdServer(boolean hold) throws Exception {
        String pid = new String(Files.readAllBytes(Paths.get("target/server/server.pid")), "UTF-8").trim();
        new ProcessBuilder("kill", hold ? "-STOP" : "-CONT", pid).start().waitFor();
    }

    /** The first showing dialog of the given kind, or null, whatever dialog came after it. */
    public static Dialog shownDialog(Class<? extends Dialog> kind) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under the root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Calls one of the server stand-in's own paths (e.g. "/__test/reset") and returns its reply. */
    public static String stub(String path) throws Exception {
        java.net.URLConnection c = new java.net.URL("https://www.lending.example" + path).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(readAll(in), "UTF-8");
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Logs in through the app's own login screen, as a login-required action opens it. */
    public static LoginActivity logIn(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((TextInputLayout) login.findViewById(R.id.login_account)).getEditText().setText(phone);
        ((TextInputLayout) login.findViewById(R.id.login_password)).getEditText().setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitUntil(() -> !"null".equals(BaseApplication.instance.getMapString().get("token"))
                && BaseApplication.instance.getUserInfoEntity() != null);
        return login;
    }

    /** Registers a new user (login password 123456) through the stand-in's own paths, with the codes it logs. */
    public static void register(String phone) throws Exception {
        stub("/app/native/getVerifyCode?mobilePhone=" + phone);
        String reply = stub("/app/native/sendSmsCode.action?verifyCodeType=registeMobileCode&mobilePhone=" + phone
                + "&imageCode=" + loggedCode("CAPTCHA", phone));
        stub("/app/native/register?encryptPassword=e10adc3949ba59abbe56e057f20f883e&mobilePhone=" + phone
                + "&sessionId=" + new org.json.JSONObject(reply).getJSONObject("data").getString("sessionId")
                + "&phoneVerifyCode=" + loggedCode("SMS", phone));
    }

    /** The seeded user of the server stand-in (stubs/server/server.py). */
    public static LoginActivity logInSeededUser() throws Exception {
        return logIn("13900000000", "123456");
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The last code that the server stand-in logged on a line holding the key, e.g. the phone. */
    public static String loggedCode(String kind, String key) throws Exception {
        String code = null;
        Matcher m = Pattern.compile(kind + " .*" + Pattern.quote(key) + ".* (\\w+)$", Pattern.MULTILINE)
                .matcher(new String(Files.readAllBytes(Paths.get("target/server/server.log")), "UTF-8"));
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
