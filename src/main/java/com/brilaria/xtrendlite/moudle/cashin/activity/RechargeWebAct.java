/*
 * Hosts a deposit web page in a WebView that the caller starts for a result, and routes the page's
 * navigations, pop-up windows, downloads and JavaScript calls back into the app. The static
 * startRecharge either hands app-scheme URLs to SchemeRouter or packs its arguments into intent
 * extras. onCreate reads those extras into fields, sets up the WebView and its clients, and then
 * loads the start URL. JavaScript calls arrive on the "inject" bridge and reach the UI thread
 * through resultHandler or runOnUiThread; recharge results and bridge calls are acted on only when
 * injection is enabled or the current page has the start URL's scheme, host and port. Both back
 * paths compare the current page with resultUrls to choose between a plain back and exitRecharge.
 */
package com.brilaria.xtrendlite.moudle.cashin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.common.lib.language.LanguageUtils2;
import com.google.android.gms.common.util.CollectionUtils;
import com.netease.nim.uikit.common.media.picker.activity.PickerAlbumPreviewActivity;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.event.LoginSuccessEvent;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargePage;
import com.brilaria.xtrendlite.moudle.dialog.AlertDialogFactory;
import com.brilaria.xtrendlite.moudle.dialog.v3.DialogAction;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebResourceInterceptor;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.view.AppLoadingLayout;
import com.brilaria.xtrendlite.view.webview.MyWebViewDensity;

import app.prefs.LogUtil2;
import de.greenrobot.event.EventBus;
import events.HideLoadingEvent;
import codec.StringEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充值支付相关
 */
public class RechargeWebAct extends BaseActivity {
    public static final String TAG3 = "RechargeWebAct";
    /**
     * url is the start page and the reference origin for isSameOriginAsStartPage; callback is a
     * URL prefix whose navigation closes the page; windowTip and bannerTip are optional texts
     * shown by showRechargeTips.
     */
    String url, callback, windowTip, bannerTip;
    /**
     * Prefixes of result pages. When the current URL starts with any of them, back performs a
     * plain back instead of exitRecharge. The field is null when the extra was not supplied.
     */
    private List<String> resultUrls; //结果页面 url
    private LinearLayout bannerLayout;
    private TextView bannerText;
    private ImageView bannerClose;

    /**
     * Main page view. Pop-up windows opened by the page are added beside it in rootContainer, and
     * onDestroy destroys those pop-ups before this view.
     */
    protected MyWebViewDensity webView;
    /**
     * 当前选择的文件路径
     */
    private String selectedFilePath;
    private RechargePage webRetainDialog;

    View loadingLine;
    ViewGroup rootContainer;
    AppLoadingLayout loadingLayout;
    boolean hasRetainShown = false;
    /**
     * Script added to each finished page's head by injectOriginJs, and only when enableWebViewJs
     * is 1.
     */
    private String depositScriptUrl = "https://oss.broker.example/js/depost.js";
    /**
     * 0X102 is 258, a different code from the decimal 102 that onActivityResult uses for picker
     * results; its result carries a char array "result" that is passed to the page's
     * onScanSuccess.
     */
    public static final int REQUEST_SCAN_CODE = 0X102;
    /**
     * A value of 1 turns on script injection and the line-style loader, and lets bridge results
     * through without the same-origin check. Any other value, including the default 0, uses the
     * loading dialog and keeps the check.
     */
    int enableWebViewJs = 0;
    /**
     * A value of 0 makes exitRecharge post the retain request and possibly show
     * NotRechargedQuestAct; any other value only finishes.
     */
    int stayStatus = 0;//留存弹窗状态

