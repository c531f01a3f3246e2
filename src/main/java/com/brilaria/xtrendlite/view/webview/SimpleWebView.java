package com.brilaria.xtrendlite.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A web view set up for the app's pages: JavaScript and DOM storage on, pages fitted to the
 * view's width. It can show a loading bar along its top while a page loads, and tell a listener
 * when a page can't be loaded.
 */
public class SimpleWebView extends WebView {

    /** Told when a page (the main frame) fails to load, as when there is no connection. */
    public interface NetWebViewListener {
        void onNetError(WebView view);
    }

    private static final int LOADING_COLOR = 0xFF3D56FF;

    private final Paint loadingPaint = new Paint();
    private boolean canShowLoading;
    private int progress = 100;

    public SimpleWebView(@NonNull Context context) {
        super(context);
        init();
    }

    public SimpleWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        loadingPaint.setColor(LOADING_COLOR);
    }

    /** With true, a thin bar along the top shows how far the page has loaded until it is done. */
    public void setCanShowLoading(boolean canShowLoading) {
        this.canShowLoading = canShowLoading;
        if (canShowLoading) {
            setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progress = newProgress;
                    invalidate();
                }
            });
        }
        invalidate();
    }

    /** With enabled, the listener hears of each page that fails to load; without, no one does. */
    public void setNetWebViewListener(boolean enabled, NetWebViewListener listener) {
        if (!enabled || listener == null) {
            setWebViewClient(new WebViewClient());
            return;
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    listener.onNetError(view);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canShowLoading && progress < 100) {
            float barHeight = 2 * getResources().getDisplayMetrics().density;
            float left = getScrollX();
            float top = getScrollY();
            canvas.drawRect(left, top, left + getWidth() * progress / 100f, top + barHeight, loadingPaint);
        }
    }
}
