package com.brilaria.xtrendlite.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.common.lib.language.LanguageUtils2;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.brilaria.xtrendlite.entity.LanguageObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The languages the app offers (tag and name in that language), the captcha language of each, and
 * applying the chosen one to a screen. The choice itself is kept by LanguageUtils2.
 */
public class LanguageConfig {

    /** Tag and own name of each offered language, in the order the settings list shows them. */
    private static final String[][] LANGUAGES = {
            {"en-US", "English"},
            {"zh-TW", "繁體中文"},
            {"es-ES", "Español"},
            {"pt-PT", "Português"},
            {"vi-VN", "Tiếng Việt"},
            {"cs-CZ", "Čeština"},
            {"nl-NL", "Nederlands"},
    };

    /** The captcha's language for each app language; the captcha picks its own for the others. */
    public static final Map<String, CaptchaConfiguration.LangType> captchaLanguages;

    static {
        Map<String, CaptchaConfiguration.LangType> map = new HashMap<>();
        map.put("en-US", CaptchaConfiguration.LangType.LANG_EN);
        map.put("zh-TW", CaptchaConfiguration.LangType.LANG_ZH_TW);
        map.put("es-ES", CaptchaConfiguration.LangType.LANG_ES);
        map.put("pt-PT", CaptchaConfiguration.LangType.LANG_PT);
        map.put("vi-VN", CaptchaConfiguration.LangType.LANG_VI);
        captchaLanguages = Collections.unmodifiableMap(map);
    }

    private LanguageConfig() {
    }

    /** A new list of the offered languages on each call, so callers may mark entries freely. */
    public static List<LanguageObj> getLanguageList(Context context) {
        List<LanguageObj> list = new ArrayList<>();
        for (String[] language : LANGUAGES) {
            list.add(new LanguageObj(language[0], language[1]));
        }
        return list;
    }

    /** The tag of the system language, e.g. "en-US". */
    public static String getSystemLanguage() {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.toLanguageTag();
    }

    /** The own name of the app language, or its tag when it is not one of the offered ones. */
    public static String getLanguageName(Context context) {
        String code = LanguageUtils2.getLanguage(context);
        for (String[] language : LANGUAGES) {
            if (language[0].equals(code)) {
                return language[1];
            }
        }
        return code;
    }

    /** Puts the app language into the activity's resources; call it before setContentView. */
    public static void apply(Activity activity) {
        LanguageUtils2.applyLanguage(activity);
    }
}
