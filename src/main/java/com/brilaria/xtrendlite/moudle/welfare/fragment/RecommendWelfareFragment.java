/*
 * Shows a welfare screen as either a recommended H5 page in a WebView or a child WelfareFragment
 * list, depending on what WelfareViewModel returns. onCreateView binds the views, configures the
 * WebView with a JsBridge, and observes the view model. handleWelfareResult then switches
 * containers, builds a signed URL through buildPageUrl, loads it, and may open reward dialogs.
 * JavaScript calls arrive off the UI thread and are passed on through messageHandler codes or
 * runOnUiThread. The shared fields htmlUrl, builtPageUrl and tokenPending connect page loading,
 * the same-origin checks and the token handoff that onResume performs.
 */
package com.brilaria.xtrendlite.moudle.welfare.fragment;

import welfare.EveryDayInfo;
import welfare.WelfareData;
import welfare.WelfareItem;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.facebook.FacebookSdk;
import com.rynatsa.xtrendlite.R;
import com.brilaria.eight.moudle.guess.GuessVoteActivity;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.event.ErrorEvent;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.home.util.ReceiveCreditDialog;
import com.brilaria.xtrendlite.moudle.inviteactivities.InviteActivitiesMainAct;
import com.brilaria.xtrendlite.moudle.localh5.LocalH5Manager;
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity;
import com.brilaria.xtrendlite.moudle.outterapp.SslWarningWebViewClient;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebShareObj;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebResourceInterceptor;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebUrlUtils;
import com.brilaria.xtrendlite.moudle.share.PageType;
import com.brilaria.xtrendlite.moudle.share.ShareHelper2;
import com.brilaria.xtrendlite.moudle.welfare.activity.AllWelfareAct;
import com.brilaria.xtrendlite.moudle.welfare.activity.RecommendWelfareAct;
import com.brilaria.xtrendlite.moudle.welfare.events.WelfareEvent;
import com.brilaria.xtrendlite.moudle.welfare.events.WelfareRefreshEvent;
import com.brilaria.xtrendlite.moudle.welfare.util.WelfareManyDialogUtil;
import com.brilaria.xtrendlite.moudle.welfare.util.WelfareRewardDialog;
import com.brilaria.xtrendlite.moudle.welfare.vm.WelfareViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextUtil;
import com.brilaria.xtrendlite.tools.ThreadUtil;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.webview.DisableParentWebView;
import app.click.DebouncedClickListener;
import com.common.lib.language.LanguageUtils2;
import de.greenrobot.event.EventBus;
import util.url.UrlUtils2;

import java.net.URI;
import java.util.Map;

/**
 * 推荐福利
 *
 */
public class RecommendWelfareFragment extends BaseFragment {
    /**
     * Set from getActivity() in onCreateView, which assumes the host is a BaseActivity. The
     * handler, the dialogs and the routing all read it.
     */
    private BaseActivity activity;
    private DisableParentWebView webView;
    private View buttonLayout;
    private String lastTitle;

    /**
     * Holds the child list fragment. It is visible whenever the web container is hidden.
     */
    private View activitiesContainer;
    /**
     * The child shown in fl_activities. A new one is created only when the current one is not
     * already a WelfareFragment, and it is removed when a web item loads. onResume and the credit
     * dialog's dismiss callback refresh it.
     */
    Fragment activitiesFragment = null;
    /**
     * Wraps the WebView. A fullscreen custom view temporarily takes its place in the parent.
     */
    private View webContainer;
    private WelfareViewModel viewModel;
    private WelfareData welfareData;
    /**
     * Starts as "" rather than null, so the startsWith checks in handleWelfareResult work on the
     * first result. After buildPageUrl it holds the final signed URL, and onResume may replace it
     * with the WebView's current address.
     */
    private String htmlUrl = "";
    /**
     * Snapshot of the last URL built. It is the reference origin for navigation and user-info
     * checks, and it stays null until the first build, so isSameOrigin returns false before that.
     */
    private String builtPageUrl;
    /**
     * Cleared when the user dismisses the loading dialog, so later progress updates don't reopen
     * it.
     */
    boolean showProgressDialog = true;
    /**
     * Gates the daily reward dialog in showWelfareDialog. onPause clears it, so the dialog won't
     * open while the screen is paused.
     */
    public boolean canShowDialog = true;

