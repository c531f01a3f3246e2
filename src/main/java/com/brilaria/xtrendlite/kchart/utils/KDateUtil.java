package com.brilaria.xtrendlite.kchart.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for chart labels.
 */
public class KDateUtil {

    private KDateUtil() {
    }

    /** The date written with pattern (SimpleDateFormat letters) in the default locale; "" for no date. */
    public static String formatDate(Date date, String pattern) {
        if (date == null || pattern == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
