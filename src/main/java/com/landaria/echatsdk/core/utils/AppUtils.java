/*
 * Reads facts about the host app through the Application that Utils holds: the debuggable flag,
 * the version name, and the foreground state and its listeners, which are kept by Utils.
 */
package com.landaria.echatsdk.core.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the host app.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppDebug() {
        ApplicationInfo info = Utils.getApp().getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getAppVersionName() {
        try {
            // Looks up the app's own package with no extra flags. If the lookup fails or gives no
            // info, the result is "" rather than an exception.
            PackageInfo pi = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
            return pi == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True while one of the app's activities is started in this process.
     */
    public static boolean isAppForeground() {
        return Utils.isAppForeground();
    }

    public static void registerAppStatusChangedListener(Utils.OnAppStatusChangedListener listener) {
        Utils.addOnAppStatusChangedListener(listener);
    }
}
