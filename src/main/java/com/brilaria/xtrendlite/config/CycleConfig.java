package com.brilaria.xtrendlite.config;

import android.content.Context;

import app.prefs.SpUtils;

/**
 * The chart cycle the user picked last (a KlineCycle code, "1" for the minute chart), kept so the
 * product chart opens on it again.
 */
public class CycleConfig {

    private static final String KEY_SELECTED_CYCLE = "kline_selected_cycle";

    private CycleConfig() {
    }

    /** The saved cycle code, "" when none was saved. */
    public static String getSelectedCycle(Context context) {
        return SpUtils.getString(context, KEY_SELECTED_CYCLE);
    }

    public static void saveSelectedCycle(Context context, String cycle) {
        SpUtils.putString(context, KEY_SELECTED_CYCLE, cycle);
    }

    public static void saveCycle(Context context, String cycle) {
        saveSelectedCycle(context, cycle);
    }

    public static void setCurrentCycle(Context context, String cycle) {
        saveSelectedCycle(context, cycle);
    }
}
