package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the UTDID device-id SDK (com.ta.utdid2, not served by any registry here): the device's id, made once
 * and kept in the app's preferences, so that every call on this install answers the same id.
 */
public final class a_2 {
    private static final String PREFS = "utdid_device";
    private static final String KEY_ID = "utdid";

    private a_2() {
    }

    public static synchronized String a(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
