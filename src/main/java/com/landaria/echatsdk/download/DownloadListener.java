package com.landaria.echatsdk.download;

import android.net.Uri;

import androidx.annotation.MainThread;

/**
 * @Description: 进度回调
 */
public interface DownloadListener {
    /**
     * identityKey and extra are passed again to onResult, so the start and result calls can be
     * paired.
     */
    @MainThread void onStart(String url, String identityKey, String fileName, String mimeType,
                                   String tempFilePath, long totalBytes, Extra extra);

    /**
     * 完成（成功或失败）
     *
     * @param throwable 失败
     * @param path      文件路径
     * @param uri       文件 提供外部应用的uri
     */
    @MainThread boolean onResult(Throwable throwable, String path, Uri uri, String identityKey, Extra extra);
}
