package com.brilaria.xtrendlite.tools;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;

/**
 * Reads numbers from server texts with a fallback, and gives text values a default when they are
 * missing. Numbers arrive as strings, boxed numbers or edit-text content; anything that does not
 * parse gives the caller's default instead of an exception.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    // ---------------------------------------------------------------- value or default

    private static boolean isMissing(@Nullable Object value) {
        // Only null and zero-length text count as missing: " " is present, and 0, false and other
        // non-text objects are never missing.
        return value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0);
    }

    /** The value, or the default when it is null or an empty text. */
    public static <T> T orDefault(@Nullable T value, T defaultValue) {
        // Works for any type; the default replaces only null or an empty CharSequence such as "",
        // never 0 or false.
        return isMissing(value) ? defaultValue : value;
    }

    /** The value as text, or the default when it is null or empty. */
    public static String defaultIfEmpty(@Nullable Object value, String defaultValue) {
        // Present values go through toString, so 12 gives "12" and " " stays " ".
        return isMissing(value) ? defaultValue : value.toString();
    }

    /**
     * Except for the Double overload, the text methods from here to parseOrDefault forward to
     * defaultIfEmpty and return the value's text unchanged, with no formatting, parsing or
     * encoding.
     */
    public static String valueOrDefault(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    /** The number, or the default when it is null. */
    public static double valueOrDefault(@Nullable Double value, double defaultValue) {
        // The null check guards the unboxing; a NaN value is returned as is.
        return value == null ? defaultValue : value;
    }

    public static String stringOrDefault(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String toStringOrDefault(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String textOrDefault(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String NVL(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String nvl(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String nullToDefault(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String safeString(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String getOrDefault(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String ifEmpty(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String readString(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String formatOrDefault(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String format(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String formatNumber(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String formatWithUnit(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String formatMessage(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String encode(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    public static String parseOrDefault(@Nullable Object value, String defaultValue) {
        return defaultIfEmpty(value, defaultValue);
    }

    /** The URL-decoded (UTF-8) value, or the default when it is missing or malformed. */
    public static String decodeValue(@Nullable String value, String defaultValue) {
        if (isMissing(value)) {
            return defaultValue;
        }
        try {
            // URLDecoder turns "+" into a space, so "a+b%20c" gives "a b c"; a bad escape such as
            // "%zz" throws IllegalArgumentException, which is caught to give the default.
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // ---------------------------------------------------------------- numeric text or default

    /** The value when it is a number, else the default. */
    public static String numberOrDefault(@Nullable Object value, String defaultValue) {
        BigDecimal d = toBigDecimal(value);
        // toBigDecimal only checks the value; the text returned is the original, trimmed but not
        // normalised: " 1.50 " gives "1.50", "1e3" stays "1e3", and "abc" gives the default.
        return d == null ? defaultValue : value.toString().trim();
    }

    /**
     * validNumberOrDefault and toNumberStr below are aliases of numberOrDefault.
     */
    public static String validNumberOrDefault(@Nullable Object value, String defaultValue) {
        return numberOrDefault(value, defaultValue);
    }

    public static String toNumberStr(@Nullable Object value, String defaultValue) {
        return numberOrDefault(value, defaultValue);
    }

    /** The number as plain text without trailing zeros ("1.5", "2"); the default for NaN and infinity. */
    public static String doubleToString(double value, String defaultValue) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return defaultValue;
        }
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 instead of its long
        // binary expansion. stripTrailingZeros then turns 2.0 into 2, and toPlainString prints
        // 100.0 as "100" rather than "1E+2".
        BigDecimal d = BigDecimal.valueOf(value).stripTrailingZeros();
        // Zero is returned as "0" directly, whatever sign or scale it came with.
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    public static String formatDecimal(double value, String defaultValue) {
        return doubleToString(value, defaultValue);
    }

    // ---------------------------------------------------------------- parsing

    @Nullable
    private static BigDecimal toBigDecimal(@Nullable Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            // NaN and infinity are turned away here because BigDecimal.valueOf would throw
            // NumberFormatException for them.
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return null;
            }
            // Integral boxes go through longValue so a large long keeps every digit, which a
            // double could not hold exactly.
            if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
                return BigDecimal.valueOf(((Number) value).longValue());
            }
            return BigDecimal.valueOf(d);
        }
        String s = value.toString().trim();
        if (s.isEmpty()) {
            return null;
        }
        try {
            // The BigDecimal constructor accepts signs, decimals and exponents such as "-2.5" or
            // "1e3", but not "NaN" or grouping commas, which give null.
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static double toDouble(@Nullable Object value, double defaultValue) {
        // Boxed numbers are returned directly, NaN and infinity included, because the Number check
        // runs before isMissing.
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (isMissing(value)) {
            return defaultValue;
        }
        try {
            // Double.parseDouble also accepts "NaN" and "Infinity", so those texts give non-finite
            // results rather than the default.
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(@Nullable Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static double toDoubleOrDefault(@Nullable Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static double parseDoubleOrDefault(@Nullable Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static double parseDoubleOr(@Nullable Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static double parseDoubleOrZero(@Nullable Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static double doubleOrDefault(@Nullable Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static double parseOrDefault(@Nullable Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static float toFloat(@Nullable Object value, float defaultValue) {
        if (value instanceof Number) {
            // floatValue narrows, so a double or long can lose precision on the way in.
            return ((Number) value).floatValue();
        }
        if (isMissing(value)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Alias of toFloat.
     */
    public static float parseFloatOrDefault(@Nullable Object value, float defaultValue) {
        return toFloat(value, defaultValue);
    }

    /** Whole numbers; a decimal text such as "2.0" gives its whole part, anything else the default. */
    public static int toInt(@Nullable Object value, int defaultValue) {
        if (value instanceof Number) {
            // intValue cuts a fraction toward zero, so a boxed 2.9 gives 2.
            return ((Number) value).intValue();
        }
        if (isMissing(value)) {
            return defaultValue;
        }
        String s = value.toString().trim();
        try {
            // Plain integer text such as "42" or "-7" is handled here without BigDecimal.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // Other text is tried as a decimal: "2.7" becomes 2.7 and "1e3" becomes 1000, while
            // text that is not a number gives null and so the default.
            BigDecimal d = toBigDecimal(s);
            // The range check must come before intValue, which would otherwise keep only the low
            // bits: "3000000000" is above Integer.MAX_VALUE and gives the default.
            if (d == null || d.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) > 0
                    || d.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) < 0) {
                return defaultValue;
            }
            // intValue drops the fraction toward zero: "2.7" gives 2 and "-2.7" gives -2.
            return d.intValue();
        }
    }

    /**
     * The int methods below, from parseInt to parseIntOr, all forward to toInt.
     */
    public static int parseInt(@Nullable Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int toInteger(@Nullable Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int toIntOrDefault(@Nullable Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int parseIntOrDefault(@Nullable Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int parseIntSafe(@Nullable Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int intOrDefault(@Nullable Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int parseIntOr(@Nullable Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    /** Whole numbers as long; a decimal text gives its whole part, anything else the default. */
    public static long toLong(@Nullable Object value, long defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (isMissing(value)) {
            return defaultValue;
        }
        String s = value.toString().trim();
        try {
            // Works like toInt with long bounds: "1.5e3" fails here and becomes 1500 below, while
            // "1e19" is above Long.MAX_VALUE and gives the default.
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            BigDecimal d = toBigDecimal(s);
            if (d == null || d.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) > 0
                    || d.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) < 0) {
                return defaultValue;
            }
            return d.longValue();
        }
    }

    /**
     * The long methods below all forward to toLong; toLongOrZero also uses the caller's default,
     * not zero.
     */
    public static long parseLong(@Nullable Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long toLongOrDefault(@Nullable Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long toLongOrZero(@Nullable Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long parseLongOrDefault(@Nullable Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long parseLongOr(@Nullable Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long longOrDefault(@Nullable Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    // ---------------------------------------------------------------- shares

    /**
     * The share of {@code more} in {@code more + less}, in whole percent rounded half up; 50 when
     * both are zero or unreadable, so the two sides still add up to 100.
     */
    public static int computePercent(@Nullable Object more, @Nullable Object less) {
        // Non-finite values, from "NaN" or "Infinity" text or boxes, are zeroed first because
        // Math.max would pass NaN through; negative counts then become 0.
        double up = Math.max(0, finiteOrZero(toDouble(more, 0)));
        double down = Math.max(0, finiteOrZero(toDouble(less, 0)));
        double total = up + down;
        if (total <= 0) {
            // With nothing on either side, the split is even.
            return 50;
        }
        // Example: more 2 and less 1 give 200 / 3 = 66.67, rounded half up to 67; more 1 and less
        // 7 give exactly 12.5, which rounds up to 13.
        return new BigDecimal(up * 100 / total).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    private static double finiteOrZero(double value) {
        // Maps NaN and both infinities to 0 and leaves every finite value unchanged.
        return Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
    }
}