    /**
     * This Handler is built without a Looper, so it binds to the thread that constructs the
     * activity, which is the main thread. Bridge calls arrive on a WebView thread, and routing
     * them through here moves the work to the UI thread. what 0 is a gallery request and what 100
     * carries recharge-result JSON.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onGalleryRequest();
                    break;
                case 100:
                    LogUtil2.error("Log", (String) msg.obj);
                    // A result is dropped unless injection is on or the page shown now has the
                    // start URL's origin. The URL is read here on the UI thread, not on the bridge
                    // thread.
                    if (enableWebViewJs != 1 && !isSameOriginAsStartPage(webView.getUrl())) {
                        break;
                    }
                    try {
                        // A parsed RechargeInfo becomes RESULT_OK with url and callback extras for
                        // the caller's request 104, and the activity then finishes. A null
                        // response or null data leaves the page open, and parse errors are only
                        // logged.
                        CommonResponse rep = CommonResponse.fromJson((String) msg.obj, RechargeInfo.class);
                        if (rep != null && rep.getData() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("url", ((RechargeInfo) rep.getData()).getUrl());
                            intent.putExtra("callback", ((RechargeInfo) rep.getData()).getCallback());
                            RechargeWebAct.this.setResult(Activity.RESULT_OK, intent);
                            RechargeWebAct.this.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    /**
     * Registered as "inject" in onCreate. Its methods run on a WebView background thread, so none
     * of them touches views directly.
     */
    private class JsBridge {

        @JavascriptInterface
        public void emit(final String type, final String params) {
            LogUtil2.error("RechargeWebAct", "type====" + type);
            LogUtil2.error("RechargeWebAct", "params====" + params);
            // openOuterApp reads webView.getUrl(), which must run on the UI thread, so the call is
            // posted there.
            runOnUiThread(() ->
                    openOuterApp(type, params)
            );
        }

        @JavascriptInterface
        public void openGallery() {
            // This only queues message 0; the handling happens on the UI thread in resultHandler.
            Message message = Message.obtain();
            message.what = 0;
            resultHandler.sendMessage(message);
        }

        /**
         * Razorpay
         */
        @JavascriptInterface
        public void razorpay(String orderId, String name, String description, String currency, String amount, String key) {
            // Puts the given key under a metadata name on the ApplicationInfo returned for this
            // package. A NameNotFoundException for the app's own package name is only logged.
            try {
                //向 Metadata 写入 API_KEY
                PackageManager pm = MyApplication.getInstance().getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                appInfo.metaData.putString("com.razorpay.ApiKey", key);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


        }

        /**
         * 充值结果返回
         */
        @JavascriptInterface
        public void rechargeReturn(String json) {
            // Forwards the raw JSON as message 100. The origin check and the parsing both happen
            // later in resultHandler.
            Message message = Message.obtain();
            message.what = 100;
            message.obj = json;
            resultHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void verifyPwd() {
            // Loads the current user through UserInfoDao; nothing is returned to the page from
            // this call.
            new UserInfoDao(RechargeWebAct.this).getUser();
        }

        @JavascriptInterface
        public void doScanBankCard() {
        }

        private void openOuterApp(String type, String params) {
            // Applies the same gate as message 100: calls made while another origin is shown are
            // dropped silently. Otherwise the shared outterapp JsBridge handles the call, with an
            // empty string as its last argument.
            if (enableWebViewJs != 1 && !isSameOriginAsStartPage(webView.getUrl())) {
                return;
            }
            com.brilaria.xtrendlite.moudle.outterapp.util.JsBridge.handleJsCall(RechargeWebAct.this, webView, type, params, "");
        }
    }

    private void onGalleryRequest() {
    }

    public void onPageLoaded() {

    }

    /**
     * Wired to bannerClose in onCreate. It hides the banner until the activity is recreated and
     * logs the close click.
     */
    private void onBannerCloseClicked(View view) {
        bannerLayout.setVisibility(View.GONE);

        AnalyticsTracker.logEvent2(this, "click_close_banner_three_way");
    }

    /**
     * The dialog is not cancelable, so only its OK button closes it. The dialog and the banner are
     * independent: both appear when both texts are set, and neither appears when both are empty.
     */
    private void showRechargeTips() {
        if (!TextUtils.isEmpty(windowTip)) {
            AnalyticsTracker.logEvent2(this, "show_three_way_depsoit");

            new AlertDialogFactory.DialogBuilder(this)
                    .setCancelable(false)
                    .setMessage(windowTip)
                    .setButton(new DialogAction(getResources().getString(R.string.s11_82)).setListener(new DialogAction.ActionClickListener() {
                        @Override
                        public void onClick(BaseDialog2 dialog, int which) {
                            AnalyticsTracker.logEvent2(RechargeWebAct.this, "click_ok_three_way_deposit");

                            dialog.dismiss();
                        }
                    }))
                    .show();
        }

        if (!TextUtils.isEmpty(bannerTip)) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerText.setText(bannerTip);

            AnalyticsTracker.logEvent2(this, "show_banner_three_way");
        }
    }

