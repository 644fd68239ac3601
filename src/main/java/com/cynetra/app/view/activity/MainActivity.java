/*
 * Decides at launch whether to show an introductory pager or go straight into the app. initDatas
 * saves the stored gesture-lock choice into the application-wide map and sends the stored token to
 * "/getBaseClientInfo" with this activity's handler. If the guide flag is set and the saved
 * version is absent or matches the current one, it opens GestureLockActivity or
 * FragmentControlActivity. Otherwise the pager stays up and onPageSelected moves the dot
 * indicator. On page 2 it shows the jump image, whose tap sends message 1; handling that message
 * saves the guide flag and version, then routes the same way.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.ViewPagerAdatper;
import com.cynetra.app.handler.GetBaseClientInfoHandler;
import com.cynetra.app.utils.VerificationUtils;
import com.cynetra.app.view.BaseApplication;
import com.zhy.autolayout.widget.AutoLayoutTwoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AutoLayoutTwoActivity implements ViewPager.OnPageChangeListener {
	private ViewPager mainViewpager;
	private ViewPagerAdatper vpa;
	private LinearLayout mainPoins;
	/**
	 * Position of the highlighted dot in mainPoins; it starts at 0 to match setCurrentItem(0), so
	 * the first deselect in onPageSelected clears the dot selected in initDatas.
	 */
	private int index = 0;
	private ImageView jump;
	/**
	 * Compared with "on" to choose GestureLockActivity; a missing preference yields the string
	 * "null", which routes to FragmentControlActivity.
	 */
	private String gestureLockChoice;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initDatas();

	}

	private void initDatas() {

		SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
		gestureLockChoice = sharedPreferences.getString("gesturelockchoice", "null");

		BaseApplication.instance.getMapString().put("gesturelockchoice", gestureLockChoice);
		// With no saved token, the literal string "null" is sent as the token.
		new GetBaseClientInfoHandler("/getBaseClientInfo", getJSONObject(sharedPreferences.getString("token", "null")), handler);
		// Skip the guide when it was already shown for the current version
		if (getSharedPreferences("Version", MODE_PRIVATE).getString("version", null) == null ||
				getSharedPreferences("Version", MODE_PRIVATE).getString("version", null).
						equals(VerificationUtils.getVersionName(this))){
			if (getSharedPreferences("yingdao", MODE_PRIVATE).getString("guide", null) != null) {
				if (gestureLockChoice.equals("on")) {
					startActivity(new Intent(MainActivity.this, GestureLockActivity.class));
					finish();
				} else {
					startActivity(new Intent(MainActivity.this, FragmentControlActivity.class));
					finish();
				}
			}
		}
		// finish() does not return from this method, so the pager and dots below are still set up
		// even after an activity was started above.
		mainViewpager = (ViewPager) findViewById(R.id.home_viewpager);
		mainPoins = (LinearLayout) findViewById(R.id.main_poins);
		jump = (ImageView) findViewById(R.id.jump);
		vpa = new ViewPagerAdatper(this);
		mainViewpager.setAdapter(vpa);
		mainViewpager.setCurrentItem(0);
		mainPoins.getChildAt(0).setSelected(true);
		mainViewpager.addOnPageChangeListener(this);

	}

	private JSONObject getJSONObject(String token) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	private void setVersion() {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


	}

	@Override
	public void onPageSelected(int position) {

		// Moving from page 0 to page 1 deselects child 0, selects child 1 and sets index to 1;
		// children must line up one-to-one with pages.
		mainPoins.getChildAt(index).setSelected(false);
		mainPoins.getChildAt(position).setSelected(true);
		index = position;
		if (position == 2) {
			jump.setVisibility(View.VISIBLE);
			jump.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.sendEmptyMessage(1);
				}
			});
		} else {
			jump.setVisibility(View.INVISIBLE);
		}
	}


	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// commit() writes synchronously, so both values are stored before finish();
					// initDatas only checks the guide value against null.
					getSharedPreferences("yingdao", MODE_PRIVATE).
							edit().putString("guide", "pen").commit();
					getSharedPreferences("Version", MODE_PRIVATE).
							edit().putString("version", VerificationUtils.getVersionName(MainActivity.this)).commit();
					try {
						if (getSharedPreferences("yingdao", MODE_PRIVATE).
								getString("guide", null) != null) {
							if (gestureLockChoice.equals("on")) {
								startActivity(new Intent(MainActivity.this, GestureLockActivity.class));
								finish();
							} else {
								startActivity(new Intent(MainActivity.this, FragmentControlActivity.class));
								finish();
							}
						} else {
							startActivity(new Intent(MainActivity.this, FragmentControlActivity.class));
							finish();
						}
					}catch (Exception e) {
						startActivity(new Intent(MainActivity.this, FragmentControlActivity.class));
						finish();
					}
					break;

			}
		}
	};
}
