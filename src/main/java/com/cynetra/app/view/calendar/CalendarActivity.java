/*
 * Loads one month at a time. initDatas labels the picked year and month, shows a loading dialog
 * and requests that month. The Handler takes the reply, fills the month totals, keeps the entity,
 * and redraws the day panel and the calendar. The calendar cells and the day panel both filter the
 * loaded list by parsing each item's due date, so dots appear only on dates that have an item.
 * Picking a day reuses the loaded data, or starts a new load when the day is in another month.
 * selected, loadedYear and loadedMonth are the state these steps share.
 */
package com.cynetra.app.view.calendar;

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
import android.widget.Toast;

import com.fennovo.yujs.R;
import com.cynetra.app.entity.RemittanceEntity;
import com.cynetra.app.httprequests.RemittanceCalendarHttps;
import com.cynetra.app.utils.StateBarTranslucentUtil;
import com.cynetra.app.utils.Utils;
import com.cynetra.app.view.activity.BaseActivity;
import com.cynetra.app.view.customerview.ShapeLoadingDialog;
import com.cynetra.app.view.xiaomicalendar.CaledarAdapter;
import com.cynetra.app.view.xiaomicalendar.CalendarBean;
import com.cynetra.app.view.xiaomicalendar.CalendarDateView;
import com.cynetra.app.view.xiaomicalendar.CalendarUtil;
import com.cynetra.app.view.xiaomicalendar.CalendarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 回款日历: a month's repayments from /getRepayByDate2 (dateStr "yyyy-MM"): the month's totals, the
 * days with repayments marked, and the picked day's repaid and pending amounts with its items.
 */
