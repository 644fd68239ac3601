/*
 * Shows the about-us screen: a title bar placed below the status bar, a fixed company text, and
 * StaffPresenceFragment hosted in the about_us_fragment container. setContentView must run before
 * initViews, because every view lookup there depends on that layout.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.StateBarTranslucentUtil;

/**
 * 关于我们: the company text above the company photos (StaffPresenceFragment).
 */
public class AboutUsNewActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    private TextView aboutUsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_new);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        initViews();
        // A recreated activity gets the fragment back from the manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.about_us_fragment, new StaffPresenceFragment()).commit();
        }
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.about_us));
        aboutUsText = (TextView) findViewById(R.id.about_us_text);
        aboutUsText.setText(R.string.about_us_text);
    }

    /**
     * Makes the title bar visible and wires back to finish. It pushes the toolbar down by the
     * system status_bar_height dimension so it does not sit under the translucent status bar; a
     * 72-pixel status bar gives a 72-pixel top margin. The cast requires the toolbar's parent to
     * be a RelativeLayout.
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // getIdentifier returns 0 when no such dimension exists, and getDimensionPixelSize throws
        // for 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    /**
     * Only the back frame is handled; a click on any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
