/*
 * Keeps the app's day/night choice in its own SharedPreferences file and hands it to
 * AppCompatDelegate, which themes the app's activities. init applies the stored mode at start-up,
 * and each switchTo* method both saves a mode and applies it at once, so the stored and applied
 * values stay equal. isNightModeActive answers from the stored value, while applyConfiguration
 * reads the delegate's current default. When the mode is follow-system, both resolve it from the
 * system configuration's night bits.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import app.prefs.LogUtil2;

/**
 * Day/night skin of the app. The chosen mode is stored with AppCompatDelegate's values:
 * MODE_NIGHT_FOLLOW_SYSTEM (-1, the default), MODE_NIGHT_NO (1) and MODE_NIGHT_YES (2).
 */
public class NightModeHelper {

    private static final String PREFS = "night_mode";
    private static final String KEY_MODE = "night_mode_state";

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when it returns no application context, so the same file
        // is read either way.
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Applies the stored mode to the whole app; called once the application context exists. */
    public static void init(Context context) {
        AppCompatDelegate.setDefaultNightMode(getNightMode(context));
    }

    public static int getNightMode(Context context) {
        return getIntPref(context, KEY_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static void switchToDayMode(Context context) {
        switchTo(context, AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void switchToNightMode(Context context) {
        switchTo(context, AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static void switchToSystemMode(Context context) {
        switchTo(context, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Saving before applying means the stored value already holds the new mode if a restarted
     * activity calls getNightMode.
     */
    private static void switchTo(Context context, int mode) {
        saveIntPref(context, KEY_MODE, mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /** True when the dark skin is in effect: chosen, or followed from a system in night mode. */
    public static boolean isNightModeActive(Context context) {
        int mode = getNightMode(context);
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        }
        if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            return false;
        }
        // Only the night bits are compared; for example uiMode 0x21 masked with 0x30 gives 0x20,
        // which is UI_MODE_NIGHT_YES.
        int uiMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Writes the effective day/night flag into the configuration of these resources. */
    public static void applyConfiguration(String tag, Resources resources) {
        // Works on a copy so the resources' own configuration changes only through
        // updateConfiguration below.
        Configuration configuration = new Configuration(resources.getConfiguration());
        int night;
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            night = Configuration.UI_MODE_NIGHT_YES;
        } else if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            night = Configuration.UI_MODE_NIGHT_NO;
        } else {
            night = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        // Replaces just the night bits and keeps the rest; for example 0x11 with night set to 0x20
        // becomes 0x21.
        configuration.uiMode = night | (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        LogUtil2.debug(tag, "night mode " + mode + ", uiMode night=" + (night == Configuration.UI_MODE_NIGHT_YES));
    }

    public static void saveIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
