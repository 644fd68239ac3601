package com.cynetra.app.view.xiaomicalendar;

/**
 * One day cell of the calendar: date, whether it belongs to the shown month, and its lunar text.
 */
public class CalendarBean {

    public int year;
    public int moth;
    public int day;
    /** 0 = the shown month, -1 = previous month, 1 = next month. */
    public int mothFlag;
    public String chinaDay;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }
}