    /**
     * @param callback 回调
     */
    public static void startRechargeSimple(final BaseActivity context, final String url, String windowTip, String bannerTip, String callback, List<String> resultUrls, String rechargeType) {
        // Passes 0 for enableWebviewJs and stayStatus and no retain dialog. The page therefore
        // uses the loading dialog and the same-origin gate, and exitRecharge posts the retain
        // request.
        startRecharge(context, url, windowTip, bannerTip, callback, resultUrls, 0, 0, rechargeType, null);
    }

    /**
     * @param enableWebviewJs 是否开启注入js
     */
    public static void startRecharge(final BaseActivity context, final String url, String windowTip, String bannerTip, String callback, List<String> resultUrls, int enableWebviewJs, int stayStatus, String rechargeType, RechargePage webRetainDialog) {
        // App-scheme URLs never open this activity. Profile schemes are redirected through
        // ProfileAct3, or dropped when they cannot be parsed into an intent, and every other
        // scheme goes to SchemeRouter.openScheme. A null or empty url skips this branch.
        if (!StringUtils2.isEmpty(url) && url.startsWith("bkfxgo://")) {
            if (SchemeRouter.isProfileScheme(context, url)) {
                Intent intent = SchemeRouter.parseSchemeIntent(context, url);
                if (intent == null) {
                    return;
                }

                ProfileAct3.redirectWithSource(context, intent, "rechargePage","",rechargeType,"");
            } else {
                SchemeRouter.openScheme(context, url);
            }
            return;
        }

        Intent intent = new Intent(context, RechargeWebAct.class).putExtra("url", url)
                .putExtra("callback", callback);
        // Optional extras are added only when they are non-empty, so onCreate reads null for
        // absent tips and result URLs.
        if (!TextUtils.isEmpty(windowTip)) {
            intent.putExtra("windowTip", windowTip);
        }
        if (!TextUtils.isEmpty(bannerTip)) {
            intent.putExtra("bannerTip", bannerTip);
        }
        if (!CollectionUtils.isEmpty(resultUrls)) {
            // putStringArrayListExtra requires an ArrayList, so the incoming List is copied into
            // one.
            intent.putStringArrayListExtra("resultUrls", new ArrayList<>(resultUrls));
        }
        if (webRetainDialog != null) {
            intent.putExtra("webRetainDialog", webRetainDialog);
        }
        intent.putExtra("enable_webviewjs", enableWebviewJs);
        intent.putExtra("stayStatus",stayStatus);
        // Request 104 is the code under which the caller receives the url and callback extras set
        // by resultHandler.
        context.startActivityForResult(intent, 104);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recharge_web);

        setTitleTextWithColor(getResources().getString(R.string.s10_268), getResources().getColor(com.netease.nim.uikit.R.color.color_252C58));
        setGobackIcon(DrawableUtils.tintDrawableResWithColorRes(this, R.drawable.img_app_goback, com.netease.nim.uikit.R.color.color_252C58));

        // Every extra is read here before any view or WebView setup. Missing int extras default to
        // 0.
        url = getIntent().getStringExtra("url");
        callback = getIntent().getStringExtra("callback");
        resultUrls = getIntent().getStringArrayListExtra("resultUrls");
        windowTip = getIntent().getStringExtra("windowTip");
        bannerTip = getIntent().getStringExtra("bannerTip");
        enableWebViewJs = getIntent().getIntExtra("enable_webviewjs", 0);
        stayStatus = getIntent().getIntExtra("stayStatus",0);
        LogUtil2.error(TAG3, "enable_webviewjs===" + enableWebViewJs);
        webRetainDialog = (RechargePage) getIntent().getSerializableExtra("webRetainDialog");

