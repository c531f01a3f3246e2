package com.brilaria.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates from text.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The time written in the pattern, moved by timeSpan units of unit milliseconds (86400000 for
     * days); null when the text does not fit the pattern.
     */
    public static Date getDate(String time, String pattern, long timeSpan, int unit) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            return new Date(date.getTime() + timeSpan * unit);
        } catch (ParseException e) {
            return null;
        }
    }
}
