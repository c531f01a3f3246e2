package com.brilaria.xtrendlite.view.webview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.LanguageUtils2;

/**
 * A {@link SimpleWebView} that undoes what creating a WebView does to the app's resources: the
 * WebView resets the locale to the system language and may reset the display density, so both
 * are put back once it exists.
 */
public class MyWebViewDensity extends SimpleWebView {

    public MyWebViewDensity(@NonNull Context context) {
        super(context);
        restore(context);
    }

    public MyWebViewDensity(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        restore(context);
    }

    public MyWebViewDensity(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        restore(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restore(getContext());
    }

    private static void restore(Context context) {
        LanguageUtils2.applyLanguage(context);
        // The density of the app's own configuration, which the WebView's may have replaced.
        Resources resources = context.getResources();
        Resources appResources = context.getApplicationContext() != null ? context.getApplicationContext().getResources() : resources;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = appResources.getConfiguration().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        if (appResources.getConfiguration().densityDpi > 0 && metrics.density != density) {
            metrics.density = density;
            metrics.densityDpi = appResources.getConfiguration().densityDpi;
            metrics.scaledDensity = density * appResources.getConfiguration().fontScale;
        }
    }
}
