/*
 * Forwards upload progress from the file request body to the task's uploader, moving the button
 * bar and sending an uploading status message with the progress and the current file name.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.utils.ProgressListener;

public class UploadProgressListener implements ProgressListener {

    public final LogUploadTask task;

    public UploadProgressListener(final LogUploadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int progress) {
        // 更新进度
        task.uploader.setUploadProgress(progress);
        task.uploader.sendUploadStatus(task.logId, Integer.parseInt(LogUploader.STATUS_UPLOADING), progress, LogUploader.currentFileName, null);
    }

}
