package com.cynetra.app.view.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.pullview.library.PullToRefreshGridView;
import com.fennovo.yujs.R;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/** Test helpers for the gift-bag, sign-in and points-mall tests: find and tap what any window shows. */
final class PointsScreens {

    private PointsScreens() {
    }

    /**
     * The shown TextView with exactly this text in the topmost window that shows any text (a
     * screen, dialog or popup; the home tab's picture-only advert is passed over), or null.
     */
    static TextView find(String text) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        int top = names.length - 1;
        while (top > 0 && AppDriver.texts(wm.getRootView(names[top])).isEmpty()) {
            top--;
        }
        return find(wm.getRootView(names[top]), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** AppDriver.waitUntil that lets the app's clock run meanwhile: new frames, replies posted with a delay. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        AppDriver.waitUntil(() -> {
            AppDriver.run(50);
            return condition.call();
        });
    }

    static boolean shows(String text) {
        return find(text) != null;
    }

    /** Taps the text as a finger would: the nearest view from it upwards that takes clicks. */
    static void tap(String text) {
        View view = find(text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Scrolls the points mall's goods grid to its end or back to its top, as a finger would on a small screen. */
    static void scrollMall(Activity main, boolean toTheEnd) {
        GridView grid = ((PullToRefreshGridView) main.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        grid.setSelection(toTheEnd ? grid.getCount() - 1 : 0);
    }

    /** The seeded user's state on the server stand-in. */
    static JSONObject user() throws Exception {
        return new JSONObject(AppDriver.stub("/__test/state?phone=13900000000")).getJSONObject("data");
    }
}
