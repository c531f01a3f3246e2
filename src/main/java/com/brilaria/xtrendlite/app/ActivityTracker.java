package com.brilaria.xtrendlite.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity lifecycle callbacks that count the started activities of the app: the app is in the
 * foreground while at least one of its activities is started. {@link #isForeground()} answers as
 * the app's callers read MyApplication.isForeground: true while the app runs in the background
 * (the push handlers post system notifications then, and in-app notices and dialogs otherwise).
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /** Holder of the shared tracker (registered by {@link MyApplication}). */
    public static final class ActivityTrackerHolder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();

        private ActivityTrackerHolder() {
        }
    }

    private int startedCount;

    ActivityTracker() {
    }

    public synchronized boolean isForeground() {
        return startedCount == 0;
    }

    @Override
    public synchronized void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
    }

    @Override
    public synchronized void onActivityStopped(@NonNull Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // only started/stopped change the foreground state
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // only started/stopped change the foreground state
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // only started/stopped change the foreground state
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // nothing to save
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // only started/stopped change the foreground state
    }
}