    private static final int RESULT_SUCCESS = 1;
    private static final int REQUEST_CODE_WELFARE = 103;
    /**
     * Becomes true after the first data request from onFragmentVisible or onResume. onResume uses
     * it to request the initial load only once.
     */
    private boolean visibleInitialized = false;
    /**
     * Kept so showWelfareDialog can skip creating a second reward dialog while one is still
     * showing.
     */
    private WelfareRewardDialog welfareDialog;

    /**
     * JsBridge methods run on the WebView's JavaScript thread, so they post here by msg.what: 0
     * opens the gallery, 2 opens a URL in WebActivity, 3 finishes the host, 4 runs the token
     * check, 5 and 6 show and hide loading, 7 translates.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:

                    openImagePicker();

                    break;

                case 2:
                    String url = (String) msg.obj;
                    WebActivity.startWithUrl(activity,null,url);
                    break;

                case 3:
                    // The page may close a secondary host but never MainActivity, which stays as
                    // the main screen.
                    if (!(activity instanceof MainActivity)){
                        activity.finish();
                    }

                    break;

                case 4:
                    DialogUtils.checkLoginToken(activity, null, null, new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm(Object obj) {
                            // Marks that the page asked for a token. onResume later sends it once
                            // through getTk, after the user has passed the login check.
                            tokenPending = true;

                        }
                    });
                    break;

                case 5:
                    activity.showLoading2(null);
                    break;
                case 6:
                    activity.dismissLoading2();
                    break;

                case 7:
                    // Built by translate(): [0] is the text and [1] is a position that is echoed
                    // back to the page unchanged.
                    String[] words = (String[]) msg.obj;
                     String string = words[0];
                    String pos = words[1];
                    TextUtil.translateWithLocale(string,msg1 -> {
                        if (msg1.obj != null) {
                            // Backslashes are escaped first, then quotes and line breaks, so the
                            // result is a valid single-quoted JavaScript literal. For example,
                            // it's becomes it\'s. Escaping backslashes last would double the
                            // escapes just added.
                            String transRes = msg1.obj.toString().replace("\\", "\\\\").replace("'","\\'")
                                    .replace("\n", "\\n").replace("\r", "\\r");
                            webView.loadUrl("javascript:handleTranslate('" + transRes +
                                    "','" + pos + "')");
                        }
                        return false;
                    });
                    break;

            }
        }
    };
    private boolean tokenPending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.frag_welfare, container, false);
        // Assigned before initView and setupWebView because their listeners and clients read this
        // field.
        activity = (BaseActivity) getActivity();

        // The guard prevents a second registration when the view is recreated. Unregistering
        // happens only in onDestroy, so the subscription outlives individual views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(contentView);

        // Must run after initView, because it uses webView without a null check.
        setupWebView();

        observeWelfareData();


        return contentView;
    }

    private void observeWelfareData() {
        // The ViewModel is scoped to the fragment and survives view recreation. Observing with the
        // view lifecycle owner drops the observer with the view, so each onCreateView adds exactly
        // one.
        viewModel = ViewModelProviders.of(this).get(WelfareViewModel.class);
        viewModel.getWelfare().observe(getViewLifecycleOwner(), result -> {
            handleWelfareResult( result);
        });
    }

    private void buildPageUrl() {
        if (htmlUrl != null){
            if (ModuleSwitch.isH5local()){
                // 替换本地地址
                String[] strings = UrlUtils2.splitHostAndPath(htmlUrl);
                // Only split results with at least two parts are used. Part [1] is the lookup key
                // for a local page, and parts [0] and [1] are passed together to getLocalUrl.
                if (strings.length >= 2){
                    boolean hasRedirect = LocalH5Manager.getInstance().hasLocalPage(webView, strings[1]);

                    LogUtil2.debug(TAG, "html_url shortUrl:" + strings[1] + " has:" + hasRedirect);
                    if (hasRedirect){
                        // The query is parsed before the URL is replaced, because the local URL
                        // doesn't carry the original parameters. They are appended back right
                        // after.
                        Map<String ,String> params = UrlUtils2.parseQueryParams(htmlUrl);

                        String localUrl = LocalH5Manager.getInstance().getLocalUrl(strings[0], strings[1]);

                        htmlUrl =localUrl;
                        htmlUrl = UrlUtils2.appendParams(htmlUrl,params);

                    }

                }
            }

            if (!htmlUrl.startsWith("http") && !htmlUrl.startsWith("file:///")){
                // 补全协议
                htmlUrl = "http://" + htmlUrl;
            }
        }

        htmlUrl = WebUrlUtils.localizeUrl(getActivity(), htmlUrl);
        // The query is parsed from the localized URL, so anything localizeUrl added is kept in the
        // map.
        Map<String, String> params = UrlUtils2.parseQueryParams(htmlUrl);
        // This is a substring check over the whole URL, so a deviceType or uuid already present
        // anywhere is left as it is. uuid is added only when a user is logged in.
        if (this.htmlUrl != null && !this.htmlUrl.contains("deviceType=")){
            params.put("deviceType","1");
        }
        if (this.htmlUrl != null && !this.htmlUrl.contains("uuid=") && UserInfoDao.getInstance().hasUser()){
            params.put("uuid", UserInfoDao.getInstance().getUser().getUserId());

        }
        // 生成最终参数
        params.put("useNewVersion","1");
        // Signing happens after every parameter is in the map, so the signed set covers all of
        // them.
        Map<String, String> signedParams = ErrorHandler.getSignedParams(getActivity(), params);

        // 拼接到 URL
        String baseUrl = UrlUtils2.stripQuery(htmlUrl);
        htmlUrl = UrlUtils2.appendParams(baseUrl, signedParams);
        builtPageUrl = htmlUrl;
    }

    /**
     * Treats two URLs as the same origin when scheme, host and port match. An http expected URL
     * also accepts an https actual URL, but not the other way round. A null input or a missing
     * scheme gives false, and hosts compare case-insensitively.
     */
    public static boolean isSameOrigin(String expected, String actual) {
        if (expected == null || actual == null) {
            return false;
        }
        Uri expectedUri = Uri.parse(expected);
        Uri actualUri = Uri.parse(actual);
        String expectedScheme = expectedUri.getScheme();
        String actualScheme = actualUri.getScheme();
        if (expectedScheme == null || actualScheme == null) {
            return false;
        }
        boolean schemeMatches = expectedScheme.equalsIgnoreCase(actualScheme)
                || ("http".equalsIgnoreCase(expectedScheme) && "https".equalsIgnoreCase(actualScheme));
        if (!schemeMatches) {
            return false;
        }
        String expectedHost = expectedUri.getHost();
        String actualHost = actualUri.getHost();
        // Two null hosts count as a match. One null host and one non-null host do not.
        if (expectedHost == null ? actualHost != null : !expectedHost.equalsIgnoreCase(actualHost)) {
            return false;
        }
        return expectedUri.getPort() == actualUri.getPort();
    }

