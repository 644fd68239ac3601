package com.cynetra.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day check for the daily sign-in.
 */
public class DateUtil {

    /**
     * Returns today's date (yyyy-MM-dd) when the stored day is another day or missing, else null.
     */
    public static String formatDays(String storedDay) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return today.equals(storedDay) ? null : today;
    }
}
