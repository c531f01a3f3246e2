/*
 * Hosts web pages in a WebView and connects them to native features. Static starters pack Intent
 * extras; onCreate finds the views and calls parseIntent, which rewrites the URL (local package,
 * scheme prefix, signed query parameters) and styles the title bar. It then configures the WebView
 * and its chrome and view clients. onResume loads or reloads the page and pushes user data into
 * it, and shouldOverrideUrlLoading routes custom schemes to native screens. Page scripts call the
 * objects registered as "payObj", "plus" and "inject"; work that touches views is handed to
 * messageHandler or runOnUiThread. State such as htmlUrl, the pdf flags, needUuidRefresh and
 * pickedImagePath is shared between these callbacks, so their call order matters.
 */
package com.brilaria.xtrendlite.moudle.outterapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import app.click.DebouncedClickListener;
import app.listener.UriCallback;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import app.theme.NightModeHelper;
import util.url.UrlUtils2;
import codec.StringEncoder;

import com.common.lib.language.LanguageUtils2;
import com.common.lib.pick.ImageOnlyLifeObs;
import com.common.lib.pick.UriPathUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.PickImgDialogCallback;
import com.netease.nim.uikit.common.media.picker.activity.PickerAlbumPreviewActivity;
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo;
import com.netease.nim.uikit.common.media.picker.model.PickerContract;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.localh5.LocalH5Manager;
import com.brilaria.xtrendlite.moudle.outterapp.entity.JSWakeNativeObj;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebShareObj;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebStartObj;
import com.brilaria.xtrendlite.moudle.outterapp.util.JsBridge;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebResourceInterceptor;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebUrlUtils;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StatusBarUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * H5 页面
 */
public class WebLandActivity extends BaseActivity {
    private static final int REQUEST_CODE_SCAN = 101;
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Request code used when the picker helper is launched; onActivityResult matches it to read
     * the chosen photo list or file path.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 103;
    /**
     * Request code for the preview screen; a RESULT_OK for it sends the already stored
     * pickedImagePath to the page.
     */
    private static final int REQUEST_CODE_PREVIEW_IMAGE = 104;
    /**
     * REQUEST_SEARCH and RESULT_SEARCH share the value 201, and onActivityResult requires both to
     * match before it returns searchResult to the page.
     */
    public static final int REQUEST_SEARCH = 201;
    public static final int RESULT_SEARCH = 201;
    public static final int STATE_ENABLED = 1;


    private TextView rightTextView;
    private ImageView redPointView;
    /**
     * Asset page that renders PDFs; loadPdf loads it, and once onPageFinished fires the page's
     * getpdf function receives pdfUrl.
     */
    public static final String PDF_PAGE_URL = "file:///android_asset/pdf/pdf.html";
    public static final String TAG33 = "WebLandActivity";
    public static final int STATE_ACTIVE = 1;
    public static final String VALUE_TRUE = "1";
    /**
     * Compared case-insensitively against navigated URLs in shouldOverrideUrlLoading, and only
     * when sourceType is "1".
     */
    public static final String MIDDLE_CREATE_PAGE_PATH = "/middle_create.html";
    /**
     * When sourceType equals this value, parseIntent forces isRefresh=1 into the query, so
     * onResume reloads the page.
     */
    public static final String UPGRADE_SPREAD_SOURCE = "upgrade_spread";
    /**
     * Created at the end of onCreate and added as a lifecycle observer; pickImage's gallery
     * callback uses it only when it is non-null.
     */
    private ImageOnlyLifeObs imagePickerObserver;
    /**
     * Set by loadPdf and cleared in onPageFinished, so getpdf runs once for each loadPdf call even
     * if later pages finish loading.
     */
    boolean pdfPending;
    /**
     * Title extra read in parseIntent; an empty title makes getpdf receive true as its second
     * argument, any other title false.
     */
    String pageTitle;
    String pdfUrl;
    String backEvent;
    /**
     * Path of the image to upload; the gallery result, the observer callback or the picked photo
     * list must set it before sendImageToWeb runs, because a null path makes the File constructor
     * throw.
     */
    private String pickedImagePath;
    /**
     * Consumed once in onResume: when true, getTk is called with the trade token and the flag is
     * reset.
     */
    private boolean needTokenInject;
    private boolean hideTitle;
    private int packetType;
    private boolean hideLeftBack;
    private boolean hideZoomControls;
    private boolean showOnlyBack;
    private int showOnlyBackIconColor;
    /**
     * Optional start descriptor; parseIntent derives the back, zoom, back-only and stock-news
     * flags from it and uses defaults when it is absent.
     */
    private WebStartObj startObj;
    public boolean isFromNoviceSchool;
    public String noviceSchoolSelectTab;
    private boolean showHelpIcon;
    private boolean stockNewsEnabled;
    private String stockNewsProductCode;
    private String rightTitle;
    private String rightJumpLink;
    private boolean isShowRed;
    private TextView titleView;
    public WebView webView;
    /**
     * Child window created in onCreateWindow; onCloseWindow clears it only if the closing window
     * is this instance, and onDestroy destroys whatever remains.
     */
    public WebView popupWebView;
    private FrameLayout contentLayout;
    /**
     * Written by setTitleBarVisible; with entryPage 5, onBackAction exits while the bar is visible
     * instead of walking web history.
     */
    private boolean titleBarVisible;
    /**
     * Deserialized from the "webShareObj" extra; the share icon is added only when supportShare is
     * 1 and the module switch allows sharing.
     */
    WebShareObj shareObj;

    private String sourceType;

