/*
 * The constructor stores the link and the placement flag in the fragment arguments. onCreateView
 * builds a WebView with JavaScript and DOM storage enabled and loads the link. onStart sizes and
 * places the window each time the dialog starts. onDestroyView stops and destroys the WebView.
 */
package web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Shows a web page in a dialog over the current screen: full width and most of the height,
 * anchored to the bottom when showBottom is set, centred otherwise. Links open inside the dialog.
 */
public class WebLinkDialog extends DialogFragment {

    /**
     * These are argument keys: values kept in the arguments survive recreation through the
     * no-argument constructor, while plain fields would not.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_SHOW_BOTTOM = "showBottom";
    /** Share of the screen height the dialog takes. */
    private static final float HEIGHT_RATIO = 0.75f;

    private WebView webView;

    /** Needed by the framework to recreate the dialog; the arguments then hold the link. */
    public WebLinkDialog() {
    }

    public WebLinkDialog(String url, boolean showBottom) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_SHOW_BOTTOM, showBottom);
        setArguments(args);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Missing arguments or an empty link leave a blank WebView without raising an error.
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // getDialog is null when the fragment is not shown as a dialog, so the sizing is skipped.
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The cast truncates, so a 1999 px tall screen gives 1499.25, which becomes 1499 px.
        params.height = (int) (metrics.heightPixels * HEIGHT_RATIO);
        boolean showBottom = getArguments() != null && getArguments().getBoolean(KEY_SHOW_BOTTOM);
        params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        // The view is stopped and destroyed before super.onDestroyView. The field is then cleared,
        // so a later call does nothing and no destroyed view is kept.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
