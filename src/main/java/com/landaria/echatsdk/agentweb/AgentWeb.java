package com.landaria.echatsdk.agentweb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;

import org.json.JSONObject;

/**
 * A web container: a WebView in a parent view of the screen, with an optional progress bar, an
 * error view for a failed page, the app's settings and bridges, and the calls the SDK makes on
 * it. Built with AgentWeb.with(activity)...createAgentWeb().ready().get().
 */
public class AgentWeb {

    /**
     * How strictly JavaScript objects are exposed: STRICT_CHECK only the ones added through the
     * JsInterfaceHolder.
     */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    /**
     * Asked before the container does something that needs permissions (e.g. a download); true
     * stops it.
     */
    public interface PermissionInterceptor {
        boolean intercept(String url, String[] permissions, String action);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private final Activity activity;
    private final WebView webView;
    private final FrameLayout frame;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int reloadViewId;
    private final SecurityType securityType;
    private final PermissionInterceptor permissionInterceptor;
    private View errorView;

    private final JsAccessEntrace jsAccessEntrace = new JsAccessEntrace();
    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();
    private final UrlLoader urlLoader = new UrlLoader();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    private AgentWeb(AgentBuilder builder) {
        this.activity = builder.activity;
        this.errorLayout = builder.errorLayout;
        this.reloadViewId = builder.reloadViewId;
        this.securityType = builder.securityType;
        this.permissionInterceptor = builder.permissionInterceptor;
        this.webView = new WebView(activity);
        this.frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useDefaultIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * activity.getResources().getDisplayMetrics().density)));
        } else {
            indicator = null;
        }
        if (builder.parent != null) {
            builder.parent.addView(frame, builder.layoutParams != null ? builder.layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (builder.settings != null) {
            builder.settings.toSetting(webView);
            if (builder.settings instanceof AbsAgentWebSettings) {
                ((AbsAgentWebSettings) builder.settings).bindAgentWebSupport(this);
            }
            if (builder.settings instanceof WebListenerManager) {
                ((WebListenerManager) builder.settings).setDownloader(webView, new BrowserDownloader());
            }
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setDownloadListener(new BrowserDownloader());
        }
        WebChromeClient chromeClient = builder.chromeClient != null ? builder.chromeClient : new WebChromeClient();
        chromeClient.agentWeb = this;
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new DefaultWebClient(this, builder.openOtherPageWays, builder.interceptUnknownUrl));
        if (securityType == SecurityType.STRICT_CHECK) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public WebView getWebView() {
        return webView;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return permissionInterceptor;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /**
     * Goes back in the page history; false when there is none.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The back key goes back in the page history when it can.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public void destroy() {
        webLifeCycle.onDestroy();
    }

    void setProgress(int progress) {
        if (indicator != null) {
            indicator.setProgress(progress);
            indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    void showErrorView() {
        if (errorLayout <= 0 || activity.isFinishing()) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View reload = reloadViewId > 0 ? errorView.findViewById(reloadViewId) : errorView;
            (reload != null ? reload : errorView).setOnClickListener(v -> {
                hideErrorView();
                webView.reload();
            });
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Calls JavaScript functions of the page.
     */
    public class JsAccessEntrace {

        /**
         * Calls window[method](params...) with the params as JavaScript strings, on the main
         * thread.
         */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) {
                        js.append(',');
                    }
                    js.append(params[i] == null ? "null" : JSONObject.quote(params[i]));
                }
            }
            js.append(')');
            final String script = js.toString();
            activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
        }
    }

    /**
     * Exposes Java objects to the page's JavaScript.
     */
    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /**
     * Loads pages into the web view.
     */
    public class UrlLoader {
        public void loadUrl(String url) {
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }

        public void reload() {
            webView.reload();
        }
    }

    /**
     * Follows the screen's lifecycle: pauses and resumes the page, and releases the web view.
     */
    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
            frame.removeAllViews();
            webView.loadUrl("about:blank");
            webView.destroy();
        }
    }

    /**
     * Downloads a page starts go to the browser (when the settings install no downloader).
     */
    private class BrowserDownloader implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (permissionInterceptor != null && permissionInterceptor.intercept(url, new String[0], "download")) {
                return;
            }
            try {
                activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
            } catch (android.content.ActivityNotFoundException e) {
                android.util.Log.w(DefaultWebClient.TAG, "no app downloads " + url, e);
            }
        }
    }

    /**
     * Builds a container.
     */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useDefaultIndicator;
        private IAgentWebSettings settings;
        private WebChromeClient chromeClient;
        private int errorLayout;
        private int reloadViewId = -1;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;
        private PermissionInterceptor permissionInterceptor;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            this.useDefaultIndicator = true;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        /**
         * The view shown when the main page fails; a tap on reloadViewId (-1: anywhere) reloads.
         */
        public AgentBuilder setMainFrameErrorView(@LayoutRes int errorLayout, int reloadViewId) {
            this.errorLayout = errorLayout;
            this.reloadViewId = reloadViewId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /**
         * Links no app can open are swallowed instead of loading an error page.
         */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /**
     * A built container; ready() makes it take its first page.
     */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Resumes the web view, so the first loadUrl runs at once.
         */
        public PreAgentWeb ready() {
            agentWeb.getWebLifeCycle().onResume();
            return this;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
