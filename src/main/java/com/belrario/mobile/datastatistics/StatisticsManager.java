package com.belrario.mobile.datastatistics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's statistics id: a random UUID made on first use and kept in the library's
 * preferences.
 */
public class StatisticsManager {

    private static final String PREFS = "data_statistics";
    private static final String KEY_UUID = "uuid";

    private static String uuid;

    public static synchronized String getUuid() {
        if (uuid != null) {
            return uuid;
        }
        Context context = AppExecutorProvider.context;
        if (context == null) {
            // Not initialised yet: an id for this run only, replaced once the store is reachable.
            return UUID.randomUUID().toString();
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = sp.getString(KEY_UUID, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, stored).apply();
        }
        uuid = stored;
        return uuid;
    }
}
