package com.landaria.echatsdk.agentweb;

import android.webkit.WebView;

/**
 * The chrome client of a container's web view. Subclasses override what they need; the
 * container's progress indicator keeps following the page as long as onProgressChanged calls
 * super.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.setProgress(newProgress);
        }
    }
}
