package com.brilaria.xtrendlite.app;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Tints the status bar of an activity: once tinting is enabled, the window draws the system bar
 * background itself in the colour given by {@link #setStatusBarTintResource(int)} or
 * {@link #setStatusBarTintColor(int)}.
 */
public class HoldPushEvent {

    private final Activity activity;
    private boolean statusBarTintEnabled;
    private int statusBarColor;
    private boolean colorSet;

    public HoldPushEvent(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.statusBarTintEnabled = enabled;
        apply();
    }

    public boolean isStatusBarTintEnabled() {
        return statusBarTintEnabled;
    }

    /** Colour resource of the status bar; 0 leaves the colour unchanged. */
    public void setStatusBarTintResource(@ColorRes int colorRes) {
        if (colorRes == 0 || activity == null) {
            return;
        }
        setStatusBarTintColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setStatusBarTintColor(int color) {
        this.statusBarColor = color;
        this.colorSet = true;
        apply();
    }

    private void apply() {
        if (!statusBarTintEnabled || !colorSet || activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
    }
}