        loadingLine = findViewById(R.id.line_loading);
        loadingLayout = findViewById(R.id.appLoadingLayout);
        rootContainer = findViewById(R.id.rel_content);
        webView = findViewById(R.id.wv);
        bannerLayout = findViewById(R.id.ll_banner_tip);
        bannerText = findViewById(R.id.tv_banner_tip);
        bannerClose = findViewById(R.id.iv_banner_close);

        // Multiple-window support makes window.open reach onCreateWindow below. Caching is off, so
        // each load fetches fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The bridge is registered before loadUrl so that the first page can already call
        // "inject".
        webView.addJavascriptInterface(new JsBridge(), "inject");
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil2.error(TAG3, "onPageFinished===" + url);
                onPageLoaded();

                // Runs on every finished load, including redirects. onPageLoaded comes first, then
                // the script injection when enabled, then the loading dialog is dismissed.
                if (enableWebViewJs == 1) {
                    injectOriginJs();
                }
                dismissLoading2();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // With injection on, the line loader shown here stays visible until a
                // HideLoadingEvent arrives, because dismissLoading2 only closes the dialog style.
                if (enableWebViewJs == 1) {
                    loadingLine.setVisibility(View.VISIBLE);
                    loadingLayout.resumeAnimation();
                } else {
                    showLoading2(getString(R.string.s19_3));
                }
                super.onPageStarted(view, url, favicon);
            }

            @RequiresApi(21)
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only hosts containing one of three fixed substrings go to
                // WebResourceInterceptor. A null response from it, or any exception such as a URL
                // with no host, falls back to the default loading.
                try {
                    LogUtil2.error(TAG3, "host= " + request.getUrl().getHost());
                    if (request.getUrl().getHost().contains("site-one.example")
                            || request.getUrl().getHost().contains("site-two.example")
                            || request.getUrl().getHost().contains("site-three.example")) {
                        WebResourceResponse resourceResponse = WebResourceInterceptor.intercept(
                                view, request);
                        if (resourceResponse != null) {
                            return resourceResponse;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil2.error(TAG3, "url==" + url);
                if (!StringUtils2.isBlank(callback) && url.startsWith(callback)) {
                    finish();
                    return true;
                }

                if (url.trim().startsWith("tel:")) {
                    // The dialer receives the number with every dash removed: "tel:123-456"
                    // becomes "123456".
                    String telNumber = url.replace("tel:", "");
                    Intent intent;
                    try {
                        telNumber = StringUtils2.replace(telNumber, "-", "");
                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }

                //处理谷歌市场跳转
                if (url.startsWith("market://details")) {
                    Uri uri;
                    Intent intent;
                    try {
                        uri = Uri.parse(url);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The intent is limited to one store package. If that package is missing,
                        // startActivity throws and the error is logged, but true is still returned
                        // so the WebView never tries to load the URL.
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }

                //处理第三方app 跳转URL scheme
                if (url.startsWith("bkfxgo://")
                        || url.startsWith("bkfxgo://")
                        || url.startsWith("bkfxgo://")) {
                    try {
                        // An unparsable scheme is still consumed. CLEAR_TOP brings an existing
                        // instance of the target to the top instead of stacking a new one.
                        Intent intent = SchemeRouter.parseSchemeIntent(RechargeWebAct.this, url);
                        if (intent == null) {
                            return true;
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }

                if (url.startsWith("intent://")) {
                    LogUtil2.logError(TAG3, "intent://");
                    openIntentUrl(url);
                    return true;
                }
                // The "http" prefix also covers https. Any other scheme is offered to the system
                // as a VIEW intent and consumed even when no app handles it.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Plain http and https links load inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                LogUtil2.error(TAG3, "onCreateWindow===message=");
                // Creates a full-size pop-up view over the main one and passes it to the WebView
                // through the transport message. The pop-up's first navigation is handed to an
                // external VIEW intent, and the pop-up is removed whether or not that launch
                // succeeds. Returning true tells the WebView that a window was created.
                final WebView newWebView = new WebView(RechargeWebAct.this);
                newWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                newWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                newWebView.getSettings().setSupportMultipleWindows(true);
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setDomStorageEnabled(true);
                rootContainer.addView(newWebView);
                newWebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            rootContainer.removeView(newWebView);
                        } catch (Exception e) {
                            rootContainer.removeView(newWebView);
                            e.printStackTrace();
                        }
                        LogUtil2.error(TAG3, "onCreateWindow=====" + url);
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                });
                newWebView.setWebChromeClient(new WebChromeClient());

                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtil2.error(TAG3, "onPageFinished onJsAlert===" + url + "===message=" + message);
                // Returning false lets the WebView show its default alert dialog.
                return false;
            }
        });
        // Downloads are not saved inside the app; each one is handed to the system as a VIEW
        // intent on the download URL.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri u = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, u);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The load is started only after the bridge and all clients are in place, so the first
        // page is handled like any later one.
        webView.loadUrl(url);

        // 埋点
        AnalyticsTracker.logEvent2(this.getApplicationContext(), "deposit_h5");
        AnalyticsTracker.logFacebookEvent(this.getApplicationContext(),
                "fb_mobile_add_to_cart");
        AnalyticsTracker.logAppsFlyerEvent(this.getApplicationContext(),
                "af_add_to_cart");

        // Matched by unregister in onDestroy. Registration delivers LoginSuccessEvent and
        // HideLoadingEvent to the two onEventMainThread methods.
        EventBus.getDefault().register(this);
        bannerClose.setOnClickListener(this::onBannerCloseClicked);

        // Tips are shown at creation, without waiting for the page to load.
        showRechargeTips();
    }

