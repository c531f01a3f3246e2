package com.landaria.echatsdk.download;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Hears the progress of a running download.
 */
public interface DownloadingListener {

    /**
     * Marks callbacks the downloader calls on the main thread.
     */
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD})
    @interface MainThread {
    }

    /**
     * @param tag      the request's tag (or its url)
     * @param loaded   bytes written so far
     * @param length   total bytes, -1 when unknown
     * @param usedTime milliseconds since the start
     */
    @MainThread
    void onProgress(String tag, String url, long loaded, long length, long usedTime);
}
