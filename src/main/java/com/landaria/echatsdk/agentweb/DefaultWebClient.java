/*
 * Each navigation of the container's web view goes through handleUrl. Schemes the web view can
 * load itself pass through, and every other link becomes an Intent that is checked against the
 * installed activities. Depending on the way configured, a link that resolves starts at once,
 * waits for a confirmation dialog, or is dropped, and in each case the web view is told the link
 * was handled. A page start hides the container's error view and a main-frame error shows it, so a
 * later load clears an earlier failure.
 */
package com.landaria.echatsdk.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import java.net.URISyntaxException;

/**
 * The container's WebViewClient: http(s) pages load in the web view; other schemes (tel:,
 * mailto:, intent:, app links) go to another app the way OpenOtherPageWays says; a failed main
 * page shows the container's error view.
 */
public class DefaultWebClient extends WebViewClient {

    public static final String TAG = "EChat_AgentWeb";

    /**
     * How a link for another app is handled.
     */
    public enum OpenOtherPageWays {
        /** Opened at once. */
        DERECT,
        /** The user is asked first. */
        ASK,
        /** Not opened. */
        DISALLOW
    }

    private final AgentWeb agentWeb;
    private final OpenOtherPageWays ways;
    /**
     * Returned when a link cannot be parsed or no activity resolves it: true stops the web view
     * from loading it, false lets the web view try.
     */
    private final boolean interceptUnknownUrl;

    DefaultWebClient(AgentWeb agentWeb, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        this.agentWeb = agentWeb;
        // A null way falls back to asking the user.
        this.ways = ways == null ? OpenOtherPageWays.ASK : ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    private boolean handleUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")
                || url.startsWith("about:") || url.startsWith("javascript:")) {
            // False tells the web view to load the page itself.
            return false;
        }
        final Intent intent;
        try {
            intent = url.startsWith("intent://") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            Log.w(TAG, "bad link " + url, e);
            return interceptUnknownUrl;
        }
        // With the component and selector cleared, the intent reaches an app only through its
        // action and data.
        intent.setComponent(null);
        intent.setSelector(null);
        final Activity activity = agentWeb.getActivity();
        boolean handled = activity.getPackageManager().resolveActivity(intent, 0) != null;
        if (!handled) {
            return interceptUnknownUrl;
        }
        if (ways == OpenOtherPageWays.DERECT) {
            start(activity, intent);
        } else if (ways == OpenOtherPageWays.ASK && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage("Open this link in another app?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> start(activity, intent))
                    .show();
        }
        // True for every way, so DISALLOW and a skipped dialog also keep the web view from loading
        // the link.
        return true;
    }

    private static void start(Activity activity, Intent intent) {
        try {
            // The resolve check ran without this category, so the start can still find no app;
            // that case is logged, not thrown.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent, e);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        agentWeb.hideErrorView();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed sub-resources such as images leave the page showing.
        if (request.isForMainFrame()) {
            agentWeb.showErrorView();
        }
    }
}
