/*
 * Feeds a grid with one centred TextView per platform in the cells list, labelled with the
 * platform's label and padded 16dp above and below; the column count is only stored for callers to
 * read through getColumns and plays no part in building cells.
 */
package com.cynetra.app.view.sharesdk.onekeyshare.themes.classic;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * Grid adapter of the platform page: one cell per platform, showing its name; subclasses set the
 * number of columns for their orientation.
 */
public class PlatformPageAdapter extends BaseAdapter {
	private final PlatformPage page;
	private final ArrayList<Object> cells;
	private final int columns;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells, int columns) {
		this.page = page;
		this.cells = cells;
		this.columns = columns;
	}

	public int getColumns() {
		return columns;
	}

	@Override
	public int getCount() {
		return cells.size();
	}

	@Override
	public Object getItem(int position) {
		return cells.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell may carry another platform's text, so padding, gravity and label are all
		// set again for every position.
		TextView cell = convertView != null ? (TextView) convertView : new TextView(page.getContext());
		// Converts 16dp to pixels, e.g. 32 at xhdpi density 2.0.
		int pad = (int) (16 * page.getContext().getResources().getDisplayMetrics().density);
		cell.setPadding(0, pad, 0, pad);
		cell.setGravity(Gravity.CENTER);
		cell.setText(((Platform) cells.get(position)).getLabel());
		return cell;
	}
}
