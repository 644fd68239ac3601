/*
 * Shows the finance plan screen: a packaged image loaded into a WebView, with rlv made visible
 * only once that page finishes loading. The invest button opens FragmentControlActivity with the
 * extra into=2 and closes this screen, and back just closes it. toobarAnim slides the title bar
 * between its resting place and fully hidden above the top edge.
 */
package com.cynetra.app.view.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.WebViewInitialize;

public class FinancialManagementActivity extends BaseActivity implements View.OnClickListener {
    private TextView investment;
    private RelativeLayout themeLayout;
    private TextView themeText;
    private RelativeLayout rlv;
    private ObjectAnimator animtor;
    private WebView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_management);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("理财方案");

        investment = (TextView) findViewById(R.id.button_investment);
        investment.setOnClickListener(this);
        rlv = (RelativeLayout) findViewById(R.id.rlv);
        imageView = (WebView) findViewById(R.id.image);
        // The WebView is configured by WebViewInitialize before loadUrl, so the settings apply to
        // this image.
        WebViewInitialize.initBigImageView(imageView);
        imageView.loadUrl("file:///android_asset/fp_img_scheme_default.png");
        // Loading is asynchronous, so this client is in place before the asset finishes and
        // onPageFinished fires.
        imageView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // rlv stays as the layout sets it until the image has loaded.
                rlv.setVisibility(View.VISIBLE);
            }
        });
    }

    private void appTheme(String str) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        //返回
        back: {
            back = (FrameLayout) findViewById(R.id.back);
            back.setOnClickListener(this);
        }

        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int resourceId2 = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, resourceId2, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_investment:
                // Finishing right after startActivity removes this screen from the back stack, so
                // back from the target screen doesn't return here.
                Intent intent = new Intent(this, FragmentControlActivity.class);
                intent.putExtra("into", "2");
                onNewIntent(intent);
                startActivity(intent);
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * i=0 animates translationY from its current value to 0 (shown); i=1 animates it to minus the
     * bar's height (hidden). A running animator is cancelled first and the new one starts from the
     * current translation, so a reversal begins mid-slide without a jump; e.g. with a 150px bar at
     * -60px, i=0 animates from -60 to 0.
     */
    public void toobarAnim(int i) {
        if (animtor != null) {
            if (animtor.isRunning()) {
                animtor.cancel();
            }
        }
        float translationY = themeLayout.getTranslationY();
        if (i == 0) {
            animtor = ObjectAnimator.ofFloat(themeLayout, "translationY", translationY, 0);
        } else if (i == 1) {
            animtor = ObjectAnimator.ofFloat(themeLayout, "translationY", translationY, -themeLayout.getHeight());
        }
        animtor.start();
    }
}
