/*
 * Shows one trading tab's H5 page in a WebView and bridges that page to native screens.
 * newInstance stores the TabItem in the arguments, and onCreateView configures the WebView.
 * onViewCreated then builds the tab's URL with prepareUrl, and onResume, through refreshOnResume,
 * either loads it for the first time or reloads it. The page calls native code through the
 * JsBridge registered as "plus" and "inject", and most calls are posted to messageHandler. Native
 * code sends data back as javascript: URLs in onPageFinished, driven by the flags userInfoPending,
 * pdfPending and tokenSent, which other methods set earlier.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import util.url.UrlUtils2;

import com.facebook.FacebookSdk;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TabItem;
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.welfare.fragment.RecommendWelfareFragment;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebShareObj;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.TextUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.moudle.localh5.LocalH5Manager;
import com.brilaria.xtrendlite.moudle.outterapp.SslWarningWebViewClient;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebResourceInterceptor;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebUrlUtils;
import com.brilaria.xtrendlite.moudle.home.util.ReceiveCreditDialog;
import com.brilaria.xtrendlite.moudle.share.PageType;
import com.brilaria.xtrendlite.moudle.share.ShareHelper2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.webview.DisableParentWebView;
import com.common.lib.language.LanguageUtils2;
import app.prefs.LogUtil2;

import java.net.URI;
import java.util.Map;

/**
 * 交易界面WebFragment
 */
public class OptionTradeWebFragment extends BaseFragment{
    /**
     * Set in onCreateView by casting the host, so the host must be a BaseActivity; the chrome
     * client and the bridge use it for loading dialogs, routing and finishing.
     */
    private BaseActivity activity;
    private static final int REQUEST_CODE = 1;
    private DisableParentWebView webView;

    private View webContainer;
    /**
     * Set only when the login-token dialog is confirmed (message code 4); it is sent to the page
     * as getTk in onPageFinished, and only when userInfoPending is also set.
     */
    private boolean tokenSent;
    /**
     * Set by refreshOnResume before a load or reload and cleared in onPageFinished, which then
     * pushes the stored user id and trade token into the page.
     */
    private boolean userInfoPending;
    /**
     * Starts as the tab's URL and is rewritten by prepareUrl; refreshOnResume may replace it with
     * the WebView's current URL, and shouldOverrideUrlLoading compares origins against it.
     */
    private String url = "";
    TabItem tabItem;
    /**
     * Set by loadPdf; the next onPageFinished hands pdfUrl to the bundled viewer page and clears
     * the flag.
     */
    boolean pdfPending;
    String pdfUrl;
    /**
     * Turned off by the loading dialog's dismiss listener, after which progress events stop
     * showing the indicator for this fragment.
     */
    boolean loadingEnabled = true;
    private boolean unusedFlag = false; // 占位标识

    /**
     * @see ModuleSwitch#isH5local() local h5
     * 本地缓存处理
     */
    private void prepareUrl() {
        // With local H5 enabled and a local copy of the path, the remote address is swapped for
        // the local one and the original query parameters are appended again.
        if (url != null){
            if (ModuleSwitch.isH5local()){
                String[] hostAndPath = UrlUtils2.splitHostAndPath(url);
                if (hostAndPath.length >= 2){ //本地缓存
                    boolean has = LocalH5Manager.getInstance().hasLocalFile(webView, hostAndPath[1]);
                    LogUtil2.debug(TAG, "html_url shortUrl:" + hostAndPath[1] + " has:" + has);
                    if (has) {
                        Map<String, String> params = UrlUtils2.parseQueryParams(url);
                        url = LocalH5Manager.getInstance().getLocalUrl(hostAndPath[0], hostAndPath[1]);
                        url = UrlUtils2.appendParams(url, params);
                    }
                }
            }
            if (!url.startsWith("http") && !url.startsWith("file:///"))
                url = "http://" + url;
        }
        // Localizing happens after the scheme fix, so it always gets a full URL.
        url = WebUrlUtils.localizeUrl(getActivity(), url);
        Map<String, String> map = UrlUtils2.parseQueryParams(url);
        if (url != null) {
            // These are plain substring checks on the whole URL, so a parameter already present
            // keeps its value; uuid is added only for a logged-in user.
            if (!url.contains("deviceType=")) {
                // 增加客户端参数标识
                map.put("deviceType", "1");
            }
            if (!url.contains("uuid=") && UserInfoDao.getInstance().isLoggedIn()) {
                map.put("uuid", UserInfoDao.getInstance().getUserInfo().getUserId());
            }
        }
        // 参数处理
        map.put("useNewVersion", "1");
        map.put("theme", "1");
        map.put("isRefresh", "1");
        // Signing comes after every parameter is set, so all of them are passed to the signer; any
        // parameter added after this line is not.
        map = ErrorHandler.getSignedParams(getActivity(), map);
        // The old query is stripped and rebuilt from the map, so every original parameter appears
        // once, with the map's value.
        url = UrlUtils2.appendParams(UrlUtils2.stripQuery(url), map);
    }

