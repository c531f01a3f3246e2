/*
 * Static helpers that the SDK shares: process checks answered by ProcessManager, logging sent
 * either to logcat or through LogUtils, loose value parsing and version comparison, a SHA-1
 * signature over sorted values, the client headers added to OkHttp requests, and media file
 * handling. Media folders sit under "echat" in the app's external files dir, or in internal
 * storage when that dir is unavailable, and thumbnails go into the video folder. Videos are copied
 * to the public Movies collection through MediaStore on Android 10 and later and by direct file
 * copy before that. Local files are opened in other apps through a FileProvider uri that carries
 * read permission.
 */
package com.landaria.echatsdk.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;

import androidx.core.content.FileProvider;

import com.landaria.echatsdk.core.BuildConfig;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.sdk.pro.DebugConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * Core helpers of the SDK: process checks, logging, request headers, signatures and the media
 * files (where they live, their names, thumbnails and opening them).
 */
public final class EChatCoreUtils {

    /**
     * Tag for log lines written by these helpers.
     */
    private static final String TAG = "EChat_Core";

    private EChatCoreUtils() {
    }

    public static boolean isChatProcess() {
        return ProcessManager.getInstance().isChatProcess();
    }

    public static boolean isMainProcess() {
        return ProcessManager.getInstance().isMainProcess();
    }

    // ---- logging ----

    /**
     * consoleLog true prints straight to logcat; false goes through LogUtils and its switches.
     */
    public static void log(String tag, String msg, boolean consoleLog) {
        log(Log.INFO, tag, msg, consoleLog);
    }

    /**
     * Each log overload ends here or in the Throwable variant. The consoleLog flag picks the
     * output on each call; it is not a global setting.
     */
    public static void log(int priority, String tag, String msg, boolean consoleLog) {
        if (consoleLog) {
            customLog(priority, tag, msg);
        } else {
            LogUtils.log(priority, tag, msg);
        }
    }

    public static void warn(String tag, String msg, boolean consoleLog) {
        log(Log.WARN, tag, msg, consoleLog);
    }

    public static void error(String tag, String msg, boolean consoleLog) {
        log(Log.ERROR, tag, msg, consoleLog);
    }

    /**
     * Kept separate because Log.println takes no Throwable. With consoleLog true, Log.e prints the
     * stack trace together with the message.
     */
    public static void error(String tag, String msg, Throwable t, boolean consoleLog) {
        if (consoleLog) {
            Log.e(tag, msg, t);
        } else {
            LogUtils.eTag(tag, msg, t);
        }
    }

    public static void customLog(String tag, String msg) {
        customLog(Log.INFO, tag, msg);
    }

    public static void customLog(int priority, String tag, String msg) {
        // Log.println rejects a null message, so null is printed as the text "null".
        Log.println(priority, tag, msg == null ? "null" : msg);
    }

    /**
     * Traces of the native side, printed only while debugging.
     */
    public static void nativeDebug(String msg) {
        // The debug switch is read on every call, so these traces follow its current value.
        if (DebugConfig.isDebug()) {
            Log.d("EChat_Native", msg == null ? "null" : msg);
        }
    }

    /**
     * Sends a key/value update to the receivers of the given action in this app's processes.
     */
    public static <T> void updateValue(String key, T value, String action) {
        // The key, value and action go unchanged to EChatCore, which decides how the update is
        // delivered.
        EChatCore.getInstance().broadcastUpdate(key, value, action);
    }

    // ---- values ----

    public static Object getMapValue(Map<?, ?> map, String key) {
        return map == null ? null : map.get(key);
    }

    public static String getString(Object value) {
        // Null stays null instead of becoming the text "null", so callers can still tell that the
        // value is missing.
        return value == null ? null : String.valueOf(value);
    }

