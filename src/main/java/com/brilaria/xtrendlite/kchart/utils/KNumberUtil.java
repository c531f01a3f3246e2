package com.brilaria.xtrendlite.kchart.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for chart labels.
 */
public class KNumberUtil {

    private static final int DEFAULT_SCALE = 2;

    private KNumberUtil() {
    }

    /** The value with exactly scale decimals (half up), without grouping, e.g. 1.5 and 3 give "1.500". */
    public static String beautifulDouble(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return BigDecimal.valueOf(value).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /** The value with two decimals. */
    public static String beautifulDouble(double value) {
        return beautifulDouble(value, DEFAULT_SCALE);
    }

    /** A number given as text with exactly scale decimals; text that is not a number comes back as it is. */
    public static String beautifulString(String value, int scale) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        try {
            return new BigDecimal(value.trim()).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** Large values shortened with K (thousands), M (millions) or B (billions), two decimals. */
    public static String formartBigNumber(double value) {
        return formartBigNumber(value, DEFAULT_SCALE);
    }

    /** Large values shortened with K, M or B; smaller ones with scale decimals. */
    public static String formartBigNumber(double value, int scale) {
        double abs = Math.abs(value);
        if (abs >= 1_000_000_000d) {
            return beautifulDouble(value / 1_000_000_000d, DEFAULT_SCALE) + "B";
        }
        if (abs >= 1_000_000d) {
            return beautifulDouble(value / 1_000_000d, DEFAULT_SCALE) + "M";
        }
        if (abs >= 1_000d) {
            return beautifulDouble(value / 1_000d, DEFAULT_SCALE) + "K";
        }
        return beautifulDouble(value, scale);
    }

    /**
     * The number in value cut to scale decimals with the given BigDecimal rounding mode (e.g. 1,
     * BigDecimal.ROUND_DOWN); 0 when value is not a number.
     */
    public static double format4Doule(String value, int scale, int roundingMode) {
        try {
            return new BigDecimal(value.trim()).setScale(Math.max(scale, 0), RoundingMode.valueOf(roundingMode)).doubleValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** How many decimals the number written in value has, e.g. "1.2340" gives 3 and "12" gives 0. */
    public static int getPointPow(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Math.max(new BigDecimal(value.trim()).stripTrailingZeros().scale(), 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getPointPow(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        return getPointPow(BigDecimal.valueOf(value).toPlainString());
    }

    /** The smallest whole number not below value. */
    public static int roundUp(double value) {
        return (int) Math.ceil(value);
    }
}
