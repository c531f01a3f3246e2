/*
 * Builds an invitation card and hands it to share channels or to the gallery. onCreate binds the
 * views and a horizontal row of share channels, then asks SharVM for the share details of a fixed
 * scene. When the details arrive, the card's banner, circular avatar, QR code, link and nickname
 * are filled in. Each finished Glide image load, and each share click, renders the card layout to
 * a JPEG in the cache directory and stores its Uri in imageUri, which the share helpers read.
 * Channel clicks are dispatched by numeric type in a static nested listener that reaches the
 * activity through an explicit reference.
 */
package com.brilaria.xtrendlite.moudle.share.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.netease.nim.uikit.glide.StorageUtils;
import com.rynatsa.xtrendlite.R;
import com.brilaria.eight.moudle.share.vm.SharVM;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.share.ShareHelper;
import com.brilaria.xtrendlite.moudle.share.adapter.ShareIconAdapter;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.ImageUtils2;
import com.brilaria.xtrendlite.tools.TextUtil;
import com.brilaria.xtrendlite.tools.UriUtils;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.tools.holder.ViewHolderClickListener;
import app.prefs.LogUtil2;
import app.share.ShareChannel;
import app.share.ShareViewDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SharingImgAct extends BaseActivity implements View.OnClickListener {

    /**
     * Last bitmap rendered from the card layout; every cache or save call overwrites it.
     */
    private Bitmap shareBitmap;
    private ShareIconAdapter shareIconAdapter;

    /**
     * Sends no extras, so everything the screen shows comes from the request made in
     * loadShareInfo.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SharingImgAct.class);
        context.startActivity(intent);
    }

    private RecyclerView iconRecyclerView;
    private ImageView closeButton;
    private TextView copyTextView;
    private LinearLayout uploadImageLayout;

    private ImageView qrCodeImageView;

    private ImageView uploadTopImageView;

    private ImageView headImageView;

    private TextView nameTextView;

    private TextView urlTextView;

    private ImageView imageCloseButton;
    /**
     * Path of the JPEG most recently written by cacheShareImage or saveShareImage; each call
     * builds a new timestamped name instead of reusing the old file.
     */
    private String cachePath = "";
    private static final String LOG_TAG = "分享 SharingImgAct";
    private ShareViewDetail shareData;
    private SharVM shareViewModel;

    /**
     * Matched in onRequestPermissionsResult to find the storage request made for the save-to-album
     * channel.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 98765;
    /**
     * Uri of the last card image that cacheShareImage saved; it stays null until a save succeeds
     * and keeps its previous value when a later save fails, so share helpers can receive null.
     */
    Uri imageUri = null;

    /**
     * An empty url leaves the ImageView unchanged; otherwise the code is drawn as a square whose
     * side is the margin_150dp dimension in pixels.
     */
    private void showQrCode(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            imageView.setImageBitmap(ShareHelper.createQrCode(url, getResources().getDimensionPixelOffset(R.dimen.margin_150dp), getResources().getDimensionPixelOffset(R.dimen.margin_150dp)));
        }
    }

    private void initView() {
        iconRecyclerView = findViewById(R.id.rv_shar_icon);
        imageCloseButton = findViewById(R.id.iv_shar_img_close);
        closeButton = findViewById(R.id.iv_shar_close);
        urlTextView = findViewById(R.id.tv_shar_url);
        copyTextView = findViewById(R.id.tv_shar_copy);
        uploadImageLayout = findViewById(R.id.ll_shar_upload_img);
        qrCodeImageView = findViewById(R.id.iv_shar_qr_code);
        headImageView = findViewById(R.id.iv_shar_head);
        nameTextView = findViewById(R.id.tv_shar_name);
        uploadTopImageView = findViewById(R.id.iv_shar_upload_top);
        // The posted Runnable runs after layout on the main thread but performs no work.
        uploadImageLayout.post(new Runnable() {
            @Override
            public void run() {

            }
        });
        // The activity is the single click handler for the copy text and both close buttons;
        // onClick tells them apart by view id.
        copyTextView.setOnClickListener(SharingImgAct.this);
        closeButton.setOnClickListener(this);
        imageCloseButton.setOnClickListener(this);
        iconRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the fixed channel list, and taps reach ShareItemClickListener,
        // which switches on each channel's type.
        List<ShareChannel> shareChannels = buildShareItems();
        shareIconAdapter = new ShareIconAdapter(shareChannels);
        shareIconAdapter.addItemClickListener(new ShareItemClickListener(this));
        iconRecyclerView.setAdapter(shareIconAdapter);

    }

    /**
     * 加载分享项目
     */
    private void loadShareInfo() {

        // The ViewModel is scoped to this activity, and the observer is tied to its lifecycle, so
        // responses stop arriving once it is destroyed.
        shareViewModel = ViewModelProviders.of(this).get(SharVM.class);
        shareViewModel.getDreamLiveData().observe(SharingImgAct.this, new Observer<HttpResponse<ShareViewDetail>>() {
            @Override
            public void onChanged(HttpResponse<ShareViewDetail> shareViewDetailHttpResponse) {
                // A null response or null data is ignored, leaving shareData null, so the getters
                // keep returning empty strings.
                if (shareViewDetailHttpResponse != null && shareViewDetailHttpResponse.getData() != null) {
                    shareData = shareViewDetailHttpResponse.getData();
                    shareLink = getShareUrl();
                    // Depends on shareData being set on the line above, because loadShareImages
                    // does nothing while it is null.
                    loadShareImages();
                }
            }
        });
        // The fixed scene string in shareScene selects which share details the request returns.
        shareViewModel.requestShareDream(shareScene);
    }


    /**
     * The list order is the order shown on screen; the third argument is the type code that
     * onItemClick switches on. For example, twitter is listed sixth but has type 1, so the order
     * and the type are independent.
     */
    public List<ShareChannel> buildShareItems() {
        List<ShareChannel> data = new ArrayList<>();
        data.add(new ShareChannel(R.drawable.shar_whatsapp_icon, "whatsapp ", 3));
        data.add(new ShareChannel(R.drawable.shar_facebook_icon, "facebook", 2));
        data.add(new ShareChannel(R.drawable.shar_message_icon, "Message", 8));
        data.add(new ShareChannel(R.drawable.shar_telegram_icon, "telegram", 4));
        data.add(new ShareChannel(R.drawable.shar_save_sdcard_icon, getResources().getString(R.string.s38_405), 7));
        data.add(new ShareChannel(R.drawable.shar_twitter_icon, "twitter", 1));
        data.add(new ShareChannel(R.drawable.shar_system_icon, getResources().getString(R.string.s38_404), 6));
        data.add(new ShareChannel(R.drawable.shar_linkedin_icon, "linkedin", 5));
        return data;
    }

    /**
     * Returns the summary, or "" before the share details have loaded.
     */
    public String getShareTitle() {
        if (shareData != null) {
            return shareData.getSummary();
        }
        return "";
    }

    public String getShareContent() {
        if (shareData != null) {
            // Joins the summary and the url with one space, e.g. summary "Hi" and url "x/y" give
            // "Hi x/y".
            return shareData.getSummary() + " " + shareData.getShareUrl();
        }
        return "";
    }

    public String getShareUrl() {
        if (shareData != null) {
            return shareData.getShareUrl();
        }
        return "";
    }

    /**
     * 缓存图片，供分享使用
     */
    public void cacheShareImage() {
        // Writes to the app cache from StorageUtils, unlike saveShareImage, which uses
        // getExternalCacheDir.
        File fileCache = StorageUtils.getCacheDirectory(this);
        LogUtil2.debug(LOG_TAG, "获取缓存路径：" + fileCache.getAbsolutePath());
        // Names the file <cache dir>/<current millis>_cacheImage.jpg, so repeated calls create
        // separate files.
        cachePath = fileCache.getAbsolutePath() + File.separator + System.currentTimeMillis() + "_cacheImage.jpg";
        // Captures the card as currently drawn; images still loading are simply missing from the
        // bitmap.
        shareBitmap = ImageUtils2.viewToBitmapArgb8888(uploadImageLayout);
        boolean isSave = ImageUtils2.saveBitmapToPath(shareBitmap, cachePath, Bitmap.CompressFormat.JPEG);
        LogUtil2.debug(LOG_TAG, "缓存图片是否成功：" + isSave);
        if (isSave) {
            // Only a successful save replaces imageUri; on failure the old Uri remains.
            imageUri = UriUtils.fromFile(new File(cachePath));
        }
    }

    public void loadShareImages() {
        if (shareData != null) {
            // The listeners only observe the load: returning false lets Glide still put the image
            // into the view.
            Glide.with(SharingImgAct.this).load(shareData.getImageUrl()).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Re-caches once the banner is ready so the cached card includes it; the
                    // avatar listener does the same, so a full load writes at least two files.
                    cacheShareImage();
                    return false;
                }
            }).into(uploadTopImageView);
            // CircleCrop makes the avatar round before it is shown and cached.
            Glide.with(SharingImgAct.this).load(shareData.getAvatarPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    cacheShareImage();
                    return false;
                }
            }).into(headImageView);
            showQrCode(qrCodeImageView, getShareUrl());
            urlTextView.setText(getShareUrl());
            // The nickname is inserted into the s38_400 format string.
            nameTextView.setText(getResources().getString(R.string.s38_400, shareData.getNickName()));

        }
    }

    /**
     * Static, so it holds the activity only through the explicit field; the nested
     * FacebookShareCallback reaches the activity through this listener.
     */
    private static class ShareItemClickListener implements ViewHolderClickListener<CommonViewHolder> {
        final SharingImgAct activity;

        ShareItemClickListener(SharingImgAct activity) {
            this.activity = activity;
        }


        /**
         * 分享到whatsapp
         */
        private void shareViaWhatsApp() {
            // 图片相关操作，在主线程中执行
            activity.cacheShareImage();
            // 执行分享逻辑
            ShareHelper.shareToWhatsApp(activity, activity.imageUri, activity.getShareContent(), (e) -> {
                // 错误回调
                handleWhatsAppError(e);
            });
        }

        /**
         * The exception is not inspected; a toast built from s38_425 and the channel name is
         * shown.
         */
        private void handleWhatsAppError(RuntimeException e) {
            activity.showToast(activity.getResources().getString(R.string.s38_425, "whatsapp"));
        }


        /**
         * 分享到facebook
         */
        private void shareTitleUrlImage() {
            // 图片相关操作，在主线程中执行
            activity.cacheShareImage();
            // 执行分享逻辑
            ShareHelper.shareFacebookLink(activity, activity.getShareTitle(), activity.getShareUrl(), activity.imageUri);
        }


        /**
         * linkedin分享
         */
        private void shareViaLinkedIn() {
            // 图片相关操作，在主线程中执行
            activity.cacheShareImage();
            // 执行分享逻辑
            ShareHelper.shareToLinkedInApp(activity, activity.imageUri, activity.getShareContent(), (e) -> {
                // 错误回调
                handleLinkedInError(e);
            });
        }

        private void handleLinkedInError(RuntimeException e) {
            activity.showToast(activity.getResources().getString(R.string.s38_425, "linkedin"));
        }

        /**
         * 分享到telegram
         */
        private void shareViaTelegram() {
            // 图片相关操作，在主线程中执行
            activity.cacheShareImage();
            // 执行分享逻辑
            ShareHelper.shareToTelegram(activity, activity.imageUri, activity.getShareContent(), (e) -> {
                // 错误回调
                handleTelegramError(e);
            });
        }

        private void handleTelegramError(RuntimeException e) {
            activity.showToast(activity.getResources().getString(R.string.s38_425, "telegram"));
        }

        /**
         * 使用推特分享
         */
        private void shareViaTwitter() {
            activity.cacheShareImage();
            ShareHelper.shareImageToTwitter(activity, activity.imageUri, activity.getShareContent());
        }

        /**
         * 使用系统分享
         */
        private void shareViaSystem() {
            activity.cacheShareImage();
            ShareHelper.shareImageSystem(activity, activity.imageUri, activity.getShareContent());
        }


        /**
         * Items that are not ShareChannel, and unknown type codes, are ignored.
         */
        @Override
        public void onItemClick(CommonViewHolder holder, int position, Object item) {
            if (item instanceof ShareChannel) {
                switch (((ShareChannel) item).getType()) {
                    case 7:   //保存相册
                        // From Android Q onward the image is saved without asking for storage
                        // permissions; on older versions both read and write must be granted
                        // first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.saveShareImage();
                        } else {
                            int readPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                            int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                            if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                                // 已经获得权限，可以执行相关操作
                                activity.saveShareImage();
                            } else {
                                // 请求相应的权限
                                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // The save resumes in the activity's onRequestPermissionsResult;
                                // nothing here waits for the answer.
                                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_STORAGE_PERMISSION);
                            }
                        }
                        // Logged on every tap of this channel, whether or not the save runs.
                        AnalyticsTracker.logEvent2(activity, "click_save_picture_share_page");
                        break;
                    case 1: // twitter分享
                        // Called from a click, which already runs on the UI thread, so
                        // runOnUiThread runs the share right away rather than posting it.
                        activity.runOnUiThread(this::shareViaTwitter);
                        AnalyticsTracker.logEvent2(activity, "click_twitter_share_page");
                        break;
                    case 8: // 图片链接文字分享
                        // Type 8 logs no analytics event, unlike the other channels.
                        activity.runOnUiThread(this::shareTitleUrlImage);
                        break;
                    case 6:  // 系统分享
                        activity.runOnUiThread(this::shareViaSystem);
                        AnalyticsTracker.logEvent2(activity, "click_system_share_page");
                        break;
                    case 2: //fb
                        // Facebook is called directly with a null image and the title and url
                        // only, without caching the card first; the outcome comes back as a toast
                        // through FacebookShareCallback.
                        ShareHelper.shareToFacebook(activity, null, activity.getShareTitle(), activity.getShareUrl(), new FacebookShareCallback(this));
                        AnalyticsTracker.logEvent2(activity, "click_fb_share_page");
                        break;
                    case 5: // linkedin
                        activity.runOnUiThread(this::shareViaLinkedIn);
                        AnalyticsTracker.logEvent2(activity, "click_linkeddinr_share_page");
                        break;

                    case 4:  //telegram
                        activity.runOnUiThread(this::shareViaTelegram);
                        AnalyticsTracker.logEvent2(activity, "click_telegram_share_page");
                        break;
                    case 3://whatsapp
                        activity.runOnUiThread(this::shareViaWhatsApp);
                        AnalyticsTracker.logEvent2(activity, "click_whatsapp_share_page");
                        break;

                }
            }
        }

        private static class FacebookShareCallback implements FacebookCallback<Sharer.Result> {
            final ShareItemClickListener listener;

            FacebookShareCallback(ShareItemClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onSuccess(Sharer.Result sharerResult) {
                // Each outcome shows its own string resource: s38_423 on success, s38_432 on
                // cancel and s38_431 on error.
                listener.activity.showToast(listener.activity.getResources().getString(R.string.s38_423));

            }

            @Override
            public void onCancel() {
                listener.activity.showToast(listener.activity.getResources().getString(R.string.s38_432));
            }

            @Override
            public void onError(FacebookException error) {
                listener.activity.showToast(listener.activity.getResources().getString(R.string.s38_431));
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Every click is passed to ClickTracker before the id is checked.
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.tv_shar_copy) {
            String url = getShareUrl();
            // Copying is skipped while the url is empty, but the copy event is still logged.
            if (!TextUtils.isEmpty(url)) {
                TextUtil.copyText(urlTextView, url);
            }
            AnalyticsTracker.logEvent2(this, "click_copy_share_page");
        } else if (id == R.id.iv_shar_close) {
            AnalyticsTracker.logEvent2(this, "click_close_bottom_right_share_page");
            exitToHome();
        } else if (id == R.id.iv_shar_img_close) {
            AnalyticsTracker.logEvent2(this, "click_close_share_page");
            exitToHome();
        }
    }

    private String shareLink = "";

    /**
     * Sent with requestShareDream to select the share details.
     */
    private String shareScene = "invitedream";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // loadShareInfo, because the response fills those views.
        setContentView(R.layout.act_sharing_img);
        initView();
        loadShareInfo();
        AnalyticsTracker.logEvent2(this, "show_share_page");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are passed to super only; only the first grant result is checked, so
        // denying it means nothing is saved and no message is shown.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // Check if the permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Storage permission granted, proceed with saveShareImage
                saveShareImage();
            }
        }
    }

    /**
     * 分享图片保存到相册
     */
    public void saveShareImage() {
        // Wrapping the work in runOnUiThread lets the permission callback and click paths both
        // touch the views on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String fileName = System.currentTimeMillis() + "_cacheImage.jpg";
                // Uses the same timestamped naming as cacheShareImage, but under the external
                // cache directory, and cachePath is updated as well.
                cachePath = getExternalCacheDir().getAbsolutePath() + File.separator + fileName;
                shareBitmap = ImageUtils2.viewToBitmapArgb8888(uploadImageLayout);
                boolean isSave = ImageUtils2.saveBitmapToPath(shareBitmap, cachePath, Bitmap.CompressFormat.JPEG);
                // If the JPEG cannot be written, no toast is shown; only the gallery copy step
                // reports success or failure.
                if (isSave) {
                    // A non-null Uri from the gallery copy counts as success and shows s38_424;
                    // null shows s8_26.
                    android.net.Uri url = ImageUtils2.saveImageToGallery(new File(cachePath), fileName);
                    if (url != null) {
                        showToast(getResources().getString(R.string.s38_424));
                    } else {
                        showToast(getResources().getString(R.string.s8_26));
                    }
                }
            }
        });

    }

}