    private void setupWebView() {


        // 1. WebSettings 基础配置
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // H5 响应式布局适配
        settings.setUseWideViewPort(true);
        // 自适应屏幕布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(false);

        // File access stays on so the bundled pdf.html asset can load. Universal access from file
        // URLs stays off, and mixed content is never allowed.
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The same bridge class is exposed under two global names, so pages that call either plus
        // or inject reach it. The two instances share this fragment's state.
        webView.addJavascriptInterface(new JsBridge(), "plus");
        webView.addJavascriptInterface(new JsBridge(), "inject");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);


        // 2. 加载进度条处理
        webView.setWebChromeClient(new WebChromeClient() {

            // Fullscreen state: onShowCustomView swaps webContainer out of its parent for the
            // custom view, and onHideCustomView swaps it back.
            WebChromeClient.CustomViewCallback customViewCallback;
            View customView;
            View originalView;

            @Override
            public void onHideCustomView() {
                if (customViewCallback != null){
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }

                if (customView != null){
                    ViewGroup   parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    // addView without an index appends originalView at the end of the parent, not
                    // at its earlier position.
                    parent.addView(originalView);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // While the page loads, a dimmed loading dialog appears only when none is showing
                // and the user hasn't dismissed one before. The dismiss listener is what turns
                // this off for later loads.
                if (newProgress < 100){
                    if (!activity.isLoadingShowing() && showProgressDialog){
                        // getContext() is null once the fragment is detached, and getString would
                        // fail then.
                        if (getContext() != null){
                            activity.showLoadingWithDim(getString(R.string.s19_3), 0f);
                            if (activity.loadingDialog != null){
                                activity.loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        showProgressDialog =false;
                                    }
                                });
                            }
                        }

                        if (welfareDialog == null  || mockDialog == null){
                            // showWelfareDialog returns early without data and skips dialogs that
                            // are already showing, so calling it repeatedly during progress is
                            // harmless.
                            showWelfareDialog();
                        }

                    }
                }
                // Completion always dismisses the loading dialog, whether or not
                // showProgressDialog is set.
                if (newProgress == 100) {
                    // 网页加载完成
                    LogUtil2.logError(TAG,"newProgress == 100");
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

                // The custom view takes webContainer's slot in the same parent. originalView
                // remembers what to put back.
                ViewGroup parent = (ViewGroup) webContainer.getParent();
                parent.removeView(webContainer);
                parent.addView(view);
                this.customView = view;
                this.originalView = webContainer;

                customViewCallback = callback;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });

