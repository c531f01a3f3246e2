/*
 * Implements SharedPreferences by forwarding every call to the file, fetched anew in multi-process
 * mode. Instances hold only a name and are cached one per name in a static map, so within a
 * process getInstance returns the same object for the same name. Reads go to the system object
 * each time, and writes go through its Editor, so a value is stored only when commit or apply is
 * called on that Editor.
 */
package com.landaria.echatsdk.core.utils.provider;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.landaria.echatsdk.core.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Preferences shared by the app's processes. Every access asks the system for the file again in
 * multi-process mode, so a value committed by one process is seen by the others.
 */
public final class MultiProcessSharedPreferences implements SharedPreferences {

    /**
     * Guarded by synchronizing on the map itself in getInstance. Entries are never removed.
     */
    private static final Map<String, MultiProcessSharedPreferences> INSTANCES = new HashMap<>();

    private final String name;

    private MultiProcessSharedPreferences(String name) {
        this.name = name;
    }

    public static MultiProcessSharedPreferences getInstance(String name) {
        synchronized (INSTANCES) {
            MultiProcessSharedPreferences sp = INSTANCES.get(name);
            if (sp == null) {
                sp = new MultiProcessSharedPreferences(name);
                INSTANCES.put(name, sp);
            }
            return sp;
        }
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences prefs() {
        // MODE_MULTI_PROCESS makes the system reload the file when it changed on disk. This needs
        // Utils.getApp() to return the application.
        return Utils.getApp().getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    @Override
    public Map<String, ?> getAll() {
        return prefs().getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return prefs().getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return prefs().getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return prefs().contains(key);
    }

    @Override
    public Editor edit() {
        // The Editor belongs to the object fetched at this moment.
        return prefs().edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // The listener is registered on the object the system returns now. That object does not
        // hold a strong reference to the listener, so the caller must keep the listener
        // referenced.
        prefs().registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
