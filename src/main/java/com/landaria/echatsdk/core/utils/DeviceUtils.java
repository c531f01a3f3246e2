/*
 * Finds a device name the user can see: first the global device_name setting, then the
 * bluetooth_name secure setting when the first is blank and the system is older than Android 12. A
 * failure of either read is ignored, and "" comes back when neither read gives a name.
 */
package com.landaria.echatsdk.core.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Device facts.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The name the user gave the device ("device_name"), or "" when there is none.
     */
    public static String getPublicHostName() {
        String name = null;
        try {
            name = Settings.Global.getString(Utils.getApp().getContentResolver(), "device_name");
        } catch (Exception ignore) {
        }
        if (TextUtils.isEmpty(name) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            try {
                name = Settings.Secure.getString(Utils.getApp().getContentResolver(), "bluetooth_name");
            } catch (Exception ignore) {
            }
        }
        return name == null ? "" : name;
    }
}
