/*
 * Date formatting and "now" checks in the default locale and time zone. The formats are cached per
 * thread and per pattern, so repeated formatting does not build a new SimpleDateFormat each time.
 * isThisHour builds on isToday, so both compare calendar fields of the same local time zone.
 */
package com.landaria.echatsdk.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Time helpers of the SDK.
 */
public final class TimeUtils {

    /**
     * Each thread gets its own map, so a cached format is never shared between threads.
     */
    private static final ThreadLocal<Map<String, SimpleDateFormat>> SDF_THREAD_LOCAL =
            new ThreadLocal<Map<String, SimpleDateFormat>>() {
                @Override
                protected Map<String, SimpleDateFormat> initialValue() {
                    return new HashMap<>();
                }
            };

    private TimeUtils() {
    }

    /**
     * A format of the given pattern, cached per thread since SimpleDateFormat is not thread safe.
     */
    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        Map<String, SimpleDateFormat> map = SDF_THREAD_LOCAL.get();
        SimpleDateFormat format = map.get(pattern);
        // The first use of a pattern on a thread creates and stores its format; later uses on that
        // thread reuse it.
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            map.put(pattern, format);
        }
        return format;
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static String date2String(Date date, String pattern) {
        // A null pattern or date is passed straight to SimpleDateFormat.
        return getSafeDateFormat(pattern).format(date);
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        // Comparing year and day of year, not a 24-hour span, makes 23:59 and 00:01 of the next
        // day count as different days.
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isThisHour(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        // The isToday check is needed because the hour alone would match the same hour on any
        // other day.
        return isToday(millis) && now.get(Calendar.HOUR_OF_DAY) == other.get(Calendar.HOUR_OF_DAY);
    }
}
