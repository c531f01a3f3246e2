package com.common.lib.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Keeps the language the user chose in the app (a tag such as "en-US", "zh-TW" or "es-ES") and
 * applies it to contexts and resources. Without a choice the system language is used.
 */
public class LanguageUtils2 {

    private static final String PREFS_NAME = "app_language_setting";
    private static final String KEY_LANGUAGE = "app_language";
    private static final String KEY_LANGUAGE_NAME = "app_language_name";

    private LanguageUtils2() {
    }

    private static SharedPreferences prefs(Context context) {
        // During Application.attachBaseContext the application context is still null.
        Context appContext = context.getApplicationContext();
        return (appContext != null ? appContext : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The tag of the system language, e.g. "en-US". */
    private static String systemLanguage() {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.toLanguageTag();
    }

    /** The tag the user chose, or "" when none was saved. */
    public static String getCacheLC(Context context) {
        if (context == null) {
            return "";
        }
        return prefs(context).getString(KEY_LANGUAGE, "");
    }

    /** The app language: the saved choice, else the system language. */
    public static String getLanguage(Context context) {
        String saved = getCacheLC(context);
        return TextUtils.isEmpty(saved) ? systemLanguage() : saved;
    }

    public static String getCurrentLanguage(Context context) {
        return getLanguage(context);
    }

    public static String getAppLanguage(Context context) {
        return getLanguage(context);
    }

    public static String getLanguageTag(Context context) {
        return getLanguage(context);
    }

    /** The language translations are made into when the app language is used for them. */
    public static String getTranslateLanguage(Context context) {
        return getLanguage(context);
    }

    public static Locale getAppLocale(Context context) {
        return Locale.forLanguageTag(getLanguage(context));
    }

    public static void setLanguage(Context context, String languageCode) {
        prefs(context).edit().putString(KEY_LANGUAGE, languageCode).apply();
        applyLanguage(context);
    }

    public static void setLanguageName(Context context, String languageName) {
        prefs(context).edit().putString(KEY_LANGUAGE_NAME, languageName).apply();
    }

    /** A context whose resources resolve in the app language; attach it in attachBaseContext. */
    public static Context wrapContext(Context context) {
        if (context == null) {
            return null;
        }
        Locale locale = getAppLocale(context);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        setLocale(configuration, locale);
        updateResources(context.getResources(), locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context attachLanguage(Context context) {
        return wrapContext(context);
    }

    /** Puts the app language into the resources of the context and of the application. */
    public static void applyLanguage(Context context) {
        if (context == null) {
            return;
        }
        Locale locale = getAppLocale(context);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext != context) {
            updateResources(appContext.getResources(), locale);
        }
    }

    public static void applyAppLanguage(Context context) {
        applyLanguage(context);
    }

    public static void setLocale(Context context) {
        applyLanguage(context);
    }

    public static void refreshLanguage(Context context) {
        applyLanguage(context);
    }

    public static void updateLanguage(Context context) {
        applyLanguage(context);
    }

    /** Applies the app language again if the context's resources show another one. */
    public static void checkLanguage(Context context) {
        if (context == null) {
            return;
        }
        Locale current = context.getResources().getConfiguration().getLocales().get(0);
        if (current == null || !current.equals(getAppLocale(context))) {
            applyLanguage(context);
        }
    }

    /** After a configuration change (which brings the system locale back) restores the app language. */
    public static void applyConfiguration(Context context, Configuration newConfig) {
        if (context == null) {
            return;
        }
        Locale locale = getAppLocale(context);
        if (newConfig != null) {
            setLocale(newConfig, locale);
        }
        applyLanguage(context);
    }

    public static void applyResources(Resources resources) {
        updateResources(resources);
    }

    /** Sets the current default locale (the app language once applied) on these resources. */
    public static void updateResources(Resources resources) {
        updateResources(resources, Locale.getDefault());
    }

    private static void updateResources(Resources resources, Locale locale) {
        if (resources == null || locale == null) {
            return;
        }
        Configuration configuration = resources.getConfiguration();
        setLocale(configuration, locale);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        resources.updateConfiguration(configuration, metrics);
    }

    private static void setLocale(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
    }
}
