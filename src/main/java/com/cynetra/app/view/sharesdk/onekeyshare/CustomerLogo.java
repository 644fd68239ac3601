/*
 * A plain holder that pairs a label and bitmap logo with a click listener.
 */
package com.cynetra.app.view.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
