package com.brilaria.utilcode.util;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Callbacks on the activities of the app, registered with AccountUtils.addActivityLifecycleCallbacks.
 */
public final class ActivityLifecycle {

    private ActivityLifecycle() {
    }

    /** Override what is needed; the default does nothing. */
    public abstract static class SimpleActivityCallback {

        /** Called after an activity's onCreate. */
        public void onActivityCreated(@NonNull Activity activity) {
        }
    }
}
