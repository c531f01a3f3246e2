package com.landaria.echatsdk.download;

import android.net.Uri;

/**
 * A DownloadListener and DownloadingListener that does nothing by itself; override what is
 * needed. onResult returning false lets the downloader go on (e.g. open the file when asked to).
 */
public class DownloadListenerAdapter implements DownloadListener, DownloadingListener {

    @Override
    public void onStart(String url, String identityKey, String fileName, String mimeType, String tempFilePath,
                        long totalBytes, Extra extra) {
    }

    @Override
    public void onProgress(String tag, String url, long loaded, long length, long usedTime) {
    }

    @Override
    public boolean onResult(Throwable throwable, String path, Uri uri, String identityKey, Extra extra) {
        return false;
    }
}
