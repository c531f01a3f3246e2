package com.brilaria.xtrendlite.tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Status bar set-up: its colour, whether its icons are dark (for light screens) or light (for
 * dark screens), and a transparent status bar with the screen drawn behind it.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    private static boolean isNight(Activity activity) {
        int mode = activity.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** Sets the status bar colour from a colour resource. */
    public static void setStatusBarColor(@Nullable Activity activity, int colorRes) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    private static void setLightStatusBar(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Icons for the current day/night mode: dark icons by day, light icons by night. */
    public static void setLightMode(@Nullable Activity activity) {
        if (activity != null) {
            setLightStatusBar(activity, !isNight(activity));
        }
    }

    /** Light icons, for a dark screen. */
    public static void setDarkMode(@Nullable Activity activity) {
        if (activity != null) {
            setLightStatusBar(activity, false);
        }
    }

    /**
     * A transparent status bar with the screen laid out behind it, icons for the current
     * day/night mode.
     */
    public static void setTransparent(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setLightMode(activity);
    }

    public static void setTransparentStatusBar(@Nullable Activity activity) {
        setTransparent(activity);
    }

    public static void applyTranslucent(@Nullable Activity activity) {
        setTransparent(activity);
    }

    public static void setupStatusBar(@Nullable Activity activity) {
        setTransparent(activity);
    }

    public static void enableImmersive(@Nullable Activity activity) {
        setTransparent(activity);
    }

    public static void applyStatusBar(@Nullable Activity activity) {
        setTransparent(activity);
    }

    public static void initStatusBar(@Nullable Activity activity) {
        setTransparent(activity);
    }

    public static void setStatusBar(@Nullable Activity activity) {
        setTransparent(activity);
    }
}