    /**
     * Every starter puts the "title" and "url" extras that parseIntent reads, so the key strings
     * must stay identical on both sides; an absent "isGoBack" defaults to true in onCreate.
     */
    public static void startWithSourceType(Context context, String title, String html_url, String sourceType) {
        Intent intent = new Intent(context, WebLandActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", html_url);
        intent.putExtra("sourceType", sourceType);
        context.startActivity(intent);
    }

    /**
     * Passing false for isGoBack makes both back paths leave the activity instead of navigating
     * web history.
     */
    public static void startWithGoBack(Context context, String title, String html_url, boolean isGoBack) {
        Intent intent = new Intent(context, WebLandActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", html_url);
        intent.putExtra("isGoBack", isGoBack);
        context.startActivity(intent);
    }

    /**
     * Adds the right-hand button text and link plus entryPage and the red-dot flag; parseIntent
     * wires the click handler only when rightTitle is non-empty.
     */
    public static void startWithRightButton(Context context, String title, String html_url, boolean isGoBack, String rightTitle, String rightJumpLink, int entryPage, boolean isShowRed) {
        Intent intent = new Intent(context, WebLandActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", html_url);
        intent.putExtra("isGoBack", isGoBack);
        intent.putExtra("rightTitle", rightTitle);
        intent.putExtra("rightJumpLink", rightJumpLink);
        intent.putExtra("entryPage", entryPage);
        intent.putExtra("isShowRed", isShowRed);
        context.startActivity(intent);
    }

    /**
     * hideTitle makes parseIntent set the title bar invisible and shrink it to the status bar
     * height.
     */
    public static void startWithHideTitle(Context context, String title, String html_url, boolean isGoBack, boolean hideTitle) {
        Intent intent = new Intent(context, WebLandActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", html_url);
        intent.putExtra("isGoBack", isGoBack);
        intent.putExtra("hideTitle", hideTitle);
        context.startActivity(intent);
    }

    /**
     * Same as startWithHideTitle but also sets entryPage, which selects backgrounds and back
     * behaviour in parseIntent, onBackAction and onKeyDown.
     */
    public static void startWithHideTitleEntry(Context context, String title, String html_url, boolean isGoBack, boolean hideTitle, int entryPage) {
        Intent intent = new Intent(context, WebLandActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", html_url);
        intent.putExtra("isGoBack", isGoBack);
        intent.putExtra("hideTitle", hideTitle);
        intent.putExtra("entryPage", entryPage);
        context.startActivity(intent);
    }

    /**
     * Scales the picked image into a new file named from its MD5 and extension, Base64-encodes it
     * and passes it to the page's handleImg function; if scaling yields no file nothing is sent.
     */
    private void sendImageToWeb() {
        File f = new File(pickedImagePath);
        File file = ImageUtil.getScaledImageFileWithMD5(this, f, FileUtil.getExtensionName(f.getAbsolutePath()));
        if (file == null) {
            return;
        }
        String path = file.getAbsolutePath();
        if (path != null) {
            String data = StringEncoder.getImgBase64(path);
            if (data != null) {
                // The encoded data is placed inside a single-quoted JavaScript string literal and
                // runs in whatever page the WebView currently shows.
                webView.loadUrl("javascript:handleImg('" + data + "')");
            }
        }
    }

    /**
     * Starts empty, is set by parseIntent (null when the extra is missing), and onResume may
     * replace it with the WebView's current URL.
     */
    private String htmlUrl = "";
    /**
     * Once the user dismisses the loading dialog, its listener sets this false and
     * onProgressChanged stops reopening it for the rest of the activity's life.
     */
    boolean loadingShown = true;

    /**
     * True means both back paths step through web history before leaving; onCreate reads it with a
     * default of true.
     */
    boolean isGoBack = false;
    WebLandActivity activityRef = this;
    /**
     * Entry values checked in this class: 3 makes the back key do nothing when there is no
     * history, 4 gives transparent backgrounds and skips the portrait lock, 5 gives white title
     * text and the red dot, and 6 with isFromNoviceSchool finishes the activities above the launch
     * screen.
     */
    private int entryPage = 0;
    /**
     * Set once progress reaches 100.
     */
    private boolean pageFinished = false;
    /**
     * Comes from the extra or a multipleWindows=true query parameter; it is applied to the
     * settings only in onCreate, after parseIntent has run.
     */
    private boolean multipleWindows = false;
    /**
     * Value of the viewPager query parameter, forwarded to JsBridge.handleJsCall for every bridged
     * call.
     */
    private String viewPagerIndex = "";

    /**
     * Value of the isRefresh query parameter; in onResume "1" reloads the page and "0" returns
     * early, and that decision comes before any URL-text checks.
     */
    private String refreshParam = "";
    /**
     * Set when a register scheme carries k=uuid; the next onResume emits a getUserInfo event, or
     * finishes when the traditional mode flag is non-zero, and then clears it.
     */
    private boolean needUuidRefresh = false;

    /**
     * Scheme URLs without their query that require a logged-in user; navigations and emit calls to
     * them open the login scheme instead.
     */
    private List<String> guideUrls = new ArrayList<>();

    /**
     * Appends on each call, so it is called once from onCreate; a repeat would only add a
     * duplicate entry, which contains() ignores.
     */
    private List<String> initGuideUrls() {
        guideUrls.add("bkfxgo://suggest");
        return guideUrls;
    }

    /**
     * The flag and URL must be set before loading the asset page, because onPageFinished reads
     * them to call getpdf.
     */
    private void loadPdf(String url) {
        pdfPending = true;
        pdfUrl = url;
        webView.loadUrl(PDF_PAGE_URL);
    }

    /**
     * Opens the picker for a single image with a 1280×720 crop size. A result returns either
     * through onActivityResult with REQUEST_CODE_PICK_IMAGE or, if the user picks from the gallery
     * in the dialog, through the observer's Uri callback, which resolves a file path and uploads
     * directly.
     */
    private void pickImage() {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.multiSelect = false;
        option.cropOutputImageWidth = 1280;
        option.cropOutputImageHeight = 720;
        PickImageHelper.pickImageMyStyle(this, REQUEST_CODE_PICK_IMAGE, option, null, new PickImgDialogCallback() {
            @Override
            protected void onSelectImg() {
                if (imagePickerObserver != null) {
                    imagePickerObserver.pickImage(WebLandActivity.this, null, new UriCallback() {
                        @Override
                        public void onResult(Uri uri) {
                            if (uri != null) {
                                // Converts the content Uri to a file path; an empty path leaves
                                // pickedImagePath unchanged and sends nothing.
                                String path = UriPathUtils.getPath(WebLandActivity.this, uri);
                                if (!StringUtils2.isEmpty(path)) {
                                    pickedImagePath = path;
                                    sendImageToWeb();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * In immersive mode, pads the title bar down by the status bar height and grows its height to
     * match. Example: with margin_48dp at 144 px and a 72 px status bar, top padding becomes 72 px
     * and height 216 px, and the status placeholder view gets 72 px.
     */
    private void applyStatusBarPadding() {
        try {
            View backLayout = findViewById(R.id.backLayout);
            View statusBarView = findViewById(R.id.view_status_bar);
            if (null != backLayout) {
                int statusHeight = ListUtils.getStatusBarHeight(this);
                if (ListUtils.isImmersive(this)) {
                    backLayout.setPadding(backLayout.getPaddingLeft(), statusHeight, backLayout.getPaddingRight(), backLayout.getPaddingBottom());
                    ViewGroup.LayoutParams params = backLayout.getLayoutParams();
                    params.height = getResources().getDimensionPixelOffset(R.dimen.margin_48dp) + statusHeight;
                    backLayout.setLayoutParams(params);
                    ViewGroup.LayoutParams statusParams = statusBarView.getLayoutParams();
                    statusParams.height = statusHeight;
                    statusBarView.setLayoutParams(statusParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides title and url, passes the whole descriptor so parseIntent can read its display
     * flags.
     */
    public static void startWithObj(Context context, WebStartObj obj) {
        Intent intent = new Intent(context, WebLandActivity.class);
        intent.putExtra("title", obj.getTitle());
        intent.putExtra("url", obj.getUrl());
        intent.putExtra("startobj", obj);
        context.startActivity(intent);
    }

    public static void startWithTitleAndUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, WebLandActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The isPacket value is stored in packetType by parseIntent.
     */
    public static void startWithPacket(Context context, String title, String url, int isPacket) {
        Intent intent = new Intent(context, WebLandActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isPacket", isPacket);
        context.startActivity(intent);
    }

    /**
     * 图片显示，查看大图用。
     */
    public void showPhotoPreview(List<PhotoInfo> selectedPhotoList) {
        Intent intent = PickerContract.makePreviewDataIntent(selectedPhotoList, selectedPhotoList);
        intent.setClass(this, PickerAlbumPreviewActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW_IMAGE);
    }

    /**
     * Builds a query-style string of the common parameters by appending them to an empty URL and
     * stores it under localStorage key SpeedAPP_userinfo. It runs when progress reaches 100 and
     * skips pages that isAppPage rejects; failures are only printed.
     */
    public void injectUserInfo(WebView webView) {
        try {
            // 只给应用自己的网页
            if (!WebUrlUtils.isAppPage(webView.getUrl())) {
                return;
            }
            String url = "";
            Map<String, String> userInfoMap = ErrorHandler.getCommonParams(webView.getContext());
            // 拼接公共参数
            url = UrlUtils2.appendParams(url, userInfoMap);
            LogUtil2.debug(TAG33, "web html_url userInfo:" + url);
            // The string is inserted into a single-quoted script literal, and evaluateJavascript
            // runs it without a result callback.
            webView.evaluateJavascript("window.localStorage.setItem('SpeedAPP_userinfo','" + url + "');", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onBackAction() {
        LogUtil2.error(TAG33, "isGoBack===" + isGoBack);
        if (webView != null && isGoBack) {
            if (entryPage == 5 && titleBarVisible)
                exitToHome();
            else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                exitToHome();
            }
        } else {
            exitToHome();
        }
    }

    @Override
    public void exitToHome() {
        if (null != webView) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
        LanguageUtils2.applyLanguage(getBaseContext());

        if (isFromNoviceSchool) {
            if (entryPage == 6) {
                entryPage = 0;
                isFromNoviceSchool = false;
                BaseActivity.finishActivitiesAboveLaunch();
            } else {
                super.exitToHome();
            }
        } else {
            super.exitToHome();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            List<PhotoInfo> photos = PickerContract.getPhotos(data);
            String path = data.getStringExtra("file_path");
            if (photos != null && photos.size() > 0) {
                pickedImagePath = photos.get(0).getAbsolutePath();
                showPhotoPreview(photos);
            } else if (!StringUtil.isEmpty(path)) {
                pickedImagePath = path;
                sendImageToWeb();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PREVIEW_IMAGE) {
            sendImageToWeb();
        } else if (resultCode == RESULT_SEARCH && requestCode == REQUEST_SEARCH) {
            String code = data.getStringExtra("searchResult");
            HashMap<String, String> params = new HashMap<>();
            params.put("code", code);
            JsBridge.emitCallback(webView, params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isGoBack = getIntent().getBooleanExtra("isGoBack", true);
        LogUtil2.logError(TAG33, "isGoBack=" + isGoBack);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentViewWithStatusBarRes(R.layout.activity_web);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        EventBus.getDefault().register(this);
        titleView = (TextView) findViewById(R.id.title_tv);
        rightTextView = (TextView) findViewById(R.id.tv_action_bar_right);
        redPointView = (ImageView) findViewById(R.id.img_red_point);
        webView = (WebView) findViewById(R.id.webview1);
        contentLayout = findViewById(R.id.rel_content);
        initGuideUrls();
        parseIntent(getIntent());
        LogUtil2.logError(TAG33, "html_url=" + htmlUrl);
        // Share icon shown only for a share object with supportShare 1 and the share module switch
        // on.
        if (shareObj != null) {
            if (shareObj.getSupportShare() == 1) {
                if (ModuleSwitch.isShowFBShare()) {
                    setRightIconRes(R.drawable.img_webshare, v -> onShareClick(v));
                }
            }
        }
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        //将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否用概览模式打开页面
        settings.setLoadWithOverviewMode(false);
        // File and content access are allowed, while universal access from file URLs is off; mixed
        // content uses the compatibility mode.
        settings.setAllowFileAccess(true); // 是否可访问本地文件，默认值 true
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAllowUniversalAccessFromFileURLs(false);
        /**
         * 设置缓存的模式:
         * LOAD_NO_CACHE:不使用缓存，只从网络获取数据。
         */
        webView.getSettings().setCacheMode(WebSettings
                .LOAD_NO_CACHE);
        //设置编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Page scripts see these objects as window.payObj, window.plus and window.inject; the last
        // two are separate Plus instances with the same methods.
        webView.addJavascriptInterface(new RicePay(), "payObj");
        webView.addJavascriptInterface(new Plus(), "plus");
        webView.addJavascriptInterface(new Plus(), "inject");
        //启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Multiple windows stay off unless the extra or the URL asked for them; when on,
        // window.open reaches onCreateWindow below.
        webView.getSettings().setSupportMultipleWindows(multipleWindows);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The chrome client keeps the fullscreen video view, its callback and the replaced root so
        // onHideCustomView can undo onShowCustomView.
        webView.setWebChromeClient(new WebChromeClient() {
            View customView;
            WebChromeClient.CustomViewCallback callback;
            View originalView;

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                LogUtil2.debug(TAG33, ">> onCreateWindow ");

                popupWebView = new WebView(WebLandActivity.this);
                popupWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                popupWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                popupWebView.getSettings().setSupportMultipleWindows(true);
                popupWebView.getSettings().setJavaScriptEnabled(true);
                popupWebView.getSettings().setDomStorageEnabled(true);
                contentLayout.addView(popupWebView);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWebView.setLayoutParams(params);
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(popupWebView);
                resultMsg.sendToTarget();

                popupWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        LogUtil2.error(TAG33, "shouldOverrideUrlLoading=" + url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
                // When the page closes the child window it is removed and destroyed, and
                // popupWebView is cleared only if it still refers to that window.
                popupWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        contentLayout.removeView(window);
                        window.destroy();
                        if (popupWebView == window) {
                            popupWebView = null;
                        }
                    }
                });
                return true;
            }

            @Override
            public void onHideCustomView() {
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (customView != null) {
                    ViewGroup viewGroup = (ViewGroup) customView.getParent();
                    viewGroup.removeView(customView);
                    viewGroup.addView(originalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                LogUtil2.debug(TAG33, "onJsAlert url:" + url + " message:" + message + " result:" + result);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress < 100) {
                    if (!isLoadingShowing() && loadingShown) {
                        showLoading2(getString(R.string.s19_3));
                        if (null != loadingDialog) {
                            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    loadingShown = false;
                                }
                            });
                        }
                    }
                }

                if (newProgress == 100) {
                    LogUtil2.logError(TAG33, "newProgress == 100");
                    dismissLoading2();
                    if (NightModeHelper.isNightModeActive(getBaseContext())) {
                        //当前夜间模式改变参数
                        JsBridge.callbackId = "changeTheme";
                        HashMap<String, String> params = new HashMap<>();
                        params.put("theme", "dark");
                        JsBridge.emitCallback(webView, params);
                    } else {
                        //非夜间模式改变参数
                        JsBridge.callbackId = "changeTheme";
                        HashMap<String, String> params = new HashMap<>();
                        params.put("theme", "light");
                        JsBridge.emitCallback(webView, params);
                    }
                    pageFinished = true;
                    injectUserInfo(view);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil2.error(TAG33, "title===" + title);
                if (!NumberUtils.nullToDefault(title, "").startsWith("http")) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                //全屏播放按钮监听
                View root = findViewById(R.id.line_root_web);
                ViewGroup viewGroup = (ViewGroup) root.getParent();
                viewGroup.removeView(root);
                viewGroup.addView(view);
                customView = view;
                originalView = root;
                callback = customViewCallback;
            }
        });

        webView.setWebViewClient(new SslWarningWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil2.error(TAG33, "onPageFinished");
                //页面加载完成之后调用js
                if (pdfPending) {
                    pdfPending = false;
                    if (StringUtils2.isEmpty(pageTitle)) {
                        webView.loadUrl("javascript:getpdf('" + pdfUrl + "', true)");
                    } else {
                        webView.loadUrl("javascript:getpdf('" + pdfUrl + "', false)");
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil2.error(TAG33, "onPageStarted");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil2.error(TAG33, "onReceivedError");

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil2.debug(TAG33, "onReceivedHttpError request:" + request.getUrl() + "\n>  errorResponse:" + errorResponse.getStatusCode());
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                // A response from the interceptor replaces the network load; null falls back to
                // the default handling.
                WebResourceResponse cache = WebResourceInterceptor.intercept(webView, request);
                return cache != null ? cache : super.shouldInterceptRequest(webView, request);
            }

            @Override

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtils2.isEmpty(url)) {
                    return true;
                }
                LogUtil2.logError(TAG33, "shouldOverrideUrlLoading html_url:" + url);
                // Dashes are removed before dialing, e.g. "tel:400-123-4567" opens the dialer with
                // "tel:4001234567"; the dialer is only opened, never dialed directly.
                if (url.trim().startsWith("tel:")) {
                    String phoneNumber = url.replace("tel:", "");
                    try {
                        phoneNumber = StringUtils2.replace(phoneNumber, "-", "");
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                .parse("tel:" + phoneNumber));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("mqqwpa://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("bkfxgo://")
                        || url.startsWith("bkfxgo://")
                        || url.startsWith("bkfxgo://")
                ) {
                    try {
                        LogUtil2.debug(TAG33, "监听html5的跳转协议url:" + url);
                        if (url.contains("bkfxgo://trade?bubble=1")) {
                            url += "&tradeFirstGuide=2";
                        }
                        String[] path = new String[2];
                        if (url.contains("?")) {
                            path = url.split("\\?");
                        } else {
                            path[0] = url;
                        }
                        String p = SchemeRouter.getSchemePath(null, url);
                        LogUtil2.debug(TAG33, "协议：" + p);
                        Map params = SchemeRouter.parseSchemeParams(url);
                        LogUtil2.debug(TAG33, "协议 参数：" + params);
                        // For myWallet with back=1, the WebView steps back one page after this
                        // callback returns; posting avoids navigating from inside the navigation
                        // callback.
                        if ("myWallet".equals(p) &&
                                params != null && params.containsKey("back") &&
                                "1".equals((String) params.get("back"))) {
                            if (webView != null) {
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.goBack();
                                    }
                                });
                            }
                        }
                        // Any scheme with fromWeb=1 also posts a goBack, so the web page returns
                        // to its previous entry while the native screen opens.
                        if (params != null && params.containsKey("fromWeb") &&
                                "1".equals((String) params.get("fromWeb"))) {
                            if (webView != null) {
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.goBack();
                                    }
                                });
                            }
                        }
                        // A non-empty registerSource is stored in preferences under
                        // key_register_source so the registration flow can read it later.
                        if ("register".equals(p) && params != null && params.containsKey("registerSource")) {
                            String registerSource = (String) params.get("registerSource");
                            if (!TextUtils.isEmpty(registerSource)) {
                                SpUtils.putString(WebLandActivity.this, "key_register_source", registerSource);
                            }
                        }
                        //需要刷新uuid
                        if ("register".equals(p) && url.contains("k=uuid")) {
                            needUuidRefresh = true;
                        }
                        // Without a logged-in user, a guide URL opens login instead of its target;
                        // suggest and customerService open directly; everything else goes through
                        // the branch below.
                        if (!UserInfoDao.getInstance().hasUser() && guideUrls.contains(path[0])) {
                            SchemeRouter.openScheme(WebLandActivity.this, "login");
                        } else if ("suggest".equals(p) || "customerService".equals(p)) {
                            SchemeRouter.openScheme(WebLandActivity.this, url);
                        } else {
                            if ("applyCowInfo".equals(p)) {
                                if (url.contains("?")) {
                                    if (!url.contains("sourcePage")) {
                                        url = url + "&sourcePage=source_h5";
                                    }
                                } else {
                                    url = url + "?sourcePage=source_h5";
                                }
                            }
                            // The scheme is opened, then parsed into an Intent only to read its
                            // extras; a non-empty useStatus or back="1" closes this screen after
                            // the target opens.
                            SchemeRouter.openScheme(activityRef, url);
                            Intent intent = SchemeRouter.parseSchemeIntent(activityRef, url);
                            if (intent == null) {
                                return true;
                            }
                            LogUtil2.debug(TAG33, "当前web的跳转协议url:" + url);
                            String useStatus = intent.getStringExtra("useStatus");
                            String goback = intent.getStringExtra("back");
                            if (StringUtils2.isNotEmpty(useStatus) || "1".equals(goback)) {
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("您还没有安装微信");
                    }
                    return true;
                } else if (url.endsWith(".pdf") || url.contains(".pdf")) {
                    String u = ApiConfig.localizeDocumentUrl(url);
                    startWithTitleAndUrl(WebLandActivity.this, null, u);
                    return true;
                } else if (StringUtils2.nullToEmpty(sourceType).equals("1") &&
                        StringUtils2.nullToEmpty(url).toLowerCase().contains(MIDDLE_CREATE_PAGE_PATH.toLowerCase())) {
                    if (webView != null) {
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityUtils2.isAlive(WebLandActivity.this)) {
                                    webView.goBack();
                                }
                            }
                        }, 4000);
                    }
                } else {
                    try {
                        // Unknown schemes other than http, https and file go to an external app
                        // and this screen finishes; if no app accepts it, the exception is printed
                        // and the URL falls through to the default loading.
                        if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("file:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            finish();
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // Status bar padding is applied after the layout and title bar changes from parseIntent
        // are in place.
        applyStatusBarPadding();
        // The observer is created from this activity's result registry and registered during
        // onCreate so it follows the lifecycle from the start.
        imagePickerObserver = new ImageOnlyLifeObs(getActivityResultRegistry());
        getLifecycle().addObserver(imagePickerObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWebView != null) {
            if (popupWebView.getParent() != null) {
                ((ViewGroup) popupWebView.getParent()).removeView(popupWebView);
            }
            popupWebView.destroy();
            popupWebView = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Exposed to page scripts as payObj; ricePay only logs the string it receives.
     */
    class RicePay {
        @JavascriptInterface
        public void ricePay(String params) {
            LogUtil2.logError(TAG33, "JavascriptInterface=" + params);
        }
    }


    /**
     * Methods exposed to page scripts as plus and inject. The WebView calls them off the main
     * thread, so those that touch views or start screens go through messageHandler or
     * runOnUiThread.
     */
    class Plus {


        @JavascriptInterface
        public void injectUrl(String url) {
            Message msg = Message.obtain();
            msg.what = MSG_INJECT_URL;
            msg.obj = url;
            messageHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void share(int shareType, long id, String tag, String title, String summary, String shareUrl, String imageUrl, String af_c, String af_adset) {
            LogUtil2.error(TAG33, "test share");
            JSWakeNativeObj share = new JSWakeNativeObj("" + id, shareType, tag, title, summary, shareUrl, imageUrl, af_c, af_adset);
            JsBridge.doShare(WebLandActivity.this, share);
        }

        @JavascriptInterface
        public void openGallery() {
            Message msg = Message.obtain();
            msg.what = MSG_OPEN_GALLERY;
            messageHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void finish() {
            Message msg = Message.obtain();
            msg.what = MSG_FINISH;
            messageHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void chatRoomFastReply(String jsCallBackId, String chatRoom) {
            if (StringUtils2.isNotEmpty(jsCallBackId) && StringUtils2.isNotEmpty(chatRoom)) {
                activityRef.runOnUiThread(() -> {
                    webView.loadUrl("javascript:hideReplay()");
                    exitToHome();
                });
            }
        }

        @JavascriptInterface
        public void emit(String type, String params) {
            LogUtil2.error(TAG33, "type====" + type);
            LogUtil2.error(TAG33, "params====" + params);
            Gson gson = new Gson();
            JSWakeNativeObj webNativeObj = gson.fromJson(params, JSWakeNativeObj.class);
            LogUtil2.debug(TAG33, "webView params : " + (webNativeObj == null ? null : webNativeObj.getParams()));
            if (webNativeObj != null && !TextUtils.isEmpty(webNativeObj.getUrl())) {
                String[] path = new String[2];
                if (webNativeObj.getUrl().contains("?")) {
                    path = webNativeObj.getUrl().split("\\?");
                } else {
                    path[0] = webNativeObj.getUrl();
                }
                String p = SchemeRouter.getSchemePath(null, webNativeObj.getUrl());
                LogUtil2.debug(TAG33, "协议：" + p);
                Map params1 = SchemeRouter.parseSchemeParams(webNativeObj.getUrl());
                LogUtil2.debug(TAG33, "协议 参数：" + params1);
                if (!UserInfoDao.getInstance().hasUser() && guideUrls.contains(path[0])) {
                    SchemeRouter.openScheme(WebLandActivity.this, "login");
                    return;
                }
            }
            activityRef.runOnUiThread(() -> {
                // 原生桥只应答应用自己的网页
                if (webView == null || !WebUrlUtils.isAppPage(webView.getUrl())) {
                    return;
                }
                JsBridge.handleJsCall(activityRef, webView, type, params, viewPagerIndex);
            });
        }

        @JavascriptInterface
        public void imageSave(String path, String type) {
            ImageViewAttachActivity.start(activityRef, path, false);
        }

        @JavascriptInterface
        public void isShowTitle(boolean var) {
            setTitleBarVisible(var);
        }

        @JavascriptInterface
        public void getNativeTk() {
            messageHandler.obtainMessage(MSG_NATIVE_TOKEN).sendToTarget();
        }

        @JavascriptInterface
        public void showCreditLottie(final String amount, final String title, final String description) {
        }

        @JavascriptInterface
        public void translate(final String source, final String language) {
            if (StringUtils2.isEmpty(source)) {
                return;
            }
            final Message msg = Message.obtain();
            msg.what = MSG_TRANSLATE;
            msg.obj = new String[]{source, language};
            messageHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void showLoading() {
            messageHandler.obtainMessage(MSG_SHOW_LOADING).sendToTarget();
        }

        @JavascriptInterface
        public void dismissLoading() {
            messageHandler.obtainMessage(MSG_DISMISS_LOADING).sendToTarget();
        }

        @JavascriptInterface
        public void setTitle(String title) {
            runOnUiThread(() -> {
                titleView.setText(title);
            });
        }
    }

    /**
     * Message codes read by messageHandler; each value must stay distinct because handleMessage
     * dispatches on msg.what.
     */
    public static final int MSG_OPEN_GALLERY = 0; // the message id for opening gallery.
    public static final int MSG_RELOAD = 1;
    public static final int MSG_INJECT_URL = 2; // the message id for injecting url.
    public static final int MSG_FINISH = 3; // the message id for finishing activity.
    public static final int MSG_NATIVE_TOKEN = 4; // the message id for getting tk.
    public static final int MSG_SHOW_LOADING = 5;
    public static final int MSG_DISMISS_LOADING = 6;
    public static final int MSG_TRANSLATE = 7;

    /**
     * Built during field initialization on the main thread, so the no-argument constructor binds
     * it to the main looper and bridge calls posted here run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_OPEN_GALLERY) {
                // Starts the picker flow described at pickImage.
                pickImage();
            } else if (msg.what == MSG_INJECT_URL) {
                String url = (String) msg.obj;
                WebLandActivity.startWithTitleAndUrl(WebLandActivity.this, null, url);
            } else if (msg.what == MSG_FINISH) {
                // The qualified super call is needed here because an unqualified finish inside the
                // handler would resolve to the activity's own finish, which is fine, but the
                // bridge's Plus.finish cannot be used.
                WebLandActivity.super.finish();
            } else if (msg.what == MSG_NATIVE_TOKEN) {
            } else if (msg.what == MSG_SHOW_LOADING) {
                showLoading2(null);
            } else if (msg.what == MSG_DISMISS_LOADING) {
                dismissLoading2();
            } else if (msg.what == MSG_TRANSLATE) {
                // Unpacks the two strings in the order translate stored them: source first,
                // language second.
                String source = ((String[]) msg.obj)[0];
                String language = ((String[]) msg.obj)[1];
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (entryPage != 4 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (getParent() != null) {
                getParent().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        try {
            if (htmlUrl == null || "".equals(htmlUrl))
                return;
            boolean needRefresh = false;
            // If the WebView has moved to a different URL, htmlUrl follows it and the page is
            // reloaded later, e.g. start at A, navigate to B, return from another screen: htmlUrl
            // becomes B and needRefresh is true.
            if (webView.getUrl() != null && !webView.getUrl().equalsIgnoreCase(htmlUrl) && StringUtils2.isNotEmpty(webView.getUrl())) {
                htmlUrl = webView.getUrl();
                needRefresh = true;
            }
            LogUtil2.logError(TAG33, "webHtml html_url:" + htmlUrl);
            // Only the path is tested, so "…/a.pdf?x=1" still counts as a PDF and goes to the
            // asset viewer.
            URI url = new URI(htmlUrl);
            if (url.getPath().endsWith(".pdf")) {
                loadPdf(htmlUrl);
            } else {
                // Loads the URL only the first time, while the WebView has no URL; later resumes
                // rely on the reload rules below.
                if (webView.getUrl() == null) {
                    webView.loadUrl(htmlUrl);
                }
                UserInfoDao dao = new UserInfoDao(getApplicationContext());
                UserInfo info = dao.getUser();
                //web启动，使用js通知（只通知应用自己的网页）
                if (info != null && WebUrlUtils.isAppPage(htmlUrl)) {
                    webView.loadUrl("javascript:getUserInfo('" + info.getUserId() + "','" + info.getTradeToken() + "')");
                    if (needTokenInject) {
                        needTokenInject = false;
                        webView.loadUrl("javascript:getTk('" + info.getTradeToken() + "')");
                    }
                    LogUtil2.error(TAG33, "before=" + htmlUrl);
                    // Evaluation pages without a uuid are reloaded with one appended, e.g.
                    // "…/product/evaluation?x=1" becomes "…/product/evaluation?x=1&uuid=U", and
                    // the rest of onResume is skipped.
                    if (!htmlUrl.contains("uuid") && htmlUrl.contains("/product/evaluation")) {
                        String newHtmlUrl = htmlUrl + "&uuid=" + info.getUuid();
                        LogUtil2.error(TAG33, "newHtmlUrl=" + newHtmlUrl);
                        webView.loadUrl(newHtmlUrl);
                        return;
                    }
                    // After a register flow with k=uuid, a non-zero traditional mode flag closes
                    // this screen; otherwise a getUserInfo event sends uuid, token, device "1" and
                    // the app version, and the flag is cleared.
                    if (needUuidRefresh) {
                        if (info.getIsTraditionModel() != 0) {
                            finish();
                            return;
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("uuid", info.getUuid());
                        params.put("tradeToken", info.getTradeToken());
                        params.put("device", "1");
                        params.put("v", UserConfig.getInstance(activityRef).getVersion());
                        JsBridge.emitEvent(webView, "getUserInfo", params);
                        needUuidRefresh = false;
                        return;
                    }
                }
                /**
                 * UUID刷新参数规则：
                 * 1.用户外联请求url中isRefresh=1，uuid刷新页面，isRefresh=0，uuid不刷新页面
                 * 2.refresh=1，uuid刷新页面;
                 * 3.如果请求url中isRefresh，refresh两者都有的情况下，按照冲突内容，以isRefresh的结果返回为准
                 **/
                if (StringUtils2.isNotEmpty(refreshParam)) {
                    // refreshParam comes from the parsed isRefresh value, so with
                    // "isRefresh=0&refresh=1" it is "0" and the page is not reloaded, as rule 3
                    // requires.
                    if ("1".equals(refreshParam)) {
                        reloadPage(webView, htmlUrl);
                        return;
                    } else if ("0".equals(refreshParam)) {
                        return;
                    }
                }
                // Text checks apply only when no isRefresh value was parsed; "refresh=1" also
                // matches inside "isRefresh=1", and novice activity pages always reload.
                if (htmlUrl.contains("isRefresh=0")) {
                    return;
                }
                if (htmlUrl.contains("isRefresh=1") ||
                        htmlUrl.contains("refresh=1") || htmlUrl.contains("/activity/novice/") || needRefresh) {
                    reloadPage(webView, htmlUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (webView != null && webView.getUrl() == null) {
                webView.loadUrl(htmlUrl);
            }
        }
    }

    public void parseIntent(Intent intent) {
        // Reads every extra, then rewrites htmlUrl in this order: local package substitution, http
        // prefix, localization, query parameter merge, signing for app pages. It then applies
        // entryPage-specific styling and the title-bar options. It runs from onCreate and again
        // from onNewIntent.
        startObj = (WebStartObj) intent.getSerializableExtra("startobj");
        htmlUrl = intent.getStringExtra("url");
        backEvent = intent.getStringExtra("backEvent");
        shareObj = (WebShareObj) intent.getSerializableExtra("webShareObj");

        hideTitle = intent.getBooleanExtra("hideTitle", false);
        entryPage = intent.getIntExtra("entryPage", 0);
        isFromNoviceSchool = intent.getBooleanExtra("isFormNoviceSchool", false);
        noviceSchoolSelectTab = intent.getStringExtra("noviceSchoolSelectTab");

        packetType = intent.getIntExtra("isPacket", 0);
        showHelpIcon = intent.getBooleanExtra("showHelpIcon", false);
        rightTitle = intent.getStringExtra("rightTitle");
        rightJumpLink = intent.getStringExtra("rightJumpLink");
        isShowRed = intent.getBooleanExtra("isShowRed", false);
        sourceType = intent.getStringExtra("sourceType");
        multipleWindows = intent.getBooleanExtra("multipleWindows", false);
        // Flags taken from startObj fall back to false, 0 or an empty string when no descriptor
        // was passed.
        hideLeftBack = startObj != null && startObj.isHideLeftBack();
        hideZoomControls = startObj != null && startObj.isHideZoomControls();
        showOnlyBack = startObj != null && startObj.isShowOnlyBack();
        showOnlyBackIconColor = startObj == null ? 0 : startObj.getShowOnlyBackIconColor();
        stockNewsEnabled = startObj != null && startObj.isStockNewsBoolean();
        stockNewsProductCode = startObj == null ? "" : startObj.getStockNewsProductCode();
        // A missing URL finishes the activity; the null checks below keep the URL rewriting from
        // running on it.
        if (htmlUrl == null) {
            finish();
        }
        LogUtil2.debug(TAG33, "传入 html_url :" + htmlUrl);
        if (htmlUrl != null) {
            // When local H5 is enabled and LocalH5Manager has a page for the URL's path part, the
            // URL is replaced by the resolved local address and the original query parameters are
            // appended again.
            if (ModuleSwitch.isH5local()) {
                String[] uu = UrlUtils2.splitHostAndPath(htmlUrl);
                if (uu.length >= 2) {
                    //读取存在的全部离线包配置
                    boolean has = LocalH5Manager.getInstance().hasPage(webView, uu[1]);
                    LogUtil2.debug(TAG33, "html_url shortUrl:" + uu[1] + " has:" + has);
                    if (has) {
                        Map<String, String> localParams = UrlUtils2.parseQueryParams(htmlUrl);
                        htmlUrl = LocalH5Manager.getInstance().resolveUrl(uu[0], uu[1]);
                        htmlUrl = UrlUtils2.appendParams(htmlUrl, localParams);
                    }
                }
            }

            if (!htmlUrl.startsWith("http") && !htmlUrl.startsWith("file:///")) {
                htmlUrl = "http://" + htmlUrl;
            }
        }
        LogUtil2.debug(TAG33, "传入 html_url 处理:" + htmlUrl);
        htmlUrl = WebUrlUtils.localizeUrl(activityRef, htmlUrl);
        // The current query is parsed into a map, adjusted and, for app pages, rebuilt into the
        // URL below.
        Map<String, String> tempParams = UrlUtils2.parseQueryParams(htmlUrl);
        if (tempParams != null) {
            String packageKey = tempParams.get("isTask");
            String cowKey = tempParams.get("credit");
            // Only a language parameter that is present and non-empty is replaced, by the app's
            // current language.
            if (!TextUtils.isEmpty(tempParams.get("language"))) {
                tempParams.put("language", LanguageUtils2.getLanguage(activityRef));
            }
            if (tempParams.containsKey("multipleWindows") && "true".equals(tempParams.get("multipleWindows"))) {
                multipleWindows = true;
            }
            if (tempParams.containsKey("viewPager")) {
                viewPagerIndex = tempParams.get("viewPager");
            }
            if (tempParams.containsKey("isRefresh")) {
                refreshParam = tempParams.get("isRefresh");
            }
        }
        // deviceType=1 is added when the URL lacks it, and the user id is added as uuid when a
        // user exists and the URL has no uuid.
        if (htmlUrl != null && !htmlUrl.contains("deviceType=")) {
            tempParams.put("deviceType", "1");
        }
        if (new UserInfoDao(activityRef).hasUser() && htmlUrl != null && !htmlUrl.contains("uuid=")) {
            tempParams.put("uuid", new UserInfoDao(activityRef).getUser().getUserId());
        }
        // useNewVersion is always 2; theme is "1" in night mode and "0" otherwise; tradeType is
        // "0" for a user whose traditional mode flag is non-zero and "1" otherwise, including when
        // no user is stored.
        tempParams.put("useNewVersion", "2");
        if (NightModeHelper.isNightModeActive(activityRef)) {
            tempParams.put("theme", "1");
        } else {
            tempParams.put("theme", "0");
        }
        if (UserInfoDao.getInstance().getUser() != null && UserInfoDao.getInstance().getUser().getIsTraditionModel() != 0) {
            tempParams.put("tradeType", "0");
        } else {
            tempParams.put("tradeType", "1");
        }
        if (UPGRADE_SPREAD_SOURCE.equals(sourceType)) {
            tempParams.put("isRefresh", "1");
        }
        // 只有应用自己的网页带上用户参数，其他网站的网页照原样加载
        if (WebUrlUtils.isAppPage(htmlUrl)) {
            // The query is stripped and rebuilt from the signed parameter map, which includes
            // every original query parameter plus the additions above; other sites keep their URL
            // and the added parameters are dropped.
            Map<String, String> params = ErrorHandler.getSignedParams(activityRef, tempParams);
            String base = UrlUtils2.stripQuery(htmlUrl);
            htmlUrl = UrlUtils2.appendParams(base, params);
        }
        // entryPage 4 makes both the WebView and the root layout fully transparent, setting alpha
        // 0 on mutated copies of their background drawables so shared drawables are not changed.
        if (entryPage == 4) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            Drawable drawable = webView.getBackground();
            if (drawable != null) {
                LogUtil2.error(TAG33, "drawable==!null");
                drawable.mutate().setAlpha(0);
            }
            View rootV = findViewById(R.id.line_root_web);
            rootV.setBackgroundColor(Color.TRANSPARENT);
            Drawable rootDrawable = rootV.getBackground();
            if (rootDrawable != null) {
                LogUtil2.error(TAG33, "drawable==!null");
                rootDrawable.mutate().setAlpha(0);
            }
        } else if (entryPage == 5) {
            View titleBarV = findViewById(R.id.backLayout);
            ImageView backView = (ImageView) findViewById(R.id.gobackView);
            // entryPage 5 uses white title and right-button text, and the red dot follows
            // isShowRed.
            rightTextView.setTextColor(getResources().getColor(com.landaria.echatsdk.R.color.white));
            titleView.setTextColor(getResources().getColor(com.landaria.echatsdk.R.color.white));
            if (isShowRed) {
                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setVisibility(View.GONE);
            }
        } else {
            webView.setBackgroundColor(ContextCompat.getColor(webView.getContext(), R.color.color_FFFFFF));
        }
        //lipstick 页面使用黑色背景
        if (htmlUrl.contains("lipstick")) {
            View rootV = findViewById(R.id.line_root_web);
            rootV.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.black));
        }

        pageTitle = intent.getStringExtra("title");
        // The hidden title bar keeps a height equal to the status bar dimension, so the content
        // below still clears the status bar area.
        if (hideTitle) {
            View titleBarV = findViewById(R.id.backLayout);
            titleBarV.setVisibility(View.INVISIBLE);
            titleBarV.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) titleBarV.getLayoutParams();
            params2.height = (titleBarV.getResources().getDimensionPixelOffset(R.dimen.status_bar_height));
            titleBarV.setLayoutParams(params2);
        }
        if (hideLeftBack) {
            ImageView backView = (ImageView) findViewById(R.id.gobackView);
            backView.setVisibility(View.INVISIBLE);
        }
        if (!StringUtils2.isEmpty(rightTitle)) {
            rightTextView.setText(rightTitle);
            // If the button text matches string s13_282 and no user is logged in, login opens
            // instead. Otherwise a non-empty rightJumpLink is opened, and for entryPage 5 the red
            // dot is cleared. DebouncedClickListener filters repeated taps.
            rightTextView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (getResources().getString(R.string.s13_282).equals(rightTitle)) {
                        if (!UserInfoDao.getInstance().hasUser()) {
                            SchemeRouter.openScheme(activityRef, "login");
                            return;
                        }
                    }
                    if (!StringUtils2.isEmpty(rightJumpLink)) {
                        SchemeRouter.openScheme(activityRef, rightJumpLink);
                        if (entryPage == 5) {
                            isShowRed = false;
                            redPointView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        // Back-only mode removes the WebView's below-rule (anchor 0), so the page extends under a
        // transparent title bar and status bar.
        if (showOnlyBack) {
            findViewById(R.id.backLayout).setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
            titleView.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params2 = ((RelativeLayout.LayoutParams) webView.getLayoutParams());
            params2.addRule(RelativeLayout.BELOW, 0);
            StatusBarUtils.setTransparentStatusBar(this);
        }
        if (startObj != null) {
            startObj.isServiceLoop();
        }
    }

    /**
     * Reloads through the page's own script with location.reload(true), so it reloads whatever
     * document the WebView currently shows; it does nothing without a WebView.
     */
    public void reloadPage(WebView webView, String htmlUrl) {
        if (webView == null)
            return;
        LogUtil2.debug(TAG33, "html_url  reloadPage 刷新地址");
        webView.loadUrl("javascript:window.location.reload(true)");
    }

    /**
     * The flag updates at once, but the visibility swap is posted to the title bar's queue because
     * bridge calls arrive off the main thread; hiding the bar shows the status placeholder and
     * showing it hides the placeholder.
     */
    public void setTitleBarVisible(boolean visible) {
        View backLayout = findViewById(R.id.backLayout);
        View statusLayout = findViewById(R.id.view_status_bar);
        if (backLayout != null) {
            titleBarVisible = visible;
            backLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!visible) {
                        backLayout.setVisibility(View.GONE);
                        statusLayout.setVisibility(View.VISIBLE);
                    } else {
                        backLayout.setVisibility(View.VISIBLE);
                        statusLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private static void onShareClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (htmlUrl.contains("lipstick")) {
                return true;
            }
            if(webView != null && isGoBack){
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (entryPage == 3)
                        return true;
                    exitToHome();
                }
            }else{
                exitToHome();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil2.logError(TAG33, "onNewIntent");
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Takes a View so it can serve as a click handler, and exits through exitToHome regardless of
     * web history.
     */
    public void back(View view) {
        exitToHome();
    }

}
