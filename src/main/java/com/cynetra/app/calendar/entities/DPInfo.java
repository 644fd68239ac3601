/*
 * Mutable per-day record with public fields and no behavior: callers set the two strings and
 * independent boolean flags, which stay null or false until assigned.
 */
package com.cynetra.app.calendar.entities;

/** DPInfo is all information when you paint each day. */
public class DPInfo {
  public String strF;
  public String strG;
  public boolean isChoosed;
  public boolean isToday;
  public boolean isHoliday;
  public boolean isSolarTerms;
  public boolean isDeferred;
  public boolean isWeekend;
  public boolean isDecorT;
  public boolean isDecorL;
  public boolean isDecorR;
  public boolean isDecorBG;
  public boolean isDecorTL;
  public boolean isDecorTR;
  public boolean isFestival;
}
