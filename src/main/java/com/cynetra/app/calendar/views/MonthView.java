/*
 * Paints a month grid and keeps the picked days as "y.M.d" strings. onMeasure and onDraw share one
 * layout: a title row 0.6 of a cell width high, then rows() rows 0.8 of a cell width each.
 * firstDay, isShown, rows and slide are the hooks WeekView overrides to show one week. A touch
 * ends as a swipe, which moves the date and notifies the change listener, or as a tap, which maps
 * the point back to a cell through the same firstDay-plus-offset rule onDraw uses.
 */
package com.cynetra.app.calendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cynetra.app.calendar.bizs.calendars.DPCManager;
import com.cynetra.app.calendar.bizs.languages.CN;
import com.cynetra.app.calendar.bizs.languages.DPLManager;
import com.cynetra.app.calendar.bizs.themes.DPBaseTheme;
import com.cynetra.app.calendar.bizs.themes.DPCNTheme;
import com.cynetra.app.calendar.cons.DPMode;
import com.cynetra.app.calendar.entities.DPInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

/**
 * DatePicker month: week titles over the days of one month; a horizontal swipe turns the month
 * (OnDateChangeListener) and a tap picks a day (OnDatePickedListener, "yyyy.M.d").
 */
public class MonthView extends View {

    public interface OnDateChangeListener {
        void onDateChange(int year, int month);
    }

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    /**
     * There is one shared Paint whose colour and size are reset before each draw; centre alignment
     * makes every x passed in a cell's centre.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DPLManager language = DPLManager.getInstance();
    /**
     * The theme is the CN subtype when the labels are Chinese, and the base theme otherwise.
     */
    private final DPBaseTheme theme = language instanceof CN ? new DPCNTheme() : new DPBaseTheme();
    /**
     * Keys have no zero padding, so the format must be the same in drawDay and pick for a chosen
     * day to be highlighted.
     */
    private final Set<String> chosen = new HashSet<>();
    private DPMode mode = DPMode.SINGLE;
    private boolean festivalDisplay = true;
    private boolean todayDisplay = true;
    private OnDateChangeListener onDateChangeListener;
    private OnDatePickedListener onDatePickedListener;
    /**
     * The touch-down point, kept for the ACTION_UP decision.
     */
    private float downX, downY;
    /** Shown year and month (1-12). */
    private int year, month;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDPMode(DPMode mode) {
        this.mode = mode;
    }

    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    public void setFestivalDisplay(boolean festivalDisplay) {
        this.festivalDisplay = festivalDisplay;
        invalidate();
    }