        //3. 页面事件处理


        webView.setWebViewClient(new SslWarningWebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil2.error(TAG, "onPageStarted");

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil2.error(TAG, "onPageFinished");

                // Set by showPdf. After the viewer page finishes loading, the stored URL is handed
                // to its getpdf function. The flag is cleared first so later page finishes don't
                // repeat the call.
                if (pendingPdf) {
                    pendingPdf = false;
                    webView.loadUrl("javascript:getpdf('" + pdfUrl + "', false)");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil2.error(TAG, "onReceivedError");

            }

            @Nullable
            @Override
            @RequiresApi(21)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The interceptor gets the first chance to answer a request. A null result falls
                // back to the normal network load.
                WebResourceResponse interceptedResponse = WebResourceInterceptor.intercept(view, request);
                if (interceptedResponse != null) {
                    return interceptedResponse;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true means the WebView does not load the URL itself. An empty URL is
                // therefore just dropped.
                if (StringUtils2.isEmpty(url)) return true;

                LogUtil2.logError(TAG,"shouldOverrideUrlLoading html_url:" + url);
                //判断协议
                if (url.trim().startsWith("tel:")) {
                    // Dashes are removed before opening the dialer, so tel:12-34 becomes tel:1234.
                    // ACTION_DIAL only prefills the number, and a failure is only logged.
                    String tel = url.replace("tel:", "");
                    try {
                        String phone = StringUtils2.replace(tel, "-", "");
                        Uri uri = Uri.parse("tel:" + phone);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("mqqwpa://")) {
                    //处理qq
                    try {
                        // This scheme is handed to the system. If no app can open it, the
                        // exception is only logged.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("bkfxgo://") || url.startsWith("bkfxgo://") || url.startsWith("bkfxgo://")) {
                    try {
                        LogUtil2.debug(TAG, "监听html5的跳转协议url:" + url);

                        // bkfxgo://trade?bubble=1 追加 tradeFirstGuide 参数
                        if (url.contains("bkfxgo://trade?bubble=1")) {
                            url += "&tradeFirstGuide=2";
                        }

                        // openScheme performs the actual navigation. The parsed intent is used
                        // only for the follow-up checks, and a null intent ends handling there.
                        SchemeRouter.openScheme(activity, url);
                        Intent intent = SchemeRouter.parseSchemeIntent(activity, url);
                        if (intent == null) return true;

                        recordJumpUrl(url);


                        String schemePath = SchemeRouter.getSchemePath(activity, url);
                        if ("trade".equals(schemePath)) {
                            AnalyticsUtils.logEventWithSuffix(activity, "page_webView", schemePath);
                        }

                        LogUtil2.debug(TAG, "当前web的跳转协议url:" + url);
                        // When the routed intent carries a useStatus extra, a host other than
                        // MainActivity closes after navigating.
                        if (StringUtils2.isNotEmpty(intent.getStringExtra("useStatus"))) {
                            // 非首页,关闭页面
                            if (!(activity instanceof MainActivity))
                                activity.finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // 微信支付
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Launch failure here means no app could handle the pay scheme, so the
                        // user gets a toast.
                        showCusToast("您还没有安装微信");
                    }
                    return true;

                } else if (url.endsWith(".pdf") || url.contains(".pdf")) {
                    // 打开自带pdf
                    WebActivity.startWithUrl(activity,null,url);
                    return true;

                } else {
                    try {
                        // Schemes other than http, https and file go to the system, and the host
                        // closes unless it is MainActivity. If the launch throws, the exception is
                        // logged and control falls through to the origin check.
                        if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("file:")) {
                            //Otherwise allow the OS to handle it
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            if (!(activity instanceof MainActivity))
                                activity.finish();
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // http(s) links to another origin open in WebActivity. Same-origin and file:
                    // URLs stay in this WebView.
                    if (!url.startsWith("file:") && !isSameOrigin(builtPageUrl, url)) {
                        // 其他站点在独立页面打开
                        WebActivity.startWithUrl(activity,null,url);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });

    }

    private void initView(View contentView){
        buttonLayout = contentView.findViewById(R.id.ll_btn);
        activitiesContainer = contentView.findViewById(R.id.fl_activities);
        webContainer = contentView.findViewById(R.id.ll_web);
        webView = (DisableParentWebView) contentView.findViewById(R.id.webview);
        if (webView != null) {
            // Sets the background colour before the page draws, so the empty WebView matches the
            // theme colour.
            webView.setBackgroundColor(ContextCompat.getColor(webView.getContext(), com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A));
        }

        // Acts only after welfare data has arrived. In MainActivity it first clears and hides a
        // visible market guide overlay, then opens the full activity list with the current data.
        buttonLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (welfareData != null){
                    if (activity instanceof MainActivity){
                        View view = activity.findViewById(R.id.rl_market_guide);

                        ViewGroup mGuideContainer = (ViewGroup)view;

                        if (mGuideContainer.getVisibility() == View.VISIBLE){

                            mGuideContainer.removeAllViews();
                            mGuideContainer.setVisibility(View.INVISIBLE);
                        }
                    }


                    AllWelfareAct.start(getActivity(), welfareData,true);

                    AnalyticsUtils.logEvent2(getActivity(), "all_activities_recommended_activities");
                }

            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so events stop only when the fragment itself
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }



    }

    /**
     * Clears the daily info first, so a stale reward dialog can't reopen from old data. It then
     * either reloads from the server or, when the main screen is on top, attaches a dismiss
     * callback that refreshes the child list.
     */
    public void onEventMainThread(WelfareRefreshEvent welfareReceiveEvent) {
        if (welfareData != null) {
            welfareData.setEveryDayInfo(null);
        }

        if (welfareReceiveEvent.isNeedRefresh()){
            viewModel.loadWelfare();
        }else {
            if (BaseActivity.getTopActivity() instanceof MainActivity){

                new ReceiveCreditDialog(getActivity(),"","dynamic_effect_daily_rewards","my_wallet_dynamic_effect_daily_rewards").setDismissCallback(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        // The refresh runs only if the host is still alive and this fragment is
                        // attached, since the callback may fire after navigation.
                        if (ActivityUtils2.isActivityAlive(requireActivity()) && !isDetached()) {
                            Fragment currentFragment = activitiesFragment;
                            if (currentFragment instanceof WelfareFragment) {
                                ((WelfareFragment) currentFragment).refresh();
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * A failed result either posts a WelfareEvent for one specific error code or shows the server
     * message. A success with no data or no recommended item shows the list. Otherwise the result
     * drives the web page or a scheme route.
     */
    private void handleWelfareResult(HttpResponse result){
        if (!result.isSuccess()){
            if ("610001".equals(result.getErrorCode())) {
                EventBus.getDefault().post(new WelfareEvent());
                return;
            }

            activity.showToast(result.getErrorInfo());
            return;
        }

       // With no data, only the activity list is shown. An existing WelfareFragment child is
       // reused, and commitAllowingStateLoss lets the swap happen even after the state has been
       // saved.
       if (result.getData() == null){
               webContainer.setVisibility(View.GONE);
               buttonLayout.setVisibility(View.GONE);
               activitiesContainer.setVisibility(View.VISIBLE);

           if (activitiesFragment == null || !(activitiesFragment instanceof WelfareFragment)){
               activitiesFragment = new WelfareFragment();

               FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
               transaction.replace(R.id.fl_activities, activitiesFragment);

               transaction.commitAllowingStateLoss();
           }

           return;
       }

       welfareData = (WelfareData) result.getData();

        // No recommended item gives the same list view as empty data, plus a reward dialog check.
        if(welfareData.getRecommendItem() == null) {

            webContainer.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            activitiesContainer.setVisibility(View.VISIBLE);

            if (activitiesFragment == null || !(activitiesFragment instanceof WelfareFragment)){
                activitiesFragment = new WelfareFragment();

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_activities, activitiesFragment);

                transaction.commitAllowingStateLoss();
            }

            // Shown to the user (resumed, not hidden); isVisible() stays false until the window's first layout, which a quick answer can beat.
            if (getFragmentVisibleStatus()) {
                // The dialog opens 800 ms later, only when the fragment is currently shown to the
                // user.
                ThreadUtil.runDelayed(() -> {
                    showWelfareDialog();
                }, 800L);
            }

            return;
        }

        WelfareItem welfareItem =  welfareData.getRecommendItem();

        buttonLayout.setVisibility(View.VISIBLE);
        showWelfareGuide();
        // Type 0 is an H5 page shown in the web container. Any other type is treated as a scheme
        // URL and routed.
        if (welfareItem.getType() == 0){
            if (getActivity() instanceof RecommendWelfareAct){
                ((RecommendWelfareAct) getActivity()).applyBackIcon();
            }
            // When the web container is just becoming visible, the page loads only if the URL
            // changed. When it is already visible, both branches rebuild and reload the page.
            if (webContainer.getVisibility() != View.VISIBLE){
                webContainer.setVisibility(View.VISIBLE);
                activitiesContainer.setVisibility(View.GONE);

                //判断htmlUrl有没有改变，有改变才去加载
                if (!htmlUrl.startsWith(welfareItem.getUrl())){
                    htmlUrl = welfareItem.getUrl();
                    // Switching to the web page drops the list child so it doesn't stay attached
                    // behind the hidden container.
                    if (activitiesFragment != null){
                        getChildFragmentManager().beginTransaction().remove(activitiesFragment).commitAllowingStateLoss();
                    }

                    buildPageUrl();
                    if (webView != null){
                        LogUtil2.debug(TAG, "refresh 5 html_url:" + htmlUrl);
                        webView.loadUrl(htmlUrl);
                    }
                }

                if (welfareDialog != null || mockDialog == null){
                    showWelfareDialog();
                }
            } else {
                activitiesContainer.setVisibility(View.GONE);
                //判断htmlUrl有没有改变，有改变才去加载
                if (!htmlUrl.startsWith(welfareItem.getUrl())){
                    //立马加载
                    htmlUrl = welfareItem.getUrl();
                    if (activitiesFragment != null){
                        getChildFragmentManager().beginTransaction().remove(activitiesFragment).commitAllowingStateLoss();
                    }

                    buildPageUrl();
                    if (webView != null){
                        LogUtil2.debug(TAG, "refresh 4 html_url:" + htmlUrl);
                        webView.loadUrl(htmlUrl);
                    }
                } else {
                    // Rebuilding from the already-built URL keeps its parameters: they are parsed
                    // into the map, re-signed and appended to the stripped base.
                    buildPageUrl();
                    if (webView != null){
                        LogUtil2.debug(TAG, "refresh 1 html_url:" + htmlUrl);
                        webView.loadUrl(htmlUrl);
                    }
                }

                if (welfareDialog != null || mockDialog == null){
                    showWelfareDialog();
                }
            }

        }else {
            webContainer.setVisibility(View.GONE);
            activitiesContainer.setVisibility(View.VISIBLE);

            // dailyGuess opens the guess screen and inviteFriends opens the invite screen.
            // dialLottery and any other path trigger no navigation here.
            String schemePath = SchemeRouter.getSchemePath(activity, welfareItem.getUrl());
            // 抽奖不在此跳转
            if (!"dialLottery".equals(schemePath)){
                if ("dailyGuess".equals(schemePath)){
                    GuessVoteActivity.Companion.start(activity);
                }else if (!"treasure".equals(schemePath) && "inviteFriends".equals(schemePath)){
                    InviteActivitiesMainAct.Companion.launch(activity,"");
                }
            }

            showWelfareDialog();
        }

        showWelfareGuide();




        // Logged once for every successful result that has a recommended item.
        AnalyticsUtils.logEvent2(activity, "recommended_activities");
    }

    /**
     * Tracked so a mock-data dialog isn't opened again while one is showing.
     */
    WelfareManyDialogUtil mockDialog = null;
    /**
     * Mock data takes priority over daily info. The mock dialog is recreated only when none is
     * showing, and the daily reward dialog needs canShowDialog and no visible reward dialog.
     * Without data the method does nothing.
     */
    private void showWelfareDialog() {

        if (welfareData == null){
            return;
        }

        if (welfareData.getMockData() != null){
            if (mockDialog != null && mockDialog.dialog.isShowing()){
                return;
            }

            LogUtil2.error(TAG, "isShowWelfareDialogUtil mock 数据!!!");

            mockDialog = new WelfareManyDialogUtil(activity,welfareData);
            mockDialog.show();
        } else if (welfareData.getEveryDayInfo() != null && canShowDialog){
            EveryDayInfo temp = welfareData.getEveryDayInfo();
          if (welfareDialog == null || !welfareDialog.dialog.isShowing()){
              welfareDialog = new WelfareRewardDialog(activity, temp);
              welfareDialog.show();
          }
        } else if (welfareData.getEveryDayInfo() == null){
            BaseActivity.getLaunchActivity();
        }




    }

    private void openImagePicker() {

    }

    private void recordJumpUrl(String url) {

    }

    /**
     * Reloads through JavaScript instead of WebView.reload. A null view is ignored.
     */
    public void reloadWebView(WebView view){
        if (view == null) {
            return;
        }

        view.loadUrl("javascript:window.location.reload(true)");
    }

    boolean pendingPdf;
    String pdfUrl;
    /**
     * Loads the bundled viewer first. The actual PDF URL is passed in by onPageFinished once
     * pendingPdf is seen.
     */
    private void showPdf(String url){
        pendingPdf = true;
        pdfUrl = url;
        webView.loadUrl("file:///android_asset/pdf/pdf.html");
    }


    class JsBridge {
        @JavascriptInterface
        public void emit(final String type, final String params) {
            LogUtil2.error(TAG, "type====" + type);
            LogUtil2.error(TAG, "params====" + params);


            // If the fragment is no longer attached, the call is dropped rather than queued.
            if (getActivity() != null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "finish" 命令在首页时忽略
                        if ("finish".equals(type) && activity instanceof MainActivity) return;

                        // 交给通用的 JS 调用处理
                        com.brilaria.xtrendlite.moudle.outterapp.util.JsBridge.handleJsCall((BaseActivity) getActivity(), webView, type, params,"");

                    }
                });
            }

        }

        @JavascriptInterface
        public void isShowTitle(boolean isShow) {
        }
        @JavascriptInterface
        public void setTitle(String title) {
        }
        @JavascriptInterface
        public void injectUrl(String url) {

            // Opening the URL needs the UI thread, so it goes to code 2 of messageHandler.
            Message message = Message.obtain();
            message.what = 2;
            message.obj = url;
            messageHandler.sendMessage(message);

        }
        @JavascriptInterface
        public void imageSave(String fileUrl, String extra) {

            // This starts the viewer directly from the JavaScript thread, with no handler hop.
            ImageViewAttachActivity.start(getActivity(), fileUrl, false);
        }
        @JavascriptInterface
        public void share(int shareType, long id, String tag, String title, String summary, String shareUrl, String imageUrl, String af_c ,String af_adset) {
            LogUtil2.error(TAG, "test share");
            // The numeric id is turned into a string, and the event type is fixed to
            // PageType.OTHER before the share dialog opens.
            WebShareObj shareObj = new WebShareObj(shareUrl, title, summary, imageUrl, 1, id + "", tag,shareType);
            shareObj.setShareEventType(PageType.OTHER.getType());
            shareObj.setAf_c(af_c);
            shareObj.setAf_adset(af_adset);
            ShareHelper2.showShareDialog((BaseActivity) getActivity(), shareObj);
        }

        @JavascriptInterface
        public void chatRoomFastReply(String content, String roomId) {
        }

        @JavascriptInterface
        public void getNativeTk(){
            // Code 4 runs the login check. Confirming it sets tokenPending for onResume.
            messageHandler.obtainMessage(4).sendToTarget();
        }

        @JavascriptInterface
        public void finish() {

            Message message = Message.obtain();
            message.what = 3;
            messageHandler.sendMessage(message);


        }
        @JavascriptInterface
        public void openGallery() {
            Message message = Message.obtain();
            message.what = 0;
            messageHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void showLoading(){
            messageHandler.obtainMessage(5).sendToTarget();

        }

        @JavascriptInterface
        public void dismissLoading(){

            messageHandler.obtainMessage(6).sendToTarget();
        }

        @JavascriptInterface
        public void showCreditLottie(String amount, String key, String buttonKey){

            // With an empty amount the dialog is only constructed, and showDialog is not called. A
            // non-empty amount shows it.
            if (StringUtils2.isEmpty(amount)){
                new ReceiveCreditDialog(activity, amount, key, buttonKey);
            }else {
                new ReceiveCreditDialog(activity, amount, key, buttonKey).showDialog();

            }
        }

        @JavascriptInterface
        public void translate(String text,String pos){
            // Empty text is ignored. pos is passed through untouched so the page can place the
            // translated result.
            if (StringUtils2.isEmpty(text)){
                return;
            }

            Message message = Message.obtain();
            message.what = 7;
            message.obj = new String[]{text, pos};
            messageHandler.sendMessage(message);
        }


    }



    @Override
    public String getTitle() {
        return getResources().getString(R.string.s28_23);
    }

    /**
     * When shown, it asks for fresh data (once a view model exists) and reloads the page if one
     * was loaded before. When hidden, it reapplies the app language to the host activity.
     */
    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        LogUtil2.debug(TAG, " WelfareFragment ： " + isVisible + " -> " + getFragmentVisibleStatus());

        if (isVisible){
            if (viewModel != null){
                viewModel.loadWelfare();
                visibleInitialized = true;
            }
            WebView currentWebView = webView;
            // The reload happens only after a page has loaded. The first load always comes from
            // handleWelfareResult.
            if (currentWebView != null && StringUtils2.isNotEmpty(currentWebView.getUrl())) {
                currentWebView.reload();
            }
        }else {
            if (activity != null){
                LanguageUtils2.applyLanguage(activity);
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks daily reward dialogs once the screen is paused.
        canShowDialog = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a RecommendWelfareAct host triggers the first load here. Other hosts rely on
        // onFragmentVisible, but the flag is set either way.
        if (!visibleInitialized){
            if (getActivity() instanceof RecommendWelfareAct){
                viewModel.loadWelfare();
            }

            visibleInitialized = true;
        }

        try {
            if (webContainer.getVisibility() == View.VISIBLE) {
                if (htmlUrl != null && !"".equals(htmlUrl)) {
                    // If the user navigated inside the page, the WebView's current address is
                    // adopted, so resuming doesn't jump back to the built URL.
                    if (webView.getUrl() != null && !webView.getUrl().equalsIgnoreCase(htmlUrl) && StringUtils2.isNotEmpty(webView.getUrl()))
                        // 使用 WebView 当前的地址
                        htmlUrl = webView.getUrl();

                    // A malformed URL throws here, and the catch below then also skips the
                    // language reapply.
                    URI uri = new URI(htmlUrl);
                    if (uri.getPath().endsWith(".pdf")) {
                        showPdf(htmlUrl);
                    } else {
                        // 尚未加载过时先加载页面
                        if (webView.getUrl() == null) {
                            LogUtil2.debug(TAG, "refresh 2 html_url:" + htmlUrl);
                            webView.loadUrl(htmlUrl);
                        }

                        // 调取html5的登录方法，同步用户信息
                        UserInfo userInfo = new UserInfoDao(FacebookSdk.getApplicationContext()).getUser();
                        String currentUrl = webView.getUrl() != null ? webView.getUrl() : htmlUrl;
                        // User id and trade token are pushed to the page only when it is on the
                        // same origin as builtPageUrl.
                        if (userInfo != null && isSameOrigin(builtPageUrl, currentUrl)) {
                            webView.loadUrl("javascript:getUserInfo('" + userInfo.getUserId() + "','" + userInfo.getTradeToken() + "')");
                            // H5 请求过 token 时回传
                            if (tokenPending) {
                                // Cleared before sending, so each token request from the page gets
                                // one reply.
                                tokenPending = false;
                                webView.loadUrl("javascript:getTk('" + userInfo.getTradeToken() + "')");
                            }



                        }


                    }
                }
            }
            if (activity != null){
                LanguageUtils2.applyLanguage(activity);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // The list child is refreshed on every resume, as long as the host is alive and this
        // fragment is attached.
        if (ActivityUtils2.isActivityAlive(requireActivity()) && !isDetached()) {
            Fragment currentFragment = activitiesFragment;
            if (currentFragment instanceof WelfareFragment) {
                ((WelfareFragment) currentFragment).refresh();
            }
        }
    }


    public void onEventMainThread(ErrorEvent event) {
        // Resetting to "" makes the next web item look changed, because "" does not start with any
        // non-empty URL, so the page reloads.
        htmlUrl ="";
    }

    /**
     * In MainActivity this runs only while the fragment is visible. It needs a logged-in user
     * whose per-user hide flag is unset before logging the guide event.
     */
    private synchronized void showWelfareGuide() {
        if (activity instanceof MainActivity && !getFragmentVisibleStatus()) return;

        UserInfo user = new UserInfoDao(activity).getUser();
        // The preference key is per user: for user id 42 the key is isHideWelfareGuide42.
        if (user == null || SpUtils.getBoolean(activity,"isHideWelfareGuide" + user.getUserId())) return;

        AnalyticsUtils.logEvent2(activity, "all_activities_guide_recommended_activities");
    }
}
