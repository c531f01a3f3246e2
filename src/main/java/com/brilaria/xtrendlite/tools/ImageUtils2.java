/*
 * Captures Views as bitmaps, writes bitmaps and image files to disk and into the shared
 * MediaStore, and checks whether a file decodes as an image. The gallery writers branch on Android
 * 10 (Q). Before Q they write to a real path under public Pictures or DCIM, then update the row
 * and trigger a media scan. From Q on they insert a MediaStore row with RELATIVE_PATH and
 * IS_PENDING=1, stream the bytes through the ContentResolver, and then clear IS_PENDING. The many
 * saveBitmap* overloads only fill in defaults (quality 100, no recycling, empty directory name)
 * and funnel into saveBitmap or saveBitmapToDir. The resolver comes from the MyApplication
 * singleton, which must already exist.
 */
package com.brilaria.xtrendlite.tools;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.tools.file.FileUtils3;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils2 {
    /**
     * Returns null for a null view. The view's two drawing-cache flags are saved, forced on to get
     * a cache, and restored before returning. If there is no usable cache, the view is measured
     * with UNSPECIFIED specs, so it takes its natural size, then laid out at the origin and the
     * cache is retried. If there is still none, the view is drawn into a new ARGB_8888 bitmap. A
     * measured width or height of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap viewToBitmapArgb8888(final View view) {
        if (view == null) return null;
        boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache == null || drawingCache.isRecycled()) {
            // This re-measure and re-layout runs only when no cache was available. It replaces the
            // view's current layout bounds with its unconstrained size.
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            drawingCache = view.getDrawingCache();
            if (drawingCache == null || drawingCache.isRecycled()) {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                bitmap.setHasAlpha(true);
                Canvas canvas = new Canvas(bitmap);
                // CLEAR mode wipes the new bitmap to fully transparent, so areas the view does not
                // paint stay transparent.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                view.draw(canvas);
            } else {
                bitmap = Bitmap.createBitmap(drawingCache);
            }
        } else {
            bitmap = Bitmap.createBitmap(drawingCache);
        }
        // Restores the caller's cache settings in reverse order of the forced changes.
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        return bitmap;
    }

    /**
     * Same capture as viewToBitmapArgb8888. ARGB_4444, at half the memory per pixel, is used only
     * in the fallback drawing path. When a drawing cache exists, the result keeps the cache's own
     * config.
     */
    public static Bitmap viewToBitmapArgb4444(final View view) {
        if (view == null) return null;
        boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache == null || drawingCache.isRecycled()) {
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            drawingCache = view.getDrawingCache();
            if (drawingCache == null || drawingCache.isRecycled()) {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
                bitmap.setHasAlpha(true);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                view.draw(canvas);
            } else {
                bitmap = Bitmap.createBitmap(drawingCache);
            }
        } else {
            bitmap = Bitmap.createBitmap(drawingCache);
        }
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        return bitmap;
    }

    /**
     * Copies imageFile into the shared Pictures collection and returns the new content URI, or
     * null when the Pictures directory or the row cannot be created, or the copy fails. Before Android 10 (Q) the row gets a
     * real path, and an "(n)" suffix avoids name clashes. From Q on, RELATIVE_PATH places the row
     * and no renaming is done. The MIME type comes from imageFile's name, not from displayName.
     */
    public static Uri saveImageToGallery(File imageFile, String displayName) {
        ContentResolver resolver = MyApplication.getInstance().getContentResolver();
        ContentValues contentValues = new ContentValues();

        String pathFileName = imageFile.getName();
        // Matching is by imageFile's extension. An unknown extension leaves MIME_TYPE unset, so
        // MediaStore decides the type.
        String mimeType = getMimeType(imageFile.getName());
        if (mimeType != null) {
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        }
        // DATE_ADDED and DATE_MODIFIED hold seconds, hence the division of milliseconds by 1000.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, timeInSeconds);
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, timeInSeconds);
        String nameWithoutExtension = "";
        String extension = "";
        // Splits imageFile's name, not displayName. "chart.png" gives "chart" and "png", and a
        // name without a dot leaves both parts empty. These parts build the renamed targets, so a
        // clash on displayName "a.png" with imageFile "tmp.jpg" yields "tmp(1).jpg".
        int lastDotIndex = pathFileName.lastIndexOf(".");
        if (pathFileName != null && lastDotIndex != -1) {
            nameWithoutExtension = pathFileName.substring(0, lastDotIndex);
            extension = pathFileName.substring(lastDotIndex + 1, pathFileName.length());
        }
        Uri savedImageUri = null;
        File targetImageFile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // IS_PENDING=1 keeps the new row hidden from other apps until updateMediaStoreEntry
            // sets it back to 0 after the copy.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            savedImageUri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
        } else {
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!picturesDir.exists()) {
                // If the public Pictures directory is missing and cannot be created, nothing is
                // inserted and null is returned.
                if (!picturesDir.mkdirs()) {
                    return null;
                }
            }
            targetImageFile = new File(picturesDir, displayName);
            // findMediaUriByPath returns non-null when a readable file or a MediaStore row already
            // exists at that path. The loop below keeps incrementing until neither does.
            savedImageUri = findMediaUriByPath(resolver,targetImageFile.getAbsolutePath());
            int index = 1;
            // Append "(n)" to the name until no existing entry matches
            while (savedImageUri != null) {
                // Index starts at 1, so the candidates run "photo(1).jpg", "photo(2).jpg", and so
                // on.
                pathFileName = nameWithoutExtension + "(" + index + ")" + "." + extension;
                targetImageFile = new File(picturesDir, pathFileName);
                savedImageUri = findMediaUriByPath(resolver,targetImageFile.getAbsolutePath());
                index++;
            }

            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, targetImageFile.getName());
            // Before Q, the DATA column carries the absolute target path the row refers to.
            contentValues.put(MediaStore.Images.Media.DATA, targetImageFile.getAbsolutePath());
            savedImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        // A failed insert leaves nothing to clean up, so the method returns null at once.
        if (savedImageUri == null) return null;

        try (OutputStream outputStream = resolver.openOutputStream(savedImageUri);
             FileInputStream fis = new FileInputStream(imageFile)) {
            // Copies the source in 2048-byte chunks into the stream the provider opened for the
            // new row.
            byte[] buffer = new byte[2048];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // Closed explicitly before updateMediaStoreEntry so the written bytes are flushed when
            // the pre-Q branch reads the file length. try-with-resources closes them again on
            // exit.
            fis.close();
            outputStream.close();
            // From Q on, targetImageFile is null here, so this only clears IS_PENDING.
            updateMediaStoreEntry(savedImageUri, resolver, targetImageFile);
        } catch (IOException e) {
            e.printStackTrace();
            // On a copy failure, the partly written row is deleted and the caller gets null.
            resolver.delete(savedImageUri, null, null);
            savedImageUri = null;
        }
        return savedImageUri;
    }

    /**
     * Before Q, this records SIZE from the written file, updates the row, and broadcasts a
     * media-scan request for the file (or for the URI when no file is given). From Q on, it only
     * clears IS_PENDING, which makes the finished image visible in the gallery.
     */
    private static void updateMediaStoreEntry(Uri imageUri, ContentResolver resolver, File targetImageFile) {
        ContentValues contentValues = new ContentValues();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (targetImageFile != null) {
                contentValues.put(MediaStore.Images.Media.SIZE, targetImageFile.length());
            }

            resolver.update(imageUri, contentValues, null, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    targetImageFile != null ? Uri.fromFile(targetImageFile) : imageUri);
            MyApplication.instance.sendBroadcast(intent);
        } else {
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(imageUri, contentValues, null, null);
        }
    }

    /**
     * Suffix matching is case-sensitive, so "IMG.PNG" or "a.JPG" yields null and no MIME_TYPE is
     * stored.
     */
    private static String getMimeType(String fileName) {
        if (fileName.endsWith(".png")) {
            return "image/png";
        } else if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (fileName.endsWith(".webp")) {
            return "image/webp";
        } else if (fileName.endsWith(".gif")) {
            return "image/gif";
        }
        return null;
    }

    public static boolean isImageFile(final File file) {
        // A null or missing file is rejected before any decoding is attempted.
        if (file == null || !file.exists()) return false;
        return isImagePath(file.getPath());
    }

    public static boolean isImagePath(final String filePath) {
        try {
            // inJustDecodeBounds reads only the header without allocating pixels. On a decode
            // error BitmapFactory sets outWidth to -1, so any positive width and height means the
            // file decodes as an image.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static Uri findMediaUriByPath(ContentResolver contentResolver, String imagePath) {
        if (contentResolver == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        try {
            File file = new File(imagePath);
            if (file.canRead() && file.exists()) {
                return Uri.fromFile(file);
            } else {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                        MediaStore.Images.Media.DATA + " == ?", new String[]{imagePath}, null);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                            // Returns on the first row, so when several rows share the path, the
                            // remaining rows are ignored.
                            return ContentUris.withAppendedId(uri, id);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false for a null, zero-sized or recycled bitmap, or when FileUtils3 cannot create
     * the file. Otherwise the result is what Bitmap.compress returns. Quality is the compress hint
     * from 0 to 100, and lossless PNG ignores it.
     */
    public static boolean saveBitmap(final Bitmap bitmap,
                                     final File file,
                                     final Bitmap.CompressFormat format,
                                     final int quality,
                                     final boolean recycle) {
        if (isBitmapEmpty(bitmap)) {
            LogUtil2.error("ImageUtils", "bitmap is empty.");
            return false;
        }
        if (bitmap.isRecycled()) {
            LogUtil2.error("ImageUtils", "bitmap is recycled.");
            return false;
        }
        if (!FileUtils3.createOrExistsFile(file)) {
            LogUtil2.error("ImageUtils", "create or delete file <" + file + "> failed.");
            return false;
        }
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            ret = bitmap.compress(format, quality, os);
            // With recycle set, the bitmap is recycled once compress returns, whatever the result,
            // so callers must not draw it afterwards.
            if (recycle && !bitmap.isRecycled()) bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    // A failure while closing is only printed and does not change the returned
                    // value.
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Nullable
    public static File saveBitmapToDir(final Bitmap bitmap,
                                       final String dirName,
                                       final Bitmap.CompressFormat format,
                                       final int quality,
                                       final boolean recycle) {
        String dirPath = dirName;
        // An empty or null dirName falls back to the app's package name as the subfolder under
        // DCIM.
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = MyApplication.getInstance().getPackageName();
        }
        // JPEG files get the extension "JPG", and other formats use the enum name, such as "PNG"
        // or "WEBP". Quality 80 gives "<current millis>_80.JPG".
        String extra = Bitmap.CompressFormat.JPEG.equals(format) ? "JPG" : format.name();
        String imageFileName = System.currentTimeMillis() + "_" + quality + "." + extra;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // Before Q, the file goes to DCIM/<dirPath>/<name> on shared storage and is then
            // scanned so it shows up in galleries.
            File outputFolder = new File(dcim, dirPath + "/" + imageFileName);
            if (saveBitmap(bitmap, outputFolder, format, quality, recycle)) {
                FileUtils3.scanFile(outputFolder);
                return outputFolder;
            } else {
                return null;
            }
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            // Uses the external images collection when shared storage is mounted, and the internal
            // one otherwise.
            Uri uri = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + dirPath);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri insert = MyApplication.getInstance().getContentResolver().insert(uri, values);
            if (insert == null) return null;
            OutputStream outputStream = null;
            try {
                outputStream = MyApplication.getInstance().getContentResolver().openOutputStream(insert);
                boolean compressed = bitmap.compress(format, quality, outputStream);
                // Recycling happens before the compress result is checked, so a failed save still
                // recycles the bitmap when recycle is true.
                if (recycle && !bitmap.isRecycled()) bitmap.recycle();
                // Turns a false compress into an exception so the catch below deletes the pending
                // row.
                if (!compressed) throw new IOException("compress returned false");
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                MyApplication.getInstance().getContentResolver().update(insert, values, null, null);
                // On success, IS_PENDING is cleared and the result is whatever
                // UriUtils.getFileFromUri resolves from the content URI.
                return UriUtils.getFileFromUri(insert);
            } catch (Exception e) {
                // Any failure after the insert deletes the row, so no hidden pending entry
                // remains, and the method returns null.
                MyApplication.getInstance().getContentResolver().delete(insert, null, null);
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Signature checks: each returns true only when the array is long enough and its leading bytes
     * match the format's fixed header. Shorter arrays return false without indexing past their
     * end.
     */
    private static boolean isBmp(final byte[] b) {
        return b.length >= 2
                && (b[0] == 0x42) && (b[1] == 0x4d);
    }

    private static boolean isBitmapEmpty(final Bitmap bitmap) {
        // A null bitmap or one with zero width or height counts as empty and is rejected by
        // saveBitmap.
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    private static boolean isGif(final byte[] b) {
        return b.length >= 6
                && b[0] == 'G' && b[1] == 'I'
                && b[2] == 'F' && b[3] == '8'
                && (b[4] == '7' || b[4] == '9')
                && b[5] == 'a';
    }

    private static boolean isJpeg(final byte[] b) {
        return b.length >= 2
                && (b[0] == (byte) 0xFF) && (b[1] == (byte) 0xD8);
    }

    private static boolean isPng(final byte[] b) {
        return b.length >= 8
                && (b[0] == (byte) 137 && b[1] == (byte) 80
                && b[2] == (byte) 78 && b[3] == (byte) 71
                && b[4] == (byte) 13 && b[5] == (byte) 10
                && b[6] == (byte) 26 && b[7] == (byte) 10);
    }


    /**
     * Saves at quality 100 without recycling the bitmap.
     */
    public static boolean saveBitmapMaxQuality(final Bitmap bitmap, final File file, final Bitmap.CompressFormat format) {
        return saveBitmap(bitmap, file, format, 100, false);
    }


    public static boolean saveBitmapWithQuality(
            final Bitmap bitmap,
            final File file,
            final Bitmap.CompressFormat format,
            final int quality) {
        return saveBitmap(bitmap, file, format, quality, false);
    }

    public static boolean saveBitmapAndRecycle(
            final Bitmap bitmap,
            final File file,
            final Bitmap.CompressFormat format,
            final boolean recycle) {
        return saveBitmap(bitmap, file, format, 100, recycle);
    }

    /**
     * Like the File-based overloads, but FileUtils3.getFileByPath first turns the path string into
     * a File. This one uses quality 100 without recycling.
     */
    public static boolean saveBitmapToPath(
            final Bitmap bitmap,
            final String path,
            final Bitmap.CompressFormat format) {
        return saveBitmapToPathFull(bitmap, path, format, 100, false);
    }

    public static boolean saveBitmapToPathWithQuality(
            final Bitmap bitmap,
            final String path,
            final Bitmap.CompressFormat format,
            final int quality) {
        return saveBitmap(bitmap, FileUtils3.getFileByPath(path), format, quality, false);
    }

    public static boolean saveBitmapToPathFull(
            final Bitmap bitmap,
            final String path,
            final Bitmap.CompressFormat format,
            final int quality,
            final boolean recycle) {
        return saveBitmap(bitmap, FileUtils3.getFileByPath(path), format, quality, recycle);
    }

    public static boolean saveBitmapToPathAndRecycle(
            final Bitmap bitmap,
            final String path,
            final Bitmap.CompressFormat format,
            final boolean recycle) {
        return saveBitmapToPathFull(bitmap, path, format, 100, recycle);
    }

    @Nullable
    public static File saveBitmapToDcim(
            final Bitmap bitmap,
            final Bitmap.CompressFormat format) {
        // The empty directory name makes saveBitmapToDir use the package-name folder under DCIM.
        return saveBitmapToDir(bitmap, "", format, 100, false);
    }

    @Nullable
    public static File saveBitmapToDcimWithQuality(
            final Bitmap bitmap,
            final Bitmap.CompressFormat format,
            final int quality) {
        return saveBitmapToDir(bitmap, "", format, quality, false);
    }

    @Nullable
    public static File saveBitmapToDcimFull(
            final Bitmap bitmap,
            final Bitmap.CompressFormat format,
            final int quality,
            final boolean recycle) {
        return saveBitmapToDir(bitmap, "", format, quality, recycle);
    }

    @Nullable
    public static File saveBitmapToDcimAndRecycle(
            final Bitmap bitmap,
            final Bitmap.CompressFormat format,
            final boolean recycle) {
        return saveBitmapToDir(bitmap, "", format, 100, recycle);
    }

    @Nullable
    public static File saveBitmapToDirWithQuality(
            final Bitmap bitmap,
            final String dirName,
            final Bitmap.CompressFormat format,
            final int quality) {
        // Saves into DCIM/<dirName>, or the package-name folder when dirName is empty, without
        // recycling.
        return saveBitmapToDir(bitmap, dirName, format, quality, false);
    }

    @Nullable
    public static File saveBitmapToDirAndRecycle(
            final Bitmap bitmap,
            final String dirName,
            final Bitmap.CompressFormat format,
            final boolean recycle) {
        // Saves at quality 100 into DCIM/<dirName>, recycling the bitmap if asked.
        return saveBitmapToDir(bitmap, dirName, format, 100, recycle);
    }
}