    public void setTodayDisplay(boolean todayDisplay) {
        this.todayDisplay = todayDisplay;
        invalidate();
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    /** Rows of days painted. */
    protected int rows() {
        // Six rows cover any month when weeks start on Sunday: a 31-day month that starts on a
        // Saturday reaches a sixth row.
        return 6;
    }

    /** Day in the top-left cell: the Sunday on or before the 1st of the month. */
    protected Calendar firstDay() {
        Calendar day = new GregorianCalendar(year, month - 1, 1);
        // Sunday is 1 in DAY_OF_WEEK, so a 1st that falls on a Wednesday (4) steps back 3 days.
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        return day;
    }

    /** Whether a day in the grid is painted and can be picked: only days of the shown month. */
    protected boolean isShown(Calendar day) {
        // Only the month is compared, so leading and trailing days from the neighbouring months
        // are left blank.
        return day.get(Calendar.MONTH) == month - 1;
    }

    /** Swipe: one month forward (1) or back (-1). */
    protected void slide(int direction) {
        // The month is counted from year zero so that the year rolls over; for example, month 12
        // with direction 1 gives year*12+12, which yields the next year and month 1.
        int months = year * 12 + month - 1 + direction;
        dateChanged(months / 12, months % 12 + 1);
    }

    /**
     * setDate alone never notifies; only a swipe reaches the listener.
     */
    private void dateChanged(int year, int month) {
        setDate(year, month);
        if (onDateChangeListener != null) {
            onDateChangeListener.onDateChange(year, month);
        }
    }

    private float titleHeight() {
        return getWidth() / 7f * 0.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float cell = width / 7f;
        // For example, a width of 700 gives cell 100 and a height of 60 + 0.8*100*6 = 540.
        setMeasuredDimension(width, Math.round(cell * 0.6f + cell * 0.8f * rows()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float titleHeight = titleHeight();
        float cellHeight = (getHeight() - titleHeight) / rows();
        canvas.drawColor(theme.colorBG());
        paint.setColor(theme.colorTitleBG());
        canvas.drawRect(0, 0, getWidth(), titleHeight, paint);
        paint.setColor(theme.colorTitle());
        paint.setTextSize(titleHeight * 0.4f);
        String[] weeks = language.titleWeek();
        for (int i = 0; i < 7; i++) {
            // Subtracting half of ascent plus descent puts the text's visual middle on the row's
            // centre line.
            canvas.drawText(weeks[i], cellWidth * (i + 0.5f), titleHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
        Calendar day = firstDay();
        // The date advances in every cell, shown or not, so cell i always holds firstDay plus i
        // days.
        for (int i = 0; i < rows() * 7; i++) {
            if (isShown(day)) {
                drawDay(canvas, day, cellWidth * (i % 7 + 0.5f), titleHeight + cellHeight * (i / 7 + 0.5f), cellWidth, cellHeight);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void drawDay(Canvas canvas, Calendar day, float cx, float cy, float cellWidth, float cellHeight) {
        int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
        DPInfo info = DPCManager.obtainDPInfo(y, m, d);
        // DPCManager leaves isChoosed unset, so it is filled here from the chosen set.
        info.isChoosed = chosen.contains(y + "." + m + "." + d);
        info.isToday = info.isToday && todayDisplay;
        if (info.isChoosed || info.isToday) {
            // A chosen day gets the selection circle even when it is also today.
            paint.setColor(info.isChoosed ? theme.colorBGCircle() : theme.colorToday());
            canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.45f, paint);
        }
        // strF is only set under the Chinese labels; without it the number is centred vertically,
        // otherwise its baseline sits on the centre with the label below.
        boolean showF = festivalDisplay && info.strF != null;
        paint.setTextSize(cellHeight * 0.32f);
        paint.setColor(info.isChoosed ? theme.colorChooseText() : info.isToday ? theme.colorTodayText()
                : info.isWeekend ? theme.colorWeekend() : theme.colorG());
        canvas.drawText(info.strG, cx, showF ? cy : cy - (paint.ascent() + paint.descent()) / 2, paint);
        if (showF) {
            paint.setTextSize(cellHeight * 0.2f);
            // On a chosen or today circle the label keeps the colour of the number set above.
            if (!info.isChoosed && !info.isToday) {
                paint.setColor(info.isHoliday ? theme.colorHoliday() : info.isFestival ? theme.colorF() : theme.colorL());
            }
            canvas.drawText(info.strF, cx, cy + cellHeight * 0.28f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so the view goes on receiving the gesture through to ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                float cellWidth = getWidth() / 7f;
                // A swipe must move more than one cell width, mostly sideways; moving left goes
                // forward.
                if (Math.abs(dx) > cellWidth && Math.abs(dx) > Math.abs(dy)) {
                    slide(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < cellWidth / 3 && Math.abs(dy) < cellWidth / 3) {
                    pick(event.getX(), event.getY());
                }
                return true;
        }
        return true;
    }

    private void pick(float x, float y) {
        float titleHeight = titleHeight();
        if (mode == DPMode.NONE || y < titleHeight) {
            return;
        }
        // Clamping keeps a touch on the right or bottom edge inside the last column or row.
        int column = Math.min((int) (x / (getWidth() / 7f)), 6);
        int row = Math.min((int) ((y - titleHeight) / ((getHeight() - titleHeight) / rows())), rows() - 1);
        Calendar day = firstDay();
        day.add(Calendar.DAY_OF_MONTH, row * 7 + column);
        // Blank cells from the neighbouring months cannot be picked.
        if (!isShown(day)) {
            return;
        }
        String date = day.get(Calendar.YEAR) + "." + (day.get(Calendar.MONTH) + 1) + "." + day.get(Calendar.DAY_OF_MONTH);
        // SINGLE replaces the selection and reports it; the other modes only toggle the day and do
        // not call the listener.
        if (mode == DPMode.SINGLE) {
            chosen.clear();
            chosen.add(date);
            if (onDatePickedListener != null) {
                onDatePickedListener.onDatePicked(date);
            }
        } else if (!chosen.remove(date)) {
            chosen.add(date);
        }
        invalidate();
    }
}
