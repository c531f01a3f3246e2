/*
 * Receives a broadcast carrying a file path and an identity key, then writes that path into the
 * stored file record for that key. onReceive only reads the two extras and hands updateFilePath to
 * ThreadUtils.executeByIo as a task, and the outcome of that task is only logged.
 */
package com.landaria.echatsdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.datalib.entity.FileData;
import com.landaria.echatsdk.sdk.pro.FileDataRepository;

public class DownloadUpdateReceiver extends BroadcastReceiver {

    public static final String TAG = "EChat_Download";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // Either extra may be absent; null values are passed through as they are and rejected
        // later by updateFilePath.
        final String filePath = intent.getStringExtra("extra_file_path");
        final String identityKey = intent.getStringExtra("extra_identitykey");

        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                updateFilePath(filePath, identityKey);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.iTag(TAG, "file data update successful");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                // Errors reported for the task, such as a failing load or save, are logged here
                // rather than passed on.
                LogUtils.eTag(TAG, t);
            }
        });
    }

    public final void updateFilePath(String filePath, String identityKey) {
        // Both values are required: a missing or empty path or key ends the update without
        // touching storage.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(identityKey)) {
            LogUtils.iTag(TAG, "params error, not to update file data");
            return ;
        }
        FileDataRepository fileDataRepository = EChatCore.getInstance().getMediaRepository();
        FileData fileData = fileDataRepository.load(identityKey);
        // No record for this key means there is nothing to update, so the broadcast is dropped
        // without a log entry.
        if (fileData == null) {
            return;
        }
        fileData.setFilePath(filePath);
        fileDataRepository.saveFile(fileData);
    }
}
