/*
 * Process-wide static session flags, a last-request timestamp and a fixed request code.
 */
package com.brilaria.xtrendlite.config;

public class SessionState {
    public static boolean initFlag = false;

    public static long lastRequestTime = 0;
    public static final int REQUEST_CODE = 101;
    public static boolean autoRefreshEnabled = true;
}
