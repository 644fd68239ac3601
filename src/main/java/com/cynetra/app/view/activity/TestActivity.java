/*
 * Test screen that pairs a SeekBar with a SwipeCaptchaView as a slide-to-match puzzle. Dragging
 * the bar feeds its progress to the captcha view, and releasing it asks the view to match. The
 * view's callback then swaps the bar's thumb and track drawables to a success or a failure look.
 * On failure the captcha resets and the bar returns to zero. On success the bar stays disabled
 * until the change button makes a new captcha.
 */
package com.cynetra.app.view.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fennovo.yujs.R;
import com.cynetra.app.view.customerview.captchalib.SwipeCaptchaView;

public class TestActivity extends BaseActivity {
    SeekBar mSeekBar;
    SwipeCaptchaView mSwipeCaptchaView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        mSwipeCaptchaView = (SwipeCaptchaView) findViewById(R.id.swipeCaptchaView);
        mSeekBar = (SeekBar) findViewById(R.id.dragBar);

        mSeekBar.setThumb(getResources().getDrawable(R.drawable.yanzhengchushi));
        Drawable draw = getResources().getDrawable(R.drawable.yanzhengchushikuang);
        // The current track bounds are saved before the swap and put back on the new drawable,
        // since a newly set drawable may not have the old size. The same steps repeat in every
        // state change below.
        Rect bounds = mSeekBar.getProgressDrawable().getBounds();
        mSeekBar.setProgressDrawable(draw);
        mSeekBar.getProgressDrawable().setBounds(bounds);
        // The -3 thumb offset is applied again whenever the start thumb is restored, in the change
        // button and after a failed match.
        mSeekBar.setThumbOffset(-3);

        findViewById(R.id.btnChange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes a new captcha and puts the bar back in its enabled start state, undoing
                // the disabling done on success.
                mSwipeCaptchaView.createCaptcha();
                mSeekBar.setEnabled(true);
                mSeekBar.setProgress(0);
                mSeekBar.setThumb(getResources().getDrawable(R.drawable.yanzhengchushi));
                Drawable draw = getResources().getDrawable(R.drawable.yanzhengchushikuang);
                Rect bounds = mSeekBar.getProgressDrawable().getBounds();
                mSeekBar.setProgressDrawable(draw);
                mSeekBar.getProgressDrawable().setBounds(bounds);
                mSeekBar.setThumbOffset(-3);
            }
        });
        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                Toast.makeText(TestActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                // A disabled bar takes no drags, so matchCaptcha cannot run again until the change
                // button enables it.
                mSeekBar.setEnabled(false);
                mSeekBar.setThumb(getResources().getDrawable(R.drawable.yanzhengchenggong));
                Drawable draw = getResources().getDrawable(R.drawable.yanzhengchenggongkuang);
                Rect bounds = mSeekBar.getProgressDrawable().getBounds();
                mSeekBar.setProgressDrawable(draw);
                mSeekBar.getProgressDrawable().setBounds(bounds);
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Log.d("qa", "matchFailed() called with: swipeCaptchaView = [" + swipeCaptchaView + "]");

                mSeekBar.setThumb(getResources().getDrawable(R.drawable.yanzhengshibai));
                Drawable draw = getResources().getDrawable(R.drawable.yanzhengshibaikuang);
                Rect bounds = mSeekBar.getProgressDrawable().getBounds();
                mSeekBar.setProgressDrawable(draw);
                mSeekBar.getProgressDrawable().setBounds(bounds);

                Toast.makeText(TestActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                // Resetting and zeroing the bar lets the user retry the same puzzle.
                // setProgress(0) also passes 0 to setCurrentSwipeValue through the change
                // listener.
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setThumbOffset(-3);
                mSeekBar.setProgress(0);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The max is read from the captcha view each time a drag starts, so a new
                // captcha's range is picked up before progress is passed on.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("qa", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");

                mSwipeCaptchaView.matchCaptcha();
            }
        });

        // The first captcha is created only when the bitmap arrives, after getRoundBitmap
        // processes it with the argument 10.
        Glide.with(this)
                .load("http://ossweb-img.qq.com/upload/adw/image/1495010194/1495010194.jpg?_r=1496210637655")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap bitmap = SwipeCaptchaView.getRoundBitmap(resource, 10);
                        mSwipeCaptchaView.setImageBitmap(bitmap);
                        mSwipeCaptchaView.createCaptcha();
                    }
                });
    }
}
