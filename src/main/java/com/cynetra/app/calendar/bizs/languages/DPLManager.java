package com.cynetra.app.calendar.bizs.languages;

import java.util.Locale;

/** DPLManager is a Manager of DatePicker language. */
public abstract class DPLManager {
  private static DPLManager sLanguage;

  /**
   * Picks the language from the default locale: CN for Chinese, EN otherwise.
   *
   * @return sLanguage
   */
  public static DPLManager getInstance() {
    // Created on the first call and then reused, so a later locale change does not switch the
    // language.
    if (sLanguage == null) {
      // Only the language code is checked, so every Chinese region gets CN.
      if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
        sLanguage = new CN();
      } else {
        sLanguage = new EN();
      }
    }
    return sLanguage;
  }

  public abstract String[] titleWeek();

  public abstract String[] titleMonth();

  public abstract String titleBC();

  public abstract String titleEnsure();
}
