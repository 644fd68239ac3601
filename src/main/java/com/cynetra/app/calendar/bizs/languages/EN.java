/*
 * Gives the English week, month, era and confirm labels to the DatePicker; with these labels no
 * lunar or festival line is drawn.
 */
package com.cynetra.app.calendar.bizs.languages;

/**
 * English labels of the DatePicker.
 */
public class EN extends DPLManager {

  @Override
  public String[] titleWeek() {
    // Sunday comes first so that each column title matches MonthView's Sunday-first grid.
    return new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
  }

  @Override
  public String[] titleMonth() {
    return new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
  }

  @Override
  public String titleBC() {
    return "B.C.";
  }

  @Override
  public String titleEnsure() {
    return "OK";
  }
}
