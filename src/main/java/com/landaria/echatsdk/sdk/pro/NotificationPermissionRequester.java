/*
 * Asks at most once per install for the POST_NOTIFICATIONS permission on Android 13 and later.
 * requestNotificationPermission exits early on older target or device SDKs, or when the in-memory
 * flag is set. Otherwise a background task checks the manifest and a stored preference, and
 * onSuccess launches the EPermissions request only when that task returns true.
 */
package com.landaria.echatsdk.sdk.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.permissions.AndroidManifestInfo;
import com.landaria.echatsdk.permissions.EPermissionHelper;
import com.landaria.echatsdk.permissions.EPermissions;
import com.landaria.echatsdk.permissions.OnPermissionCallback;
import com.landaria.echatsdk.permissions.PermissionUtils;
import com.landaria.echatsdk.utils.pub.permission.RealPermissionInterceptor;

import java.util.List;

public class NotificationPermissionRequester {

    /**
     * Written by the background task and read on the next call; as traced below, it can stay false
     * after a request has been launched.
     */
    public boolean permissionRequested = false;

    public void requestNotificationPermission(Context context) {
        // Both the app's target SDK and the device SDK must be at least TIRAMISU (API 33), the
        // level where this permission exists.
        if (EPermissionHelper.getTargetSdkVersionCode(context) < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            return;
        }
        if (permissionRequested) {
            return;
        }
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                AndroidManifestInfo manifestInfo = PermissionUtils.getAndroidManifestInfo(context);
                AndroidManifestInfo.PermissionInfo permission = null;
                List<AndroidManifestInfo.PermissionInfo> permissions = manifestInfo.permissionInfoList;
                for (AndroidManifestInfo.PermissionInfo item : permissions) {
                    if (TextUtils.equals(item.name, "android.permission.POST_NOTIFICATIONS")) {
                        permission = item;
                        break;
                    }
                }
                // If the manifest does not declare the permission, no request can be made, so the
                // flag is set and nothing is asked.
                if (permission == null) {
                    permissionRequested = true;
                    return false;
                }
                SharedPreferences sharedPreferences = EChatCore.getInstance().getSharedPreferences();
                // The preference is set to true before the request is made, so a denied or
                // interrupted request is not retried later. On the first call the task reads
                // false, writes true, returns true and the request is made, while the in-memory
                // flag stays false. A second call runs the task again, reads true, sets the flag
                // and returns false.
                permissionRequested = sharedPreferences.getBoolean("post_notification_request", false);
                if (!permissionRequested) {
                    sharedPreferences.edit().putBoolean("post_notification_request", true).apply();
                }
                return !permissionRequested;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    EPermissions.with(context)
                            .permission("android.permission.POST_NOTIFICATIONS")
                            .interceptor(new RealPermissionInterceptor(context))
                            .request(new OnPermissionCallback() {
                                // Granting needs no follow-up here, so the body is empty.
                                @Override
                                public void onGranted(@NonNull List<String> list, boolean all) {

                                }
                            });
                }
            }
        });
    }

}
