package com.cynetra.app.view.xiaomicalendar;

import android.os.Build;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Date helpers of the calendar widget: year/month/day splits, the 6x7 cells of a month and the
 * Chinese lunar day of a date.
 */
public class CalendarUtil {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** {year, month 1-12, day} of the date. */
    public static int[] getYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** Month key of the sign-in history, year and month with no separator or padding (e.g. "20179"). */
    public static String setSimpleTime(int year, int month) {
        return year + "" + month;
    }

    /** {year, month, day} strings of a sign-in record's timestamp in milliseconds. */
    public static String[] getDayTime(long time) {
        return getDayTimes(time);
    }

    /** {year, month 1-12, day} strings of a time in milliseconds, without padding. */
    public static String[] getDayTimes(long time) {
        int[] ymd = getYMD(new Date(time));
        return new String[]{String.valueOf(ymd[0]), String.valueOf(ymd[1]), String.valueOf(ymd[2])};
    }

    /**
     * The 42 cells (six weeks from Sunday) that show the month: days of the month have mothFlag 0,
     * days of the previous month -1 and of the next month 1.
     */
    static List<CalendarBean> getMonthOfDayList(int year, int month) {
        Calendar calendar = new GregorianCalendar(year, month - 1, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<CalendarBean> list = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            CalendarBean bean = new CalendarBean(y, m, calendar.get(Calendar.DAY_OF_MONTH));
            bean.mothFlag = y * 12 + m < year * 12 + month ? -1 : y * 12 + m > year * 12 + month ? 1 : 0;
            bean.chinaDay = getChinaDay(bean.year, bean.moth, bean.day);
            list.add(bean);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * {lunar month 1-12, lunar day 1-30, 1 if a leap month else 0} of a Gregorian date, or null
     * where the system has no Chinese calendar (before Android 7.0).
     */
    public static int[] getLunar(int year, int month, int day) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        return new int[]{chinese.get(android.icu.util.ChineseCalendar.MONTH) + 1,
                chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH),
                chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH)};
    }

    /** Lunar text of a date: the month name on its first day ("正月", "闰四月"), else the day ("初五", "廿三"). */
    public static String getChinaDay(int year, int month, int day) {
        int[] lunar = getLunar(year, month, day);
        if (lunar == null) {
            return "";
        }
        if (lunar[1] == 1) {
            return (lunar[2] == 1 ? "闰" : "") + LUNAR_MONTHS[lunar[0] - 1];
        }
        if (lunar[1] == 10) {
            return "初十";
        }
        if (lunar[1] == 20) {
            return "二十";
        }
        if (lunar[1] == 30) {
            return "三十";
        }
        return LUNAR_TENS[lunar[1] / 10] + LUNAR_DIGITS[lunar[1] % 10];
    }
}
