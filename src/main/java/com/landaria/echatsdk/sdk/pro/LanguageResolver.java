package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.core.utils.provider.MultiProcessSharedPreferences;

import java.util.Locale;

/**
 * The language of the chat pages: the one the host set, else the device's. It is kept in the
 * shared preferences so every process resolves the same language.
 */
public final class LanguageResolver {

    private static final String KV_LANGUAGE = "kv_language";

    private LanguageResolver() {
    }

    public static LanguageResolver getInstance() {
        return Holder.INSTANCE;
    }

    public String getLanguage() {
        String language = MultiProcessSharedPreferences.getInstance("EChatSP").getString(KV_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            Locale locale = Locale.getDefault();
            language = TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                    : locale.getLanguage() + "-" + locale.getCountry();
        }
        return language;
    }

    public void setLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        MultiProcessSharedPreferences.getInstance("EChatSP").edit().putString(KV_LANGUAGE, language.trim()).commit();
    }

    private static final class Holder {
        private static final LanguageResolver INSTANCE = new LanguageResolver();
    }
}
