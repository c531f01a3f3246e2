package com.landaria.echatsdk.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

/**
 * Installs listeners on the container's web view.
 */
public interface WebListenerManager {

    /**
     * Installs the handler of downloads the pages start.
     */
    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