    /**
     * An integer from a number or its text; anything else gives 0.
     */
    public static int getInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            // Parsing as a double first accepts text such as "12.7", and the cast cuts it toward
            // zero to 12. Text that cannot be parsed gives 0.
            return (int) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Compares dotted versions part by part: negative, zero or positive as v1 is lower, equal or
     * higher than v2.
     */
    public static int compareVersions(String v1, String v2) {
        // A null version counts as having no parts, so it equals "0". Missing trailing parts count
        // as 0, so "1.2" equals "1.2.0".
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            int x = i < a.length ? parseIntSafe(a[i]) : 0;
            int y = i < b.length ? parseIntSafe(b[i]) : 0;
            // Parts are compared as numbers, not as text. For "1.10" against "1.9", the second
            // part compares 10 with 9, so the result is 1. Only -1, 0 and 1 are returned.
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * A part that is not a number counts as 0. For example, "beta" or the empty part from "1..2"
     * both compare as 0.
     */
    private static int parseIntSafe(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * SHA-1 (lower-case hex) of the values sorted and joined, as the server signs its requests.
     */
    public static String getSHA1(String... values) {
        try {
            // The clone keeps the caller's array order unchanged. Sorting in natural String order
            // makes the digest the same whatever order the values are passed in.
            String[] sorted = values.clone();
            Arrays.sort(sorted);
            StringBuilder sb = new StringBuilder();
            for (String value : sorted) {
                sb.append(value);
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xFF turns the signed byte into 0 to 255. A byte below 16, such as 0x0a,
                // gives the single digit "a", so a 0 is put in front. This keeps every byte at two
                // characters, and SHA-1's 20 bytes become 40 hex characters.
                String h = Integer.toHexString(b & 0xFF);
                if (h.length() < 2) {
                    hex.append('0');
                }
                hex.append(h);
            }
            return hex.toString();
        } catch (Exception e) {
            Log.e(TAG, "getSHA1 error", e);
            return null;
        }
    }

    // ---- http ----

    public static String getUserAgent() {
        String agent;
        try {
            // If reading the WebView agent throws, the JVM's http.agent property is used instead,
            // and "" is the last fallback.
            agent = WebSettings.getDefaultUserAgent(Utils.getApp());
        } catch (Exception e) {
            agent = System.getProperty("http.agent");
        }
        if (agent == null) {
            agent = "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < agent.length(); i++) {
            char c = agent.charAt(i);
            // OkHttp rejects header values with control or non-ASCII characters
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        // The SDK name and version are added after the escaped agent.
        return sb.append(" EChatSDK/").append(BuildConfig.VERSION_NAME).toString();
    }

    /**
     * The client headers sent with every SDK request.
     */
    public static void buildHeader(Request.Builder builder) {
        // header() replaces any earlier value under the same name, so calling buildHeader twice on
        // one builder still leaves a single value per header.
        builder.header("User-Agent", getUserAgent());
        builder.header("X-EChat-SDK-Version", BuildConfig.VERSION_NAME);
        builder.header("X-EChat-Interface-Version", String.valueOf(BuildConfig.INTERFACE_VERSION));
        builder.header("X-EChat-Platform", "Android " + Build.VERSION.RELEASE);
    }

    // ---- files ----

    private static String mediaDir(String name) {
        Context context = Utils.getApp();
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files dir is used in that case. Neither location needs a storage permission.
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "echat" + File.separator + name);
        // Creates the folder on each call when it is absent. For example, getVideoDstFilePath
        // gives <files dir>/echat/video.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getVideoDstFilePath() {
        return mediaDir("video");
    }

    public static String getAudioDstFilePath() {
        return mediaDir("audio");
    }

    public static String getUploadFilePath() {
        return mediaDir("upload");
    }

    public static boolean isContent(String path) {
        // This is a prefix test on the raw text, so a plain path such as /sdcard/a.mp4 matches
        // neither this check nor isFile.
        return path != null && path.startsWith(ContentResolver.SCHEME_CONTENT + "://");
    }

    public static boolean isFile(String path) {
        return path != null && path.startsWith(ContentResolver.SCHEME_FILE + "://");
    }

    public static String buildTimestampFileName(String prefix, String fileName) {
        // Example: prefix "img" and name "a.png" give img_<millis>_a.png, and an empty or null
        // name becomes "file". Two calls in the same millisecond with the same inputs give the
        // same name.
        String name = TextUtils.isEmpty(fileName) ? "file" : fileName;
        return prefix + "_" + System.currentTimeMillis() + "_" + name;
    }

    public static String queryUriFileName(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Only DISPLAY_NAME is queried, so column 0 is that column, and try-with-resources closes
        // the cursor. A failed query or a blank name falls back to the uri's last path segment,
        // which can itself be null.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, "queryUriFileName", e);
        }
        return uri.getLastPathSegment();
    }

    public static boolean queryUriFilExists(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        // Existence is tested by opening the uri for reading, and the descriptor is closed at
        // once. Any failure, such as a missing permission, counts as not existing.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return pfd != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Open until the caller closes it; its FileDescriptor is valid only while it is open. */
    public static ParcelFileDescriptor getUri2Fd(Context context, Uri uri) {
        try {
            return context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (Exception e) {
            LogUtils.eTag(TAG, "getUri2Fd", e);
            return null;
        }
    }

    public static String createThumbnailFromVideo(String path) {
        // The retriever is released in finally on every path. getFrameAtTime with no time picks a
        // representative frame, and when no frame comes back saveThumbnail returns null.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return saveThumbnail(retriever.getFrameAtTime(), new File(path).getName());
        } catch (Exception e) {
            LogUtils.eTag(TAG, "createThumbnailFromVideo", e);
            return null;
        } finally {
            releaseQuietly(retriever);
        }
    }

    public static String createThumbnailFromVideo(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // String.valueOf turns a null last segment into "null", so building the thumbnail name
            // cannot fail on it.
            return saveThumbnail(retriever.getFrameAtTime(), String.valueOf(uri.getLastPathSegment()));
        } catch (Exception e) {
            LogUtils.eTag(TAG, "createThumbnailFromVideo", e);
            return null;
        } finally {
            releaseQuietly(retriever);
        }
    }

    /**
     * release can throw on newer platform versions. Failures are ignored here so they do not
     * replace the result or the exception of the caller.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignore) {
        }
    }

    private static String saveThumbnail(Bitmap bitmap, String name) throws IOException {
        if (bitmap == null) {
            return null;
        }
        // Characters other than letters, digits, dot, underscore and dash become underscores. For
        // example, "my clip.mp4" gives thumb_<millis>_my_clip.mp4.jpg in the video folder.
        File file = new File(getVideoDstFilePath(), "thumb_" + System.currentTimeMillis() + "_"
                + name.replaceAll("[^A-Za-z0-9._-]", "_") + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a JPEG at quality 80. The stream is closed before the path is returned, even
            // if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getAbsolutePath();
    }

    private static String mimeTypeOf(String fileName) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        if (TextUtils.isEmpty(extension) && fileName != null && fileName.lastIndexOf('.') >= 0) {
            extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        }
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    /**
     * Copies a video into the public Movies folder; true when the copy is complete.
     */
    public static boolean saveFile2Movies(Context context, String srcPath, String mimeType, String fileName) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        String name = TextUtils.isEmpty(fileName) ? src.getName() : fileName;
        String type = TextUtils.isEmpty(mimeType) ? mimeTypeOf(name) : mimeType;
        try {
            // From Android 10 the file is inserted into MediaStore under the Movies relative path,
            // which needs no storage permission. On older systems the file is copied into the
            // public Movies dir and then scanned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, type);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // insert or openOutputStream can return null, and either case ends with false.
                if (uri == null) {
                    return false;
                }
                try (InputStream in = new FileInputStream(src); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        return false;
                    }
                    copy(in, out);
                }
                // Reached only after copy returns without throwing. Any exception is logged by the
                // outer catch and gives false.
                return true;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File dst = new File(dir, name);
            // FileOutputStream overwrites an existing file of the same name in the Movies dir.
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                copy(in, out);
            }
            // The scan runs in the background with no callback, so true means the file was copied,
            // not that it is indexed yet.
            MediaScannerConnection.scanFile(context, new String[]{dst.getAbsolutePath()}, new String[]{type}, null);
            return true;
        } catch (Exception e) {
            LogUtils.eTag(TAG, "saveFile2Movies", e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KiB chunks until read returns -1. The stream is flushed before returning, so
        // buffered bytes reach it before the caller closes it.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }

    public static void openBrowser(Activity activity, String url) {
        try {
            // The BROWSABLE category limits the targets to apps that accept links. When no app
            // matches, the failure is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.eTag(TAG, "openBrowser", e);
        }
    }

    /**
     * Opens a local file (a path, a file:// or a content:// uri) in a viewer app. Files of the
     * app are shared through the SDK's FileProvider ("&lt;package&gt;.echatsdk.fileprovider").
     */
    public static void openFile(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri;
        String type;
        // A content uri is used as it is, and its provider gives its type. A path or file uri is
        // wrapped by the FileProvider, which accepts only files under the provider's configured
        // paths.
        if (isContent(path)) {
            uri = Uri.parse(path);
            type = activity.getContentResolver().getType(uri);
        } else {
            File file = isFile(path) ? new File(Uri.parse(path).getPath()) : new File(path);
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".echatsdk.fileprovider", file);
            type = mimeTypeOf(file.getName());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Grants the chosen app read access to the uri. createChooser shows the app picker every
        // time, even when the user has set a default viewer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            LogUtils.eTag(TAG, "openFile", e);
        }
    }
}
