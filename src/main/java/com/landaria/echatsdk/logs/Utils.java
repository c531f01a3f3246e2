package com.landaria.echatsdk.logs;

import com.landaria.echatsdk.core.utils.TimeUtils;

import java.util.Date;

/**
 * Helpers of the log records.
 */
public final class Utils {

    public static final String LOG_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private Utils() {
    }

    /**
     * The current time as the logs write it, e.g. "2024-05-01 13:45:12.345".
     */
    public static String getLogTimeString() {
        return TimeUtils.getSafeDateFormat(LOG_TIME_PATTERN).format(new Date());
    }
}
