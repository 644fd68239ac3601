/*
 * Abstract contract for the int color values a date picker theme must supply; it holds no state,
 * and each concrete theme implements every getter.
 */
package com.cynetra.app.calendar.bizs.themes;

/** DPTheme is a base theme of any DatePicker theme. */
public abstract class DPTheme {

  public abstract int colorTitle();

  public abstract int colorTitleBG();

  public abstract int colorToday();

  public abstract int colorTodayText();

  public abstract int colorWeekend();

  public abstract int colorG();

  public abstract int colorF();

  public abstract int colorHoliday();

  public abstract int colorChooseText();

  public abstract int colorBG();

  public abstract int colorBGCircle();
}
