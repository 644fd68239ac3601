package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennovo.yujs.R;
import com.cynetra.app.entity.GuideTwoEntity;
import com.cynetra.app.handler.GuideTwoHandler;
import com.cynetra.app.view.BaseApplication;
import com.zhy.autolayout.widget.AutoLayouThreeActivity;

/**
 * Splash screen. It picks a logo by channel, asks for the start page (GuideTwoHandler, answered
 * after 1 s), shows the startup image, then 4 s later opens the advert splash (GuideTwoActivity)
 * when a start page came, or else the main screen, unless skip is tapped.
 */
public class GuideOneActivity extends AutoLayouThreeActivity implements View.OnClickListener{

    private ImageView startImage;
    private GuideTwoEntity guideTwoEntity;
    private String imgUrl = "http://www.company.example/app/native/startup/startup.png";
    private TextView jump;
    private ImageView imageLogo;

    private boolean isjump = true;

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_one);
        startImage = (ImageView) findViewById(R.id.lv_bbq);

        jump = (TextView) findViewById(R.id.jump);
        imageLogo = (ImageView) findViewById(R.id.image_logo);
        initLogo();
        jump.setOnClickListener(this);
        initData();
    }

    private void initLogo() {
        String UMENG_CHANNEL_ID = BaseApplication.instance.getUMENG_CHANNEL_ID();
        if(UMENG_CHANNEL_ID.equals("lenovo")){
            imageLogo.setImageResource(R.mipmap.bg_img_logo_lenovo);
        }else if(UMENG_CHANNEL_ID.equals("m360")){
            imageLogo.setImageResource(R.mipmap.bg_img_logo_360);
        }else{
            // Any channel not matched above gets the default logo.
            imageLogo.setImageResource(R.mipmap.bg_img_logo_default);
        }
    }

    /**
     * Message 6 (the start page; 7 and 8, a failed request, alike) loads the image and schedules
     * message 4, and message 4 (also the server's refusal) navigates. The next screen therefore
     * opens about 1000 + 4000 = 5000 ms after initData.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 4:
                    // Stops a second start of the main screen after the skip tap has already
                    // navigated.
                    if(isjump){
                        if (guideTwoEntity != null) isJumpTwo(guideTwoEntity); else jump();
                    }
                    break;
                case 7:
                case 8:
                case 6:
                    guideTwoEntity = (GuideTwoEntity) msg.obj;
                    // The memory and disk caches are bypassed, so every launch fetches the image
                    // again.
                    Glide.clear(startImage);
                    Glide.with(getApplicationContext())
                            .load(imgUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .crossFade(1000)
                            .into(startImage);
                    handler.sendEmptyMessageDelayed(4,4000);
                    break;
                default:
                    break;

            }

        }
    };

    /**
     * 延迟加载启动图片
     */
    private void initData() {
        GuideTwoHandler.getGuideTwoHandler(handler);
    }

    /**
     * 跳转
     */
    private void isJump() {
        startActivity(new Intent(GuideOneActivity.this, MainActivity.class));
        finish();
    }

    /**
     * 跳转
     */
    public void isJumpTwo(GuideTwoEntity guideTwoEntity) {
        Intent intent = new Intent(GuideOneActivity.this, GuideTwoActivity.class);
        intent.putExtra("广告", guideTwoEntity);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转
     */
    private void jump() {
        startActivity(new Intent(GuideOneActivity.this, MainActivity.class));
        finish();
    }


    @Override
    protected void onDestroy() {
        isjump = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.jump:
                // Set before jump() so that the still-pending message 4 does nothing.
                isjump = false;
                jump();
                break;
            default:
                break;
        }
    }
}
