package com.landaria.echatsdk.download;

import android.content.Context;

/**
 * Entry of the downloader: DownloadImpl.getInstance(context).url(url) gives a request to set up
 * and then enqueue (in the background) or get (blocking).
 */
public class DownloadImpl {

    private static volatile DownloadImpl instance;

    public static DownloadImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadImpl.class) {
                if (instance == null) {
                    instance = new DownloadImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private final Context context;

    private DownloadImpl(Context context) {
        this.context = context;
    }

    public ResourceRequest url(String url) {
        return new ResourceRequest(context, url);
    }
}
