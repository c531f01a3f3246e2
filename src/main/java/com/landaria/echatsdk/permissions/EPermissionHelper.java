package com.landaria.echatsdk.permissions;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/**
 * The permissions the chat's features ask for, by Android version.
 */
public final class EPermissionHelper {

    private EPermissionHelper() {
    }

    public static int getTargetSdkVersionCode(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * Reading media: the media permissions from Android 13 (target 33) on, external storage
     * before.
     */
    public static String[] getEChatStoragePermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getTargetSdkVersionCode(context) >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * As getEChatStoragePermissions; below Android 13 the write permission only when the
     * manifest declares it.
     */
    public static String[] getEChatStoragePermissions(Context context, boolean hasWritePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getTargetSdkVersionCode(context) >= Build.VERSION_CODES.TIRAMISU) {
            return getEChatStoragePermissions(context);
        }
        return hasWritePermission
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Taking photos and videos: the camera and the microphone.
     */
    public static String[] getEChatCameraPermissions(Context context) {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }
}
