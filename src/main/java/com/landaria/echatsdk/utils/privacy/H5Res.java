/*
 * Static entry points that forward each call to the H5ResAutoUpdateUtils instance for the given
 * context. They cover resetting H5 resources, deleting a slot file, reading slot information and
 * starting an update with a callback.
 */
package com.landaria.echatsdk.utils.privacy;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class H5Res {
    public static void rt(Context context) {
        H5ResAutoUpdateUtils
                .getInstance(context).resetToAssets();
    }

    public static void rt(Context context, String version) {
        H5ResAutoUpdateUtils
                .getInstance(context).resetToVersion(version);
    }

    /**
     * Makes the same call as the one-argument rt.
     */
    public static void ct(Context context) {
        H5ResAutoUpdateUtils
                .getInstance(context).resetToAssets();
    }

    /**
     * Passes p straight through as the slot number to delete.
     */
    public static void haccck(Context ctx, int p) {
        H5ResAutoUpdateUtils
                .getInstance(ctx).deleteSlotFile(p);
    }

    public static H5ResAutoUpdateUtils.SlotInfo info(Context context) {
        return H5ResAutoUpdateUtils
                .getInstance(context).getSlotInfo();
    }

    public static void up(Context context, H5ResAutoUpdateUtils.AutoUpdateCallBack callBack) {
        H5ResAutoUpdateUtils
                .getInstance(context).update(callBack);
    }
}
