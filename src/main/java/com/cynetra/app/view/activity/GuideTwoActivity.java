/*
 * Second splash screen that reuses the first splash layout. It reloads the startup image,
 * bypassing Glide's memory and disk caches, and opens MainActivity 2500 ms later. The
 * GuideTwoEntity passed under the "广告" extra is read in initData, which runs before initView.
 */
package com.cynetra.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.GuideTwoEntity;

public class GuideTwoActivity extends Activity {

    private ImageView startImage;
    private Handler handler;

    private GuideTwoEntity guideTwoEntity;
    private String imgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_one);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // initView always runs from onCreate, so handler is set here. Removing the pending
        // runnable stops MainActivity from opening after this screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        startImage = (ImageView) findViewById(R.id.lv_bbq);

       imgUrl = "http://www.company.example/app/native/startup/startup.png";
        Glide.clear(startImage);
        Glide.with(getApplicationContext())
                .load(imgUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .crossFade(1000)
                .into(startImage);

        handler = new Handler();
        // Fires once. jump() also finishes this activity, so back does not return to the splash.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jump();
            }
        }, 2500);
    }

    private void jump() {
            startActivity(new Intent(GuideTwoActivity.this, MainActivity.class));
            finish();
    }

    private void initData() {
        guideTwoEntity = (GuideTwoEntity) getIntent().getSerializableExtra("广告");
    }
}
