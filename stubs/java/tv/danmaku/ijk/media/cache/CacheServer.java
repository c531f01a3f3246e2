/*
 * getProxyUrl looks for a finished copy named by the MD5 hex of the url; if there is none, it
 * queues at most one download per url on a single background thread. The loading set, locked on
 * itself, keeps a url from being queued again while its download runs. Each download is written to
 * a .download file, renamed into place when complete, and then trim deletes the oldest-modified
 * copies until the folder fits maxCacheSize.
 */
package tv.danmaku.ijk.media.cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for ijkplayer (not served by Maven Central here): a disk cache for played media. The
 * first time a url is asked for, getProxyUrl returns it unchanged and downloads it in the
 * background; once the copy is complete, getProxyUrl returns a file url of it. The cache is kept
 * under maxCacheSize bytes by dropping the least recently used copies.
 */
public class CacheServer {
    private final File dir;
    private final long maxCacheSize;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> loading = new HashSet<>();

    private CacheServer(Builder builder) {
        this.dir = new File(builder.context.getCacheDir(), "video-cache");
        this.maxCacheSize = builder.maxCacheSize;
        dir.mkdirs();
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        final File cached = new File(dir, name(url));
        if (cached.isFile()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        synchronized (loading) {
            if (loading.add(url)) {
                executor.execute(() -> download(url, cached));
            }
        }
        return url;
    }

    private void download(String url, File target) {
        File tmp = new File(dir, target.getName() + ".download");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 == 2) {
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                if (tmp.renameTo(target)) {
                    trim();
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            tmp.delete();
            synchronized (loading) {
                loading.remove(url);
            }
        }
    }

    private void trim() {
        File[] files = dir.listFiles((d, n) -> !n.endsWith(".download"));
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= maxCacheSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    private static String name(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(url.hashCode());
        }
    }

    public static class Builder {
        private final Context context;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public CacheServer build() {
            return new CacheServer(this);
        }
    }
}
