/*
 * Millisecond durations stored as int; DAY_MS is 86400000, so 25 or more days overflows int and
 * needs long arithmetic.
 */
package app.util.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 以毫秒计的时间单位常量。
 */
public final class TimeMillis {
    public static final int MILLIS = 1;
    public static final int SECOND_MS = 1000 * MILLIS;
    public static final int MINUTE_MS = 60 * SECOND_MS;
    public static final int HOUR_MS = 60 * MINUTE_MS;
    public static final int DAY_MS = 24 * HOUR_MS;


    /**
     * Source-only marker annotation, absent from class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeMillisDef {
    }

}