    @Override
    protected void onBackAction() {
        // Same decision as the hardware back key in onKeyDown.
        if (isResultPageUrl()) {
            super.onBackAction();
        } else {
            exitRecharge();
        }
    }

    @Override
    public void exitToHome() {
        LanguageUtils2.setLocale(getBaseContext());
        super.exitToHome();
    }

    public boolean isResultPageUrl() {
        // Every call clears all cookies first, so each back press wipes the WebView's cookies
        // whatever this method returns.
        CookieManager.getInstance().removeAllCookie();
        String url = webView.getUrl();
        LogUtil2.debug(TAG3, "当前网页的url:" + url);
        if (!CollectionUtils.isEmpty(resultUrls) && StringUtils2.isValidUrl(url)) {
            for (String resultUrl : resultUrls) {
                if (url.startsWith(resultUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void openIntentUrl(String url) {
        try {
            // Adding the BROWSABLE category and clearing the component and selector means the
            // intent resolves only by action, data and categories, to activities that declare
            // BROWSABLE. After a successful launch the loading dialog is dismissed and this page
            // finishes; on failure the error is logged and the page stays open.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
            dismissLoading2();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 加载js
     */
    public void injectOriginJs() {
        // Builds a javascript: URL that appends a script element pointing at depositScriptUrl to
        // the current document's head.
        String js = "javascript:var d=document;var s=d.createElement('script');s.setAttribute('src', '" + depositScriptUrl + "');d.head.appendChild(s);";
        webView.loadUrl(js);
        LogUtil2.error(TAG3, "onPageFinished loadOriginJS===");
    }

    @SuppressLint("StringFormatInvalid")
    public void exitRecharge() {
        LanguageUtils2.setLocale(getBaseContext());
        // The retain request is fire-and-forget with no parameters. In every case the activity
        // finishes without setting a result.
        if (stayStatus ==0){
            HttpClient.postSilently("/app/whwp/exchange/recharge/retain/show/v2", new HashMap<String, String>());
            NotRechargedQuestAct.Companion.showIfNeeded(this);
        }
        finish();
    }

    public void openPhotoPreview(List<PhotoInfo> photos) {
        // The same list is passed as both the preview list and the selected list. A confirmed
        // preview returns as request 101, which sends selectedFilePath to the page.
        Intent intent = PickerContract.makePreviewDataIntent(photos, photos);
        intent.setClass(this, PickerAlbumPreviewActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 either previews the first picked photo or sends a direct "file_path" at
        // once. Request 101 sends the image after the preview. REQUEST_SCAN_CODE forwards the scan
        // text.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            List<PhotoInfo> photos = PickerContract.getPhotos(data);
            String tempPath = data.getStringExtra("file_path");
            if (photos != null && photos.size() > 0) {
                selectedFilePath = photos.get(0).getAbsolutePath();
                openPhotoPreview(photos);
            } else if (!StringUtil.isEmpty(tempPath)) {
                selectedFilePath = tempPath;
                sendImageToPage();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            sendImageToPage();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SCAN_CODE) {
            // String.valueOf on a char array yields its characters as text, and that text is
            // placed inside single quotes in a JavaScript call.
            String result = String.valueOf(data.getCharArrayExtra("result"));
            LogUtil2.error(TAG3, "识别结果" + result);
            webView.loadUrl("javascript:onScanSuccess('" + result + "')");
        }
    }

    private void sendImageToPage() {
        // Scales the selected file, encodes it as Base64, and passes the text to the page's
        // handleImg. A null scaled file or null encoding sends nothing.
        File file = new File(selectedFilePath);
        File f = ImageUtil.getScaledImageFileWithMD5(
                RechargeWebAct.this,
                file,
                FileUtil.getExtensionName(file.getAbsolutePath()));

        if (f == null) {
            return;
        }

        String absPath = f.getAbsolutePath();
        if (absPath != null) {
            String encoded = StringEncoder.getImgBase64(absPath);
            if (encoded != null) {
                webView.loadUrl("javascript:handleImg('" + encoded + "')");
            }
        }
    }

    @Override
    public void onDestroy() {
        LanguageUtils2.setLocale(getBaseContext());
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The loop runs backwards because removeView shifts later indices. Only pop-up WebViews
        // are removed and destroyed here; the main view is destroyed after the loop.
        for (int i = rootContainer.getChildCount() - 1; i >= 0; i--) {
            View child = rootContainer.getChildAt(i);
            if (child instanceof WebView && child != webView) {
                rootContainer.removeView(child);
                ((WebView) child).destroy();
            }
        }
        webView.destroy();
    }

    /**
     * The token reaches the page only when it is not blank and the page shown has the start URL's
     * origin.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        String token = event.getToken();
        if (!StringUtils2.isBlank(token) && isSameOriginAsStartPage(webView.getUrl())) {
            webView.loadUrl("javascript:onLoginSuccess('" + token + "')");
        }
    }

    private boolean isSameOriginAsStartPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri current = Uri.parse(pageUrl);
        return start.getScheme() != null && start.getScheme().equalsIgnoreCase(current.getScheme())
                && start.getHost() != null && start.getHost().equalsIgnoreCase(current.getHost())
                && start.getPort() == current.getPort();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the framework's default back handling. The result-page check
        // decides between a plain back and exitRecharge.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isResultPageUrl()) {
                //结果页面直接返回
                super.onBackAction();
            } else {
                exitRecharge();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The locale is reset before super, as in onStop, onDestroy, exitToHome and exitRecharge.
        LanguageUtils2.setLocale(getBaseContext());
        super.onPause();
    }

    @Override
    public void onStop() {
        LanguageUtils2.setLocale(getBaseContext());
        super.onStop();
    }

    public void onEventMainThread(HideLoadingEvent event) {
        // Hides the line loader that onPageStarted shows when injection is on, and resets its
        // rotation.
        loadingLine.setVisibility(View.GONE);
        loadingLayout.resetRotation();
    }
}
