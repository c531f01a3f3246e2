/*
 * Builds and runs one HTTP download with OkHttp. Setters configure a request and return it for
 * chaining. enqueue then runs download on a shared pool (three threads when parallel, otherwise a
 * single thread in order) and posts the outcome to the main thread, while get runs it on the
 * caller's thread. download picks the target, reuses a complete local file when allowed, refuses a
 * url that is already in flight unless forced, and locks on the target path. downloadTo retries
 * transfer, which streams into a .tmp file, possibly resuming with a Range header, and then
 * renames that file over the target; the MD5 ends up in Extra.
 */
package com.landaria.echatsdk.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.landaria.echatsdk.download.queue.DispatchThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.io.InterruptedIOException;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One download: where from (url), where to (target), how (retries, time limits, resuming) and
 * what to tell (listener, progress notification). enqueue runs it in the background, get runs it
 * on the calling thread.
 */
public class ResourceRequest {

    public static final String TAG = "EChat_Download";

    /**
     * These pools are shared by every request in the process. At most three parallel downloads run
     * at once, and serial ones run one after another in submission order, regardless of the
     * parallel pool.
     */
    private static final ExecutorService PARALLEL = Executors.newFixedThreadPool(3);
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    /**
     * Every listener callback and onStart is posted here, bound to the main looper.
     */
    private static final DispatchThread MAIN = new DispatchThread(Looper.getMainLooper());
    private static final String CHANNEL_ID = "echat_download";
    /**
     * Holds the urls being downloaded right now across all requests, guarded by synchronizing on
     * the set itself.
     */
    private static final java.util.Set<String> IN_FLIGHT = new java.util.HashSet<>();

    private final Context context;
    private final String url;
    private String tag;
    private File targetFile;
    private String authority;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private boolean useLocalFile;
    private boolean uniquePath = true;
    private boolean forceDownload;
    /**
     * Counts extra attempts, so the default of 3 means up to four transfers.
     */
    private int retry = 3;
    private long blockMaxTime = 10 * 60 * 1000L;
    private long connectTimeOut = 10 * 1000L;
    /**
     * Long.MAX_VALUE means no limit. downloadTo turns any value at or above Integer.MAX_VALUE into
     * OkHttp's 0, which disables the call timeout.
     */
    private long downloadTimeOut = Long.MAX_VALUE;
    private boolean breakPoint = true;
    private boolean quickProgress;
    private boolean parallel;
    private boolean autoOpen;
    private boolean enableIndicator;

    ResourceRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ResourceRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Downloads into this file; authority is the FileProvider that hands it to other apps.
     */
    public ResourceRequest target(File file, String authority) {
        this.targetFile = file;
        this.authority = authority;
        return this;
    }

    /** An existing complete target is used as it is, without downloading again. */
    public ResourceRequest setUseLocalFile(boolean useLocalFile) {
        this.useLocalFile = useLocalFile;
        return this;
    }

    /** An existing target of another download gets a new name ("name(1).ext"). */
    public ResourceRequest setUniquePath(boolean uniquePath) {
        this.uniquePath = uniquePath;
        return this;
    }

