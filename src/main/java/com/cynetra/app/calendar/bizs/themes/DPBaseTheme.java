package com.cynetra.app.calendar.bizs.themes;

/**
 * Default colour theme of the DatePicker views.
 */
public class DPBaseTheme extends DPTheme {

  @Override
  public int colorTitle() {
    return 0xFF666666;
  }

  @Override
  public int colorTitleBG() {
    return 0xFFF5F5F5;
  }

  @Override
  public int colorToday() {
    return 0xFFFFE7CF;
  }

  @Override
  public int colorTodayText() {
    return 0xFFFF8A00;
  }

  @Override
  public int colorWeekend() {
    return 0xFFEE6B5A;
  }

  @Override
  public int colorG() {
    return 0xFF333333;
  }

  @Override
  public int colorF() {
    return 0xFFEE6B5A;
  }

  @Override
  public int colorHoliday() {
    return 0xFFE2412F;
  }

  @Override
  public int colorChooseText() {
    return 0xFFFFFFFF;
  }

  @Override
  public int colorBG() {
    return 0xFFFFFFFF;
  }

  @Override
  public int colorBGCircle() {
    return 0xFF3E8EF7;
  }

  /** Colour of the lunar-day line under each date. */
  public int colorL() {
    return 0xFF999999;
  }

  /** Colour of working days moved by a holiday. */
  public int colorDeferred() {
    return 0xFF999999;
  }
}
