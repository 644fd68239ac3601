/*
 * Shows a month calendar of sign-in records. onCreate stores today's date in data, builds the
 * calendar and a list, and then initDatas asks IntegralMallHttps for this month's records. The
 * reply arrives on handler as what 17 carrying a SignEntity. That entity is kept in signEntity,
 * and initView then installs a fresh calendar adapter that marks signed days with a dot and shows
 * an image on today when points were earned. Tapping a day requests records for that day's year
 * and month and updates the date label.
 */
package com.cynetra.app.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.SignEntity;
import com.cynetra.app.httprequests.IntegralMallHttps;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.xiaomicalendar.CaledarAdapter;
import com.cynetra.app.view.xiaomicalendar.CalendarBean;
import com.cynetra.app.view.xiaomicalendar.CalendarDateView;
import com.cynetra.app.view.xiaomicalendar.CalendarUtil;
import com.cynetra.app.view.xiaomicalendar.CalendarView;

import java.util.Date;

public class SignActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnItemClickListener {

    @Override
    protected void initDatas() {
        // Reads data, so it must run after onCreate has filled it; the reply comes back as what
        // 17.
        IntegralMallHttps.getSign(CalendarUtil.setSimpleTime(data[0], data[1]), handler);

    }

    @Override
    protected void initViews() {

    }

    private TextView themeText;
    private RelativeLayout themeLayout;


    private CalendarDateView mCalendarDateView;
    private TextView monthTextView;
    /**
     * Today's year, month and day at indexes 0, 1 and 2. It is taken once in onCreate and used to
     * find today's cell in the calendar.
     */
    private int[] data;//得到当前日期
    private int year;
    private int month;
    private int day;
    /**
     * Null until the first what-17 reply. While it is null, the calendar shows plain days with no
     * sign marks.
     */
    private SignEntity signEntity;
    private ListView mList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        setSwipeBackEnable(true);
        // Makes the status bar translucent. appTheme then moves the toolbar down by the status bar
        // height so the two do not overlap.
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        appTheme("签到详情");
        data = CalendarUtil.getYMD(new Date());
        monthTextView = (TextView) findViewById(R.id.tv_date);
        // Starts as today's date; onItemClick replaces it with the tapped day.
        monthTextView.setText(data[0] + "/" + data[1] + "/" + data[2]);

        // initSign creates the calendar and the list before initDatas sends the request whose
        // reply redraws the calendar.
        initSign();
        initViews();
        initDatas();
        initListener();

    }

    private void initSign() {
        mCalendarDateView = (CalendarDateView) findViewById(R.id.calendarDateView);
        mList = (ListView) findViewById(R.id.list);
        initList();
        initView();
    }

    private void initList() {
        // Fixed list of 100 rows, each labelled with its position. getItem and getItemId return
        // constants, and rows reuse convertView when one is given.
        mList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 100;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(SignActivity.this).inflate(android.R.layout.simple_list_item_1, null);
                }
                TextView textView = (TextView) convertView;
                textView.setText("position:" + position);
                return convertView;
            }
        });
    }


    private void initView() {
        // Runs again on every what-17 reply. The adapter reads the signEntity field when it binds
        // cells, so each fresh adapter picks up the newest records.
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_xiaomi, null);
                }
                TextView chinaText = (TextView) convertView.findViewById(R.id.chinaText);
                TextView text = (TextView) convertView.findViewById(R.id.text);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
                ImageView points = (ImageView) convertView.findViewById(R.id.points);

                // Each cell starts with the image and the dot hidden, so a reused convertView does
                // not carry marks over from an earlier day.
                text.setText(bean.day + "");
                imageView.setVisibility(View.GONE);
                points.setVisibility(View.GONE);

                // A non-zero mothFlag draws the day number grey; a zero one draws it black.
                if (bean.mothFlag != 0) {
                    text.setTextColor(Color.GRAY);
                } else {
                    text.setTextColor(Color.BLACK);
                }
                if (null != signEntity) {
                    if (signEntity.getData().getSignInfos() != null) {
                        // Compares the cell with each record's date, split into year, month and
                        // day strings. Integer.parseInt ignores zero padding, so "03" matches
                        // month 3.
                        for (int i = 0; i < signEntity.getData().getSignInfos().size(); i++) {
                            String[] time = CalendarUtil.getDayTime(signEntity.getData().getSignInfos().get(i).getDate());
                            if (bean.year == Integer.parseInt(time[0]) && bean.moth == Integer.parseInt(time[1]) && bean.day == Integer.parseInt(time[2])) {
                                text.setTextColor(ContextCompat.getColor(SignActivity.this, R.color.holo_blue_light));
                                points.setVisibility(View.VISIBLE);
                                // 已签到的日期不再被后续记录覆盖
                                break;
                            } else {
                                // Reached only while no record has matched yet, since a match
                                // leaves the loop. If nothing matches, the cell ends black with no
                                // dot.
                                text.setTextColor(Color.BLACK);
                                points.setVisibility(View.GONE);

                            }
                        }
                        // Runs only when signInfos is non-null. On today's cell, a non-zero
                        // integralOfToday replaces the day number with the image; every other day
                        // keeps its number.
                        if (bean.year == data[0] && bean.moth == data[1] && bean.day == data[2]) {
                            if (signEntity.getData().getIntegralOfToday() == 0) {
                                imageView.setVisibility(View.GONE);
                                text.setVisibility(View.VISIBLE);

                            } else {
                                imageView.setVisibility(View.VISIBLE);
                                text.setVisibility(View.GONE);
                            }

                        } else {
                            imageView.setVisibility(View.GONE);
                            text.setVisibility(View.VISIBLE);
                        }
                    }

                }

                chinaText.setText(bean.chinaDay);
                return convertView;
            }
        });
        // Redraws the cells right after the new adapter is set.
        mCalendarDateView.getAdapter().notifyDataSetChanged();
    }

    private void initListener() {
        mCalendarDateView.setOnItemClickListener(this);
    }


    private void appTheme(String text) {

        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);

        // Looks up the platform's status_bar_height dimension by name and uses it as the toolbar's
        // top margin.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int stateBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        params.setMargins(0, stateBarHeight, 0, 0);
        toolBar.setLayoutParams(params);

        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 17:
                    try {
                        // A null msg.obj leaves the calendar unchanged, and any exception from the
                        // cast or from initView is swallowed.
                        signEntity = (SignEntity) msg.obj;
                        if (signEntity != null) {
                            initView();
                        }

                    } catch (Exception e) {
                    }

                    break;
            }
        }
    };


    @Override
    public void onItemClick(View view, int postion, CalendarBean bean) {
        LogUtil.le("---ss" + bean.year + "/" + bean.moth + "/" + bean.day);
        // Requests sign records for the tapped day's year and month. The reply again arrives as
        // what 17 and redraws the calendar.
        IntegralMallHttps.getSign(bean.year + "" + bean.moth, handler);
        monthTextView.setText(bean.year + "/" + bean.moth + "/" + bean.day);

    }


}
