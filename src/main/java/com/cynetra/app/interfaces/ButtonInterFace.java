/*
 * Callback contract through which a clicked button's View is handed to a listener.
 */
package com.cynetra.app.interfaces;

import android.view.View;

public interface ButtonInterFace {
	// 用于监听某按钮被点击了
	public void onClick(View view);
}
