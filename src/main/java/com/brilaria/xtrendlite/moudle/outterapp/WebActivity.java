/*
 * Shows a web page inside the app and links it to native features. The static start helpers pack a
 * title, a url and display options into Intent extras. In onCreate the views are found,
 * parseIntent rewrites the url and styles the toolbar, and then the main WebView, its Chrome and
 * page clients and the JavaScript objects are set up. onResume does the first load, sends tokens
 * or user info to app pages and decides whether to reload. shouldOverrideUrlLoading sends
 * app-scheme, dial, pdf and other non-web urls to native code. Script calls come in through Plus
 * on a WebView thread and reach the main thread through the Handler or runOnUiThread.
 */
package com.brilaria.xtrendlite.moudle.outterapp;

import android.annotation.SuppressLint;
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
import codec.StringEncoder;
import util.url.UrlUtils2;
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
import com.brilaria.xtrendlite.moudle.noviceschool.NoviceSchoolAct;
import com.brilaria.xtrendlite.moudle.outterapp.entity.JSWakeNativeObj;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebShareObj;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebStartObj;
import com.brilaria.xtrendlite.moudle.outterapp.util.JsBridge;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebResourceInterceptor;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebUrlUtils;
import com.brilaria.xtrendlite.moudle.product.event.EmptyEventD;
import com.brilaria.xtrendlite.moudle.product.util.SelectedProductDialog;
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
 * Many fields are written by parseIntent and read later by the WebView callbacks, onResume,
 * onKeyDown and the Plus bridge, so parseIntent must run before the page loads and before the
 * WebView settings are applied in onCreate.
 */
public class WebActivity extends BaseActivity {
    /**
     * Bundled viewer page loaded by loadPdfViewer; when it finishes loading, onPageFinished calls
     * its getpdf function with the pending pdf url.
     */
    public static final String PDF_VIEWER_URL = "file:///android_asset/pdf/pdf.html";
    public static final String LOG_TAG = "WebActivity";
    /**
     * Paired with REQUEST_CODE_SEARCH (also 201); onActivityResult forwards the searchResult extra
     * to the page only when both the request code and the result code match.
     */
    public static final int RESULT_CODE_SEARCH = 201;
    public static final int ENTRY_TYPE_DEFAULT = 1;
    public static final int ENTRY_TYPE_TRADE = 1;
    private static final int REQUEST_CODE_101 = 101;
    private static final int REQUEST_CODE_102 = 102;
    /**
     * Passed to PickImageHelper; onActivityResult uses it to pick out gallery or camera results,
     * which then go to preview or straight to the page.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 103;
    /**
     * A RESULT_OK for this code means the user confirmed the preview, and the path stored before
     * the preview opened is sent to the page.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 104;
    public static final int REQUEST_CODE_SEARCH = 201;
    /**
     * Matched case-insensitively against navigated urls when sourceType is "1"; a match lets the
     * load go ahead and schedules goBack after 4000 ms.
     */
    public static final String MIDDLE_CREATE_PATH = "/middle_create.html";
    public static final String FLAG_ENABLED = "1";
    /**
     * When sourceType equals this value, parseIntent adds isRefresh=1 to the page's query
     * parameters.
     */
    public static final String UPGRADE_SPREAD_SOURCE = "upgrade_spread";

    /**
     * Toolbar title
     */
    private TextView titleView;
    /**
     * Toolbar right-side action button
     */
    private TextView rightTextView;
    /**
     * Toolbar right-side action button text
     */
    private String rightTitle;
    /**
     * Toolbar right-side action button link
     */
    private String rightJumpLink;
    /**
     * Red dot view
     */
    private ImageView redPointView;
    /**
     * Whether to show the red dot
     */
    private boolean isShowRed;
    /**
     * The main Web container
     */
    public WebView mainWebView;
    /**
     * Pop-up window container
     */
    public WebView popupWebView;
    /**
     * Parent for popup WebViews created in onCreateWindow; each popup fills the container over the
     * main page.
     */
    private FrameLayout webContainer;
    /**
     * Optional serialized options; when it is null, parseIntent leaves every flag derived from it
     * false, 0 or empty.
     */
    private WebStartObj startObj;
    /**
     * Starts empty and is replaced by parseIntent with the rewritten url; onResume replaces it
     * with the WebView's current url when the two differ.
     */
    private String pageUrl = "";
    /**
     * Stays true until the loading dialog opened by onProgressChanged is dismissed once; after
     * that, later loads no longer open the dialog.
     */
    boolean shouldShowLoading = true;
    /**
     * Read in onCreate from the isGoBack extra with a default of true; when false, back leaves the
     * page instead of stepping through WebView history.
     */
    boolean isGoBack = false;
    WebShareObj webShareObj;
    /**
     * Alias of this, so anonymous classes and lambdas can pass the activity without writing
     * WebActivity.this.
     */
    WebActivity activity = this;
    private boolean hideTitle;
    private boolean hideLeftBack;
    /**
     * Set to true when load progress reaches 100.
     */
    private boolean pageLoaded = false;
    private int packetType;
    /**
     * Set together with pdfUrl by loadPdfViewer and cleared by the next onPageFinished, so getpdf
     * runs once for each viewer load.
     */
    boolean pdfPending;
    String pdfUrl;
    /**
     * Read from the isFormNoviceSchool extra; together with entryPage 6, exitToHome opens the
     * novice school screen instead of only leaving.
     */
    public boolean isFromNoviceSchool;
    /**
     * Tab to select on return, parsed as an int with 0 as the fallback when it is missing or not a
     * number.
     */
    public String noviceSchoolTab;
    /**
     * Whether to hide the zoom controls
     */
    private boolean hideZoomControls;
    /**
     * Read from the showHelpIcon extra by parseIntent.
     */
    private boolean showHelpIcon;
    private boolean showOnlyBack;
    /**
     * Read from startObj, or 0 when there is none.
     */
    private int showOnlyBackIconColor;
    private boolean stockNewsEnabled;
    /**
     * Entry type.
     */
    private int entryPage = 0;

