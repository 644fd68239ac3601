/*
 * Builds a dialog anchored to the bottom of the screen with a grid of the platforms from ShareSDK
 * and a cancel row; show() stores the context and runs onCreate(). A tap on the grid dismisses the
 * dialog and passes that platform to OnekeyShareThemeImpl.share(). Subclasses supply the adapter,
 * whose getColumns() sets the column count, and may lock the orientation through
 * requestOrientation(), which saves the activity's earlier requested orientation for the dismiss
 * listener to restore.
 */
package com.cynetra.app.view.sharesdk.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetra.app.view.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;
import java.util.Arrays;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * The page listing the share platforms in a grid at the bottom of the screen; a tap shares on that
 * platform. Subclasses pick the orientation and the grid adapter.
 */
public abstract class PlatformPage {
	private final OnekeyShareThemeImpl impl;
	private Context context;
	private Dialog dialog;
	/**
	 * Null until an orientation is requested; the boxed type lets nothing-saved differ from every
	 * saved orientation value.
	 */
	private Integer previousOrientation;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public void show(Context context) {
		this.context = context;
		onCreate();
	}

	public Context getContext() {
		return context;
	}

	public void onCreate() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		// Copies the ShareSDK platform array into a mutable list of Object for the adapter.
		final PlatformPageAdapter adapter = newAdapter(new ArrayList<Object>(Arrays.asList((Object[]) ShareSDK.getPlatformList())));
		GridView grid = new GridView(context);
		grid.setNumColumns(adapter.getColumns());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is closed first, then the adapter item at the tapped position is cast
				// to Platform and shared.
				dialog.dismiss();
				impl.share((Platform) adapter.getItem(position));
			}
		});
		root.addView(grid);

		TextView cancel = new TextView(context);
		cancel.setText("取消");
		cancel.setGravity(Gravity.CENTER);
		// 12 dp in pixels, truncated by the cast, so density 1.5 gives 18 pixels.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		cancel.setPadding(pad, pad, pad, pad);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		root.addView(cancel);

		dialog.setContentView(root);
		Window window = dialog.getWindow();
		// The transparent window background removes the default dialog frame, so only the white
		// root shows, full width at the bottom.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Restores only when an orientation was saved; the cast to Activity matches
				// requestOrientation(), which saves only after checking for an Activity.
				if (previousOrientation != null) {
					((Activity) context).setRequestedOrientation(previousOrientation);
				}
			}
		});
		dialog.show();
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> pages);

	/** Keeps the screen in landscape while the page is up (the host activity is restored on close). */
	protected void requestLandscapeOrientation() {
		requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/** Keeps the screen in portrait while the page is up. */
	protected void requestPortraitOrientation() {
		requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private void requestOrientation(int orientation) {
		// Other contexts are left alone, keeping previousOrientation null so dismissing changes
		// nothing.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			previousOrientation = activity.getRequestedOrientation();
			activity.setRequestedOrientation(orientation);
		}
	}
}
