package com.brilaria.xtrendlite.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.brilaria.xtrendlite.app.MyApplication;

import java.io.File;

/**
 * Converts between files and URIs: a file is shared as a content URI of the app's FileProvider
 * (authority {@code <package>.fileprovider}), and a media store URI is turned back into its file.
 */
public final class UriUtils {

    private UriUtils() {
    }

    private static String authority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /** A URI other apps can read for the file; a plain file URI when no FileProvider covers it. */
    public static Uri fromFile(File file) {
        if (file == null) {
            return null;
        }
        Context context = MyApplication.getInstance();
        if (context != null) {
            try {
                return FileProvider.getUriForFile(context, authority(context), file);
            } catch (IllegalArgumentException e) {
                // provider missing or the folder is not in its paths
            }
        }
        return Uri.fromFile(file);
    }

    public static Uri getUriFromFile(File file) {
        return fromFile(file);
    }

    /** The file behind a file or media store URI, null when it has no path. */
    public static File getFileFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() != null ? new File(uri.getPath()) : null;
        }
        Context context = MyApplication.getInstance();
        if (context == null) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (path != null) {
                        return new File(path);
                    }
                }
            }
        } catch (RuntimeException e) {
            // provider refused the query
        }
        return null;
    }
}
