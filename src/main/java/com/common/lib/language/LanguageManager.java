package com.common.lib.language;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Brings a screen into the app language: applies it to the activity's resources, then has every
 * {@link LanguageAware} view look its texts up again.
 */
public class LanguageManager {

    private LanguageManager() {
    }

    public static void apply(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        LanguageUtils2.applyLanguage(activity);
        reLoad(activity.getWindow().getDecorView());
    }

    private static void reLoad(View view) {
        if (view instanceof LanguageAware) {
            ((LanguageAware) view).reLoadLanguage();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                reLoad(group.getChildAt(i));
            }
        }
    }
}