public class CalendarActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnItemClickListener {
    private RelativeLayout themeLayout;
    private TextView themeText;
    private TextView monthTextView;
    private TextView thisHasReceivable, thisHasReceivableGold, thisForReceivable, thisForReceivableGold,
            nextForReceivable, nextForReceivableGold;
    private TextView dayDate, dayRepaidGold, dayWaitGold;
    private CalendarDateView mCalendarDateView;
    private ListView dayList;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Holds the last successful reply; it is set to null after a failure, so itemsOf then finds
     * nothing.
     */
    private RemittanceEntity remittanceEntity;
    /** loaded month and picked day as {year, month 1-12, day} */
    private int[] selected;
    /**
     * The month of the last request; onItemClick compares it with the picked day to decide whether
     * to reload.
     */
    private int loadedYear, loadedMonth;
    /**
     * Backing list of dayAdapter, refilled in place by showDay so the adapter always holds the
     * same list object.
     */
    private final List<RemittanceEntity.DataBean.ListBean> dayItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        setSwipeBackEnable(true);
        // The status bar is translucent, which is why appTheme pushes the toolbar down by its
        // height.
        StateBarTranslucentUtil.setStateBarTranslucent(this);
        // selected must be set before initDatas reads it, and initViews must run first because
        // initDatas writes into the views.
        selected = CalendarUtil.getYMD(new Date());
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        appTheme(getResources().getString(R.string.remittance_calendar));
        monthTextView = (TextView) findViewById(R.id.tv_date);
        thisHasReceivable = (TextView) findViewById(R.id.this_Has_receivable);
        thisHasReceivableGold = (TextView) findViewById(R.id.this_Has_receivable_gold);
        thisForReceivable = (TextView) findViewById(R.id.this_for_receivable);
        thisForReceivableGold = (TextView) findViewById(R.id.this_for_receivable_gold);
        nextForReceivable = (TextView) findViewById(R.id.next_for_receivable);
        nextForReceivableGold = (TextView) findViewById(R.id.next_for_receivable_gold);
        dayDate = (TextView) findViewById(R.id.day_date);
        dayRepaidGold = (TextView) findViewById(R.id.day_repaid_gold);
        dayWaitGold = (TextView) findViewById(R.id.day_wait_gold);
        dayList = (ListView) findViewById(R.id.list);
        dayList.setAdapter(dayAdapter);
        mCalendarDateView = (CalendarDateView) findViewById(R.id.calendarDateView);
        mCalendarDateView.setAdapter(caledarAdapter);
        mCalendarDateView.setOnItemClickListener(this);
    }

    /**
     * Loads the month of the picked day.
     */
    @Override
    protected void initDatas() {
        loadedYear = selected[0];
        loadedMonth = selected[1];
        // The month is zero-padded, so year 2017 and month 9 give "2017.09".
        monthTextView.setText(loadedYear + "." + (loadedMonth < 10 ? "0" : "") + loadedMonth);
        thisHasReceivable.setText(loadedMonth + getResources().getString(R.string.month_repaid));
        thisForReceivable.setText(loadedMonth + getResources().getString(R.string.month_wait_repay));
        // December wraps to 1 for the next-month label.
        nextForReceivable.setText((loadedMonth == 12 ? 1 : loadedMonth + 1) + getResources().getString(R.string.month_wait_repay));
        // A new load can start while an earlier one is still showing its dialog, so the old dialog
        // is dismissed first.
        if (shapeLoadingDialog != null) {
            shapeLoadingDialog.dismiss();
        }
        shapeLoadingDialog = creatProgressDialog();
        // "2017.09" becomes "2017-09", the dateStr of the request; the reply arrives through
        // handler.
        RemittanceCalendarHttps.getRemittanceCalendar(monthTextView.getText().toString().replace('.', '-'), handler);
    }

    /** {year, month, day} of an item's due date such as "2017-09-15", or null. */
    private static int[] dayOf(RemittanceEntity.DataBean.ListBean item) {
        // Splits on runs of non-digits, so "2017-09-15" gives {"2017", "09", "15"} and then {2017,
        // 9, 15}. A value with fewer than three digit groups returns null.
        String[] parts = String.valueOf(item.getFormatShouldSettleDate()).split("\\D+");
        if (parts.length < 3) {
            return null;
        }
        // A digit group too long for an int throws, and that item is then skipped as undated.
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private List<RemittanceEntity.DataBean.ListBean> itemsOf(int year, int month, int day) {
        List<RemittanceEntity.DataBean.ListBean> items = new ArrayList<>();
        // With no loaded data every day is empty, so there are no dots and the day panel shows
        // zero totals.
        if (remittanceEntity == null || remittanceEntity.getData() == null || remittanceEntity.getData().getList() == null) {
            return items;
        }
        // Each call scans the whole list, and the calendar adapter calls it once per cell.
        for (RemittanceEntity.DataBean.ListBean item : remittanceEntity.getData().getList()) {
            int[] d = dayOf(item);
            if (d != null && d[0] == year && d[1] == month && d[2] == day) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Shows the picked day's repaid (settled, actually received) and pending (unsettled, still
     * to receive) amounts and its items.
     */
    private void showDay() {
        dayItems.clear();
        dayItems.addAll(itemsOf(selected[0], selected[1], selected[2]));
        double repaid = 0;
        double wait = 0;
        // Settled items add their actual received amount and the others their waiting amount. For
        // one settled item of 100 and one unsettled item of 50, repaid is 100 and wait is 50.
        for (RemittanceEntity.DataBean.ListBean item : dayItems) {
            if (item.isSettle()) {
                repaid += item.getActualReceivedAmount();
            } else {
                wait += item.getWaitReceiveAmount();
            }
        }
        // Unlike the month title, the day is not zero-padded, e.g. "2017.9.5".
        dayDate.setText(selected[0] + "." + selected[1] + "." + selected[2]);
        dayRepaidGold.setText(Utils.getString(repaid + ""));
        dayWaitGold.setText(Utils.getString(wait + ""));
        dayAdapter.notifyDataSetChanged();
    }

    private final CaledarAdapter caledarAdapter = new CaledarAdapter() {
        @Override
        public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
            if (convertView == null) {
                // A new cell is inflated only when there is no recycled view to reuse.
                convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_xiaomi, null);
            }
            TextView chinaText = (TextView) convertView.findViewById(R.id.chinaText);
            TextView text = (TextView) convertView.findViewById(R.id.text);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            ImageView points = (ImageView) convertView.findViewById(R.id.points);
            text.setText(bean.day + "");
            // Cells whose mothFlag is non-zero are drawn grey.
            text.setTextColor(bean.mothFlag != 0 ? Color.GRAY : Color.BLACK);
            chinaText.setText(bean.chinaDay);
            // The image in the cell layout is always hidden here.
            imageView.setVisibility(View.GONE);
            // A dot marks a day with repayments.
            if (itemsOf(bean.year, bean.moth, bean.day).isEmpty()) {
                points.setVisibility(View.GONE);
            } else {
                points.setVisibility(View.VISIBLE);
                // The blue replaces the grey or black set above on any day that has items.
                text.setTextColor(ContextCompat.getColor(CalendarActivity.this, R.color.holo_blue_light));
            }
            return convertView;
        }
    };

    private final BaseAdapter dayAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return dayItems.size();
        }

        @Override
        public Object getItem(int position) {
            return dayItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Uses the platform two-line row: the project name on top and the status with its
                // amount below.
                convertView = LayoutInflater.from(CalendarActivity.this).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            RemittanceEntity.DataBean.ListBean item = dayItems.get(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getInvestProjectName());
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.isSettle()
                    ? getResources().getString(R.string.repaid) + Utils.getString(item.getActualReceivedAmount() + "")
                    : getResources().getString(R.string.wait_repay) + Utils.getString(item.getWaitReceiveAmount() + ""));
            return convertView;
        }
    };

    /**
     * Built during the activity's construction, so handleMessage runs on the main thread and may
     * touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Relies on initDatas having created the dialog before sending the request.
            shapeLoadingDialog.dismiss();
            // The totals are cleared first, so a failure or null data leaves them blank instead of
            // showing the previous month.
            thisHasReceivableGold.setText("");
            thisForReceivableGold.setText("");
            nextForReceivableGold.setText("");
            switch (msg.what) {
                // 6 carries a RemittanceEntity and 4 an error message; any other value keeps the
                // previous entity.
                case 6:
                    remittanceEntity = (RemittanceEntity) msg.obj;
                    if (remittanceEntity.getData() != null) {
                        thisHasReceivableGold.setText(Utils.getString(remittanceEntity.getData().getRepaid() + ""));
                        thisForReceivableGold.setText(Utils.getString(remittanceEntity.getData().getWaitRepay() + ""));
                        nextForReceivableGold.setText(Utils.getString(remittanceEntity.getData().getNextMonthWaitRepay() + ""));
                    }
                    break;
                case 4:
                    // Dropping the old entity stops the previous month's items from showing under
                    // the new month.
                    remittanceEntity = null;
                    Toast.makeText(CalendarActivity.this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                    break;
            }
            // Runs for every message, so the day panel and the calendar dots always follow the
            // current entity.
            showDay();
            mCalendarDateView.getAdapter().notifyDataSetChanged();
        }
    };

    @Override
    public void onItemClick(View view, int postion, CalendarBean bean) {
        // selected is replaced before initDatas reads it for the new month.
        selected = new int[]{bean.year, bean.moth, bean.day};
        // A grey day of the next month, for example, triggers a new request; a day in the loaded
        // month is answered from memory.
        if (bean.year != loadedYear || bean.moth != loadedMonth) {
            initDatas();
        } else {
            showDay();
        }
    }

    private void appTheme(String title) {
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        themeLayout.setVisibility(View.VISIBLE);
        // back and toolBar are inherited fields, assigned here.
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Looks up the system status-bar height, because the content draws under the translucent
        // status bar.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(layoutParams);
        themeText = (TextView) findViewById(R.id.themetext);
        themeText.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
