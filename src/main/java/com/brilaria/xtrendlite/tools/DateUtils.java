package com.brilaria.xtrendlite.tools;

import android.content.Context;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats times for display and splits countdowns. Times come as epoch milliseconds (numbers or
 * numeric texts; ten-digit values are taken as seconds) or as "yyyy-MM-dd HH:mm:ss" texts. Date
 * order follows the app language: year first for Chinese, Japanese and Korean, day first
 * otherwise. A value that cannot be read is shown as it came, and a missing one as "".
 */
public final class DateUtils {

    public static final String FORMAT_YMD = "yyyy-MM-dd";
    public static final String FORMAT_DMY = "dd-MM-yyyy";

    private static final long SECOND = 1000L;
    private static final long DAY_SECONDS = 24 * 60 * 60L;
    private static final long DAY_MILLIS = DAY_SECONDS * SECOND;

    private static final String[] INPUT_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyyMMdd", "HH:mm:ss", "HH:mm"};

    private DateUtils() {
    }

    // ---------------------------------------------------------------- reading times

    /** Epoch milliseconds of a time value, or null when it cannot be read. */
    @Nullable
    public static Long toMillis(@Nullable Object time) {
        if (time == null) {
            return null;
        }
        if (time instanceof Date) {
            return ((Date) time).getTime();
        }
        if (time instanceof Calendar) {
            return ((Calendar) time).getTimeInMillis();
        }
        if (time instanceof Number) {
            return secondsToMillis(((Number) time).longValue());
        }
        String s = time.toString().trim();
        if (s.isEmpty()) {
            return null;
        }
        if (s.matches("-?\\d+")) {
            if (s.length() == 8 && (s.startsWith("19") || s.startsWith("20"))) {
                Long d = parse(s, "yyyyMMdd");
                if (d != null) {
                    return d;
                }
            }
            try {
                return secondsToMillis(Long.parseLong(s));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (s.matches("-?\\d+\\.\\d+")) {
            try {
                return secondsToMillis((long) Double.parseDouble(s));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (String p : INPUT_PATTERNS) {
            Long d = parse(s, p);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    private static long secondsToMillis(long value) {
        return value > 0 && value < 100_000_000_000L ? value * SECOND : value;
    }

    @Nullable
    private static Long parse(String text, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setLenient(false);
        try {
            Date d = f.parse(text);
            return d == null ? null : d.getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(@Nullable Object time, String pattern, @Nullable TimeZone zone) {
        Long millis = toMillis(time);
        if (millis == null) {
            return time == null ? "" : time.toString();
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        if (zone != null) {
            f.setTimeZone(zone);
        }
        return f.format(new Date(millis));
    }

    // ---------------------------------------------------------------- patterns by language

    /** Whether dates are written year first in the app language (Chinese, Japanese, Korean). */
    public static boolean isYearFirst(@Nullable Context context) {
        Locale locale = context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
        String lang = locale == null ? "" : locale.getLanguage();
        return "zh".equals(lang) || "ja".equals(lang) || "ko".equals(lang);
    }

    private static String datePattern(@Nullable Context context) {
        return isYearFirst(context) ? FORMAT_YMD : FORMAT_DMY;
    }

    private static String shortDatePattern(@Nullable Context context) {
        return isYearFirst(context) ? "MM-dd" : "dd-MM";
    }

    // ---------------------------------------------------------------- pattern given

    public static String format(long millis, String pattern) {
        return format((Object) millis, pattern, null);
    }

    public static String formatDate(@Nullable Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    // ---------------------------------------------------------------- full date and time

    /** Date and time to the second, e.g. "2024-05-01 13:45:10". */
    public static String formatTime(@Nullable Context context, @Nullable Object time) {
        return format(time, datePattern(context) + " HH:mm:ss", null);
    }

    public static String formatTime(@Nullable Object time) {
        return formatTime(null, time);
    }

    public static String formatTimeMillis(@Nullable Context context, @Nullable Object time) {
        return formatTime(context, time);
    }

    public static String formatTimeLong(@Nullable Context context, @Nullable Object time) {
        return formatTime(context, time);
    }

    public static String formatTimeString(@Nullable Context context, @Nullable Object time) {
        return formatTime(context, time);
    }

    public static String formatYMDHMSSign(@Nullable Context context, @Nullable Object time) {
        return formatTime(context, time);
    }

    public static String formatWithSymbolChoice(@Nullable Context context, @Nullable Object time) {
        return formatTime(context, time);
    }

    /** Date and time to the minute, e.g. "2024-05-01 13:45". */
    public static String formatDateTime(@Nullable Context context, @Nullable Object time) {
        return format(time, datePattern(context) + " HH:mm", null);
    }

    public static String formatTimestamp(@Nullable Context context, @Nullable Object time) {
        return formatDateTime(context, time);
    }

    public static String formatSignalTime(@Nullable Context context, @Nullable Object time) {
        return formatDateTime(context, time);
    }

    public static String formatQuoteTime(@Nullable Context context, @Nullable Object time) {
        return formatDateTime(context, time);
    }

    public static String formatPubTime(@Nullable Context context, @Nullable Object time) {
        return formatDateTime(context, time);
    }

    public static String formatEconomicDate(@Nullable Context context, @Nullable Object time) {
        return formatDateTime(context, time);
    }

    public static String formatExpiryDate(@Nullable Context context, @Nullable Object time) {
        return formatDateTime(context, time);
    }

    public static String formatExpireDate(@Nullable Context context, @Nullable Object time) {
        return formatDateTime(context, time);
    }

    public static String formatDateMinute(@Nullable Object time) {
        return formatDateTime(null, time);
    }

    /** Month, day and time to the minute, e.g. "05-01 13:45". */
    public static String formatMDHMFromItaly(@Nullable Context context, @Nullable Object time) {
        return format(time, shortDatePattern(context) + " HH:mm", null);
    }

    public static String formatMDHMS(@Nullable Context context, @Nullable Object time) {
        return format(time, shortDatePattern(context) + " HH:mm:ss", null);
    }

    /** UTC time as "yyyy-MM-dd HH:mm:ss", the form reminders are sent to the server in. */
    public static String formatUTC(@Nullable Object time) {
        return format(time, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("UTC"));
    }

    // ---------------------------------------------------------------- dates

    /** The date alone, e.g. "2024-05-01". */
    public static String formatDate(@Nullable Context context, @Nullable Object time) {
        return format(time, datePattern(context), null);
    }

    public static String formatDate(@Nullable Object time) {
        return formatDate(null, time);
    }

    public static String formatDay(@Nullable Object time) {
        return formatDate(null, time);
    }

    public static String formatDay(@Nullable Context context, @Nullable Object time) {
        return formatDate(context, time);
    }

    public static String formatDateOnly(@Nullable Context context, @Nullable Object time) {
        return formatDate(context, time);
    }

    public static String formatMillis(@Nullable Context context, @Nullable Object time) {
        return formatDate(context, time);
    }

    /** The date of a record value in the same pattern as {@link #formatMillis}. */
    public static String formatDateValue(@Nullable Object time) {
        return formatDate(null, time);
    }

    public static String formateYMD(@Nullable Object time) {
        return format(time, FORMAT_YMD, null);
    }

    /** The date part ("yyyy-MM-dd") of a time. */
    public static String extractDate(@Nullable Object time) {
        return format(time, FORMAT_YMD, null);
    }

    /** A day heading: short date and weekday, e.g. "05-01 Wed". */
    public static String formatDayTitle(@Nullable Context context, @Nullable Object time) {
        return format(time, shortDatePattern(context) + " EEE", null);
    }

    public static String formatHeadDate(@Nullable Context context, @Nullable Object time) {
        return format(time, datePattern(context) + " EEEE", null);
    }

    public static String formatWeekDay(@Nullable Context context, @Nullable Object time) {
        return format(time, "EEE", null);
    }

    public static String formatHourMinute(@Nullable Object time) {
        return format(time, "HH:mm", null);
    }

    // ---------------------------------------------------------------- trading windows

    /**
     * A trading window bound to the minute. For an end bound, midnight is written "24:00" of the
     * day before, so a window that closes at the end of a day does not read as its start.
     */
    public static String formatTradeTime(@Nullable Context context, @Nullable Object time, boolean isEnd) {
        Long millis = toMillis(time);
        if (millis == null) {
            return time == null ? "" : time.toString();
        }
        String hm = format(millis, "HH:mm");
        if (isEnd && "00:00".equals(hm)) {
            return format((Object) (millis - DAY_MILLIS), datePattern(context), null) + " 24:00";
        }
        return formatDateTime(context, millis);
    }

    public static String formatEndTime(@Nullable Context context, @Nullable Object time, boolean isEnd) {
        return formatTradeTime(context, time, isEnd);
    }

    public static String formatDate(@Nullable Context context, @Nullable Object time, boolean isEnd) {
        return formatTradeTime(context, time, isEnd);
    }

    public static String formatStartTime(@Nullable Context context, @Nullable Object time) {
        return formatTradeTime(context, time, false);
    }

    /** A chart axis label: the date for day and week candles (cycles "6", "7"), else date and time. */
    public static String formatKLineTime(@Nullable Context context, long time, @Nullable String cycle) {
        if ("6".equals(cycle) || "7".equals(cycle)) {
            return format((Object) time, datePattern(context), null);
        }
        return format((Object) time, shortDatePattern(context) + " HH:mm", null);
    }

    /** "just now", minutes, hours or days ago, then the date for older times. */
    public static String formatRelativeTime(@Nullable Context context, @Nullable Object time) {
        Long millis = toMillis(time);
        if (millis == null) {
            return time == null ? "" : time.toString();
        }
        long diff = System.currentTimeMillis() - millis;
        if (diff < 0) {
            return formatDateTime(context, millis);
        }
        long minutes = diff / 60000L;
        if (minutes < 1) {
            return "just now";
        }
        if (minutes < 60) {
            return minutes + " min ago";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + " h ago";
        }
        long days = hours / 24;
        if (days < 7) {
            return days + " d ago";
        }
        return formatDate(context, millis);
    }

    // ---------------------------------------------------------------- comparing

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether the first time is later than the second; unreadable times count as 0. */
    public static boolean isAfter(@Nullable Object first, @Nullable Object second) {
        Long a = toMillis(first);
        Long b = toMillis(second);
        return (a == null ? 0 : a) > (b == null ? 0 : b);
    }

    /** Whether the first time is earlier than the second; unreadable times count as 0. */
    public static boolean isBefore(@Nullable Object first, @Nullable Object second) {
        Long a = toMillis(first);
        Long b = toMillis(second);
        return (a == null ? 0 : a) < (b == null ? 0 : b);
    }

    /** Which day since the given time today is, counting that day as day 1. */
    public static int getDayKey(long since) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(since);
        truncate(start);
        Calendar today = Calendar.getInstance();
        truncate(today);
        long days = Math.round((today.getTimeInMillis() - start.getTimeInMillis()) / (double) DAY_MILLIS);
        return (int) days + 1;
    }

    private static void truncate(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /** Days left until the deadline, with fractions; negative once it has passed, 0 when unreadable. */
    public static double getRemainingDays(@Nullable Object deadline) {
        Long millis = toMillis(deadline);
        if (millis == null) {
            return 0;
        }
        return (millis - System.currentTimeMillis()) / (double) DAY_MILLIS;
    }

    /** Time left until the end: "d days hh:mm" beyond a day, else "hh:mm:ss"; "00:00:00" once over. */
    public static String formatRemainingTime(@Nullable Context context, @Nullable Object endTime) {
        Long millis = toMillis(endTime);
        long left = millis == null ? 0 : Math.max(0, (millis - System.currentTimeMillis()) / SECOND);
        if (left >= DAY_SECONDS) {
            String[] p = splitDuration(left);
            return p[0] + "d " + p[1] + ":" + p[2];
        }
        String[] p = splitHms(left);
        return p[0] + ":" + p[1] + ":" + p[2];
    }

    // ---------------------------------------------------------------- countdowns

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Hours (not wrapped at 24), minutes and seconds of a span in seconds, each at least two digits. */
    public static String[] splitHms(long seconds) {
        long s = Math.max(0, seconds);
        return new String[]{two(s / 3600), two(s % 3600 / 60), two(s % 60)};
    }

    public static String[] toHourMinuteSecond(long seconds) {
        return splitHms(seconds);
    }

    public static String[] secondsToHms(long seconds) {
        return splitHms(seconds);
    }

    public static String[] splitTime(long seconds) {
        return splitHms(seconds);
    }

    public static String[] formatCountDown(long seconds) {
        return splitHms(seconds);
    }

    public static String[] formatHms(long seconds) {
        return splitHms(seconds);
    }

    public static String[] toHms(long seconds) {
        return splitHms(seconds);
    }

    public static String[] toTimeParts(long seconds) {
        return splitHms(seconds);
    }

    /**
     * A span in seconds as three parts: days, hours and minutes when it is a day or longer (see
     * {@link #isMoreThanOneDay}), else hours, minutes and seconds.
     */
    public static String[] splitDuration(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= DAY_SECONDS) {
            return new String[]{String.valueOf(s / DAY_SECONDS), two(s % DAY_SECONDS / 3600), two(s % 3600 / 60)};
        }
        return splitHms(s);
    }

    public static String[] splitCountdown(long seconds) {
        return splitDuration(seconds);
    }

    public static String[] toHmsParts(long seconds) {
        return splitDuration(seconds);
    }

    public static String[] toCountdownParts(long seconds) {
        return splitDuration(seconds);
    }

    /** Days, hours, minutes and seconds of a span in seconds. */
    public static String[] splitCountDown(long seconds) {
        long s = Math.max(0, seconds);
        return new String[]{two(s / DAY_SECONDS), two(s % DAY_SECONDS / 3600), two(s % 3600 / 60), two(s % 60)};
    }

    public static boolean isMoreThanOneDay(long seconds) {
        return seconds >= DAY_SECONDS;
    }

    public static boolean isOverDay(long seconds) {
        return isMoreThanOneDay(seconds);
    }

    public static boolean isLongCountdown(long seconds) {
        return isMoreThanOneDay(seconds);
    }

    public static boolean isCrossDay(long seconds) {
        return isMoreThanOneDay(seconds);
    }

    /** A countdown in milliseconds as "hh:mm:ss". */
    public static String formatCountdown(long millis) {
        String[] p = splitHms(millis / SECOND);
        return p[0] + ":" + p[1] + ":" + p[2];
    }

    /** The time from now until a moment (epoch milliseconds) in words: days, hours and minutes that are not zero. */
    public static String formatDuration(@Nullable Context context, long millis) {
        long minutes = Math.max(0, millis - System.currentTimeMillis()) / 60000L;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append(days == 1 ? " day" : " days");
        }
        if (hours > 0) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(hours).append(hours == 1 ? " hour" : " hours");
        }
        if (mins > 0 || sb.length() == 0) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(mins).append(mins == 1 ? " minute" : " minutes");
        }
        return sb.toString();
    }

    /** The time from now until a moment (epoch milliseconds) in its largest unit: "2d", "3h" or "15m". */
    public static String formatShortDuration(long millis) {
        long minutes = Math.max(0, millis - System.currentTimeMillis()) / 60000L;
        if (minutes >= 24 * 60 && minutes % (24 * 60) == 0) {
            return minutes / (24 * 60) + "d";
        }
        if (minutes >= 60 && minutes % 60 == 0) {
            return minutes / 60 + "h";
        }
        return minutes + "m";
    }
}
