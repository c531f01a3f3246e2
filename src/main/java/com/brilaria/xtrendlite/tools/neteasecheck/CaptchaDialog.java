/*
 * Shows a full-screen dialog whose WebView loads a captcha page and turns the page's reports into
 * TokenListener calls. initView sets up the WebView and registers JsBridge under the name
 * "inject". It then builds signed query parameters carrying the night-mode theme and loads the
 * page; onCreate runs it right after the layout is set. The page calls emit on the bridge: the
 * dialog closes and reports either a token or a close, or it reports an error and stays open. A
 * tap on the dialog root also closes it and reports a close. The listener field is read only when
 * an event arrives, so a listener set after show still receives later events.
 */
package com.brilaria.xtrendlite.tools.neteasecheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;
import app.theme.NightModeHelper;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebResourceInterceptor;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;

import util.url.UrlUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaDialog extends BaseDialog2 {

    /**
     * Looked up from the dialog layout in initView; null until onCreate has run.
     */
    private WebView webView;
    /**
     * Receives close, token and error events; may be null, and each call site checks it before
     * use.
     */
    private TokenListener listener;

    /**
     * Must run after setContentView, because every view it touches comes from the dlg_mine_captcha
     * layout.
     */
    private void initView() {
        webView = findViewById(R.id.webview1);
        // Returning false leaves the long press unhandled, so the WebView's default long-press
        // handling still applies.
        webView.setOnLongClickListener(
                new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View arg0) {
                        return false;
                    }
                });
        // A tap on the root layout around the WebView acts as the close action: the dialog is
        // dismissed first, then the listener hears onClose.
        findViewById(com.netease.nim.uikit.R.id.fl_dialog_root).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // 屏幕自适应
        webSettings.setUseWideViewPort(true);
        // 窗口自适应
        webSettings.setLoadWithOverviewMode(true);
        // 启用javascript脚本执行
        webView.getSettings().setJavaScriptEnabled(true);
        // 显示webview的缩放工具
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // 适应屏幕
        webSettings.setUseWideViewPort(true);
        // These later calls replace the earlier values: the layout is SINGLE_COLUMN and overview
        // mode ends up false, so the page does not load zoomed out to its overview.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(false);
        // Blocks http subresources on an https page, and pages loaded from file URLs may not read
        // other files or other origins.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        //不要缓存html
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8"); //设置编码格式
        /*添加JavascriptInterface*/
        webView.addJavascriptInterface(new JsBridge(), "inject");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);


        //透明背景
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Every request passes through WebResourceInterceptor first; a non-null response from it
        // is served in place of the normal load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = WebResourceInterceptor.intercept(view, request);

                if (response != null) {
                    return response;
                } else {
                    return super.shouldInterceptRequest(view, request);
                }


            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });


        // The only pair that goes in: "theme" is "1" in night mode and "0" otherwise.
        Map<String, String> simpleKeyValuePairs = new HashMap<>();
        if (NightModeHelper.isNightModeActive(mContext)) {
            simpleKeyValuePairs.put("theme", "1");
        } else {
            simpleKeyValuePairs.put("theme", "0");
        }
        // The map that is appended to the URL is the one returned here, not the raw pairs above.
        Map<String, String> params = ErrorHandler.getSignedParams(mContext, simpleKeyValuePairs);

        // A URL from ModuleSwitch wins. An empty value falls back to ApiConfig.URL_RECAPTCHA_PAGE.
        String checkSimUrl = ModuleSwitch.getCheckSimUrlCaptcha();

        if (StringUtils2.isEmpty(checkSimUrl)) {
            checkSimUrl = ApiConfig.URL_RECAPTCHA_PAGE;
        }
        // The signed params are appended to whichever URL was chosen, and the page loads without
        // cache because of the cache mode set above.
        String html_url = UrlUtils2.appendParams(checkSimUrl, params);
        LogUtil2.error("Log", "html_url+=" + html_url);
        webView.loadUrl(html_url);

    }




    /**
     * The order matters: the layout must be set before initView looks up its views. With cancel
     * and outside touch off, back presses and taps outside do nothing, so the dialog closes only
     * through the root tap or the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dlg_mine_captcha);
        initView();
        this.setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Shows only while ActivityUtils2 reports the context as alive; otherwise the call does
        // nothing and no listener event follows.
        if (ActivityUtils2.isContextAlive(getContext())) {
            super.show();
            // Window attributes are changed after super.show() so the window already exists; the
            // dialog fills the screen over a black_50 backdrop.
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_50));

        }

    }

    public CaptchaDialog(@NonNull Context context) {
        super(context, true, true);
    }

    public void setListener(TokenListener itemClickListener) {
        this.listener = itemClickListener;
    }

    // 对外设置监听的方法
    public interface TokenListener {
        /**
         * onToken follows status "1", onClose follows status "0" or a root tap, and onError
         * carries the page's info text for status "2" while the dialog stays open.
         */
        void onToken(String token);

        void onClose();

        void onError(String tip);

    }

    /**
     * Page scripts call this on the WebView's JavaScript thread, not the main thread, so the
     * dismiss and listener calls below run there as well.
     */
    private class JsBridge {
        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @JavascriptInterface
        public void emit(String event, String jsonMsg) {
            // Events with other names are ignored. The message must contain status, token and
            // info; if any key is missing, getString throws and the error is rethrown unchecked.
            // For example, {"status":"1","token":"abc","info":""} dismisses the dialog and passes
            // "abc" to onToken.
            if ("recaptchaH5".equals(event)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonMsg);
                    final String status = jsonObject.getString("status");
                    final String token = jsonObject.getString("token");
                    final String info = jsonObject.getString("info");

                    if ("0".equals(status)) {
                        dismiss();
                        if (listener != null) {
                            listener.onClose();
                        }
                    } else if ("1".equals(status)) {
                        dismiss();
                        if (listener != null) {
                            listener.onToken(token);
                        }

                    } else if ("2".equals(status)) {
                        // Status "2" reports the error but leaves the dialog showing; any status
                        // other than "0", "1" or "2" does nothing.
                        if (listener != null) {
                            listener.onError(info);
                        }
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        }
    }

}
