package com.brilaria.xtrendlite.moudle.localh5;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.localh5.work.LocalH5WorkManager;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.JsonUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.h5.model.RemoteH5Object;
import app.h5.model.UrlPair;
import app.prefs.LogUtil2;

/**
 * Local copies of H5 pages. refresh() (also update()) asks the server for the H5 package list
 * (ApiConfig.URL_USER_H5_DATA), keeps it, and hands every package whose version changed, or whose
 * folder is still empty, to LocalH5WorkManager, which downloads and unpacks it into getCacheDir().
 * Each package lists relations: a remote URL (path, or a folder ending in "/") and the file that
 * stands for it below the cache folder. The web screens ask hasLocalPage for the path of the page
 * they open and load getLocalUrl instead; WebResourceInterceptor serves the page's resources.
 */
public class LocalH5Manager {

    private static final String TAG = "LocalH5";
    private static final String CACHE_DIR = "localH5";
    private static final String PREFS = "local_h5";
    private static final String KEY_LIST = "remote_list";
    private static final String KEY_VERSION = "version_";

    private static final LocalH5Manager INSTANCE = new LocalH5Manager();

    private List<RemoteH5Object> packages;

    private LocalH5Manager() {
    }

    public static LocalH5Manager getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return MyApplication.getInstance();
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Folder the packages are unpacked into; each package gets a sub folder named after it. */
    public String getCacheDir() {
        File dir = new File(context().getFilesDir(), CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }

    /** Same as refresh(). */
    public void update() {
        refresh();
    }

    /** Loads the package list from the server and downloads the packages that changed. */
    public void refresh() {
        HttpClient.submit(ApiConfig.URL_USER_H5_DATA, new HashMap<>(), new ApiCallback<List<RemoteH5Object>>() {
            @Override
            public void onResponse(HttpResponse<List<RemoteH5Object>> response) {
                if (response.isSuccess() && response.getData() != null) {
                    onPackages(response.getData());
                }
            }
        });
    }

    private synchronized void onPackages(List<RemoteH5Object> list) {
        packages = new ArrayList<>(list);
        SharedPreferences.Editor editor = prefs().edit().putString(KEY_LIST, JsonUtils2.toJson(list));
        List<RemoteH5Object> changed = new ArrayList<>();
        String cacheDir = getCacheDir();
        for (RemoteH5Object item : list) {
            if (item == null || item.getName() == null || item.getType() == null) {
                continue;
            }
            String version = String.valueOf(item.getVersion());
            File folder = new File(cacheDir, item.getName());
            String[] files = folder.list();
            boolean empty = files == null || files.length == 0;
            if (empty || !version.equals(prefs().getString(KEY_VERSION + item.getName(), null))) {
                changed.add(item);
                editor.putString(KEY_VERSION + item.getName(), version);
            }
        }
        editor.apply();
        LogUtil2.debug(TAG, "packages " + list.size() + ", to download " + changed.size());
        if (changed.isEmpty()) {
            return;
        }
        Data input = new Data.Builder().putString("LocalH5List", JsonUtils2.toJson(changed)).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocalH5WorkManager.class)
                .setInputData(input)
                .build();
        WorkManager.getInstance(context()).enqueue(request);
    }

    private synchronized List<RemoteH5Object> packages() {
        if (packages == null) {
            List<RemoteH5Object> stored = JsonUtils2.parseList(prefs().getString(KEY_LIST, ""), RemoteH5Object.class);
            packages = stored != null ? stored : Collections.<RemoteH5Object>emptyList();
        }
        return packages;
    }

    /**
     * The local file standing for a remote path ("/a/b.html", query and host already removed), or
     * null when no package has it on disk.
     */
    public File findLocalFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        String cacheDir = getCacheDir();
        for (RemoteH5Object item : packages()) {
            if (item == null || item.getRelations() == null) {
                continue;
            }
            for (UrlPair pair : item.getRelations()) {
                String remote = remotePath(pair.getRemoteUrl());
                String local = pair.getLocalUrl();
                if (remote == null || local == null) {
                    continue;
                }
                File file = null;
                if (remote.equals(path)) {
                    file = new File(cacheDir, local);
                } else if (remote.endsWith("/") && path.startsWith(remote)) {
                    file = new File(new File(cacheDir, local), path.substring(remote.length()));
                }
                if (file != null && file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    /** The path of a remote URL without scheme, host and query. */
    private static String remotePath(String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash >= 0 ? path.substring(slash) : "/";
        }
        return path;
    }

    /**
     * Whether the page of the path is on disk. When it is, the web view is allowed to read local
     * files, which the page loaded from getLocalUrl needs.
     */
    public boolean hasLocalPage(WebView webView, String path) {
        boolean has = findLocalFile(path) != null;
        if (has && webView != null) {
            webView.getSettings().setAllowFileAccess(true);
        }
        return has;
    }

    public boolean hasLocalFile(WebView webView, String path) {
        return hasLocalPage(webView, path);
    }

    public boolean hasPage(WebView webView, String path) {
        return hasLocalPage(webView, path);
    }

    /** file:// URL of the local page of host and path, or "" when it is not on disk. */
    public String getLocalUrl(String host, String path) {
        File file = findLocalFile(path);
        if (file == null) {
            LogUtil2.debug(TAG, "no local page for " + host + path);
            return "";
        }
        return "file://" + file.getAbsolutePath();
    }

    public String resolveUrl(String host, String path) {
        return getLocalUrl(host, path);
    }
}
