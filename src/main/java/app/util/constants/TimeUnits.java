/*
 * Durations counted in seconds, not milliseconds; DAY is 86400.
 */
package app.util.constants;

public interface TimeUnits {
    int SECOND = 1;
    int MINUTE = 60 * SECOND;
    int HOUR = 60 * MINUTE;
    int DAY = 24 * HOUR;
}
