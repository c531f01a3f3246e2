package com.brilaria.xtrendlite.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * A web view that shows a PDF through the app's PDF viewer page (file:///android_asset/pdf/pdf.html):
 * set the PDF's address with setPdfUrl, load the viewer page, and once the page has loaded its
 * getpdf(url, showTitle) function is called with that address.
 */
public class PdfWebView extends WebView {

    private String pdfUrl;

    public PdfWebView(@NonNull Context context) {
        super(context);
        init();
    }

    public PdfWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PdfWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(pdfUrl)) {
                    evaluateJavascript("javascript:getpdf(" + JSONObject.quote(pdfUrl) + ", false)", null);
                }
            }
        });
    }

    /** The address of the PDF the viewer page opens. */
    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }
}
