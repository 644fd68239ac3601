/*
 * Shows a month calendar that marks the days the user signed in, and lets the user sign in for
 * today. A month's history is requested through IntegralMallHttps.getSign and handled as message
 * 17, which stores signEntity, updates the button and day count, and redraws the calendar through
 * caledarAdapter. Tapping a day loads that day's month the same way. Signing in goes through
 * MineInformationHttps.getSignIn and comes back as message 1. A reply containing "成功" flags the
 * mall for reload and refetches today's month. The adapter and isSigned read signEntity, so no day
 * is marked before the first message 17 arrives.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.SignEntity;
import com.cynetra.app.httprequests.IntegralMallHttps;
import com.cynetra.app.httprequests.MineInformationHttps;
import com.cynetra.app.interfaces.MyCallback;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.view.BaseApplication;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;
import com.cynetra.app.view.xiaomicalendar.CaledarAdapter;
import com.cynetra.app.view.xiaomicalendar.CalendarBean;
import com.cynetra.app.view.xiaomicalendar.CalendarDateView;
import com.cynetra.app.view.xiaomicalendar.CalendarUtil;
import com.cynetra.app.view.xiaomicalendar.CalendarView;

import java.util.Date;

/**
 * 签到日历: the month's sign-ins (/checkinHistory) and today's sign-in (/checkin). Extra
 * "isRashToMall" (int) is handed to BaseApplication so the points mall reloads on return.
 */
