package com.cynetra.app.view.xiaomicalendar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 如果想自己实现Item样式，请实现该接口
 */
public interface CaledarAdapter {
	/** 
	 * 该方法与AdapterView中的getView()方法一模一样， 
	 * 请看Android API 或些博客。AdapterView与Adapter 
	 */  
	public View getView(View convertView, ViewGroup parent, CalendarBean cb);  
   
}
