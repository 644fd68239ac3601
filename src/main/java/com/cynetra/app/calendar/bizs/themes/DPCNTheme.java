package com.cynetra.app.calendar.bizs.themes;

/**
 * DPCNTheme is a theme of DatePicker with CN.
 */

public class DPCNTheme extends DPBaseTheme {

  /**
   * Every color not defined here is inherited from DPBaseTheme.
   */
  public int colorL() {
    return 0xEE888888;
  }

  public int colorDeferred() {
    return 0x50B48172;
  }
}
