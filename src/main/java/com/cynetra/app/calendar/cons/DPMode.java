package com.cynetra.app.calendar.cons;

/**
 * DPMode is the model that the date picker run on.
 */

public enum DPMode {
  /**
   * Reordering these constants changes their ordinal() values.
   */
  SINGLE, MULTIPLE, NONE
}
