/*
 * Builds a centered row of a small spinner and a text label and switches it between three label
 * states. PullToRefreshBase drives it: pullToRefresh() and releaseToRefresh() swap the text as a
 * drag crosses getContentSize(), refreshing() shows the spinner, and reset() hides the spinner and
 * returns to the pull label. The footer flag only picks the default pull and release texts; the
 * refreshing text is the same for both.
 */
package com.cynetra.app.view.pullview.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer of a PullToRefreshBase: a label that reads "pull", "release" or "refreshing",
 * with a spinner while refreshing.
 */
public class LoadingLayout extends FrameLayout {

    private final TextView mLabel;
    private final ProgressBar mProgress;
    private String mPullLabel, mReleaseLabel, mRefreshingLabel;

    LoadingLayout(Context context, boolean footer) {
        super(context);
        mPullLabel = footer ? "上拉加载更多" : "下拉刷新";
        mReleaseLabel = footer ? "松开加载更多" : "松开刷新";
        mRefreshingLabel = "正在加载...";
        LinearLayout inner = new LinearLayout(context);
        inner.setGravity(Gravity.CENTER_VERTICAL);
        // The small system progress style keeps the spinner at icon size; it starts GONE so only
        // the label shows until refreshing().
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(View.GONE);
        mLabel = new TextView(context);
        mLabel.setPadding(dp(8), 0, 0, 0);
        inner.addView(mProgress);
        inner.addView(mLabel);
        addView(inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        reset();
    }

    /** Height in pixels that must be pulled out before a release refreshes. */
    int getContentSize() {
        // Converted from density-independent pixels, so at a density of 2.0 this is 120 pixels;
        // PullToRefreshBase also uses it as the header and footer height.
        return dp(60);
    }

    private int dp(int dp) {
        // Rounds rather than truncates, so 8 dp at density 1.5 gives 12 pixels.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setPullLabel(String pullLabel) {
        mPullLabel = pullLabel;
        // While the spinner is visible the refreshing text is showing, so a new pull label is only
        // stored here and appears at the next reset().
        if (mProgress.getVisibility() != View.VISIBLE) {
            mLabel.setText(pullLabel);
        }
    }

    public void setReleaseLabel(String releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    void pullToRefresh() {
        mLabel.setText(mPullLabel);
    }

    void releaseToRefresh() {
        mLabel.setText(mReleaseLabel);
    }

    void refreshing() {
        mProgress.setVisibility(View.VISIBLE);
        mLabel.setText(mRefreshingLabel);
    }

    void reset() {
        mProgress.setVisibility(View.GONE);
        mLabel.setText(mPullLabel);
    }
}
