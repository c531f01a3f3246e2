/*
 * Runs the share page: a WebView loading a signed share link, a QR code and text for the share
 * URL, and a horizontal row of share-channel icons. initData fills the message, link and URL
 * fields from intent extras and must run after initView, because it writes into views bound there.
 * ShareItemClickListener reads imageUri and the share text from this class and writes shareState.
 * saveScreenshot and saveScreenshotToAlbum render the shareBackground layout to a JPEG, for
 * sharing or for the gallery. On exit, exitToHome posts shareState on EventBus as a
 * ShareOptionState.
 */
package com.brilaria.xtrendlite.moudle.share.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.glide.StorageUtils;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebResourceInterceptor;
import com.brilaria.xtrendlite.moudle.share.ShareHelper;
import com.brilaria.xtrendlite.moudle.share.adapter.ShareIconAdapter;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ImageUtils2;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextUtil;
import com.brilaria.xtrendlite.tools.UriUtils;
import com.brilaria.xtrendlite.view.webview.SimpleWebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.prefs.LogUtil2;
import app.share.ShareChannel;
import app.share.ShareOptionState;
import de.greenrobot.event.EventBus;
import util.url.UrlUtils2;

public class ShareWebviewAct extends BaseActivity implements View.OnClickListener {
    /**
     * These are the values posted in ShareOptionState on exit. The listener sets 0 when a channel
     * is picked or a share succeeds, and 1 on error or cancel.
     */
    public static final int  STATE_BUSY           = 0;
    public static final int  STATE_IDLE           = 1;
    /**
     * This must equal the literal request code ShareItemClickListener uses when it asks for
     * storage permission.
     */
    private static final int REQUEST_CODE_STORAGE = 98765;


    private RelativeLayout    shareBackground;
    private AppCompatImageView  qrCodeImage;
    private RecyclerView        iconRecycler;
    private ShareIconAdapter iconAdapter;
    private TextView            urlText;
    private TextView            codeHintText;
    private TextView            copyButton;
    private ImageView           closeButton;
    private ImageView           imageCloseButton;
    private SimpleWebView       webView;
    private String shareMsg;
    private String decodedShareMsg;
    private String shareLink;
    private String shareUrl;
    /**
     * Each screenshot overwrites this with a fresh timestamped path, so repeated shares write new
     * files instead of replacing one.
     */
    private String imageSavePath = "";
    private               Bitmap screenshotBitmap;
    /**
     * Package-visible so the click listener can pass it to ShareHelper. It stays null until a
     * screenshot JPEG is written successfully.
     */
    Uri imageUri = null;
    private String marketName = "invitebrand_worldcup";
    private String qcText;

    private int loadProgress = 0;
    /**
     * This starts at STATE_IDLE, so leaving without any share action posts 1.
     */
    int  shareState = STATE_IDLE;

    private static final String LOG_TAG = "分享 ShareWebviewAct";

