/*
 * Finishes a permission-gated download: once permissions are granted, it passes the listener's
 * key, file name and URL to the listener's VideoBridge for downloading and saving.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.permissions.OnPermissionCallback;

import java.util.List;

public class StoragePermissionCallback implements OnPermissionCallback{

        public final DownloadChoiceListener listener;

        public StoragePermissionCallback(final DownloadChoiceListener callFun) {
            this.listener = callFun;
        }

        @Override
        public void onGranted(@NonNull List<String> permissions, boolean all) {
            listener.videoBridge.downloadAndSaveVideo( listener.identityKey,  listener.fileName,  listener.downloadUrl);
        }

    }
