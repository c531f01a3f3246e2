/*
 * Checks whether a service class of this app is running. It scans the list that ActivityManager
 * returns and matches both the class name and this app's package. A service with the same class
 * name in another package does not count.
 */
package com.landaria.echatsdk.core.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether one of the app's services is running.
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Class<?> cls) {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // The largest int is passed as the limit so no running service is cut from the list.
        List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(0x7FFFFFFF);
        if (infos == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : infos) {
            // Both checks are needed, because the list can hold services of other packages with
            // the same class name.
            if (cls.getName().equals(info.service.getClassName())
                    && Utils.getApp().getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
