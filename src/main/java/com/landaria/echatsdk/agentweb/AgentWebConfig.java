package com.landaria.echatsdk.agentweb;

import android.webkit.WebView;

/**
 * Switches of the web container.
 */
public final class AgentWebConfig {

    private static volatile boolean debug;

    private AgentWebConfig() {
    }

    /**
     * Turns on debugging: the web views can be inspected remotely and misuse throws.
     */
    public static void debug() {
        debug = true;
        WebView.setWebContentsDebuggingEnabled(true);
    }

    public static boolean isDebug() {
        return debug;
    }
}
