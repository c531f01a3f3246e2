package com.netease.nim.uikit.common.util.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.glide.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Stand-in for the NetEase IM UI kit (not served by Maven Central here): scales, rotates and stores images
 * for upload.
 */
public final class ImageUtil {
    /** Longest side, in pixels, of the copies getScaledImageFileWithMD5 makes. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private ImageUtil() {
    }

    /** True when ext names a picture format this kit handles (jpg, jpeg, png, bmp, webp, gif). */
    public static boolean isInvalidPictureFile(String ext) {
        if (ext == null) {
            return false;
        }
        switch (ext.toLowerCase(Locale.ROOT)) {
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
            case "webp":
            case "gif":
                return true;
            default:
                return false;
        }
    }

    /** Degrees to rotate by for an EXIF orientation value. */
    public static int getImageRotate(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** A new path in the cache folder for a file with extension ext, unique by time. */
    public static String getTempFilePath(String ext) {
        Context context = NimUIKit.getContext();
        File dir = context != null ? StorageUtils.getCacheDirectory(context) : new File(System.getProperty("java.io.tmpdir"));
        String suffix = ext == null || ext.isEmpty() ? "" : "." + ext;
        return new File(dir, "tmp_" + System.nanoTime() + suffix).getAbsolutePath();
    }

    /** Writes bitmap to file in format at quality; true when it was written. */
    public static boolean scaleImage(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A copy of source scaled to at most 1280 pixels on its longest side, turned upright by its EXIF
     * orientation and named by the MD5 of its content, in the cache folder. PNG stays PNG, anything
     * else becomes JPEG. Null when source cannot be decoded or written.
     */
    public static File getScaledImageFileWithMD5(Context context, File source, String ext) {
        if (source == null || !source.isFile()) {
            return null;
        }
        String path = source.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            degree = getImageRotate(new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException ignored) {
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f || degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(degree);
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }
        boolean png = "png".equalsIgnoreCase(ext);
        File tmp = new File(StorageUtils.getCacheDirectory(context), "scaled_" + System.nanoTime());
        boolean written = scaleImage(bitmap, tmp, png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY);
        bitmap.recycle();
        if (!written) {
            tmp.delete();
            return null;
        }
        String md5 = md5(tmp);
        if (md5 == null) {
            return tmp;
        }
        File target = new File(tmp.getParentFile(), md5 + (png ? ".png" : ".jpg"));
        if (target.exists()) {
            tmp.delete();
            return target;
        }
        return tmp.renameTo(target) ? target : tmp;
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
