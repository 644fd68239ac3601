/*
 * Shows a three-column grid of the twelve month labels under a custom title bar that displays the
 * current year. Tapping any cell opens DateActivity. onCreate inflates the layout and looks up the
 * grid before initViews runs. initViews formats the year, builds the title bar through appTheme
 * and attaches the inner adapter, which reads every cell straight from the months array. The back
 * area closes the activity, and the tapped position is not passed on.
 */
package com.cynetra.app.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 逾期日历
 */

public class DebtCollectionCalendarActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    private Context context ;
    /**
     * Labels for the grid, one per cell in order. The adapter takes its count and each cell's text
     * from this array, so its length sets the number of cells.
     */
    private String[] months = {"1月份","2月份","3月份","4月份","5月份","6月份","7月份","8月份","9月份","10月份","11月份","12月份"};
    private GridView gridView;
    private RelativeLayout themeLayout;
    private Toolbar toolBar;
    private TextView themeText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debtcollectioncalender);
        // The grid must be assigned before initViews, which sets the adapter, column count and
        // item listener on it.
        gridView = (GridView) findViewById(R.id.debtcollectioncalender_gridView);
        initViews();
    }

    @Override
    public void initViews() {
        // The pattern "yyyy" keeps only the year of the current time, in the default locale and
        // time zone, and that year becomes the title text.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy");
        Date date2 = new Date(System.currentTimeMillis());
        String s = sdf2.format(date2);
        appTheme(s);
        gridView.setAdapter(new DCCAAdapter());
        // Three columns over twelve labels give four full rows.
        gridView.setNumColumns(3);
        gridView.setOnItemClickListener(this);
    }

    //设置自定义标题栏
    private void appTheme(String text) {
        // Shows the shared title layout and routes the back area to this activity's onClick. It
        // then pushes the toolbar down by the status bar height and sets the title text.
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back  = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Looks up the platform dimension named status_bar_height and converts it to pixels. That
        // value becomes the toolbar's top margin, so the title sits below the status bar.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int stateBarHeight = getResources().getDimensionPixelSize(resourceId);
        // The cast requires the toolbar's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, stateBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }
    @Override
    public void onClick(View v) {
        // The back area is the only view given this listener, so any click here closes the screen.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every cell opens the same screen, because position and id are not used.
        startActivity(new Intent(this,DateActivity.class));
    }

    class DCCAAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Yields months.length, which is twelve cells.
            return months.length==0? 0:months.length;
        }

        @Override
        public Object getItem(int position) {
            return months[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when the grid supplies one and inflates item_gridview only
            // when there is none. In both cases the label is reset for this position, so recycled
            // cells never keep a stale month.
            if(convertView==null){
                convertView = View.inflate(DebtCollectionCalendarActivity.this,R.layout.item_gridview,null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.gridview_date);
            tv.setText(months[position]);
            return convertView;
        }
    }
}
