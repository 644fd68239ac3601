/*
 * Gesture-lock screen whose behaviour depends on the "mode" intent extra. An empty mode unlocks
 * against the pattern saved in the "userinfo" preferences, "1" records a new pattern and "2"
 * confirms it. A pattern drawn in mode 1 is hashed and handed to a new instance of this activity
 * in mode 2, which saves the hash only when the second drawing matches. In unlock mode, a match
 * opens FragmentControlActivity. Reaching the miss limit, or tapping the hint text, logs the user
 * out and opens LoginActivity. Every decision is made in the GestureLockViewGroup listener
 * callbacks, which all branch on the same mode field.
 */
package com.cynetra.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.utils.MD5Util;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.GestureLockViewGroup;
import com.zhy.autolayout.widget.AutoLayouThreeActivity;

import java.util.ArrayList;
import java.util.List;

public class GestureLockActivity extends AutoLayouThreeActivity implements View.OnClickListener {

    private GestureLockViewGroup gestureLockViewGroup;
    /**
     * Starts as "" so unlock mode is the default, and equals() checks elsewhere never see null.
     */
    private String mode = "";
    /**
     * Only filled in mode 1, with the id of each selected block in the order it was touched.
     */
    private List<Integer> gestureLockPasswordList = new ArrayList<>();

    private TextView forgetPasswordTextView;
    private TextView titleTextView;

    /**
     * Remaining unlock attempts, used only for the toast text. After the first miss it drops to 4.
     */
    private int count = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesturelock);
        initDatas();
        initViews();
        initListeners();
    }

    private void initDatas() {
    }

    private void initViews() {
        titleTextView = (TextView) findViewById(R.id.title_textview);
        forgetPasswordTextView = (TextView) findViewById(R.id.forgetpassword_textview);
        gestureLockViewGroup = (GestureLockViewGroup) findViewById(R.id.gestureLock_viewgroup);
        // Clears the application-wide gesture-lock-due flag as soon as this screen is built.
        BaseApplication.instance.setGestureLockDue(false);


        // A missing extra leaves mode as "", so the activity falls through to unlock mode below.
        if (getIntent().getStringExtra("mode") != null) {
            mode = getIntent().getStringExtra("mode");

            if (mode.equals("1")) {
                titleTextView.setText("创建手势密码");
                forgetPasswordTextView.setText("设置手势密码，防止他人未经授权查看");
            } else if (mode.equals("2")) {
                titleTextView.setText("确认手势密码");
                forgetPasswordTextView.setText("请再次输入密码，确认手势密码");
                Toast.makeText(this, "验证密码", Toast.LENGTH_SHORT).show();
                // The hash produced in mode 1 becomes the answer the second drawing must match.
                gestureLockViewGroup.setAnswer(getIntent().getStringExtra("gestureLockPassword"));
            }
        }

        if (mode.equals("")) {
            SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            // If no pattern was ever saved, the answer is the literal text "null" taken from the
            // default.
            gestureLockViewGroup.setAnswer(sharedPreferences.getString("gestureLockPassword", "null"));
        }


        // The listener is attached after the answer is set, so callbacks always compare against
        // the right pattern.
        gestureLockViewGroup.setUnMatchExceedBoundary(5);
        gestureLockViewGroup.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
            @Override
            public void onBlockSelected(int cId) {
                if (mode.equals("1")) {
                    gestureLockPasswordList.add(cId);
                }
            }

            @Override
            public void onGestureEvent(boolean matched) {
                // In unlock mode a miss only counts down. Reaching the boundary is handled in
                // onUnmatchedExceedBoundary.
                if (mode.equals("")) {
                    if (matched) {
                        startActivity(new Intent(GestureLockActivity.this, FragmentControlActivity.class));
                        Toast.makeText(GestureLockActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        count--;
                        Toast.makeText(GestureLockActivity.this, "密码错误，还有" + count + "机会", Toast.LENGTH_SHORT).show();
                    }
                } else if (mode.equals("2")) {
                    // A mismatch in confirm mode does nothing, so the user can simply draw again.
                    if (matched) {
                        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The stored value is the hash passed in the intent, not the list, which
                        // is empty in this mode.
                        editor.putString("gestureLockPassword", getIntent().getStringExtra("gestureLockPassword"));
                        editor.commit();

                        Toast.makeText(GestureLockActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        finish();

                    }
                } else if (mode.equals("1")) {
                    Intent setGestureLockIntent = new Intent(GestureLockActivity.this, GestureLockActivity.class);
                    setGestureLockIntent.putExtra("mode", "2");//设置第二次
                    // The list's toString, for example "[1, 2, 5]", is passed through MD5Util
                    // before being handed on. Finishing means back cannot return to the first
                    // drawing.
                    setGestureLockIntent.putExtra("gestureLockPassword", new MD5Util().MD5(gestureLockPasswordList.toString()));//设置手势密码
                    startActivity(setGestureLockIntent);
                    finish();
                }
            }

            @Override
            public void onUnmatchedExceedBoundary() {

                if (mode.equals("")) {
                    Toast.makeText(GestureLockActivity.this, "错误5次...", Toast.LENGTH_LONG).show();

                    //登出
                    SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // The literal "null" marks a logged-out token, both here and in the in-memory
                    // map below.
                    editor.putString("token", "null");
                    editor.putString("gesturelockchoice", "off");
                    editor.commit();
                    BaseApplication.instance.getMapString().put("token", "null");

                    BaseApplication.instance.setUserInfoEntity(null);
                    BaseApplication.instance.setAssetEntity(null);
                    BaseApplication.instance.setUserFeel(null);
                    BaseApplication.instance.setUserCode(0L);

                    BaseApplication.instance.setBitmap(null);
                    startActivity(new Intent(GestureLockActivity.this, LoginActivity.class));
                    finish();

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mode.equals("")) {
            super.onBackPressed();
        } else if (mode.equals("1")) {
            // Leaving either setup step abandons setup, so the gesture-lock choice is switched
            // off.
            clearShouShi();
        } else if (mode.equals("2")) {
            clearShouShi();
        }
    }

    private void clearShouShi() {
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("gesturelockchoice", "off");
        editor.commit();
        // This calls the Activity's own back handling, which bypasses the mode check in
        // onBackPressed above.
        super.onBackPressed();
    }

    private void initListeners() {
        forgetPasswordTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In setup modes the text view only shows a hint.
        if (!mode.equals("")) {
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Same logout sequence as the boundary handler: saved token and lock choice first, then
        // cached session objects. LoginActivity is then opened with this screen finished, so back
        // cannot return to the lock.
        editor.putString("token", "null");
        editor.putString("gesturelockchoice", "off");
        editor.commit();
        BaseApplication.instance.getMapString().put("token", "null");

        BaseApplication.instance.setUserInfoEntity(null);
        BaseApplication.instance.setAssetEntity(null);
        BaseApplication.instance.setUserFeel(null);
        BaseApplication.instance.setUserCode(0L);

        BaseApplication.instance.setBitmap(null);

        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
