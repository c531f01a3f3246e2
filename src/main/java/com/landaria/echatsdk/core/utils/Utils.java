/*
 * Keeps one Application for the SDK. When init was never called, getApp finds the Application
 * through the platform's ActivityThread by reflection and registers it. A single lifecycle
 * callback object keeps a list of weak references to activities, newest last, and counts started
 * activities. From that count it tells listeners when the app goes to the foreground or the
 * background. Configuration changes are counted apart, so a rotation does not report background
 * and then foreground.
 */
package com.landaria.echatsdk.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the application of the SDK and tracks its activities, so the other utilities can reach
 * the application, the top activity and the foreground state from anywhere.
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    /**
     * One instance for the whole process, so moving to a new Application moves the same list and
     * counters.
     */
    private static final ActivityLifecycleImpl LIFECYCLE = new ActivityLifecycleImpl();

    private Utils() {
    }

    /**
     * Keeps the application and starts tracking its activities. Calling it again with the same
     * application does nothing.
     */
    public static synchronized void init(Application app) {
        if (app == null) {
            return;
        }
        // Registering twice with the same application would run every lifecycle event twice, so a
        // repeat call returns early.
        if (sApp == app) {
            return;
        }
        if (sApp != null) {
            // The previous application stops feeding events before the new one is registered.
            sApp.unregisterActivityLifecycleCallbacks(LIFECYCLE);
        }
        sApp = app;
        app.registerActivityLifecycleCallbacks(LIFECYCLE);
    }

    /**
     * Returns the application; before init it is taken from the current activity thread.
     */
    public static Application getApp() {
        if (sApp != null) {
            return sApp;
        }
        Application app = currentApplication();
        if (app == null) {
            // Reached only when reflection also fails to find an application.
            throw new NullPointerException("The EChat SDK utils are not initialized, call Utils.init(Application)");
        }
        // Registering here means that later lifecycle events are tracked, but activities already
        // open before this point are not in the list.
        init(app);
        return sApp;
    }

    static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // A static method, so invoke gets null as its target. Any reflection failure makes the
            // caller see null.
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (Exception e) {
            return null;
        }
    }

    static Activity getTopActivity() {
        return LIFECYCLE.getTopActivity();
    }

    static List<Activity> getActivityList() {
        return LIFECYCLE.getActivityList();
    }

    static boolean isAppForeground() {
        // Read without locking, from whatever thread calls it.
        return LIFECYCLE.foregroundCount > 0;
    }

    static void addOnAppStatusChangedListener(OnAppStatusChangedListener listener) {
        // Backed by a copy-on-write list, so listeners can be added while a notification loop
        // runs; duplicates are skipped.
        if (listener != null && !LIFECYCLE.statusListeners.contains(listener)) {
            LIFECYCLE.statusListeners.add(listener);
        }
    }

    static void removeOnAppStatusChangedListener(OnAppStatusChangedListener listener) {
        LIFECYCLE.statusListeners.remove(listener);
    }

    public interface OnAppStatusChangedListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    public interface Consumer<T> {
        void accept(T t);
    }

    public interface Supplier<T> {
        T get();
    }

    static final class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {
        /**
         * Ordered oldest to newest. Weak references let destroyed activities be collected even if
         * onActivityDestroyed was missed.
         */
        final LinkedList<WeakReference<Activity>> activities = new LinkedList<>();
        final List<OnAppStatusChangedListener> statusListeners = new CopyOnWriteArrayList<>();
        int foregroundCount = 0;
        /**
         * Goes negative while activities stop for a configuration change, and counts back up as
         * they restart.
         */
        int configCount = 0;

        synchronized Activity getTopActivity() {
            // Walks from the newest entry and skips cleared, finishing or destroyed activities, so
            // the newest live one is returned.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i).get();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
            return null;
        }

        synchronized List<Activity> getActivityList() {
            List<Activity> list = new LinkedList<>();
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null) {
                    list.add(activity);
                }
            }
            return list;
        }

        private synchronized void moveToTop(Activity activity) {
            // Removing first keeps one entry per activity, and the same loop also drops cleared
            // references.
            remove(activity);
            activities.addLast(new WeakReference<>(activity));
        }

        private synchronized void remove(Activity activity) {
            java.util.Iterator<WeakReference<Activity>> it = activities.iterator();
            while (it.hasNext()) {
                Activity a = it.next().get();
                if (a == null || a == activity) {
                    it.remove();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A start that follows a configuration-change stop only balances configCount. For
            // example, a rotation stops at configCount -1 and restarts back to 0, and
            // foregroundCount never changes.
            if (configCount < 0) {
                ++configCount;
            } else {
                ++foregroundCount;
                // Only the change from 0 to 1 started activities reports foreground, not every
                // later start.
                if (foregroundCount == 1) {
                    for (OnAppStatusChangedListener listener : statusListeners) {
                        listener.onForeground(activity);
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A stop caused by a configuration change is kept out of the foreground count, so the
            // app does not look like it went to the background.
            if (activity.isChangingConfigurations()) {
                --configCount;
            } else {
                --foregroundCount;
                // The count is clamped to 0, so a surplus stop cannot push it negative. Every stop
                // that leaves it at 0 reports background.
                if (foregroundCount <= 0) {
                    foregroundCount = 0;
                    for (OnAppStatusChangedListener listener : statusListeners) {
                        listener.onBackground(activity);
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            remove(activity);
        }
    }
}
