package com.cynetra.app.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynetra.app.AppDriver;
import com.cynetra.app.view.customerview.ConfirmMessageDialog;
import com.cynetra.app.view.customerview.SemiCircleView;
import com.fennovo.yujs.R;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the investing jobs shared by their tests: the seeded user's way from tab 1 to an investment. */
final class InvestDriver {

    /** List positions of the seeded regular projects (open ones first): P1001 new-hand, P1002, P1005, P1004, P1003. */
    static final int NEW_HAND = 0, P1002 = 1, P1003 = 4;

    private InvestDriver() {
    }

    /** Logs the seeded user in, starts the main screen and opens tab 1 with its regular list loaded. */
    static FragmentControlActivity openInvestTab() throws Exception {
        AppDriver.logInSeededUser();
        FragmentControlActivity main = AppDriver.start(FragmentControlActivity.class, new Intent());
        main.findViewById(R.id.investment_button).performClick();
        AppDriver.waitUntil(() -> list(main, InvestmentNewFragment.class).getChildCount() > 1);
        return main;
    }

    /** The project list of the given page (InvestmentNewFragment or GHBInvestmentNewFragment). */
    static RecyclerView list(FragmentControlActivity main, Class<? extends Fragment> kind) {
        return (RecyclerView) page(main, kind).getView().findViewById(R.id.investmentnew_recycleview);
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.run(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The progress dial of a row: its centre text (percent raised) and status. */
    static String dial(RecyclerView list, int position) {
        SemiCircleView v = (SemiCircleView) row(list, position).findViewById(R.id.investment_progress);
        return v.getmCenterText() + " " + v.getmMiddleText();
    }

    /** Taps a regular project and waits until its detail screen shows the project and the balance. */
    static InvestmentDetailActivityTwo openProject(FragmentControlActivity main, int position) throws Exception {
        row(list(main, InvestmentNewFragment.class), position).performClick();
        AppDriver.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        InvestmentDetailActivityTwo detail = (InvestmentDetailActivityTwo) AppDriver.follow(main);
        AppDriver.waitUntil(() -> text(detail, R.id.avalableamount_textview).length() > 0
                && text(detail, R.id.availablesum_textview).length() > 0);
        return detail;
    }

    /** Types the amount, presses 立即投资 and returns the confirm screen, or null if the screen refused. */
    static InvestmentConfirmActivity enter(Activity detail, String amount) throws Exception {
        ((EditText) detail.findViewById(R.id.amount_edittext)).setText(amount);
        detail.findViewById(R.id.investmentnow_button).performClick();
        return (InvestmentConfirmActivity) AppDriver.follow(detail);
    }

    /** Presses 确认投资 and waits for the result dialog. */
    static ConfirmMessageDialog confirm(InvestmentConfirmActivity confirm) throws Exception {
        confirm.findViewById(R.id.investementconfrim_button).performClick();
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmMessageDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (ConfirmMessageDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens 我的优惠券 from the detail screen, taps the coupon at the position and hands its answer back. */
    static void pickCoupon(Activity detail, int position) throws Exception {
        detail.findViewById(R.id.my_coupon).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).getNextStartedActivity(); // the same start, also listed among plain starts
        MyCouponsActivity coupons = AppDriver.start(MyCouponsActivity.class, asked.intent);
        AppDriver.waitUntil(() -> ((RecyclerView) coupons.findViewById(R.id.recommend_recycleview)).getChildCount() > 0);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recommend_recycleview);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.receive).performClick();
        shadowOf(detail).receiveResult(asked.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    /** Pulls the page's list down with a finger from its top. */
    static void pull(Fragment page) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.investmentnew_recycleview);
        list.scrollToPosition(0);
        AppDriver.run(50);
        pull((SwipeRefreshLayout) list.getParent(), (SwipeRefreshLayout.OnRefreshListener) page);
    }

    /**
     * Pulls the layout down with a finger from its top. The spinner then slides into place; its
     * slide is a view animation whose end (which calls the listener's onRefresh) comes from the
     * screen's drawing, which Robolectric does not do, so that last call is made here.
     */
    static void pull(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        if (!layout.isRefreshing()) {
            throw new AssertionError("the pull did not start a refresh");
        }
        listener.onRefresh();
    }

    /** The shown page of the given kind (InvestmentNewFragment or GHBInvestmentNewFragment). */
    static Fragment page(FragmentControlActivity main, Class<? extends Fragment> kind) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError(kind.getSimpleName() + " not shown");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The seeded user's state in the server stand-in. */
    static String state() throws Exception {
        return AppDriver.stub("/__test/state?phone=13900000000");
    }
}