    /**
     * Set from the multipleWindows extra, or from a multipleWindows=true query parameter; onCreate
     * applies it only after parseIntent, and only when it is true does the page get popups through
     * onCreateWindow.
     */
    private boolean multipleWindows = false;
    /**
     * Intent title; onReceivedTitle and setTitle prefer it in some cases, and onPageFinished
     * passes true to getpdf only when it is empty.
     */
    String title;
    String backEvent;
    /**
     * Taken from the viewPager query parameter and handed to JsBridge.handleJsCall with each emit
     * call.
     */
    private String viewPagerTab = "";
    /**
     * When it is "1" and title is not null, the intent title wins over every title the page
     * reports.
     */
    private String useTitle;
    /**
     * Whether to refresh the page: 0 = do not refresh, 1 = refresh
     */
    private String refreshFlag = "";
    /**
     * "1" turns on the middle-create timer in shouldOverrideUrlLoading; UPGRADE_SPREAD_SOURCE
     * forces isRefresh=1.
     */
    private String sourceType;
    /**
     * Kept by setTitleBarVisible; with entryPage 5 and a visible bar, onBackAction leaves at once
     * instead of going back in history.
     */
    private boolean titleBarVisible;

    /**
     * Created when the page emits OPEN_SEARCH and dismissed when an EmptyEventD arrives on the
     * EventBus.
     */
    public SelectedProductDialog productSelectHelper;

    /**
     * Created at the end of onCreate and added as a lifecycle observer; while it is null, choosing
     * an image from the picker dialog does nothing.
     */
    private ImageOnlyLifeObs imagePickLifecycle;
    /**
     * Path of the image last chosen; sendPickedImageToWeb reads it, so it must be set before that
     * call, including the preview result path, which reuses the value set before the preview
     * opened.
     */
    private String pickedImagePath;

    /**
     * When true and the page is an app page with a signed-in user, the next onResume sends the
     * trade token once to the page's getTk and clears the flag.
     */
    private boolean needTradeToken;
    /**
     * Set when the page navigates to the register scheme with k=uuid; the next onResume emits
     * getUserInfo once and clears it.
     */
    private boolean needUserInfo = false;
    private String stockNewsProductCode;

    /**
     * Scheme urls that require login
     */
    private List<String> loginRequiredUrls = new ArrayList<>();

