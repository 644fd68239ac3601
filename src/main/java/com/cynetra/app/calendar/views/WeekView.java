package com.cynetra.app.calendar.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * DatePicker week strip: one row of seven days (this week, or the first week of the set month);
 * a swipe moves by a week and a tap picks a day as in MonthView.
 */
public class WeekView extends MonthView {

    /** Any day of the shown week. */
    private final Calendar weekDay = Calendar.getInstance();

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDate(int year, int month) {
        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1) {
            weekDay.setTime(today.getTime());
        } else {
            weekDay.set(year, month - 1, 1);
        }
        super.setDate(year, month);
    }

    @Override
    protected int rows() {
        return 1;
    }

    @Override
    protected Calendar firstDay() {
        Calendar day = (Calendar) weekDay.clone();
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        return day;
    }

    @Override
    protected boolean isShown(Calendar day) {
        return true;
    }

    @Override
    protected void slide(int direction) {
        weekDay.add(Calendar.DAY_OF_MONTH, 7 * direction);
        invalidate();
    }
}