    /** Downloads even when the same url is already downloading (else such a request is refused). */
    public ResourceRequest setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
        return this;
    }

    public ResourceRequest setRetry(int retry) {
        // A negative value becomes 0, which means a single attempt with no retry.
        this.retry = Math.max(0, retry);
        return this;
    }

    /** Longest wait for the next bytes, in milliseconds. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        this.blockMaxTime = blockMaxTime;
        return this;
    }

    public ResourceRequest setConnectTimeOut(long connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
        return this;
    }

    /** Longest time of the whole download, in milliseconds. */
    public ResourceRequest setDownloadTimeOut(long downloadTimeOut) {
        this.downloadTimeOut = downloadTimeOut;
        return this;
    }

    /** Resumes a partial file with a Range request. */
    public ResourceRequest setOpenBreakPointDownload(boolean breakPoint) {
        this.breakPoint = breakPoint;
        return this;
    }

    /** Reports progress for every chunk instead of at most every 500 ms. */
    public ResourceRequest setQuickProgress(boolean quickProgress) {
        this.quickProgress = quickProgress;
        return this;
    }

    public ResourceRequest quickProgress() {
        return setQuickProgress(true);
    }

    /** Runs alongside other downloads instead of one after the other. */
    public ResourceRequest setParallelDownload(boolean parallel) {
        this.parallel = parallel;
        return this;
    }

    /** Opens the file when done (without checking an MD5). */
    public ResourceRequest autoOpenIgnoreMD5() {
        this.autoOpen = true;
        return this;
    }

    public ResourceRequest addHeader(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            headers.put(name, value);
        }
        return this;
    }

    /** Shows the progress as a notification. */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        this.enableIndicator = enableIndicator;
        return this;
    }

    /**
     * Downloads in the background; the listener hears the start, the progress (when it is a
     * DownloadingListener) and the result, on the main thread.
     */
    public void enqueue(final DownloadListener listener) {
        (parallel ? PARALLEL : SERIAL).execute(new Runnable() {
            @Override
            public void run() {
                // Each run gets its own Extra, which download fills and which is handed to every
                // callback of this run.
                final Extra extra = newExtra();
                File file = null;
                Throwable error = null;
                try {
                    file = download(listener, extra);
                } catch (Throwable t) {
                    // Any other throwable, such as an unchecked exception, is wrapped as a
                    // network-connection error, so the listener always receives a
                    // DownloadException or null.
                    error = t instanceof DownloadException ? t
                            : new DownloadException(DownloadException.ERROR_NETWORK_CONNECTION, String.valueOf(t.getMessage()), t);
                }
                final File result = file;
                final Throwable throwable = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed download reports Uri.EMPTY rather than null.
                        Uri uri = result == null ? Uri.EMPTY : Uri.fromFile(result);
                        // The path argument receives the tag (or the url when there is no tag) and
                        // the identityKey argument receives the url; the file itself is in uri.
                        boolean handled = listener != null
                                && listener.onResult(throwable, tag != null ? tag : url, uri, url, extra);
                        // Opens the file only after a success, only when autoOpenIgnoreMD5 was
                        // called, and only when the listener returned false or there is no
                        // listener.
                        if (!handled && throwable == null && autoOpen && result != null) {
                            open(result, extra.mimeType);
                        }
                    }
                });
            }
        });
    }

    /**
     * Downloads on the calling thread (not the main one) and returns the file.
     */
    public File get() throws DownloadException {
        // Blocks and uses no listener, so there are no start, progress or result callbacks,
        // although the notification still shows if enabled. The in-flight rule applies here too.
        // Failures arrive as DownloadException, and unchecked exceptions pass through unwrapped.
        return download(null, newExtra());
    }

    private Extra newExtra() {
        Extra extra = new Extra();
        extra.url = url;
        extra.tag = tag;
        return extra;
    }

    private File resolveTarget() {
        File file = targetFile;
        // Without a target, the file goes to app-specific external storage, or to internal files
        // when that is unavailable, and is named after the url's last path segment.
        if (file == null) {
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            String name = Uri.parse(url).getLastPathSegment();
            name = name == null ? null : new File(name).getName();
            file = new File(dir, TextUtils.isEmpty(name) || "..".equals(name) ? String.valueOf(url.hashCode()) : name);
        }
        // Looks for a free name only when reuse is off. "a.pdf" becomes "a(1).pdf", then
        // "a(2).pdf". A name that starts with its only dot, such as ".cfg", has dot at 0, so the
        // whole name is the base and becomes ".cfg(1)".
        if (uniquePath && file.exists() && !useLocalFile) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            int i = 1;
            while (file.exists()) {
                file = new File(file.getParentFile(), base + "(" + i++ + ")" + ext);
            }
        }
        return file;
    }

    private File download(final DownloadListener listener, final Extra extra) throws DownloadException {
        final File target = resolveTarget();
        File parent = target.getParentFile();
        // A directory that cannot be created fails with ERROR_STORAGE before any network use.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new DownloadException(DownloadException.ERROR_STORAGE, "cannot create " + parent);
        }
        // Reuse needs a non-empty file. Its size and MD5 go into Extra without any request, and
        // the in-flight set is left untouched.
        if (useLocalFile && target.exists() && target.length() > 0) {
            extra.totalBytes = target.length();
            extra.fileMD5 = md5(target);
            return target;
        }
        final boolean added;
        synchronized (IN_FLIGHT) {
            // add returns false when the url is already in flight, and without forceDownload that
            // is reported as ERROR_USER_CANCEL. A forced duplicate goes on but does not own the
            // entry, so only the request that added it removes it in finally.
            added = IN_FLIGHT.add(url);
            if (!added && !forceDownload) {
                throw new DownloadException(DownloadException.ERROR_USER_CANCEL, "already downloading " + url);
            }
        }
        try {
            // The interned path string gives one lock object per path within the JVM, so two
            // requests writing the same target or its .tmp run one after the other.
            synchronized (target.getAbsolutePath().intern()) {
                return downloadTo(target, listener, extra);
            }
        } finally {
            if (added) {
                synchronized (IN_FLIGHT) {
                    IN_FLIGHT.remove(url);
                }
            }
        }
    }

    private File downloadTo(final File target, final DownloadListener listener, final Extra extra) throws DownloadException {
        // A new client is built per download, so these limits apply only to this request.
        // readTimeout bounds each wait for bytes, callTimeout bounds the whole call, and 0 means
        // no limit.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(blockMaxTime, TimeUnit.MILLISECONDS)
                .callTimeout(downloadTimeOut >= Integer.MAX_VALUE ? 0 : downloadTimeOut, TimeUnit.MILLISECONDS)
                .build();
        // Bytes land in target.tmp and replace the target only after a full transfer, so the final
        // name never holds half a file. A leftover .tmp is what a later attempt resumes from.
        final File temp = new File(target.getPath() + ".tmp");
        final long start = SystemClock.elapsedRealtime();
        DownloadException last = null;
        // attempt runs from 0 to retry inclusive, so retry 3 gives four tries.
        for (int attempt = 0; attempt <= retry; attempt++) {
            try {
                // first is true only on attempt 0, so onStart is posted once per download.
                transfer(client, temp, listener, extra, start, attempt == 0);
                if (target.exists() && !target.delete()) {
                    throw new DownloadException(DownloadException.ERROR_STORAGE, "cannot replace " + target);
                }
                if (!temp.renameTo(target)) {
                    throw new DownloadException(DownloadException.ERROR_STORAGE, "cannot move to " + target);
                }
                extra.fileMD5 = md5(target);
                cancelIndicator();
                return target;
            } catch (DownloadException e) {
                last = e;
                // Storage and cancel errors end the loop at once. HTTP status, network and timeout
                // errors are retried, and each later attempt resumes from the .tmp when breakPoint
                // is on.
                if (e.getCode() == DownloadException.ERROR_STORAGE || e.getCode() == DownloadException.ERROR_USER_CANCEL) {
                    break;
                }
                Log.w(TAG, "download " + url + " attempt " + (attempt + 1) + " failed: " + e.getMessage());
            }
        }
        cancelIndicator();
        // last is non-null here, because retry is at least 0, so the loop ran at least once, and
        // each pass either returned or set last.
        throw last;
    }

    private void transfer(OkHttpClient client, File temp, final DownloadListener listener, final Extra extra,
                          final long start, boolean first) throws DownloadException {
        // The resume point is the current .tmp size. With breakPoint off, the file is rewritten
        // from byte 0.
        long offset = breakPoint && temp.exists() ? temp.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // A null header value is sent as an empty string, because OkHttp does not accept null
            // values.
            builder.header(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            // Any non-2xx reply or missing body becomes ERROR_RESPONSE_STATUS, which downloadTo
            // retries.
            if (!response.isSuccessful() || response.body() == null) {
                throw new DownloadException(DownloadException.ERROR_RESPONSE_STATUS, "HTTP " + response.code());
            }
            // Only a 206 reply continues the partial file. A 200 reply to a Range request carries
            // the whole body, so the .tmp is overwritten from the start.
            boolean append = offset > 0 && response.code() == 206;
            long bodyLength = response.body().contentLength();
            // total counts the whole file. With 1000 bytes on disk and a 206 body of 500, total is
            // 1500; an unknown body length stays -1.
            final long total = bodyLength < 0 ? -1 : bodyLength + (append ? offset : 0);
            extra.totalBytes = total;
            extra.mimeType = response.body().contentType() == null ? null : response.body().contentType().toString();
            if (first && listener != null) {
                final String mime = extra.mimeType;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fileName argument is the temp name with ".tmp" removed, which gives
                        // the target's name. The identityKey argument receives the tag.
                        listener.onStart(url, tag, temp.getName().replace(".tmp", ""), mime, temp.getPath(), total, extra);
                    }
                });
            }
            long loaded = append ? offset : 0;
            long lastReport = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checks the thread's interrupt flag once per chunk. An interrupted thread
                    // stops with ERROR_USER_CANCEL, which is not retried, and leaves the .tmp in
                    // place for a later resume.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new DownloadException(DownloadException.ERROR_USER_CANCEL, "cancelled");
                    }
                    out.write(buffer, 0, read);
                    loaded += read;
                    long now = SystemClock.elapsedRealtime();
                    // Reports at most once per 500 ms unless quickProgress is set. lastReport
                    // starts at 0, so the first chunk is reported right away.
                    if (quickProgress || now - lastReport >= 500) {
                        lastReport = now;
                        reportProgress(listener, loaded, total, now - start);
                    }
                }
            }
            // A final report after the stream ends, so the full count is shown even when the last
            // chunk fell inside the 500 ms gap.
            reportProgress(listener, loaded, total, SystemClock.elapsedRealtime() - start);
        } catch (InterruptedIOException e) {
            // OkHttp's timeouts arrive as InterruptedIOException (SocketTimeoutException is a
            // subclass), so this catch comes before the IOException one and tags them
            // ERROR_TIME_OUT.
            throw new DownloadException(DownloadException.ERROR_TIME_OUT, String.valueOf(e.getMessage()), e);
        } catch (IOException e) {
            throw new DownloadException(DownloadException.ERROR_NETWORK_CONNECTION, String.valueOf(e.getMessage()), e);
        }
    }

    private void reportProgress(final DownloadListener listener, final long loaded, final long total, final long used) {
        if (enableIndicator) {
            showIndicator(loaded, total);
        }
        if (listener instanceof DownloadingListener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    ((DownloadingListener) listener).onProgress(tag != null ? tag : url, url, loaded, total, used);
                }
            });
        }
    }

    private int indicatorId() {
        // The notification id comes from the hash of the tag or url, so a repeat download of the
        // same url updates the same notification.
        return (tag != null ? tag : url).hashCode();
    }

    private void showIndicator(long loaded, long total) {
        // Notification channels exist from Android 8.0 (API 26); older versions ignore the channel
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
            }
        }
        // Turns bytes into a percentage: 750 of 1000 gives 75. With an unknown total of -1,
        // percent is 0 and the bar is indeterminate.
        int percent = total > 0 ? (int) (loaded * 100 / total) : 0;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(Uri.parse(url).getLastPathSegment())
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, percent, total <= 0);
        try {
            NotificationManagerCompat.from(context).notify(indicatorId(), builder.build());
        } catch (SecurityException ignored) {
            // notifications not allowed: no indicator
        }
    }

    private void cancelIndicator() {
        if (enableIndicator) {
            NotificationManagerCompat.from(context).cancel(indicatorId());
        }
    }

    private void open(File file, String mimeType) {
        try {
            Uri uri = TextUtils.isEmpty(authority) ? Uri.fromFile(file)
                    : FileProvider.getUriForFile(context, authority, file);
            String type = mimeType;
            if (TextUtils.isEmpty(type)) {
                String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, TextUtils.isEmpty(type) ? "*/*" : type);
            // NEW_TASK is needed because the context DownloadImpl passes is the application
            // context, not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Log.w(TAG, "no app opens " + file, e);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot hand " + file + " to another app", e);
        }
    }

    /**
     * Hex MD5 of the whole file, written as two lowercase digits per byte for 32 characters in
     * total. Any read or digest error gives null instead of throwing.
     */
    static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

}
