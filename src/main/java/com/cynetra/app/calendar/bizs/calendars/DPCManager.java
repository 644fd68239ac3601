package com.cynetra.app.calendar.bizs.calendars;

import com.cynetra.app.calendar.bizs.languages.CN;
import com.cynetra.app.calendar.bizs.languages.DPLManager;
import com.cynetra.app.calendar.entities.DPInfo;
import com.cynetra.app.view.xiaomicalendar.CalendarUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Fills the DPInfo of one day for the DatePicker views: its number, whether it is today or a
 * weekend and, with the Chinese labels, its festival or else its lunar day.
 */
public class DPCManager {

  /** Gregorian festivals by "month-day". */
  private static final Map<String, String> FESTIVALS = new HashMap<>();
  /** Lunar festivals by "lunar month-lunar day". */
  private static final Map<String, String> LUNAR_FESTIVALS = new HashMap<>();
  /** Festivals that are public days off. */
  private static final Set<String> HOLIDAYS = new HashSet<>(Arrays.asList("元旦", "春节", "劳动节", "端午节", "中秋节", "国庆节"));

  static {
    FESTIVALS.put("1-1", "元旦");
    FESTIVALS.put("2-14", "情人节");
    FESTIVALS.put("3-8", "妇女节");
    FESTIVALS.put("3-12", "植树节");
    FESTIVALS.put("5-1", "劳动节");
    FESTIVALS.put("5-4", "青年节");
    FESTIVALS.put("6-1", "儿童节");
    FESTIVALS.put("7-1", "建党节");
    FESTIVALS.put("8-1", "建军节");
    FESTIVALS.put("9-10", "教师节");
    FESTIVALS.put("10-1", "国庆节");
    FESTIVALS.put("12-25", "圣诞节");
    LUNAR_FESTIVALS.put("1-1", "春节");
    LUNAR_FESTIVALS.put("1-15", "元宵节");
    LUNAR_FESTIVALS.put("5-5", "端午节");
    LUNAR_FESTIVALS.put("7-7", "七夕");
    LUNAR_FESTIVALS.put("8-15", "中秋节");
    LUNAR_FESTIVALS.put("9-9", "重阳节");
    LUNAR_FESTIVALS.put("12-8", "腊八");
  }

  /** The DPInfo of year-month-day (month 1-12). */
  public static DPInfo obtainDPInfo(int year, int month, int day) {
    DPInfo info = new DPInfo();
    Calendar date = new GregorianCalendar(year, month - 1, day);
    Calendar today = Calendar.getInstance();
    info.strG = String.valueOf(day);
    info.isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1
        && today.get(Calendar.DAY_OF_MONTH) == day;
    int week = date.get(Calendar.DAY_OF_WEEK);
    info.isWeekend = week == Calendar.SATURDAY || week == Calendar.SUNDAY;
    if (DPLManager.getInstance() instanceof CN) {
      String festival = FESTIVALS.get(month + "-" + day);
      int[] lunar = CalendarUtil.getLunar(year, month, day);
      if (lunar != null && lunar[2] == 0) {
        if (LUNAR_FESTIVALS.containsKey(lunar[0] + "-" + lunar[1])) {
          festival = LUNAR_FESTIVALS.get(lunar[0] + "-" + lunar[1]);
        } else if (lunar[0] == 12 && isNewYearsEve(date)) {
          festival = "除夕";
        }
      }
      info.isFestival = festival != null;
      info.isHoliday = HOLIDAYS.contains(festival);
      info.strF = festival != null ? festival : CalendarUtil.getChinaDay(year, month, day);
    }
    return info;
  }

  /** True when the next day is the first day of the lunar year. */
  private static boolean isNewYearsEve(Calendar date) {
    Calendar next = (Calendar) date.clone();
    next.add(Calendar.DAY_OF_MONTH, 1);
    int[] lunar = CalendarUtil.getLunar(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, next.get(Calendar.DAY_OF_MONTH));
    return lunar != null && lunar[0] == 1 && lunar[1] == 1 && lunar[2] == 0;
  }
}
