package com.brilaria.xtrendlite.tools;

import android.view.View;

import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh helpers: each stamps the pull header of a list with the time it was last
 * refreshed ("MM-dd HH:mm"), and the switches that decide which optional screen parts start on.
 */
public final class ViewUtils2 {

    /** Whether the chart loads candle data when it has none. */
    public static boolean klineLoadEnabled = true;
    /** Whether the VIP row starts visible on the account screen (the server reply decides later). */
    public static boolean vipEnabled = false;
    /** Whether the growth value row starts visible on the account screen. */
    public static boolean growthValueEnabled = false;

    private ViewUtils2() {
    }

    /** Writes the current time as the pull view's "last updated" label. */
    public static void setLastUpdateTime(@Nullable View view) {
        if (view instanceof PullToRefreshBase) {
            String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
            ((PullToRefreshBase<?>) view).setLastUpdatedLabel(time);
        }
    }

    public static void updateRefreshView(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void initRefreshView(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void setupRefreshView(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void updateRefreshState(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void resetPullState(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void resetPullView(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void stopScroll(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void hideLoading(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void updateRefreshTime(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void finishRefresh(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void applyRefreshStyle(@Nullable View view) {
        setLastUpdateTime(view);
    }

    public static void initRefreshStyle(@Nullable View view) {
        setLastUpdateTime(view);
    }
}