    /**
     * Reads the optional extras, then sets up the WebView and the QR code. Keys missing from the
     * intent leave their fields null, except marketName, which keeps its default.
     */
    private void initData() {
        if(getIntent() != null) {
            if(getIntent().hasExtra("shareMsg")) {
                shareMsg = getIntent().getStringExtra("shareMsg");
                try {
                    // This decodes percent escapes and turns '+' into a space, e.g.
                    // "Hi%20there+all" becomes "Hi there all". A malformed escape throws
                    // IllegalArgumentException and leaves decodedShareMsg null, so getShareMessage
                    // and getShareText fall back to the raw shareMsg.
                    decodedShareMsg = URLDecoder.decode(shareMsg, "UTF-8");
                } catch(UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            if(getIntent().hasExtra("shareLink")) {
                shareLink = getIntent().getStringExtra("shareLink");
            }
            if(getIntent().hasExtra("shareUrl")) {
                shareUrl = getIntent().getStringExtra("shareUrl");
            }
            if(getIntent().hasExtra("market")) {
                marketName = getIntent().getStringExtra("market");
            }

            if(getIntent().hasExtra("qcText")) {
                qcText = getIntent().getStringExtra("qcText");
            }

            // Only a non-empty qcText replaces the hint; otherwise the layout's own text stays.
            if(StringUtils2.isNotEmpty(qcText)) {
                codeHintText.setText(qcText);
            }

            LogUtil2.debug(LOG_TAG, "》》》shareMsg：" + shareMsg + " \nutf" + decodedShareMsg + " \nshareLink:" + shareLink + "\n shareUrl:" + shareUrl + "\n marketString:" + marketName);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Nullable
            @Override
            @RequiresApi(21)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The interceptor is asked first, and a null answer lets the WebView load the
                // request itself.
                WebResourceResponse response = WebResourceInterceptor.intercept(view, request);
                if(response != null) {
                    return response;
                }

                return super.shouldInterceptRequest(view, request);

            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigated URL loads in this same WebView, and returning true keeps the
                // system from handing it to an outside app.
                view.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtil2.debug(LOG_TAG, "onProgressChanged:" + newProgress);
                loadProgress = newProgress;
            }
        });
        // Parameters from ErrorHandler.getSignedParams are appended to the link before loading,
        // and the field keeps the appended form.
        if(!TextUtils.isEmpty(shareLink)) {
            Map<String, String> params = ErrorHandler.getSignedParams(this , null);
            shareLink = UrlUtils2.appendParams(shareLink, params);
            LogUtil2.debug(LOG_TAG, ">> shareLink:" + shareLink);
            webView.loadUrl(shareLink);
        }
        if(!TextUtils.isEmpty(shareUrl)) {
            urlText.setText(shareUrl);
            // Width and height come from the same dimension, so the QR bitmap is square.
            // showQrCode draws nothing when the normalized text is empty.
            showQrCode(qrCodeImage, StringUtils2.normalize(shareUrl), getResources().getDimensionPixelOffset(R.dimen.margin_187dp),
                    getResources().getDimensionPixelOffset(R.dimen.margin_187dp));
        }
    }

    private void initView() {
        codeHintText     = findViewById(R.id.tv_code_hint);
        shareBackground     = findViewById(R.id.rl_shar_bg);
        qrCodeImage = findViewById(R.id.iv_user_qrcode);
        iconRecycler = findViewById(R.id.rv_shar_icon);
        imageCloseButton =  findViewById(R.id.iv_shar_img_close);

        closeButton =  findViewById(R.id.iv_shar_close);
        urlText =  findViewById(R.id.tv_shar_url);
        copyButton =  findViewById(R.id.tv_shar_copy);
        webView =  findViewById(R.id.share_webview);

        copyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        imageCloseButton.setOnClickListener(this);
        iconRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        List<ShareChannel> sharItems = buildShareItems();
        iconAdapter = new ShareIconAdapter(sharItems);
        iconAdapter.setNightMode(true);

        iconAdapter.addItemClickListener(new ShareItemClickListener(this));
        iconRecycler.setAdapter(iconAdapter);
    }

