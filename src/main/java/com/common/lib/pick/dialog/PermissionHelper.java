/*
 * Checks and requests storage and camera runtime permissions for an activity and reports through a
 * PermissionCallback. Each request method first checks what is already granted and calls
 * callSuccess if nothing is missing. Otherwise, given a DialogInfo, it shows a ConfirmDialog:
 * commit starts the system request and calls callApply, and cancel calls callFail. Without a
 * DialogInfo it requests at once and calls callApply. The grant result reaches the activity's
 * onRequestPermissionsResult under the given requestCode, and this class keeps no state of its
 * own.
 */
package com.common.lib.pick.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限申请管理器。<br>
 * Android 6.0权限适配<br>
 */
public class PermissionHelper {

    /**
     * 权限申请回调参数
     */
    public interface PermissionCallback {

        // 已发起权限申请
        void callApply();
        // 权限申请失败
        void callFail();
        // 权限申请成功
        void callSuccess();
    }

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private PermissionHelper() {}

    /**
     * 单例.
     */
    public static PermissionHelper getInstance() {
        // The holder class loads on the first call, so the instance is created lazily and, under
        // JVM class initialization, only once across threads.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PermissionHelper INSTANCE = new PermissionHelper();
    }

    /**
     * 判断应用测是否有相应权限.
     *
     * @param context    上下文
     * @param permission 权限的申请
     * @return true 已经授予相应权限，false 未被授予相应权限
     */
    public boolean hasPermission(Context context, @NonNull String permission) {
        // Only PERMISSION_GRANTED counts; any other result reads as false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }



    // 存储权限
    public void requestStorage(final Activity activity, final int requestCode, DialogInfo dialogInfo, PermissionCallback callback) {
        // Android 13 and up reports success without checking or requesting any storage permission.
        // 6.0 to 12 need both read and write. Below 6.0 success is reported directly.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {    // Android 13及以上
            if (callback != null) {
                callback.callSuccess();
            }
        } else if (sdkInt >= Build.VERSION_CODES.M) {     // 6.0-12
            // Both permissions must be granted; if either is missing, both are requested together.
            if (hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (callback != null) {
                    callback.callSuccess();
                }
            } else {

                if (dialogInfo != null) {
                    // If showDialog returns null because the activity fails its context check, no
                    // dialog appears and no callback method is called.
                    ConfirmDialog.showDialog(activity, dialogInfo.getDiaTitle(),dialogInfo.getDiaContent(),dialogInfo.getDiaContentTwo(),dialogInfo.getDiaCommit(),dialogInfo.getDiaCancel(), dialogInfo.getPrivacyPolicyPdfUrl(),new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCommit() {
                            // callApply runs right after the request starts, before the user
                            // answers, so it only signals that the system prompt was triggered.
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE},
                                    requestCode);
                            if (callback != null) {
                                callback.callApply();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (callback != null) {
                                callback.callFail();
                            }
                        }
                    });
                } else {
                    // 进行权限申请
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            requestCode);
                    if (callback != null) {
                        callback.callApply();
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.callSuccess();
            }
        }
    }

    /**
     * Unlike the other two methods this has no API-level branch, so the CAMERA check alone decides
     * on every version.
     */
    public void requestCamera(final Activity activity, final int requestCode, DialogInfo dialogInfo, PermissionCallback callback) {
        if (!hasPermission(activity, Manifest.permission.CAMERA)) {
            if (dialogInfo != null) {
                // Follows the same flow as requestStorage, but for CAMERA alone: commit requests
                // and calls callApply, and cancel calls callFail.
                ConfirmDialog.showDialog(activity, dialogInfo.getDiaTitle(),dialogInfo.getDiaContent(),dialogInfo.getDiaContentTwo(),dialogInfo.getDiaCommit(),dialogInfo.getDiaCancel(), dialogInfo.getPrivacyPolicyPdfUrl(), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCommit() {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.CAMERA},
                                requestCode);
                        if (callback != null) {
                            callback.callApply();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.callFail();
                        }
                    }
                });
            } else {
                // 进行权限申请
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA},
                        requestCode);
                if (callback != null) {
                    callback.callApply();
                }
            }
        } else {
            if (callback != null) {
                callback.callSuccess();
            }
        }
    }

    // 相机、存储权限
    public void requestCameraForVersion(final Activity activity, final int requestCode, DialogInfo dialogInfo, PermissionCallback callback) {
        // Android 13 and up checks and requests only CAMERA. 6.0 to 12 check CAMERA and
        // WRITE_EXTERNAL_STORAGE, but not read. Below 6.0 success is reported directly.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {    // Android 13及以上
            if (!hasPermission(activity, Manifest.permission.CAMERA)) {
                if (dialogInfo != null) {
                    ConfirmDialog.showDialog(activity, dialogInfo.getDiaTitle(),dialogInfo.getDiaContent(),dialogInfo.getDiaContentTwo(),dialogInfo.getDiaCommit(),dialogInfo.getDiaCancel(), dialogInfo.getPrivacyPolicyPdfUrl(),new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCommit() {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.CAMERA},
                                    requestCode);
                            if (callback != null) {
                                callback.callApply();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (callback != null) {
                                callback.callFail();
                            }
                        }
                    });
                } else {
                    // 进行权限申请
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            requestCode);
                    if (callback != null) {
                        callback.callApply();
                    }
                }
            } else {
                if (callback != null) {
                    callback.callSuccess();
                }
            }
        } else if (sdkInt >= Build.VERSION_CODES.M) {     // 6.0-12
            // If either is missing, WRITE_EXTERNAL_STORAGE and CAMERA are both requested in one
            // call, including one that is already granted.
            if (hasPermission(activity, Manifest.permission.CAMERA)
                    && hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (callback != null) {
                    callback.callSuccess();
                }
            } else {
                if (dialogInfo != null) {
                    ConfirmDialog.showDialog(activity, dialogInfo.getDiaTitle(),dialogInfo.getDiaContent(),dialogInfo.getDiaContentTwo(),dialogInfo.getDiaCommit(),dialogInfo.getDiaCancel(), dialogInfo.getPrivacyPolicyPdfUrl(),new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCommit() {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA},
                                    requestCode);
                            if (callback != null) {
                                callback.callApply();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (callback != null) {
                                callback.callFail();
                            }
                        }
                    });
                } else {
                    // 进行权限申请
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            requestCode);
                    if (callback != null) {
                        callback.callApply();
                    }
                }
            }
        } else {
            // Below 6.0 no runtime check is made.
            if (callback != null) {
                callback.callSuccess();
            }
        }
    }
}