    /**
     * web设置
     */
    private void initWebView() {
        // Settings are applied before any URL is loaded; onCreateView calls this right after
        // initView has found the WebView.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true); //调整到适合webView大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适应内容大小
        webSettings.setLoadWithOverviewMode(false);

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // An https page may not load http sub-resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // 设置无缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置默认的文本编码方式
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Two separate JsBridge instances share this fragment's state, so the page can call the
        // same methods as window.plus or window.inject.
        webView.addJavascriptInterface(new JsBridge(), "plus");
        webView.addJavascriptInterface(new JsBridge(), "inject");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // For fullscreen content, onShowCustomView puts the given view in webContainer's place in
        // the same parent and remembers both views; onHideCustomView notifies the callback and
        // swaps them back.
        webView.setWebChromeClient(new WebChromeClient() {
            View customView;
            View originalView;
            CustomViewCallback customViewCallback;
            @Override
            public void onHideCustomView() {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                if (customView != null) {
                    ViewGroup vg = (ViewGroup) customView.getParent();
                    vg.removeView(customView);
                    vg.addView(originalView);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Shows the dimmed loading dialog only while progress is below 100, when it is not
                // already shown, loading is still enabled and the fragment is attached, since
                // getString needs a context.
                if (newProgress < 100 && !activity.isLoadingShowing() && loadingEnabled && getContext() != null) {
                    activity.showLoadingWithDim(getString(R.string.s19_3), 0.0F);
                    if (activity.loadingDialog != null)
                        activity.loadingDialog.setOnDismissListener(dialog -> loadingEnabled = false);
                }
                // At 100 the dialog is dismissed whether or not this fragment showed it.
                if (newProgress == 100) {
                    LogUtil2.logError(TAG, "newProgress == 100");
                    activity.dismissLoading2();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil2.error(TAG, "title===" + title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Needs webContainer to be attached to a ViewGroup parent.
                ViewGroup vg = (ViewGroup) webContainer.getParent();
                vg.removeView(webContainer);
                vg.addView(view);
                customView = view;
                originalView = webContainer;
                customViewCallback = callback;

            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
        webView.setWebViewClient(new SslWarningWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil2.error(TAG, "onPageFinished");
                // Second step of loadPdf: once the viewer asset has finished loading, its getpdf
                // function is called with the stored address and false.
                if (pdfPending) {
                    pdfPending = false;
                    webView.loadUrl("javascript:getpdf('" + pdfUrl + "', false)");
                }
                if (userInfoPending) {
                    userInfoPending = false;
                    // User info is read fresh through the application context; if none is stored,
                    // userInfoPending is still cleared and tokenSent is kept for a later load.
                    UserInfo userInfo = new UserInfoDao(FacebookSdk.getApplicationContext()).getUserInfo();
                    if (userInfo != null) {
                        webView.loadUrl("javascript:getUserInfo('" + userInfo.getUserId() + "','" + userInfo.getTradeToken() + "')");
                        if (tokenSent) {
                            tokenSent = false;
                            webView.loadUrl("javascript:getTk('" + userInfo.getTradeToken() + "')");
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil2.error(TAG, "onPageStarted");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil2.error(TAG, "onReceivedError");
            }

            @Nullable
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // 检查是否需要拦截
                WebResourceResponse response = WebResourceInterceptor.intercept(view, request);
                // A response from the interceptor wins; null falls back to the default network
                // handling.
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL is consumed, so the WebView does not navigate.
                if (StringUtils2.isEmpty(url)) return true;
                LogUtil2.logError(TAG, "shouldOverrideUrlLoading html_url:" + url);
                // Dashes are removed before the dialer opens, so "tel:12-34" dials "tel:1234";
                // ACTION_DIAL only fills in the number, and any failure is logged and still
                // consumed.
                if (url.trim().startsWith("tel:")) {
                    String phone = url.replace("tel:", "");
                    try {
                        phone = StringUtils2.replaceAll(phone, "-", "");
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // This scheme goes to whatever app handles it; if none does, the exception is
                // logged and the URL is still consumed.
                if (url.startsWith("mqqwpa://")) {//跳转qq
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // App-scheme links are routed natively. A "trade?bubble=1" link first gets
                // "&tradeFirstGuide=2" appended. After openScheme, the intent is parsed again only
                // for analytics and for the close decision: a non-empty useStatus extra finishes
                // any host other than MainActivity.
                if (url.startsWith("bkfxgo://") || url.startsWith("bkfxgo://") || url.startsWith("bkfxgo://")) {//跳转新页面
                    try {
                        LogUtil2.debug(TAG, "监听html5的跳转协议url:" + url);
                        String tempUrl = url;
                        if (url.contains("bkfxgo://trade?bubble=1"))
                            tempUrl = url + "&tradeFirstGuide=2";
                        SchemeRouter.openScheme(activity, tempUrl);
                        Intent intent = null;
                        intent = SchemeRouter.parseSchemeIntent(activity, tempUrl);
                        if (intent == null) return true;
                        String path = SchemeRouter.getSchemePath(activity, tempUrl);
                        if ("trade".equals(path)) {
                            AnalyticsUtils.logEventWithSuffix(activity, "page_webView", path);
                        }
                        LogUtil2.debug(TAG, "当前web的跳转协议url:" + tempUrl);
                        if (StringUtils2.isNotEmpty(intent.getStringExtra("useStatus"))) {
                            if (!(activity instanceof MainActivity)) activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // Payment links open in the external app; if that fails, a toast reports that the
                // app is not installed.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showCusToast("您还没有安装微信");
                    }
                    return true;
                }
                // Any URL containing ".pdf" anywhere, query included, opens in WebActivity instead
                // of here.
                if (url.endsWith(".pdf") || url.contains(".pdf")) { // pdf 显示
                    WebActivity.startWithUrl(activity, null, url);
                    return true;
                }
                try {
                    // File URLs and same-origin http(s) links stay in this WebView; the origin
                    // check uses the fragment's url field, not the link being opened, so other
                    // sites open in WebActivity.
                    if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
                        if (!url.startsWith("file:") && !RecommendWelfareFragment.isSameOrigin(OptionTradeWebFragment.this.url, url)) {
                            // 其他站点在独立页面打开
                            WebActivity.startWithUrl(activity, null, url);
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        // Any other scheme goes to an external app, and a host other than
                        // MainActivity is then finished; if no app handles it, the catch below
                        // lets the WebView try it instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        if (!(activity instanceof MainActivity)) activity.finish();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
    }

    /**
     * PDFs are shown in two steps: the flags are set first, then the bundled viewer page loads,
     * and onPageFinished passes it the address.
     */
    private void loadPdf(String url) {
        pdfPending = true;
        pdfUrl = url;
        webView.loadUrl("file:///android_asset/pdf/pdf.html");
    }

    /**
     * The TabItem must be Serializable; onViewCreated reads it back under the same "TabItemObj"
     * key.
     */
    public static OptionTradeWebFragment newInstance(TabItem tabItemObj) {
        OptionTradeWebFragment fragment = new OptionTradeWebFragment();
        Bundle args = new Bundle();
        args.putSerializable("TabItemObj", tabItemObj);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs only while the container is visible and a URL is set. Example: on the first resume
     * getUrl() is null, so the prepared URL is loaded. On the next resume it equals url, which
     * contains isRefresh=1, so the page is reloaded.
     */
    private void refreshOnResume() {
        try {
            if (webContainer.getVisibility() == View.VISIBLE) {
                if (url != null && !"".equals(url)) {
                    boolean refreshed = false;
                    //html_url不同时候更新html_url
                    if (webView.getUrl() != null && !webView.getUrl().equalsIgnoreCase(url) && StringUtils2.isNotEmpty(webView.getUrl())) {
                        url = webView.getUrl();
                        refreshed = true;
                    }
                    // URI parsing throws on illegal characters; the outer catch then skips both
                    // the load and the language check.
                    if (new URI(url).getPath().endsWith(".pdf")) {
                        loadPdf(url);
                    } else if (webView.getUrl() == null) {
                        LogUtil2.debug(TAG, "refresh 2 html_url:" + url);
                        webView.loadUrl(url);
                        // Setting the flag after loadUrl still works, because onPageFinished is
                        // called back later.
                        userInfoPending = true;
                    } else if (url.contains("isRefresh=1") || url.contains("refresh=1")
                            || url.contains("/activity/novice/") || refreshed) {
                        //更新userInfo
                        userInfoPending = true;
                        reloadPage(webView, url);
                    }
                }

            }

            //判断本地有无修改语言
            if (activity != null) {
                // Runs on every resume, even when the web content is hidden.
                LanguageUtils2.checkLanguage(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        // Both views must exist before initWebView runs.
        webContainer = view.findViewById(R.id.ll_web);
        webView = view.findViewById(R.id.webview);
        if (webView != null)
            webView.setBackgroundColor(ContextCompat.getColor(webView.getContext(), com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A));
    }

    /**
     * Public hook for other code; it does nothing before the view exists.
     */
    public void reload() {
        LogUtil2.error(TAG, "reload loadUrl");
        if (webView != null)
            reloadPage(webView, url);
    }

    /**
     * 刷新页面
     */
    public void reloadPage(WebView webView, String url) {
        if (webView == null) return;
        LogUtil2.debug(TAG, "html_url  reloadPage 刷新地址");
        webView.loadUrl("javascript:window.location.reload(true)");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.option_activity_h5, container, false);
        // activity must be set before initWebView, because the chrome and view clients dereference
        // it.
        activity = (BaseActivity) getActivity();
        initView(view); //初始化view
        initWebView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was created through newInstance; without arguments or a TabItem
        // this throws.
        tabItem = (TabItem) getArguments().getSerializable("TabItemObj");
        url = tabItem.getUrl();
        prepareUrl();
        //埋点
        AnalyticsUtils.logEvent2(activity, tabItem.getShowPoint());
    }

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 2:
                    String urlValue = (String) msg.obj;
                    WebActivity.startWithUrl(activity, null, urlValue);
                    break;
                case 3:
                    if (!(activity instanceof MainActivity)) activity.finish();
                    break;
                case 4:

                    // Confirming only sets tokenSent; the page gets the token on a later
                    // onPageFinished during a user-info push.
                    DialogUtils.checkLoginToken(activity, null, null, new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm(Object res) {
                            tokenSent = true;
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;
                case 5:
                    activity.showLoading2(null);
                    break;
                case 6:
                    activity.dismissLoading2();
                    break;
                case 7: { // 翻译
                    // obj is the {text, pos} array built by translate(); pos is passed back
                    // unchanged so the page knows where the result belongs.
                    String text = ((String[]) msg.obj)[0];
                    String pos = ((String[]) msg.obj)[1];
                    TextUtil.translateWithLocale(text, message -> {
                        boolean unusedFlag2 = false;
                        if (message.obj != null) {
                            // Escapes the result for a single-quoted JavaScript string, doing
                            // backslashes first so the later escapes are not doubled: "it's"
                            // becomes "it\'s" and a line break becomes "\n".
                            String result = message.obj.toString().replace("\\", "\\\\").replace("'", "\\'")
                                    .replace("\n", "\\n").replace("\r", "\\r");
                            webView.loadUrl("javascript:handleTranslate('" + result + "','" + pos + "')");
                        }
                        return unusedFlag2;
                    });
                    break;
                }
                default:
                    break;
            }
        }
    };

    @SuppressWarnings("unused")
    class JsBridge {
        /**
         * js调用native
         */
        @JavascriptInterface
        public void emit(String type, String params) {
            // Logs the call, then moves it to the UI thread; calls arriving while the fragment is
            // detached are dropped.
            LogUtil2.error(TAG, "type====" + type);
            LogUtil2.error(TAG, "params====" + params);
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> dispatchEvent(type, params));
            }
        }

        private void dispatchEvent(String type, String params) {
            // "finish" is ignored when the host is MainActivity, so the page cannot close the main
            // screen; every other call goes to the shared handler with an empty final argument.
            if ("finish".equals(type)) {
                if (activity instanceof MainActivity) {//主Activity 不让关闭

                    return;
                }
            }
            com.brilaria.xtrendlite.moudle.outterapp.util.JsBridge.handleJsCall((BaseActivity) getActivity(), webView, type, params, "");
        }

        /**
         * 是否显示标题
         */
        @JavascriptInterface
        public void isShowTitle(boolean isShowTitle) {
        }

        /**
         * 显示loading
         */
        @JavascriptInterface
        public void showLoading() {
            // Posts code 5 so the dialog is shown on the handler's thread.
            messageHandler.obtainMessage(5).sendToTarget();
        }

        /**
         * 隐藏loading
         */
        @JavascriptInterface
        public void dismissLoading() {
            // Posts code 6, the counterpart of showLoading.
            messageHandler.obtainMessage(6).sendToTarget();
        }

        @JavascriptInterface
        public void setTitle(String title) {
        }

        /**
         * 跳转到其它H5
         *
         * @param url 路径
         */
        @JavascriptInterface
        public void injectUrl(String url) {
            // The handler opens the address in a separate WebActivity, not in this WebView.
            Message message = Message.obtain();
            message.what = 2;
            message.obj = url;
            messageHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void share(final int type, long id, String content, String title, String summary,
                          String url, String imageUrl, String af_c, String af_adset) {
            LogUtil2.error(TAG, "test share");
            // The numeric id is converted to a string, and the share event type is fixed to OTHER.
            WebShareObj webShareObj = new WebShareObj(url, title, summary,
                    imageUrl, 1, id + "", content, type);
            webShareObj.setShareEventType(PageType.OTHER.getType());
            webShareObj.setAf_c(af_c);
            webShareObj.setAf_adset(af_adset);
            ShareHelper2.showShareDialog((BaseActivity) getActivity(), webShareObj);
        }

        @JavascriptInterface
        public void openGallery() {
            Message message = Message.obtain();
            message.what = 0;
            messageHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void chatRoomFastReply(String message, String roomId) {
        }

        @JavascriptInterface
        public void imageSave(String imageUrl, String address) {
            // Opens the image viewer for the given URL with false as the third argument.
            ImageViewAttachActivity.show(getActivity(), imageUrl, false);
        }

        // 显示领取积分动画
        @JavascriptInterface
        public void showCreditLottie(String score, String taskTitleKey, String sendEvent) {
            // A non-empty score builds the credit dialog and calls showDialog on it.
            if (StringUtils2.isEmpty(score)) {
                new ReceiveCreditDialog(activity, score, taskTitleKey, sendEvent);
            } else {
                new ReceiveCreditDialog(activity, score, taskTitleKey, sendEvent).showDialog();
            }
        }

        // 翻译内容
        @JavascriptInterface
        public void translate(String text, String pos) {
            // Empty text is ignored; otherwise the text and the page's position key go to the
            // handler as a two-element array.
            if (StringUtils2.isEmpty(text)) return;
            Message message = Message.obtain();
            message.what = 7;
            message.obj = new String[]{text, pos};
            messageHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void getNativeTk() {
            // Posts code 4, which starts the login-token check that can later lead to a getTk
            // call.
            messageHandler.obtainMessage(4).sendToTarget();
        }
    }
}