public class SignCalendarActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnItemClickListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    private TextView monthTextView;
    private TextView signButton;
    private TextView signDays;
    private CalendarDateView mCalendarDateView;
    private SignEntity signEntity;
    private ShapeLoadingDialog shapeLoadingDialog;
    /** today as {year, month 1-12, day} */
    private int[] data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_calendar);
        setSwipeBackEnable(true);
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // -1 stands for a missing extra and leaves BaseApplication's value unchanged. Any other
        // number, including 0, replaces it.
        int isRashToMall = getIntent().getIntExtra("isRashToMall", -1);
        if (isRashToMall != -1) {
            BaseApplication.instance.setIsRashToMall(isRashToMall);
        }
        // Taken once in onCreate, so data keeps the date on which the screen was opened.
        data = CalendarUtil.getYMD(new Date());
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.sign_calendar));
        monthTextView = (TextView) findViewById(R.id.tv_date);
        // The month is not zero-padded, so month 3 shows as the year followed by "/3".
        monthTextView.setText(data[0] + "/" + data[1]);
        signDays = (TextView) findViewById(R.id.sign_days);
        signButton = (TextView) findViewById(R.id.sign_button);
        signButton.setOnClickListener(this);
        mCalendarDateView = (CalendarDateView) findViewById(R.id.calendarDateView);
        mCalendarDateView.setAdapter(caledarAdapter);
        mCalendarDateView.setOnItemClickListener(this);
    }

    @Override
    protected void initDatas() {
        // Requests the records for today's month; handler deals with the reply.
        IntegralMallHttps.getSign(CalendarUtil.setSimpleTime(data[0], data[1]), handler);
    }

    /**
     * Builds each day cell from item_xiaomi, reusing convertView when one is given. Each call
     * first resets the number, stamp and dot to the plain state, because a reused cell may still
     * carry another day's marks. A signed day is then drawn blue with a dot. Today's cell swaps
     * its number for the stamp when today's points are non-zero.
     */
    private final CaledarAdapter caledarAdapter = new CaledarAdapter() {
        @Override
        public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_xiaomi, null);
            }
            TextView chinaText = (TextView) convertView.findViewById(R.id.chinaText);
            TextView text = (TextView) convertView.findViewById(R.id.text);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            ImageView points = (ImageView) convertView.findViewById(R.id.points);
            text.setText(bean.day + "");
            text.setVisibility(View.VISIBLE);
            text.setTextColor(bean.mothFlag != 0 ? Color.GRAY : Color.BLACK);
            imageView.setVisibility(View.GONE);
            points.setVisibility(View.GONE);
            chinaText.setText(bean.chinaDay);
            if (isSigned(bean.year, bean.moth, bean.day)) {
                text.setTextColor(ContextCompat.getColor(SignCalendarActivity.this, R.color.holo_blue_light));
                points.setVisibility(View.VISIBLE);
            }
            // Today shows the signed stamp instead of its number once the points are in.
            if (signEntity != null && bean.year == data[0] && bean.moth == data[1] && bean.day == data[2]
                    && signEntity.getData().getIntegralOfToday() != 0) {
                imageView.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
            }
            return convertView;
        }
    };

    /**
     * Scans the month's records in order. CalendarUtil.getDayTime splits each record's date into
     * year, month and day strings, which are compared after Integer.parseInt, so "03" equals 3. A
     * part that is not a number throws NumberFormatException. The method runs once per cell, so
     * with n records a redraw parses up to n dates per cell.
     */
    private boolean isSigned(int year, int month, int day) {
        if (signEntity == null || signEntity.getData().getSignInfos() == null) {
            return false;
        }
        for (int i = 0; i < signEntity.getData().getSignInfos().size(); i++) {
            String[] time = CalendarUtil.getDayTime(signEntity.getData().getSignInfos().get(i).getDate());
            if (year == Integer.parseInt(time[0]) && month == Integer.parseInt(time[1]) && day == Integer.parseInt(time[2])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Today counts as signed when getIntegralOfToday is non-zero, and the button is then disabled.
     * The day count is the number of records in the fetched month, or 0 when the list is null,
     * appended to the sign_days label. Both values come from the latest reply, so after the user
     * views another month they describe that month's reply.
     */
    private void setSignButton() {
        boolean signedToday = signEntity.getData().getIntegralOfToday() != 0;
        signButton.setText(signedToday ? R.string.signed : R.string.sign_in);
        signButton.setEnabled(!signedToday);
        int count = signEntity.getData().getSignInfos() == null ? 0 : signEntity.getData().getSignInfos().size();
        signDays.setText(getResources().getString(R.string.sign_days) + count);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:// 当月签到记录
                    // signEntity must be replaced before notifyDataSetChanged so the redraw reads
                    // the new records.
                    signEntity = (SignEntity) msg.obj;
                    setSignButton();
                    mCalendarDateView.getAdapter().notifyDataSetChanged();
                    break;
                case 1:// 签到结果
                    // String.valueOf turns a null result into "null" instead of throwing.
                    String str = String.valueOf(msg.obj);
                    Toast.makeText(SignCalendarActivity.this, str, Toast.LENGTH_SHORT).show();
                    if (str.contains("成功")) {
                        // Points changed: the mall reloads on resume, and today's mark is fetched.
                        BaseApplication.instance.setIsRashToMall(1);
                        initDatas();
                    }
                    break;
                case 4:
                // Both codes carry a text that is shown as-is.
                case 18:
                    Toast.makeText(SignCalendarActivity.this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * The loading dialog is created before the request and dismissed in mFinish. mSuccess posts
     * the result to handler, so the toast and the reload run on the main thread that created the
     * handler.
     */
    private void signIn() {
        shapeLoadingDialog = creatProgressDialog();
        MineInformationHttps.getSignIn(new MyCallback() {
            @Override
            public void mSuccess(Object result) {
                handler.obtainMessage(1, result).sendToTarget();
            }

            @Override
            public void mFinish() {
                shapeLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(View view, int postion, CalendarBean bean) {
        monthTextView.setText(bean.year + "/" + bean.moth);
        IntegralMallHttps.getSign(CalendarUtil.setSimpleTime(bean.year, bean.moth), handler);
    }

    /**
     * Same title bar setup as the other screens: the bar is shown, back is wired, and the toolbar
     * is pushed below the status bar.
     */
    private void appTheme(String text) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int stateBarHeight = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        params.setMargins(0, stateBarHeight, 0, 0);
        toolBar.setLayoutParams(params);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(text);
    }

    /**
     * Each tap on the enabled sign button starts a new request with its own dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sign_button:
                signIn();
                break;
        }
    }
}
