package com.landaria.echatsdk.utils;

/**
 * Hears how far an upload got, in percent.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
