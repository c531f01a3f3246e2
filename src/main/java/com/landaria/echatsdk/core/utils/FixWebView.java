package com.landaria.echatsdk.core.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

/**
 * Since Android 9 two processes of one app may not share a WebView data folder; every process but
 * the main one gets its own folder, suffixed with its process name.
 */
public final class FixWebView {

    private static final String TAG = "EChat_WebView";
    private static volatile boolean fixed;

    private FixWebView() {
    }

    public static synchronized void fixOtherProcess(String processName) {
        if (fixed || Build.VERSION.SDK_INT < Build.VERSION_CODES.P || TextUtils.isEmpty(processName)) {
            return;
        }
        String packageName = Utils.getApp().getPackageName();
        if (processName.equals(packageName)) {
            return;
        }
        String suffix = processName.startsWith(packageName) ? processName.substring(packageName.length()) : processName;
        suffix = suffix.replaceAll("[^A-Za-z0-9_]", "");
        if (suffix.isEmpty()) {
            suffix = String.valueOf(processName.hashCode());
        }
        try {
            WebView.setDataDirectorySuffix(suffix);
            fixed = true;
        } catch (IllegalStateException e) {
            // a WebView was already created in this process; its folder can no longer change
            Log.w(TAG, "fixOtherProcess " + processName, e);
            fixed = true;
        }
    }
}
