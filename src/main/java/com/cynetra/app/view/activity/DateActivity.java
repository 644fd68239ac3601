/*
 * Shows a calendar screen with a month view, a week view and three amounts of repaid and pending
 * money for the current and the next month. onCreate finds the bottom text views before writing
 * their month labels, then points both calendar views at the current year and month. Paging the
 * month view calls onDateChange, which rewrites the toolbar's year.month text and the labels.
 * Picking a day in either view calls onDatePicked, which shows that day's weekday name. The
 * handler fills the three amounts from a RemittanceEntity carried in the message.
 */
package com.cynetra.app.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.calendar.cons.DPMode;
import com.cynetra.app.calendar.views.MonthView;
import com.cynetra.app.calendar.views.WeekView;
import com.cynetra.app.entity.RemittanceEntity;
import com.cynetra.app.utils.LogUtil;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.customerview.ContentItemViewAbs;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateActivity extends BaseActivity implements MonthView.OnDateChangeListener, MonthView.OnDatePickedListener, View.OnClickListener {
    private TextView themeText, weekTxt;
    private RelativeLayout themeLayout;
    private MonthView monthView;
    private WeekView weekView;
    /**
     * Captured once in onCreate. setGoldDate() and the today check in onDatePicked both compare
     * against this moment, not against the month the calendar has been paged to.
     */
    private Calendar now;
    private LinearLayout contentLayoutOne, contentLayouttwo, contentLayoutthree;
    private TextView thisHasReceivable, thisHasReceivableGold, thisForReceivable, thisForReceivableGold, nextForReceivable, nextForReceivableGold;
    private TextView toolbarText;
    private ShapeLoadingDialog shapeLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintwo);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);// 状态栏沉浸
        appTheme("日历");
        bottomViews();                                                                     // 初始化已回款、待回款
        toolbarText = (TextView) findViewById(R.id.toolbarText);                           // 初始化工具栏
        now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added wherever a month is shown or passed on.
        LogUtil.le(now.get(Calendar.MONTH) + 1);
        // Months below 10 get a leading zero: month index 2 becomes 3 and the text ends in .03,
        // while index 10 gives .11.
        if (now.get(Calendar.MONTH) + 1 < 10) {
            toolbarText.setText(now.get(Calendar.YEAR) + ".0" + (now.get(Calendar.MONTH) + 1));
        } else {
            toolbarText.setText(now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1));
        }
        // Needs bottomViews to have run already, since it writes into the text views found there.
        setGoldDate();
        monthView = (MonthView) findViewById(R.id.month_calendar);
        weekView = (WeekView) findViewById(R.id.week_calendar);
        contentLayoutOne = (LinearLayout) findViewById(R.id.content_layout_one);
        contentLayouttwo = (LinearLayout) findViewById(R.id.content_layout_two);
        contentLayoutthree = (LinearLayout) findViewById(R.id.content_layout_three);
        weekTxt = (TextView) findViewById(R.id.week_text);
        monthView.setDPMode(DPMode.SINGLE);
        // Both views start at the same year and month. Only the month view reports paging to
        // onDateChange, while both report picked days to onDatePicked.
        monthView.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        monthView.setFestivalDisplay(true);
        monthView.setTodayDisplay(true);
        monthView.setOnDateChangeListener(this);
        monthView.setOnDatePickedListener(this);
        weekView.setDPMode(DPMode.SINGLE);
        weekView.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        weekView.setFestivalDisplay(true);
        weekView.setTodayDisplay(true);
        weekView.setOnDatePickedListener(this);
        // A content item view is placed in the first content area; the other two areas get nothing
        // here.
        ContentItemViewAbs contentItemViewAbs = new ContentItemViewAbs(this);
        contentLayoutOne.addView(contentItemViewAbs);
    }

    private void setGoldDate() {
        // Labels for the current month. At index 11 the sum 11 + 2 is 13, so the next-month label
        // wraps to 1.
        thisHasReceivable.setText((now.get(Calendar.MONTH) + 1) + "月已回款");
        thisForReceivable.setText((now.get(Calendar.MONTH) + 1) + "月待回款");
        if (now.get(Calendar.MONTH) + 2 > 12) {
            nextForReceivable.setText("1" + "月待回款");
        } else {
            nextForReceivable.setText((now.get(Calendar.MONTH) + 2) + "月待回款");
        }
    }

    private void setGoldDate(int month) {
        // month arrives already counted from 1, so month 5 gives the labels 5, 5 and 6.
        thisHasReceivable.setText(month + "月已回款");
        thisForReceivable.setText(month + "月待回款");
        // 12月之后为1月
        nextForReceivable.setText((month + 1 > 12 ? 1 : month + 1) + "月待回款");
    }

    private void bottomViews() {
        thisHasReceivable = (TextView) findViewById(R.id.this_Has_receivable);
        thisHasReceivableGold = (TextView) findViewById(R.id.this_Has_receivable_gold);
        thisForReceivable = (TextView) findViewById(R.id.this_for_receivable);
        thisForReceivableGold = (TextView) findViewById(R.id.this_for_receivable_gold);
        nextForReceivable = (TextView) findViewById(R.id.next_for_receivable);
        nextForReceivableGold = (TextView) findViewById(R.id.next_for_receivable_gold);
    }

    private void appTheme(String title) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
//      toolBar会和状态栏重合,需要设置margins
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);                         // 获取状态栏高度
        // The status bar height becomes the toolbar's top margin, so the toolbar is pushed below
        // the translucent status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(title);
    }

    @Override
    public void onDateChange(int year, int month) {
        // month arrives already counted from 1. The zero-padding rule matches onCreate, so month 7
        // shows .07, and the labels below follow the paged month.
        toolbarText.setText(year + "." + month);
        if (month < 10) {
            toolbarText.setText(year + ".0" + month);
        } else {
            toolbarText.setText(year + "." + month);
        }
        setGoldDate(month);
    }

    @Override
    public void onDatePicked(String date) {
        try {
            // date is parsed with the year.month.day pattern and then formatted as the full
            // weekday name in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat s = new SimpleDateFormat("EEEE");
            String mWay;
            Date choosedate;
            choosedate = sdf.parse(date);
            mWay = s.format(choosedate);
            weekTxt.setText(mWay);
            // The today string is built without zero padding, so month 3 and day 5 give year.3.5.
            // A match hides the weekday label; any other day shows it.
            if (date.equals(now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH))) {
                weekTxt.setVisibility(View.INVISIBLE);
            } else {
                weekTxt.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A date that does not parse is only logged, and the weekday label keeps its previous
            // text.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // back is the only view this class registers with this listener, so any click closes the
        // screen.
        finish();
    }

    private RemittanceEntity rem;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is read as a RemittanceEntity whatever the what code is. The three amounts are
            // cleared first so that a reply without data leaves empty fields rather than old
            // amounts.
            rem = (RemittanceEntity) msg.obj;
            thisHasReceivableGold.setText("");
            thisForReceivableGold.setText("");
            nextForReceivableGold.setText("");
            if (rem.getData() != null) {
                thisHasReceivableGold.setText(rem.getData().getRepaid() + "");                                 // 已回款
                thisForReceivableGold.setText(rem.getData().getWaitRepay() + "");                              // 待回款
                nextForReceivableGold.setText(rem.getData().getNextMonthWaitRepay() + "");                     // 下月待回款
            } else {
                // With no data part only a toast appears, and the cleared amounts stay empty.
                Toast.makeText(DateActivity.this, "加载失败，请稍后重试......", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
