/*
 * Click listener that forwards to onSafeClick at most once per DEBOUNCE_MILLIS of wall-clock time
 * for each instance, while ClickTracker is called for every click.
 */
package com.brilaria.xtrendlite.tools;

import android.view.View;

import com.belrario.mobile.datastatistics.ClickTracker;

import java.util.Calendar;

public abstract class SafeClickListener implements View.OnClickListener {
    public static final int DEBOUNCE_MILLIS = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Suppressed clicks don't move lastClickTime: clicks at t, t+600 and t+1200 ms fire at t
        // and t+1200.
        if (currentTime - lastClickTime > DEBOUNCE_MILLIS) {
            lastClickTime = currentTime;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