    /**
     * Like every start helper here, builds a fresh Intent with title and url extras; this one adds
     * isPacket, which parseIntent stores in packetType with 0 as the default.
     */
    public static void startWithPacket(Context context, String title, String url, int isPacket) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isPacket", isPacket);
        context.startActivity(intent);
    }

    /**
     * Sets sourceType, which changes middle-create handling and, for UPGRADE_SPREAD_SOURCE, forces
     * a refresh parameter.
     */
    public static void startWithSourceType(Context context, String title, String url, String sourceType) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("sourceType", sourceType);
        context.startActivity(intent);
    }

    /**
     * isGoBack false makes both the back key and the toolbar back leave the page without using
     * WebView history.
     */
    public static void startWithGoBack(Context context, String title, String url, boolean isGoBack) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isGoBack", isGoBack);
        context.startActivity(intent);
    }

    /**
     * The right title and link configure the toolbar button; entryPage 5 and isShowRed control the
     * coloured bar and its red dot.
     */
    public static void startWithRightAction(Context context, String title, String url, boolean isGoBack, String rightTitle, String rightJumpLink, int entryPage, boolean isShowRed) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isGoBack", isGoBack);
        intent.putExtra("rightTitle", rightTitle);
        intent.putExtra("rightJumpLink", rightJumpLink);
        intent.putExtra("entryPage", entryPage);
        intent.putExtra("isShowRed", isShowRed);
        context.startActivity(intent);
    }

    /**
     * With hiddenTitle true, parseIntent makes the toolbar invisible and shrinks it to the status
     * bar height.
     */
    public static void startWithHiddenTitle(Context context, String title, String url, boolean isGoBack, boolean hiddenTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isGoBack", isGoBack);
        intent.putExtra("hideTitle", hiddenTitle);
        context.startActivity(intent);
    }

    /**
     * The same as the hidden-title launch, plus an entry page that picks the special styling and
     * back behaviour.
     */
    public static void startWithEntryPage(Context context, String title, String url, boolean isGoBack, boolean hideTitle, int entryPage) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isGoBack", isGoBack);
        intent.putExtra("hideTitle", hideTitle);
        intent.putExtra("entryPage", entryPage);
        context.startActivity(intent);
    }

    /**
     * Message codes posted by the Plus bridge so that its calls, made on a WebView thread, run on
     * the main thread.
     */
    public static final int MSG_OPEN_GALLERY = 0;
    public static final int MSG_UNUSED_1 = 1;
    public static final int MSG_INJECT_URL = 2;
    public static final int MSG_FINISH = 3;
    public static final int MSG_GET_NATIVE_TK = 4;
    public static final int MSG_SHOW_LOADING = 5;
    public static final int MSG_DISMISS_LOADING = 6;
    public static final int MSG_TRANSLATE = 7;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OPEN_GALLERY:
                    openImagePicker();
                    break;
                // Opens the url in a new WebActivity with no title, leaving this page in place.
                case MSG_INJECT_URL:
                    String url2 = (String) msg.obj;
                    startWithUrl(WebActivity.this, null, url2);
                    break;
                case MSG_FINISH:
                    // Calls the superclass finish directly, so exitToHome is skipped and the
                    // WebView is released later in onDestroy.
                    WebActivity.super.finish();
                    break;
                case MSG_GET_NATIVE_TK:
                    break;
                case MSG_SHOW_LOADING:
                    showLoading2(null);
                    break;
                case MSG_DISMISS_LOADING:
                    dismissLoading2();
                    break;
                case MSG_TRANSLATE:
                    String content = ((String[]) msg.obj)[0];
                    String pos = ((String[]) msg.obj)[1];
                    break;
            }
        }
    };

    /**
     * Passes the same list as both the full set and the selection; confirming the preview comes
     * back as REQUEST_CODE_PHOTO_PREVIEW.
     */
    public void openPhotoPreview(List<PhotoInfo> photoList) {
        Intent intent = PickerContract.makePreviewDataIntent(photoList, photoList);
        intent.setClass(this, PickerAlbumPreviewActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * Scales the picked file with ImageUtil, keeping its extension, Base64-encodes the result and
     * hands it to the page's handleImg; if either step returns null, nothing is sent.
     */
    private void sendPickedImageToWeb() {
        File uploadFile = new File(pickedImagePath);
        File compressedFile = ImageUtil.getScaledImageFileWithMD5(this, uploadFile, FileUtil.getExtensionName(uploadFile.getAbsolutePath()));
        if (compressedFile == null) {
            return;
        }

        String filePath = compressedFile.getAbsolutePath();
        if (!(filePath == null)) {
            String encodedImage = StringEncoder.getImgBase64(filePath);
            if (encodedImage != null) {
                // The Base64 text sits inside single quotes in a javascript: url, so it is passed
                // to handleImg as one string argument.
                mainWebView.loadUrl("javascript:handleImg('" + encodedImage + "')");
            }
        }
    }

    /**
     * Adds the entry on every call, so a second call would leave a duplicate; contains checks give
     * the same answer either way, and onCreate calls it once.
     */
    private List<String> getLoginRequiredUrls() {
        loginRequiredUrls.add("bkfxgo://suggest");
        return loginRequiredUrls;
    }

    /**
     * The flags are set before the viewer starts loading so that its onPageFinished sees them and
     * calls getpdf with this url.
     */
    private void loadPdfViewer(String pdfPathOrUrl) {
        pdfPending = true;
        pdfUrl = pdfPathOrUrl;
        mainWebView.loadUrl(PDF_VIEWER_URL);
    }

    /**
     * Single selection with a crop output of 1280 by 720. Choosing an image from the dialog goes
     * through the result-registry observer, which turns the Uri into a file path and sends it
     * without preview; other choices come back through onActivityResult.
     */
    private void openImagePicker() {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.multiSelect = false;
        option.cropOutputImageWidth = 1280;
        option.cropOutputImageHeight = 720;
        PickImageHelper.pickImageMyStyle(this, REQUEST_CODE_PICK_IMAGE, option, null, new PickImgDialogCallback() {
            @Override
            protected void onSelectImg() {
                if (imagePickLifecycle != null) {
                    imagePickLifecycle.pickImage(WebActivity.this, null, new UriCallback() {
                        @Override
                        public void onResult(Uri uri) {
                            if (uri != null) {
                                String path = UriPathUtils.getPath(WebActivity.this, uri);
                                if (!StringUtils2.isEmpty(path)) {
                                    pickedImagePath = path;
                                    sendPickedImageToWeb();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Only when the status bar is immersive: the toolbar gets a top padding equal to the status
     * bar height and a height of that height plus the margin_48dp dimension, and the status spacer
     * gets the status bar height. For example, 72 px plus a 144 px dimension gives 216 px; any
     * exception is printed and the layout is left as is.
     */
    private void applyStatusBarPadding() {
        try {
            View backLayout = findViewById(R.id.backLayout);
            View statusbar = findViewById(R.id.view_status_bar);
            if (backLayout != null) {
                final int height = ListUtils.getStatusBarHeight(this);
                if (ListUtils.isImmersiveStatusBar(this)) {
                    backLayout.setPadding(backLayout.getPaddingLeft(), height, backLayout.getPaddingRight(), backLayout.getPaddingBottom());
                    ViewGroup.LayoutParams rl = backLayout.getLayoutParams();
                    rl.height = height + getResources().getDimensionPixelOffset(R.dimen.margin_48dp);
                    backLayout.setLayoutParams(rl);
                    ViewGroup.LayoutParams rlstatusbar = statusbar.getLayoutParams();
                    rlstatusbar.height = height;
                    statusbar.setLayoutParams(rlstatusbar);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the whole options object under startobj; parseIntent reads the back, zoom and stock
     * news flags from it.
     */
    public static void startWithStartObj(Context context, WebStartObj webStartObj) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", webStartObj.getTitle());
        intent.putExtra("url", webStartObj.getUrl());
        intent.putExtra("startobj", webStartObj);
        context.startActivity(intent);
    }


    /**
     * Used by MSG_INJECT_URL and by pdf navigation to open a url in a separate page.
     */
    public static void startWithUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * With isGoBack off or no WebView, it leaves at once. With entryPage 5 and a visible title bar
     * it also leaves. Otherwise it steps back in history while there is any, and leaves at the
     * root.
     */
    @Override
    protected void onBackAction() {
        LogUtil2.error(LOG_TAG, "isGoBack===" + isGoBack);
        if (mainWebView != null && isGoBack) {
            if (entryPage == 5 && titleBarVisible) {
                exitToHome();
            } else if (mainWebView.canGoBack()) {
                mainWebView.goBack();
            } else {
                exitToHome();
            }
        } else {
            exitToHome();
        }
    }

    /**
     * Inject user info into the page's localStorage, when the page is one of the app's own.
     *
     * @param webView the web view to inject into
     */
    public void injectUserInfo(WebView webView) {
        try {
            if (!WebUrlUtils.isAppPage(webView.getUrl())) {
                return;
            }
            String url = UrlUtils2.appendParams("", ErrorHandler.getCommonParams(webView.getContext()));
            LogUtil2.debug(LOG_TAG, "web html_url userInfo:" + url);
            webView.evaluateJavascript("window.localStorage.setItem('SpeedAPP_userinfo','" + url + "');", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Release the web view and leave the page.
     */
    @Override
    public void exitToHome() {
        // Clear from memory
        if (mainWebView != null) {
            ViewGroup parent = (ViewGroup) mainWebView.getParent();
            if (parent != null) {
                parent.removeView(mainWebView);
            }
            mainWebView.removeAllViews();
            mainWebView.clearCache(true);
            mainWebView.clearHistory();
            mainWebView.destroy();
        }
        LanguageUtils2.applyAppLanguage(getBaseContext());
        // Only for the novice school case: both markers are reset before the screen is reopened
        // with the stored tab.
        if (isFromNoviceSchool && entryPage == 6) {
            entryPage = 0;
            isFromNoviceSchool = false;
            finishActivitiesAboveLaunch();
            NoviceSchoolAct.startWithSelection(activity, NumberUtils.parseInt(noviceSchoolTab, 0), true);
        } else {
            super.exitToHome();
        }

    }

    /**
     * Toolbar back button.
     *
     * @param view the view
     */
    public void back(View view) {
        LogUtil2.error(LOG_TAG, "back back back back");
        exitToHome();
    }

    /**
     * The gallery result prefers the picker's photo list and opens a preview of it, and falls back
     * to a file_path extra sent without preview. The search result is sent as {"code": symbol}
     * through emitCallback, addressed by whatever JsBridge.callbackId currently holds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            List<PhotoInfo> result = PickerContract.getPhotos(data);
            String uploadImg = data.getStringExtra("file_path");
            if (result != null && result.size() > 0) {
                pickedImagePath = result.get(0).getAbsolutePath();
                openPhotoPreview(result);
            } else if (!StringUtil.isEmpty(uploadImg)) {
                pickedImagePath = uploadImg;
                sendPickedImageToWeb();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            sendPickedImageToWeb();
        } else if (resultCode == RESULT_CODE_SEARCH && requestCode == REQUEST_CODE_SEARCH) {
            String symbol = data.getStringExtra("searchResult");
            HashMap<String, String> params = new HashMap<>();
            params.put("code", symbol);
            JsBridge.emitCallback(mainWebView, params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is set before any base-class code runs.
        isGoBack = getIntent().getBooleanExtra("isGoBack", true);
        LogUtil2.logError(LOG_TAG, "isGoBack=" + isGoBack);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentViewWithStatusBarRes(R.layout.activity_web);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Paired with the unregister in onDestroy; it delivers EmptyEventD to onEventMainThread.
        EventBus.getDefault().register(this);

        titleView = findViewById(R.id.title_tv);
        rightTextView = findViewById(R.id.tv_action_bar_right);
        redPointView = findViewById(R.id.img_red_point);
        mainWebView = findViewById(R.id.webview1);
        webContainer = findViewById(R.id.rel_content);

        // Must run before any navigation, because shouldOverrideUrlLoading and emit check this
        // list for pages that need login.
        getLoginRequiredUrls();

        // Runs after the views are found, because it styles them, and before the settings, because
        // it can turn on multipleWindows from the url.
        parseIntent(getIntent());
        LogUtil2.logError(LOG_TAG, "html_url=" + pageUrl);
        // The share icon appears only when the share object marks support with 1 and the module
        // switch allows it.
        if (webShareObj != null && webShareObj.getSupportShare() == 1 && ModuleSwitch.isShowFBShare()) {
            setRightIconRes(R.drawable.img_webshare, WebActivity::onShareClick);
        }
        // Wide viewport with overview mode off fits the layout to the page's viewport tag. File
        // and content access are allowed, but file pages may not reach other origins.
        WebSettings settings = mainWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // No cache, so each load fetches fresh content from the network or from
        // WebResourceInterceptor.
        mainWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mainWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Three bridge objects: payObj only logs, while plus and inject are two separate Plus
        // instances that expose the same methods under two names.
        mainWebView.addJavascriptInterface(new RicePay(), "payObj");
        mainWebView.addJavascriptInterface(new Plus(), "plus");
        mainWebView.addJavascriptInterface(new Plus(), "inject");

        // JavaScript objects added with addJavascriptInterface become visible to a page only from
        // its next load, which starts in onResume.
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // New Tab
        mainWebView.getSettings().setSupportMultipleWindows(multipleWindows);
        // DomStorage
        mainWebView.getSettings().setDomStorageEnabled(true);
        mainWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        mainWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                LogUtil2.debug(LOG_TAG, ">> onCreateWindow ");
                popupWebView = new WebView(WebActivity.this);
                popupWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                popupWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                popupWebView.getSettings().setSupportMultipleWindows(true);
                popupWebView.getSettings().setJavaScriptEnabled(true);
                popupWebView.getSettings().setDomStorageEnabled(true);
                webContainer.addView(popupWebView);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWebView.setLayoutParams(lp);

                WebView.WebViewTransport t = (WebView.WebViewTransport) resultMsg.obj;
                t.setWebView(popupWebView);
                resultMsg.sendToTarget();

                popupWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView popupWebView, String url) {
                        LogUtil2.error(LOG_TAG, "shouldOverrideUrlLoading=" + url);
                        return super.shouldOverrideUrlLoading(popupWebView, url);
                    }
                });
                popupWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        webContainer.removeView(window);
                        window.destroy();
                        if (popupWebView == window) {
                            popupWebView = null;
                        }
                    }
                });
                return true;
            }

            // Full-screen state: the video view shown, the page root it replaced, and the callback
            // to notify when it is hidden.
            View fullscreenView;
            View originalView;
            CustomViewCallback viewCallback;

            @Override
            public void onHideCustomView() {
                if (viewCallback != null) {
                    viewCallback.onCustomViewHidden();
                    viewCallback = null;
                }
                if (fullscreenView != null) {
                    ViewGroup parent = (ViewGroup) fullscreenView.getParent();
                    parent.removeView(fullscreenView);
                    parent.addView(originalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtil2.debug(LOG_TAG, "onJsAlert url:" + url + " message:" + message + " result:" + result);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress < 100) {
                    if (!isLoadingShowing() && shouldShowLoading) {
                        showLoading2(getString(R.string.s19_3));
                        // Do not show the loading dialog again once it has been dismissed
                        if (loadingDialog != null) {
                            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    shouldShowLoading = false;
                                }
                            });
                        }
                    }
                }
                if (newProgress == 100) {
                    LogUtil2.logError(LOG_TAG, "newProgress == 100");
                    dismissLoading2();
                    if (NightModeHelper.isNightModeActive(getBaseContext())) {
                        // callbackId is a static field read by emitCallback, so it is set before
                        // each call to direct the theme value to changeTheme.
                        JsBridge.callbackId = "changeTheme";
                        HashMap<String, String> map = new HashMap<>();
                        map.put("theme", "dark");
                        JsBridge.emitCallback(mainWebView, map);
                    } else {
                        JsBridge.callbackId = "changeTheme";
                        HashMap<String, String> map = new HashMap<>();
                        map.put("theme", "light");
                        JsBridge.emitCallback(mainWebView, map);
                    }
                    pageLoaded = true;
                    injectUserInfo(view);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil2.error(LOG_TAG, "title===" + title);
                if (!NumberUtils.orDefault(WebActivity.this.title, "").startsWith("http")) {
                    titleView.setText(WebActivity.this.title);
                }
                if ("1".equals(useTitle) && WebActivity.this.title != null) {
                    titleView.setText(WebActivity.this.title);
                    return;
                }
                if (!NumberUtils.orDefault(title, "").startsWith("http")) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                View normalView = findViewById(R.id.line_root_web);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                fullscreenView = view;
                originalView = normalView;
                viewCallback = customViewCallback;
            }

        });
        mainWebView.setWebViewClient(new SslWarningWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LogUtil2.error(LOG_TAG, "onPageFinished");
                if (pdfPending) {
                    pdfPending = false;
                    if (StringUtils2.isEmpty(title)) {
                        mainWebView.loadUrl("javascript:getpdf('" + pdfUrl + "', " + true + ")");
                    } else {
                        mainWebView.loadUrl("javascript:getpdf('" + pdfUrl + "', " + false + ")");
                    }
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil2.error(LOG_TAG, "onPageStarted");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil2.error(LOG_TAG, "onReceivedError");

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil2.debug(LOG_TAG, "onReceivedHttpError request:" + request.getUrl() + "\n>  errorResponse:" + errorResponse.getStatusCode());
            }

            @Nullable
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
                WebResourceResponse webResourceResponse = WebResourceInterceptor.intercept(view, request);
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtils2.isEmpty(url)) {
                    return true;
                }
                LogUtil2.logError(LOG_TAG, "shouldOverrideUrlLoading html_url:" + url);

                //处理特殊URL跳转，例如：拨打电话
                if (url.trim().startsWith("tel:")) {
                    // Hyphens are stripped before dialling, so tel:400-123-4567 opens the dialler
                    // with 4001234567; a missing dialler is caught and printed.
                    String tel = url.replace("tel:", "");
                    try {
                        tel = StringUtils2.replace(tel, "-", "");
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
                if (url.startsWith("mqqwpa://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;

                }
                // App scheme: this branch always returns true, even after an exception, so the
                // WebView never loads these urls itself.
                if (url.startsWith("bkfxgo://")
                        || url.startsWith("bkfxgo://")
                        || url.startsWith("bkfxgo://")) {
                    try {
                        LogUtil2.debug(LOG_TAG, "监听html5的跳转协议url:" + url);


                        if (url.contains("bkfxgo://trade?bubble=1")) {
                            url = url + "&tradeFirstGuide=2"; // 增加tradeFirstGuide=2
                        }

                        String[] arr = new String[2];
                        if (url.contains("?")) {
                            arr = url.split("\\?");
                        } else {
                            arr[0] = url;
                        }
                        String schemePath = SchemeRouter.getSchemePath(null, url);
                        LogUtil2.debug(LOG_TAG, "协议：" + schemePath);
                        Map params = SchemeRouter.parseSchemeParams(url);
                        LogUtil2.debug(LOG_TAG, "协议 参数：" + params);
                        // 我的钱包 back=1 时后退
                        if ("myWallet".equals(schemePath) && params != null
                                && params.containsKey("back")
                                && "1".equals((String) params.get("back"))) {
                            if (mainWebView != null) {
                                mainWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mainWebView.goBack();
                                    }
                                });
                            }
                        }
                        // fromWeb
                        if (params != null && params.containsKey("fromWeb") && "1".equals((String) params.get("fromWeb"))) {
                            if (mainWebView != null) {
                                mainWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mainWebView.goBack();
                                    }
                                });
                            }
                        }
                        // 记录渠道
                        if ("register".equals(schemePath) && params != null && params.containsKey("registerSource")) {
                            String source = (String) params.get("registerSource");
                            if (!TextUtils.isEmpty(source)) {
                                SpUtils.putString(WebActivity.this, "key_register_source", source);
                            }
                        }
                        // 跳注册
                        if ("register".equals(schemePath) && url.contains("k=uuid")) {
                            needUserInfo = true;
                        }
                        // Checked before the suggest branch, so a signed-out user who taps suggest
                        // goes to login instead.
                        if (!UserInfoDao.getInstance().hasUser() && loginRequiredUrls.contains(arr[0])) {
                            SchemeRouter.openScheme(WebActivity.this, "login");
                            return true;
                        }
                        // Feedback and customer service open with openEChat=1 added and skip the
                        // generic routing below.
                        if ("suggest".equals(schemePath) || "customerService".equals(schemePath)) {
                            HashMap<String, String> extraParams = new HashMap<>();
                            extraParams.put("openEChat", "1");
                            SchemeRouter.openUrlWithParams(WebActivity.this, url, extraParams);
                            return true;
                        }
                        // Adds sourcePage=source_h5 with ? or & depending on whether a query
                        // exists, unless sourcePage already appears.
                        if ("applyCowInfo".equals(schemePath)) {
                            if (url.contains("?")) {
                                if (!url.contains("sourcePage")) {
                                    url += "&sourcePage=source_h5";
                                }
                            } else {
                                url += "?sourcePage=source_h5";
                            }
                        }

                        // After routing, the parsed intent's useStatus or back=1 tells this page
                        // to close; a null intent keeps the page open.
                        SchemeRouter.openScheme(activity, url);
                        Intent intent = SchemeRouter.parseSchemeIntent(activity, url);
                        if (intent == null) {
                            return true;
                        }
                        // 跳交易-关掉本页或当前webView
                        LogUtil2.debug(LOG_TAG, "当前web的跳转协议url:" + url);
                        String useStatus = intent.getStringExtra("useStatus");
                        String back = intent.getStringExtra("back");
                        LogUtil2.debug(LOG_TAG, "useStatus:" + useStatus + ";back=" + back);
                        if (StringUtils2.isNotEmpty(useStatus) || "1".equals(back)) {
                            WebActivity.this.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Hands the payment url to the external app; when it is not installed, the start
                // fails and a toast is shown.
                if (url.startsWith("weixin://wap/pay?")) {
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
                }
                // Any url containing .pdf opens in a new WebActivity after localizeDocumentUrl;
                // that page's onResume shows the viewer when the url path ends in .pdf.
                if (url.endsWith(".pdf") || url.contains(".pdf")) {
                    // pdf
                    String translatedURL = ApiConfig.localizeDocumentUrl(url);
                    startWithUrl(WebActivity.this, null, translatedURL);
                    return true;
                }

                // On the middle-create page opened with sourceType "1", the load goes ahead and
                // the WebView steps back 4000 ms later, but only if the activity is still alive.
                if (StringUtils2.nullToEmpty(sourceType).equals("1") && StringUtils2.nullToEmpty(url).toLowerCase().contains(MIDDLE_CREATE_PATH.toLowerCase())) {
                    // 开户中间页,定时器
                    if (mainWebView != null) {
                        mainWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityUtils2.isAlive(WebActivity.this)) {
                                    mainWebView.goBack();
                                }
                            }
                        }, 4000);
                    }
                } else {
                    try {
                        // Schemes other than http, https and file open externally and finish this
                        // page; if no app handles them, the exception is printed and the url falls
                        // through to the default handling.
                        if (!(url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:"))) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            WebActivity.this.startActivity(intent);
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

        // Runs after the content view is set, since it resizes toolbar views found in that layout.
        applyStatusBarPadding();

        // Built with this activity's result registry and added as a lifecycle observer, so it
        // follows the activity's lifecycle.
        imagePickLifecycle = new ImageOnlyLifeObs(this.getActivityResultRegistry());
        getLifecycle().addObserver(imagePickLifecycle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWebView != null) {
            webContainer.removeView(popupWebView);
            popupWebView.destroy();
            popupWebView = null;
        }
        if (mainWebView != null) {
            mainWebView.destroy();
            mainWebView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    // Close the product selection dialog once a product has been selected on the web page
    public void onEventMainThread(EmptyEventD webProductSelectedEvent) {
        if (productSelectHelper != null && productSelectHelper.isShowing()) {
            productSelectHelper.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageUrl.contains("lipstick")) {
                return true;
            } else if (mainWebView != null && isGoBack) {
                if (mainWebView.canGoBack()) {
                    mainWebView.goBack();
                } else if (entryPage == 3) {
                    // Back is consumed on this entry page
                } else {
                    exitToHome();
                }
            } else {
                exitToHome();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil2.logError(LOG_TAG, "onNewIntent");
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (entryPage != 4 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (getParent() != null) {
                getParent().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// set the screen to be locked in portrait mode
        }

        try {
            if (pageUrl != null && !"".equals(pageUrl)) {
                boolean isChange = false;
                if (mainWebView.getUrl() != null && !mainWebView.getUrl().equalsIgnoreCase(pageUrl) && StringUtils2.isNotEmpty(mainWebView.getUrl())) {
                    isChange = true;
                    pageUrl = mainWebView.getUrl();
                }
                LogUtil2.logError(LOG_TAG, "onResume html_url:" + pageUrl);
                if (new URI(pageUrl).getPath().endsWith(".pdf")) {
                    loadPdfViewer(pageUrl);
                } else {
                    if (mainWebView.getUrl() == null) {
                        mainWebView.loadUrl(pageUrl);
                    }
                    UserInfo userInfo = new UserInfoDao(getApplicationContext()).getUser();
                    // The user's uuid and tokens go only to the app's own pages
                    if (userInfo != null && WebUrlUtils.isAppPage(pageUrl)) {
                        if (needTradeToken) {
                            needTradeToken = false;
                            mainWebView.loadUrl("javascript:getTk('" + userInfo.getTradeToken() + "')");
                        }

                        // Log the url with the uuid appended when the page lacks it
                        LogUtil2.error(LOG_TAG, "before=" + pageUrl);
                        if (!pageUrl.contains("uuid")) {
                            String newUrl = pageUrl + "&uuid=" + userInfo.getUuid();
                            LogUtil2.error(LOG_TAG, "new html_url =" + newUrl);
                        }
                        if (needUserInfo) {
                            // Users with a non-zero tradition model close the page instead of
                            // receiving the getUserInfo event.
                            if (userInfo.getIsTraditionModel() != 0) {
                                finish();
                                return;
                            }
                            HashMap<String, String> map = new HashMap<>();
                            map.put("uuid", userInfo.getUuid());
                            map.put("tradeToken", userInfo.getTradeToken());
                            map.put("device", "1");
                            map.put("v", UserConfig.getInstance(activity).getVersionName());
                            JsBridge.emitEvent(mainWebView, "getUserInfo", map);
                            needUserInfo = false;
                            return;
                        }
                    }

                    // refreshFlag comes from the url's isRefresh parameter: "1" reloads and
                    // returns, "0" returns, and any other value goes on to the checks below.
                    if (StringUtils2.isNotEmpty(refreshFlag)) {
                        if ("1".equals(refreshFlag)) {
                            reloadPage(mainWebView, pageUrl);
                            return;
                        } else if ("0".equals(refreshFlag)) {
                            return;
                        }
                    }
                    if (pageUrl.contains("isRefresh=0")) {
                        return;
                    }
                    // Reloads on an explicit refresh parameter, on novice activity pages, or when
                    // the WebView had moved away from the stored url.
                    if (pageUrl.contains("isRefresh=1") || pageUrl.contains("refresh=1") || pageUrl.contains("/activity/novice/") || isChange) {
                        reloadPage(mainWebView, pageUrl);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mainWebView != null && mainWebView.getUrl() == null) {
                mainWebView.loadUrl(pageUrl);
            }
        }

    }

    /**
     * Reads the launch parameters from the intent and builds the page url.
     *
     * @param intent the launch intent
     */
    public void parseIntent(Intent intent) {
        startObj = (WebStartObj) intent.getSerializableExtra("startobj");
        pageUrl = intent.getStringExtra("url");
        backEvent = intent.getStringExtra("backEvent");
        webShareObj = (WebShareObj) intent.getSerializableExtra("webShareObj");
        hideTitle = intent.getBooleanExtra("hideTitle", false);
        entryPage = intent.getIntExtra("entryPage", 0);
        isFromNoviceSchool = intent.getBooleanExtra("isFormNoviceSchool", false);
        noviceSchoolTab = intent.getStringExtra("noviceSchoolSelectTab");
        packetType = intent.getIntExtra("isPacket", 0);
        showHelpIcon = intent.getBooleanExtra("showHelpIcon", false);
        rightTitle = intent.getStringExtra("rightTitle");
        rightJumpLink = intent.getStringExtra("rightJumpLink");
        isShowRed = intent.getBooleanExtra("isShowRed", false);
        sourceType = intent.getStringExtra("sourceType");
        multipleWindows = intent.getBooleanExtra("multipleWindows", false);
        hideLeftBack = startObj != null && startObj.isHideLeftBack();
        hideZoomControls = startObj != null && startObj.isHideZoomControls();
        showOnlyBack = startObj != null && startObj.isShowOnlyBack();
        showOnlyBackIconColor = startObj == null ? 0 : startObj.getShowOnlyBackIconColor();
        stockNewsEnabled = startObj != null && startObj.isStockNewsBoolean();
        stockNewsProductCode = startObj == null ? "" : startObj.getStockNewsProductCode();

        if (pageUrl == null) {
            // finish only schedules closing and the method continues, so the steps below still run
            // with a null url; the block below checks for null.
            finish();
        }
        LogUtil2.debug(LOG_TAG, "传入 html_url :" + pageUrl);
        if (pageUrl != null) {
            if (ModuleSwitch.isH5local()) {
                // When local H5 is enabled and a bundled page has this path, the url is rebuilt on
                // the local base with the original query parameters appended again.
                String[] hostPath = UrlUtils2.splitHostAndPath(pageUrl);
                if (hostPath.length >= 2) {
                    boolean has = LocalH5Manager.getInstance().hasLocalPage(mainWebView, hostPath[1]);
                    LogUtil2.debug(LOG_TAG, "html_url shortUrl:" + hostPath[1] + " has:" + has);
                    if (has) {
                        Map<String, String> params = UrlUtils2.parseQueryParams(pageUrl);
                        pageUrl = LocalH5Manager.getInstance().getLocalUrl(hostPath[0], hostPath[1]);
                        pageUrl = UrlUtils2.appendParams(pageUrl, params);
                    }
                }
            }
            if (!pageUrl.startsWith("http") && !pageUrl.startsWith("file:///")) {
                pageUrl = "http://" + pageUrl;
            }
        }

        LogUtil2.debug(LOG_TAG, "传入 html_url 处理:" + pageUrl);

        // region
        pageUrl = WebUrlUtils.localizeUrl(activity, pageUrl);
        // These parameters are used only through the signing step below, so the language, device,
        // uuid, theme and tradeType values reach app pages only.
        Map<String, String> params = UrlUtils2.parseQueryParams(pageUrl);
        if (params != null) {
            String isTask = params.get("isTask");
            String credit = params.get("credit");

            String language = params.get("language");
            // An existing, non-empty language parameter is replaced with the app's current
            // language; a missing one is not added.
            if (!TextUtils.isEmpty(language)) {
                params.put("language", LanguageUtils2.getLanguage(activity));
            }

            if (params.containsKey("multipleWindows")) {
                String multipleWindows = params.get("multipleWindows");
                if ("true".equals(multipleWindows)) {
                    this.multipleWindows = true;
                }
            }
            if (params.containsKey("viewPager")) {
                this.viewPagerTab = params.get("viewPager");
            }
            if (params.containsKey("isRefresh")) {
                this.refreshFlag = params.get("isRefresh");
            }
        }

        // 设备类型
        if (pageUrl != null && !pageUrl.contains("deviceType=")) {
            params.put("deviceType", "1");
        }
        // Add user account ID
        if (new UserInfoDao(activity).hasUser()) {
            if (pageUrl != null && !pageUrl.contains("uuid=")) {
                // The uuid parameter takes the user's getUserId value when the url has no uuid
                // yet.
                params.put("uuid", new UserInfoDao(activity).getUser().getUserId());
            }
        }

        params.put("useNewVersion", "2");

        // theme is 1 in night mode and 0 otherwise, so the page can match the native theme before
        // the changeTheme callback arrives.
        if (NightModeHelper.isNightModeActive(activity)) {
            params.put("theme", "1");
        } else {
            params.put("theme", "0");
        }

        // tradeType is 1 with no user or a tradition model of 0, and 0 otherwise.
        if (UserInfoDao.getInstance().getUser() == null
                || UserInfoDao.getInstance().getUser().getIsTraditionModel() == 0) {
            params.put("tradeType", "1");
        } else {
            params.put("tradeType", "0");
        }

        if (UPGRADE_SPREAD_SOURCE.equals(sourceType)) {
            params.put("isRefresh", "1");
        }

        // endregion
        // Only the app's own pages get the user's parameters; another site's page loads as given
        if (WebUrlUtils.isAppPage(pageUrl)) {
            // The signed map replaces the whole query: the query is stripped and the signed
            // parameters are appended. Other sites keep the url as it was passed in.
            Map<String, String> signParams = ErrorHandler.getSignedParams(activity, params);
            pageUrl = UrlUtils2.stripQuery(pageUrl);
            pageUrl = UrlUtils2.appendParams(pageUrl, signParams);
        }

        if (entryPage == 4) {
            // Entry page 4 makes both the WebView and the root transparent; mutate gives each view
            // its own drawable state before alpha 0 is set.
            mainWebView.setBackgroundColor(Color.TRANSPARENT);
            Drawable drawable = mainWebView.getBackground();
            if (drawable != null) {
                LogUtil2.error(LOG_TAG, "drawable==!null");
                drawable.mutate().setAlpha(0);
            }
            View root = findViewById(R.id.line_root_web);
            root.setBackgroundColor(Color.TRANSPARENT);
            Drawable rootDrawable = root.getBackground();
            if (rootDrawable != null) {
                LogUtil2.error(LOG_TAG, "drawable==!null");
                rootDrawable.mutate().setAlpha(0);
            }

        } else if (entryPage == 5) {
            // Entry page 5 colours the toolbar, uses a white back icon and white text, and shows
            // the red dot only when isShowRed is set.
            View view = findViewById(R.id.backLayout);
            ImageView goBackView = findViewById(R.id.gobackView);
            view.setBackgroundColor(getResources().getColor(R.color.color_6183FF));
            goBackView.setImageResource(R.drawable.img_app_goback_white);
            rightTextView.setTextColor(getResources().getColor(com.landaria.echatsdk.R.color.white));
            titleView.setTextColor(getResources().getColor(com.landaria.echatsdk.R.color.white));

            if (isShowRed) {
                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setVisibility(View.GONE);
            }
        } else {
            mainWebView.setBackgroundColor(ContextCompat.getColor(mainWebView.getContext(), R.color.color_FFFFFF));
        }
        // Lipstick pages get a black root background; the back key does nothing on them either.
        if (pageUrl.contains("lipstick")) {
            View root = findViewById(R.id.line_root_web);
            root.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.black));
        }
        // Read here, after the styling, for use by onReceivedTitle, setTitle and the pdf viewer
        // call.
        title = intent.getStringExtra("title");
        useTitle = intent.getStringExtra("useTitle");
        if (hideTitle) {
            // The bar is made invisible, so it still takes space, and shrunk to the
            // status_bar_height dimension so the page starts just below the status bar.
            View view = findViewById(R.id.backLayout);
            view.setVisibility(View.INVISIBLE);
            view.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
            final ViewGroup.LayoutParams params2 = view.getLayoutParams();
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) params2;
            rlp.height = view.getResources().getDimensionPixelOffset(R.dimen.status_bar_height);
            view.setLayoutParams(rlp);
        }

        if (hideLeftBack) {
            View view = findViewById(R.id.gobackView);
            view.setVisibility(View.INVISIBLE);
        }

        if (!StringUtils2.isEmpty(rightTitle)) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(rightTitle);
            // Debounced. When the button text equals string s13_282 and no user is signed in,
            // login opens instead. Otherwise the link is opened, and on entry page 5 the red dot
            // is cleared.
            rightTextView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (getResources().getString(R.string.s13_282).equals(rightTitle) && !UserInfoDao.getInstance().hasUser()) {
                        SchemeRouter.openScheme(activity, "login");
                        return;
                    }
                    if (!StringUtils2.isEmpty(rightJumpLink)) {
                        SchemeRouter.openScheme(activity, rightJumpLink);
                        if (entryPage == 5) {
                            isShowRed = false;
                            redPointView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            rightTextView.setVisibility(View.GONE);
        }

        if (showOnlyBack) {
            // The toolbar turns transparent with the title hidden, and the BELOW rule is cleared
            // with anchor 0 so the WebView lays out from the top under the toolbar; the status bar
            // is made transparent as well.
            View backLayout = findViewById(R.id.backLayout);
            backLayout.setBackgroundColor(getResources().getColor(com.netease.nim.uikit.R.color.transparent));
            titleView.setVisibility(View.INVISIBLE);
            final RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mainWebView.getLayoutParams();
            params2.addRule(RelativeLayout.BELOW, 0);

            StatusBarUtils.setTransparent(this);
        }

        if (startObj != null) {
            startObj.isServiceLoop();
        }
    }

    /**
     * Reloads the page shown in the given web view.
     */
    public void reloadPage(WebView webView, String url) {
        if (webView == null) {
            return;
        }
        LogUtil2.debug(LOG_TAG, "html_url  reloadPage 刷新地址");
        webView.loadUrl("javascript:window.location.reload(true)");
    }

    /**
     * Set whether the title bar is displayed.
     *
     * @param visible whether the title bar is shown
     */
    public void setTitleBarVisible(boolean visible) {
        // The flag is recorded at once, but the visibility change is posted to the view, so it
        // runs on the main thread even when called from the script bridge.
        View view = findViewById(R.id.backLayout);
        View statusbar = findViewById(R.id.view_status_bar);
        if (view != null) {
            titleBarVisible = visible;
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Hiding the bar shows the status spacer in its place and hides the red dot;
                    // showing it hides the spacer.
                    if (!visible) {
                        view.setVisibility(View.GONE);
                        statusbar.setVisibility(View.VISIBLE);
                        redPointView.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                        statusbar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private static void onShareClick(View ig) {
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
     * Exposed as payObj; it only logs the JSON it receives.
     */
    class RicePay {

        @JavascriptInterface
        public void ricePay(String json) {
            LogUtil2.logError(LOG_TAG, "JavascriptInterface=" + json);
        }
    }

    /**
     * Methods run on a WebView thread, not the main thread, so each one that touches views posts
     * to the Handler or uses runOnUiThread.
     */
    class Plus {

        @JavascriptInterface
        public void openGallery() {
            Message msg = Message.obtain();
            msg.what = MSG_OPEN_GALLERY;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void chatRoomFastReply(String content, String roomId) {
            if (StringUtils2.isNotEmpty(content) && StringUtils2.isNotEmpty(roomId)) {
                runOnUiThread(() -> {
                    mainWebView.loadUrl("javascript:hideReplay()");
                    exitToHome();
                });
            }
        }

        @JavascriptInterface
        public void showCreditLottie(String amount, String key, String buttonKey) {
        }

        @JavascriptInterface
        public void emit(String type, String params) {
            LogUtil2.error(LOG_TAG, "type====" + type);
            LogUtil2.error(LOG_TAG, "params====" + params);
            JSWakeNativeObj jsNativeObj = new Gson().fromJson(params, JSWakeNativeObj.class);

            LogUtil2.debug(LOG_TAG, "webView params : " + (jsNativeObj == null ? null : jsNativeObj.getParams()));
            if (jsNativeObj != null && !TextUtils.isEmpty(jsNativeObj.getUrl())) {
                String[] arr = new String[2];
                if (jsNativeObj.getUrl().contains("?")) {
                    arr = jsNativeObj.getUrl().split("\\?");
                } else {
                    arr[0] = jsNativeObj.getUrl();
                }
                LogUtil2.debug(LOG_TAG, "协议：" + SchemeRouter.getSchemePath(null, jsNativeObj.getUrl()));
                LogUtil2.debug(LOG_TAG, "协议 参数：" + SchemeRouter.parseSchemeParams(jsNativeObj.getUrl()));

                if (!UserInfoDao.getInstance().hasUser() && loginRequiredUrls.contains(arr[0])) {
                    SchemeRouter.openScheme(WebActivity.this, "login");
                    return;
                }


            }
            runOnUiThread(() -> {
                // The native bridge answers only the app's own pages
                if (mainWebView == null || !WebUrlUtils.isAppPage(mainWebView.getUrl())) {
                    return;
                }
                // The product dialog is created before the bridge handles the search call, so a
                // later EmptyEventD can dismiss it.
                if (JsBridge.OPEN_SEARCH.equals(type)) {
                    productSelectHelper = new SelectedProductDialog(activity);
                }

                JsBridge.handleJsCall(activity, mainWebView, type, params, viewPagerTab);
            });
        }


        @JavascriptInterface
        public void setTitle(String t) {
            runOnUiThread(() -> {
                if ("1".equals(useTitle) && title != null) {
                    titleView.setText(title);
                    return;
                }
                titleView.setText(t);
            });
        }

        @JavascriptInterface
        public void injectUrl(final String url) {
            Message msg = Message.obtain();
            msg.what = MSG_INJECT_URL;
            msg.obj = url;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void showLoading() {
            handler.obtainMessage(MSG_SHOW_LOADING).sendToTarget();
        }

        @JavascriptInterface
        public void imageSave(final String fileUrl, String extra) {
            ImageViewAttachActivity.start(activity, fileUrl, false);
        }

        @JavascriptInterface
        public void dismissLoading() {
            handler.obtainMessage(MSG_DISMISS_LOADING).sendToTarget();
        }

        @JavascriptInterface
        public void share(int shareType,
                          long id,
                          final String tag, final String title, final String summary, final String shareUrl, final String imageUrl, String af_c,
                          String af_adset) {
            LogUtil2.error(LOG_TAG, "test share");
            JsBridge.doShare(WebActivity.this, new JSWakeNativeObj(
                    "" + id, shareType, tag, title, summary, shareUrl, imageUrl, af_c, af_adset));
        }

        @JavascriptInterface
        public void translate(String content, String pos) {
            if (StringUtils2.isEmpty(content)) {
                return;
            }
            Message msg = Message.obtain();
            msg.what = MSG_TRANSLATE;
            msg.obj = new String[]{content, pos};
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void getNativeTk() {
            handler.obtainMessage(MSG_GET_NATIVE_TK).sendToTarget();
        }

        @JavascriptInterface
        public void finish() {
            Message msg = Message.obtain();
            msg.what = MSG_FINISH;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void isShowTitle(final boolean isShow) {
            setTitleBarVisible(isShow);
        }

    }

}
