package com.landaria.echatsdk.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings the container applies to its web view.
 */
public interface IAgentWebSettings<T extends WebSettings> {

    IAgentWebSettings toSetting(WebView webView);

    T getWebSettings();
}
