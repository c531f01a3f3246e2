/*
 * Saves a Bitmap as a PNG file, either at a given path or in a given directory under a
 * time-stamped name. saveBitmapToDir first makes sure the directory exists. It then names the file
 * through buildFileName and hands off to saveBitmap. saveBitmap compresses the whole image into
 * memory before writing it to disk. Any I/O failure is logged and reported to the caller as a null
 * result.
 */
package com.belrario.mobile.datastatistics.utils;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class BitmapSaver {

    /**
     * Used only as the file-name prefix passed to buildFileName, not as the name of a directory.
     */
    private static final String bitmapDirName = "bitmap";
    private static final String fileNameFormat = "%s_%s.png";
    private static final String logTag = "f";

    /**
     * Example: prefix "bitmap" at millis 1234 gives "bitmap_1234.png"; Locale.US keeps the digits
     * ASCII.
     */
    @NonNull
    public static String buildFileName(String prefix) {
        String dateStr = Long.toString(System.currentTimeMillis());
        return String.format(Locale.US, fileNameFormat, prefix, dateStr);
    }

    @WorkerThread
    @Nullable
    public static File saveBitmapToDir(@NonNull final Bitmap bmp, @NonNull File dirFile) {
        // mkdirs returns false when the directory already exists, so exists() is checked as well;
        // null is returned only when the directory is missing and cannot be created.
        if (dirFile.mkdirs() || dirFile.exists()) {
            File fileImage = new File(dirFile, buildFileName(bitmapDirName));
            return saveBitmap(bmp, fileImage);
        } else {
            return null;
        }
    }

    @WorkerThread
    @Nullable
    public static File saveBitmap(@NonNull final Bitmap bmp, @NonNull File file) {

        FileOutputStream out = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 does not lower the output quality.
            bmp.compress(Bitmap.CompressFormat.PNG, 0, baos);

            out = new FileOutputStream(file);
            out.write(baos.toByteArray());

            // The finally block still runs after this return, so the stream is closed before the
            // caller receives the file.
            return file;

        } catch (IOException e) {
            Log.e(logTag, e.getMessage(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(logTag, e.getMessage(), e);
                }
            }
        }
        return null;
    }
}
