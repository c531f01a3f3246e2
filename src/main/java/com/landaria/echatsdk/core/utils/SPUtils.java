/*
 * Keeps one wrapper per preferences name, created on first request under a lock on the map, and
 * reads and writes single keys. Each put or remove opens its own editor and saves it at once, so
 * writes are never batched. One-argument getters fall back to "", -1, -1L or false. A stored value
 * equal to that default cannot be told apart from a missing key without the two-argument form.
 */
package com.landaria.echatsdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Named SharedPreferences of the SDK; a write is applied, or committed when commit is true.
 */
public final class SPUtils {

    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName) {
        // The lock makes concurrent first calls for one name share a single instance.
        synchronized (SP_UTILS_MAP) {
            SPUtils spUtils = SP_UTILS_MAP.get(spName);
            if (spUtils == null) {
                spUtils = new SPUtils(spName);
                SP_UTILS_MAP.put(spName, spUtils);
            }
            return spUtils;
        }
    }

    private static void save(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            // commit writes to disk synchronously on the calling thread, and its boolean result is
            // not returned. apply updates memory at once and writes in the background.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean commit) {
        save(sp.edit().putString(key, value), commit);
    }

    public void put(String key, int value) {
        put(key, value, false);
    }

    public void put(String key, int value, boolean commit) {
        save(sp.edit().putInt(key, value), commit);
    }

    public void put(String key, long value) {
        put(key, value, false);
    }

    public void put(String key, long value, boolean commit) {
        save(sp.edit().putLong(key, value), commit);
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    public void put(String key, boolean value, boolean commit) {
        save(sp.edit().putBoolean(key, value), commit);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        remove(key, false);
    }

    public void remove(String key, boolean commit) {
        save(sp.edit().remove(key), commit);
    }
}
