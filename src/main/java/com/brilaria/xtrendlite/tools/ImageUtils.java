/*
 * Saves bitmaps to the gallery and builds tinted drawables. The save paths turn a BitmapDrawable
 * or a base64 string into a Bitmap on the caller's thread and pass the write to
 * TaskDispatcher.execute2; the task calls ImageUtils2.saveBitmapToDcim and, if a file exists
 * afterwards and the top activity is valid, posts a toast to the main looper. Tint helpers wrap
 * and mutate through DrawableCompat before setting a tint list, so other drawables from the same
 * resource keep their look. scanMediaFile separately registers an existing file with MediaStore.
 */
package com.brilaria.xtrendlite.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;

import java.io.File;

public class ImageUtils {

    static String TAG = "s0";

    /**
     * Runs inside the dispatched task; a bitmap BitmapUtils.isEmpty rejects is skipped, and
     * failures are printed, so a failed save just shows no toast.
     */
    private static void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format) {
        try {
            if (BitmapUtils.isEmpty(bitmap)) {
                return;
            }
            File file = ImageUtils2.saveBitmapToDcim(bitmap, format);
            if (file != null && file.exists() && ActivityUtils2.isActivityValid(BaseActivity.getTopActivity())) {
                LogUtil2.debug(TAG, "保存图片位置：" + file.getPath());
                // Posting to the main looper puts the toast on the UI thread whatever thread this
                // runs on.
                new Handler(Looper.getMainLooper()).post(ImageUtils::showSaveTip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as saveBitmap with JPEG fixed and its own tip method.
     */
    private static void saveBitmapAsJpeg(Bitmap bitmap) {
        try {
            if (BitmapUtils.isEmpty(bitmap)) {
                return;
            }
            File file = ImageUtils2.saveBitmapToDcim(bitmap, Bitmap.CompressFormat.JPEG);
            if (file != null && file.exists() && ActivityUtils2.isActivityValid(BaseActivity.getTopActivity())) {
                LogUtil2.debug(TAG, "保存图片位置：" + file.getPath());
                new Handler(Looper.getMainLooper()).post(ImageUtils::showJpegSaveTip);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only a BitmapDrawable yields a bitmap; null, vector, shape and other drawables return
     * without saving and without telling the caller.
     */
    public static void saveDrawable(Drawable drawable, Bitmap.CompressFormat format) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDraw = (BitmapDrawable) drawable;
            bitmap = bmpDraw.getBitmap();
        }
        if (bitmap == null) {
            return;
        }
        // Final copy so the lambda can capture it.
        Bitmap finalBitmap = bitmap;
        TaskDispatcher.getInstance().execute2(() -> {
            saveBitmap(finalBitmap, format);

        });
    }


    public static void saveDrawableAsJpeg(Drawable drawable) {
        saveDrawable(drawable, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Malformed base64 throws IllegalArgumentException and undecodable bytes make decodeByteArray
     * return null; both end at the null check with an error log. Decoding runs on the caller's
     * thread, and the output is always JPEG whatever the bytes held.
     */
    public static void saveBase64Image(String base64Image) {
        Bitmap bitmap = null;
        try {
            // Decode base64 string to byte array
            byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);

            // Decode byte array to Bitmap
            bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);


        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            LogUtil2.error(TAG, "bitmap===null");
            return;
        }
        Bitmap finalBitmap = bitmap;
        TaskDispatcher.getInstance().execute2(() -> {
            saveBitmapAsJpeg(finalBitmap);

        });

    }

    /**
     * Loads through Resources.getDrawable without a theme, then tints with a colour resource.
     */
    public static Drawable tintDrawableResWithColorRes(Context context, int drawableResId, int colorResId) {
        Drawable drawableRes = context.getResources().getDrawable(drawableResId);
        return tintDrawableWithColorRes(context, drawableRes, colorResId);
    }

    /**
     * Alias of tintDrawableResWithColorRes, as is tintDrawable.
     */
    public static Drawable getTintedDrawable(Context context, int drawableResId, int colorResId) {
        return tintDrawableResWithColorRes(context, drawableResId, colorResId);
    }

    public static Drawable tintDrawable(Context context, int drawableResId, int colorResId) {
        return tintDrawableResWithColorRes(context, drawableResId, colorResId);
    }

    /**
     * Alias of tintDrawableWithColor, taking a colour int instead of a resource id.
     */
    public static Drawable getColoredDrawable(Context context, int drawableId, int color) {
        return tintDrawableWithColor(context, drawableId, color);
    }

    public static Drawable tintDrawableWithColorRes(Context context, Drawable drawable, int colorResId) {
        // A selector resource keeps its per-state colours, so the tint follows the drawable's
        // state.
        ColorStateList colorStateList = context.getResources().getColorStateList(colorResId);
        Drawable compatDrawable = DrawableCompat.wrap(drawable);
        Drawable wrapDrawable = compatDrawable.mutate();
        DrawableCompat.setTintList(wrapDrawable, colorStateList);
        return wrapDrawable;
    }

    public static Drawable tintDrawableWithColor(Context context, int drawableId, int color) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // 获取透明度（alpha）的值
        try {
            // The tint uses the opaque RGB and the alpha moves to the drawable: 0x80FF0000 tints
            // pure red at drawable alpha 128. With alpha 0 the colour is used as given and
            // drawable alpha stays.
            int alpha = Color.alpha(color);

            LogUtil2.error("tintDrawableByColor", "alpha===" + alpha);
            // 透明度大于0时用不透明的颜色着色，透明度另外设置到Drawable上
            ColorStateList colorStateList = ColorStateList.valueOf(alpha > 0 ? Color.rgb(Color.red(color), Color.green(color), Color.blue(color)) : color);
            // 创建着色后的Drawable对象
            drawable = DrawableCompat.wrap(drawable).mutate();

            // 使用着色列表对Drawable对象进行着色
            DrawableCompat.setTintList(drawable, colorStateList);
            if (alpha > 0) {
                drawable.setAlpha(alpha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static Drawable tintDrawableWithStateColor(Context context, int drawableId, @ColorInt int colorInt) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        try {

            // 创建一个列表，列表中包含状态及对应的颜色值
            int[][] state = new int[][]{
                    new int[]{android.R.attr.state_pressed}, // 按下状态
                    new int[]{} // 默认状态
            };
            int[] colors = new int[]{
                    colorInt,    colorInt
            };
            // 创建状态颜色列表
            ColorStateList stateList = new ColorStateList(state, colors);

            // 将状态颜色列表应用到 Drawable 上
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, stateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static Drawable tintDrawableWithColorInt(Drawable drawable, @ColorInt int colorInt) {
        try {
            // 创建着色列表
            ColorStateList colorStateList = ColorStateList.valueOf(colorInt);
            // 创建着色后的Drawable对象
            drawable = DrawableCompat.wrap(drawable).mutate();

            // 使用着色列表对Drawable对象进行着色
            DrawableCompat.setTintList(drawable, colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static void scanMediaFile(File f) {
        if (f == null) {
            return;
        }
        String path = f.getAbsolutePath();
        String name = f.getName();
        Context context = MyApplication.getInstance();
        ContentResolver cr = context.getContentResolver();
        try {
            MediaStore.Images.Media.insertImage(cr, path, name, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
        context.sendBroadcast(intent);
    }

    private static void showSaveTip() {
        // getTopActivity is read when the posted task runs; both tips show string s22_61.
        DialogUtils.showDefaultToast(BaseActivity.getTopActivity(), BaseActivity.getTopActivity().getString(R.string.s22_61));
    }

    private static void showJpegSaveTip() {
        DialogUtils.showDefaultToast(BaseActivity.getTopActivity(), BaseActivity.getTopActivity().getString(R.string.s22_61));
    }
}
