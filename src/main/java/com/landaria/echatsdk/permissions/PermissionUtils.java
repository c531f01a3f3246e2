package com.landaria.echatsdk.permissions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the permissions the app declares.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * The app's declared permissions; an empty list when the package cannot be read.
     */
    public static AndroidManifestInfo getAndroidManifestInfo(Context context) {
        AndroidManifestInfo info = new AndroidManifestInfo();
        info.packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] names = packageInfo.requestedPermissions;
            int[] flags = packageInfo.requestedPermissionsFlags;
            if (names != null) {
                for (int i = 0; i < names.length; i++) {
                    AndroidManifestInfo.PermissionInfo permission = new AndroidManifestInfo.PermissionInfo();
                    permission.name = names[i];
                    permission.granted = flags != null && i < flags.length
                            && (flags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
                    info.permissionInfoList.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // the own package is always found; nothing is declared otherwise
        }
        return info;
    }
}