    /**
     * The Bundle becomes the intent extras, so its keys must match those read in initData:
     * shareMsg, shareLink, shareUrl, market and qcText.
     */
    public static void launch(Context context, Bundle args) {
        Intent intent = new Intent(context, ShareWebviewAct.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void exitToHome() {
        // This is posted before super.exitToHome, so subscribers receive the final share state.
        EventBus.getDefault().post(new ShareOptionState(shareState));
        super.exitToHome();
    }

    protected void showQrCode(ImageView qrCodeImage, String qrText, int width, int height) {
        if(TextUtils.isEmpty(qrText)) return;

        Bitmap qrCode = ShareHelper.createQrCode(qrText, width, height);
        qrCodeImage.setImageBitmap(qrCode);
    }

    /**
     * List order is the icon order on screen. The third argument is the type code that
     * ShareItemClickListener switches on, e.g. 3 starts WhatsApp and 7 saves to the album.
     */
    public List<ShareChannel> buildShareItems() {
        List<ShareChannel> items = new ArrayList<>();
        items.add(new ShareChannel(R.drawable.shar_whatsapp_icon, "whatsapp ", 3));
        items.add(new ShareChannel(R.drawable.shar_facebook_icon, "facebook", 2));

        items.add(new ShareChannel(R.drawable.shar_message_icon, "Message", 8));
        items.add(new ShareChannel(R.drawable.shar_telegram_icon, "telegram", 4));


        items.add(new ShareChannel(R.drawable.shar_save_sdcard_icon, getResources().getString(R.string.s38_405), 7));

        items.add(new ShareChannel(R.drawable.shar_twitter_icon, "twitter", 1));
        items.add(new ShareChannel(R.drawable.shar_system_icon, getResources().getString(R.string.s38_404), 6));
        items.add(new ShareChannel(R.drawable.shar_linkedin_icon, "linkedin", 5));

        return items;
    }

    /**
     * Prefers the decoded message, and falls back to the raw extra when decoding failed or gave an
     * empty string.
     */
    public String getShareMessage() {
        if(TextUtils.isEmpty(decodedShareMsg))
            return shareMsg;
        else
            return decodedShareMsg;
    }

    /**
     * Message and URL are joined by one space, e.g. decoded "Join me" with shareUrl "u" gives
     * "Join me u". A null part is written as "null" by string concatenation.
     */
    public String getShareText() {
        if(TextUtils.isEmpty(decodedShareMsg))
            return shareMsg + " " + shareUrl;
        else
            return decodedShareMsg + " " + shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Renders shareBackground into an ARGB_8888 bitmap and writes it as a JPEG under the
     * StorageUtils cache directory. When rendering returns null or the write fails, imageUri keeps
     * its previous value.
     */
    public void saveScreenshot() {
        File cacheDir = StorageUtils.getCacheDirectory(this);
        LogUtil2.debug(LOG_TAG, "获取缓存路径：" + cacheDir.getAbsolutePath());
        imageSavePath = cacheDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + "_cacheImage.jpg";
        screenshotBitmap = ImageUtils2.viewToBitmapArgb8888(shareBackground);
        if(screenshotBitmap == null) return;
        boolean result = ImageUtils2.saveBitmapToPath(screenshotBitmap, imageSavePath, Bitmap.CompressFormat.JPEG);
        LogUtil2.debug(LOG_TAG, "缓存图片是否成功：" + result + " savePath:" + imageSavePath);
        if(result) {
            imageUri = UriUtils.fromFile(new File(imageSavePath));
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked before the id branch.
        ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.iv_shar_close) {
            AnalyticsUtils.logEvent2(this, "click_close_bottom_right_share_page");
            exitToHome();
        } else if (id == R.id.iv_shar_img_close) {
            AnalyticsUtils.logEvent2(this, "click_close_share_page");
            exitToHome();
        } else if (id == R.id.tv_shar_copy) {
            String url = getShareUrl();
            if(!TextUtils.isEmpty(url)) {
                TextUtil.copyText(urlText, url);
                // Copying counts as a share only when there was a URL to copy.
                shareState = STATE_BUSY;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WebView.enableSlowWholeDocumentDraw has to be called before any WebView is created, so
        // it comes before the layout holding the WebView is inflated. It makes the WebView draw
        // the whole document when rendered to a bitmap, not only the visible part.
        enableSlowDraw();
        setContentViewWithStatusBarRes(R.layout.act_share_webview);

        // initView binds the views that initData writes into, so this order must stay.
        initView();
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the read permission, is checked. A denial does nothing, so the
        // user sees no toast.
        if(requestCode == REQUEST_CODE_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            saveScreenshotToAlbum();
        }
    }

    private void enableSlowDraw() {
        WebView.enableSlowWholeDocumentDraw();
    }

    /**
     * Works like saveScreenshot but writes to the external cache dir and then copies the file into
     * the gallery with ImageUtils2.saveImageToGallery. It is wrapped in runOnUiThread because it
     * is reached from the permission callback as well as from a tap, and rendering the view needs
     * the UI thread.
     */
    public void saveScreenshotToAlbum() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String fileName = System.currentTimeMillis() + "_cacheImage.jpg";
                imageSavePath = getExternalCacheDir().getAbsolutePath() + File.separator + fileName;
                screenshotBitmap = ImageUtils2.viewToBitmapArgb8888(shareBackground);
                if(screenshotBitmap == null) return;
                boolean result = ImageUtils2.saveBitmapToPath(screenshotBitmap, imageSavePath, Bitmap.CompressFormat.JPEG);
                LogUtil2.debug(LOG_TAG, "缓存图片是否成功：" + result + " savePath:" + imageSavePath);
                if(result) {
                    // A non-null Uri means the gallery insert worked and shows s38_424, while null
                    // shows s8_26. If the JPEG write itself fails, no toast appears at all.
                    android.net.Uri saveImageFile = ImageUtils2.saveImageToGallery(new File(imageSavePath), fileName);
                    if(saveImageFile != null) {
                        showToast(getResources().getString(R.string.s38_424));
                    } else {
                        showToast(getResources().getString(R.string.s8_26));
                    }
                }
            }
        });
    }

}
