/*
 * Static helpers for sharing content and making images to share. Most text and image sharing
 * builds one ACTION_SEND intent in shareIntentWithCallback, optionally limited to one package.
 * That method checks that some activity can handle the intent before showing a chooser, and
 * reports failure through an error callback. Other paths use the bundled Twitter and Facebook SDK
 * dialogs, or start a fixed component directly. Two helpers produce bitmaps for sharing: a QR code
 * of a string, and a capture of a WebView whose height is capped.
 */
package com.brilaria.xtrendlite.moudle.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.WebView;

import app.prefs.LogUtil2;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.share.utils.AppInstallUtils;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

public class ShareHelper {

    private static final String logTag = "分享  SharBitmapTextUtils";

    static CallbackManager callbackManager;

    /**
     * 生成二维码
     *
     * @param url       二维码内容
     * @param widthPix  图片的宽
     * @param heightPix 图片的高
     */
    public static Bitmap createQrCode(String url, int widthPix, int heightPix) {
        // Empty or null content returns null before any encoding; a WriterException later also
        // yields null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            int halfW = widthPix / 2;
            int halfH = heightPix / 2;
            // Hints: UTF-8 so non-ASCII text encodes correctly, error correction level H (the
            // highest that QR defines), and zero margin so the code fills the whole bitmap.
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置字符编码
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, 0);//无边框
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            // Pixels are stored row by row at index y * widthPix + x; for example, with width 200,
            // the pixel at x=3, y=2 is at index 403. Set modules become opaque black and unset
            // ones opaque white.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (x >= halfW && x < halfW + 0 && y >= halfH && y < halfH + 0) {
                        pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * widthPix + x] = 0xff000000;
                        } else {
                            pixels[y * widthPix + x] = 0xffffffff;
                        }
                    }
                }
            }
            bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 判断是否可以启动某个Intent
     *
     * @param intent 需要启动的Intent
     * @return true:可以启动 false不可以启动
     */
    private static boolean isIntentResolvable(final Intent intent) {
        // Queries through the application's PackageManager with MATCH_DEFAULT_ONLY, so only
        // activities that accept implicit intents in the default category count.
        List<ResolveInfo> activities = MyApplication.getInstance().getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0; //已知该应用的某个Activity 可以完成分享的打开操作
    }


    /**
     * 判断文件 Uri 是否正确
     */
    private static boolean hasImageData(Uri uri) {
        String[] pathCol = {MediaStore.Images.ImageColumns.DATA};
        // Returns true only when the resolver gives a non-null cursor with at least one row for
        // the DATA column; the cursor is closed on both the true and the false path.
        Cursor cursor = MyApplication.getInstance().getContentResolver().query(uri, pathCol, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }


    /**
     * 调用 Intent 进行分享操作的回调
     */
    public interface ShareErrorCallback {
        void onError(RuntimeException runtimeException);
    }

    /**
     * Extends the error callback so that it can be passed wherever a ShareErrorCallback is
     * expected; within this class only onError is ever invoked.
     */
    public interface ShareSuccessCallback extends ShareErrorCallback {
        void onSuccess();
    }


    /**
     * 主动调用 intent 进行分享操作的公共方法，可以传入文本，也可以传入图片路径，也可以二者都传，根据不同分享需求来
     *
     * @param mContext     分享 context
     * @param packageName  包名
     * @param dialogTitle  选择应用对话框的标题
     * @param shareMessage 分享内容
     * @param imageUri     分享的图片的路径
     * @param callback     回调
     */
    public static void shareIntentWithCallback(Context mContext, String packageName,
                                               String dialogTitle,
                                               String shareMessage,
                                               Uri imageUri, ShareErrorCallback callback) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        if (TextUtils.isEmpty(dialogTitle)) {
            // A missing title falls back to "send" for the chooser.
            dialogTitle = "send";
        }
        if (!TextUtils.isEmpty(shareMessage)) {
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        }
        if (imageUri != null && hasImageData(imageUri)) {
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        }
        if (!TextUtils.isEmpty(packageName)) {
            shareIntent.setPackage(packageName);
        }
        // The check runs on the unwrapped intent, including any package limit, so a missing target
        // app is reported through the callback instead of showing an empty chooser.
        if (!isIntentResolvable(shareIntent)) {
            LogUtil2.error(logTag, "Intent 分享失败，未找到该应用");
            if (callback != null) {
                callback.onError(new RuntimeException("Intent 分享失败，未找到该应用"));
            }
            return;
        }
        mContext.startActivity(Intent.createChooser(shareIntent, dialogTitle));
    }

    /**
     * 分享到 WhatsApp
     */
    public static void shareToWhatsApp(Context context, Uri uri, String shareMessage, ShareErrorCallback callback) {
        // A null uri returns without sharing and without calling the callback.
        if (uri != null) {
            shareIntentWithCallback(context, "com.whatsapp", null, shareMessage, uri, callback);
        }
    }

    /**
     * 通过 Twitter 分享，可加回调
     *
     * @param context      Context
     * @param uri          分享 uri
     * @param shareMessage 分享文字
     * @param callback     回调函数
     */
    public static void shareToTwitter(Context context, Uri uri, String shareMessage, ShareErrorCallback callback) {
        // Any exception while building or showing the composer is caught, logged and reported as
        // an error through the callback, if one is given.
        try {
            TweetComposer.Builder builder = new TweetComposer.Builder(context);
            if (!TextUtils.isEmpty(shareMessage)) {
                builder.text(shareMessage);
            }
            if (uri != null) {
                builder.image(uri);
            }
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new RuntimeException("未找到该应用"));
            }
        }

    }

    public static void shareImageToTwitter(Context context, Uri uri, String shareMessage) {
        shareToTwitter(context, uri, shareMessage, null);
    }

    /**
     * The path is wrapped as a file Uri and posted with fixed text; unlike shareToTwitter,
     * exceptions here are not caught.
     */
    public static void shareFileToTwitter(Context context, String uri) {
        Uri fileUri = Uri.fromFile(new File(uri));
        TweetComposer.Builder builder = new TweetComposer.Builder(context)
                //发布文本
                .text("just setting up my Twitter Kit.");
        if (fileUri != null) {
            //发布图片
            builder.image(fileUri);
        }
        builder.show();
    }

    /**
     * 指定包名分享，可加回调
     */
    public static void shareToTelegram(Context context, Uri uri, String shareMessage, ShareErrorCallback callback) {
        if (uri != null) {
            // Three package names are tried in order, and the first installed one is used; if none
            // is installed, the callback gets an error and nothing is started.
            String mPackageName = "org.telegram.messenger";
            if (!AppInstallUtils.isAppInstalled(context, mPackageName)) {
                mPackageName = "org.telegram.messenger.web";
            }
            if (!AppInstallUtils.isAppInstalled(context, mPackageName)) {
                mPackageName = "org.telegram.messenger.beta";
            }
            if (!AppInstallUtils.isAppInstalled(context, mPackageName)) {
                if (callback != null) {
                    callback.onError(new RuntimeException("未找到该应用"));
                }
                return;
            }

            shareIntentWithCallback(context, mPackageName, null, shareMessage, uri, callback);
        }
    }

    /**
     * A null uri does nothing; otherwise the share goes through the common intent path, limited to
     * one fixed package.
     */
    public static void shareToLinkedInApp(Context context, Uri uri, String shareMessage, ShareErrorCallback callback) {
        if (uri != null) {
            String mPackageName = "com.linkedin.android";
            shareIntentWithCallback(context, mPackageName, null, shareMessage, uri, callback);
        }

    }

    /**
     * 直接分享网址
     */
    public static void shareFacebookLink(BaseActivity context, String linkUrl, String quoteStr,
                                         Uri imageUrl) {
        shareFacebookLink(context, linkUrl, quoteStr, null);
    }


    /**
     * 分享到Facebook
     *
     * @param shareBitmap      分享图片
     * @param tags             话题标签
     * @param linkUrl          分享链接
     * @param facebookCallback 回调
     */
    public static void shareToFacebook(BaseActivity context, Bitmap shareBitmap,
                                       String tags,
                                       String linkUrl,
                                       FacebookCallback<Sharer.Result> facebookCallback) {
        // A null context does nothing; otherwise the link and one hashtag are wrapped in link
        // content for the SDK share dialog.
        if (context != null) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(linkUrl))
                    .setShareHashtag(new ShareHashtag.Builder()
                            .setHashtag(tags)
                            .build())
                    .build();

            ShareDialog shareDialog = new ShareDialog(context);
            // The result callback is registered only when one is given; AUTOMATIC mode lets the
            // SDK choose between the native app and a web dialog.
            if (facebookCallback != null) {
                shareDialog.registerCallback(CallbackManager.Factory.create(), facebookCallback);
            }
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

        }
    }


    /**
     * 直接调用系统分享
     *
     * @param context：分享 context
     * @param imageUri：图片 uri
     * @param shareMessage：分享内容
     */
    public static void shareImageSystem(Context context, Uri imageUri,
                                        String shareMessage) {
        // A null uri is skipped; otherwise no package is set, so any app that can handle the
        // intent is offered in the chooser.
        if (imageUri != null) {
            LogUtil2.debug(logTag, "系统分享图片路径：" + imageUri);
            shareIntent(context, null, null, shareMessage, imageUri);
        }
    }


    /**
     * 分享 Messenger
     *
     * @param context：分享 context
     * @param shareMessage：分享内容
     * @param linkUrl：分享链接的路径
     * @param mediaPath：分享的文件路径
     */
    public static void shareToMessenger(BaseActivity context,
                                        String shareMessage,
                                        String linkUrl, Uri mediaPath, ShareSuccessCallback callback) {
        // The success callback is passed as an error callback, so only a failure to resolve the
        // target package reaches it.
        shareIntentWithCallback(context, "com.facebook.orca", null, shareMessage, mediaPath, callback);
    }

    /**
     * 系统通用分享
     *
     * @param context:分享 Activity 的 context
     * @param dialogTitle
     * @param shareText:分享文字
     * @param saveUri:分享的文件路径
     */
    public static void shareIntent(Context context, String packageName, String dialogTitle,
                                   String shareText, Uri saveUri) {
        // No callback is passed, so when no app can handle the intent the failure is only logged.
        shareIntentWithCallback(context, packageName, dialogTitle, shareText, saveUri, null);
    }

    /**
     * 分享到 LinkedIn
     *
     * @param context
     * @param saveBitmap  分享图片
     * @param shareString 分享文字
     */
    public static void shareToLinkedIn(Context context, Bitmap saveBitmap, String shareString) {

        if (saveBitmap != null) {
            // The bitmap is first saved into the MediaStore image collection, titled "IMG" plus
            // the current time, so that it can be shared by content Uri.
            String saveUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), saveBitmap,
                    "IMG" + Calendar.getInstance().getTime(), null);
            Uri uri = Uri.parse(saveUri);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            if (!TextUtils.isEmpty(shareString)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);
            }
            if (uri != null && hasImageData(uri)) {
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // An explicit component is started directly, without the isIntentResolvable check used
            // by shareIntentWithCallback.
            shareIntent.setClassName("com.linkedin.android", "com.linkedin.android.infra.navigation.MainActivity");
            context.startActivity(shareIntent);
        }
    }


    /**
     * webview网页截屏
     */
    public static Bitmap captureWebView(Context context, WebView webView) {
        if (webView == null || context == null) {
            return null;
        }
        // The capture is capped at six display heights. Example: content height 2000 at scale 2.5
        // gives 5000 px, which is kept under a cap of 11520 on a 1920 px display; 6000 at 2.5
        // gives 15000 px, which is cut to 11520.
        int maxScreenHeight = ScreenUtil.getDisplayHeight() * 6;
        float webViewScale = webView.getScale();
        int contentSize = webView.getContentHeight();
        // 内容高度乘以缩放比例得到实际像素高度
        int contentHeight = (int) (contentSize * webViewScale + 0.5);
        int screenHeight;
        if (contentHeight > maxScreenHeight) {//最大不要超过屏幕的6倍,不能让截屏生成的图太大
            LogUtil2.debug("xxxx", "screenHeight Very Big");
            screenHeight = maxScreenHeight;
        } else {
            screenHeight = contentHeight;
        }
        // Zero height (for example, before the content has loaded) returns null instead of
        // creating an empty bitmap.
        if (screenHeight > 0) {
            // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, which halves memory
            // for tall captures, at the cost of having no alpha channel.
            Bitmap toShareBitmap = Bitmap.createBitmap(webView.getWidth(), screenHeight, Bitmap.Config.RGB_565);
            Canvas cv = new Canvas(toShareBitmap);
            webView.draw(cv);
            return toShareBitmap;
        }

        return null;
    }
}
