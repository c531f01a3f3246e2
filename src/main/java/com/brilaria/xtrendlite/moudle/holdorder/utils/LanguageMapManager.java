/*
 * Keeps a per-language text lookup in memory and refreshes it from a remote JSON file. getText
 * lazily loads the map from the DataCacheDao entry and picks the language through LanguageUtils2.
 * checkUpdate sends a HEAD request, and a Last-Modified newer than the last download triggers
 * fetchFromServer. A successful download stores the body, then updateCache persists and re-parses
 * it on a TaskDispatcher thread and starts another HEAD check. These fields are shared by OkHttp
 * callback threads, the dispatcher and callers without any locking.
 */
package com.brilaria.xtrendlite.moudle.holdorder.utils;

import androidx.annotation.NonNull;

import app.prefs.LogUtil2;

import com.common.lib.language.LanguageUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.dao.DataCacheDao;
import com.brilaria.xtrendlite.entity.cache.DataCacheObj;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.net.http.StreamNetCallback;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Singleton that keeps a JSON map of language code to (key to text). It is downloaded from
 * ApiConfig.URL_BUBBLE_I18N_JSON and persisted in DataCacheDao under that URL.
 */
public class LanguageMapManager {
    private static final String TAG = "b";
    /**
     * Raw JSON from the latest download or cache read; updateCache persists this field, so it must
     * be set before that call.
     */
    private String cachedJson = null;
    private boolean fetching = false;
    /**
     * Last-Modified time of the download currently in memory. It starts at 0, so the first HEAD in
     * a process that returns a Last-Modified header always triggers a download, even when
     * DataCacheDao already holds the same file.
     */
    private long localModifiedTime = 0L;
    /**
     * Written by the HEAD callback and copied into localModifiedTime when a download succeeds.
     */
    private long remoteModifiedTime = 0L;
    Map<String, Map<String,String>> langMaps = null;
    String currentLang = null;
    /**
     * Null until a language is resolved. It stays null when the device language has no entry in
     * the JSON, and then every getText call re-runs loadCurrentLangMap.
     */
    Map<String, String> currentLangMap = null;

    private static volatile LanguageMapManager instance;

    public static LanguageMapManager getInstance() {
        if (instance == null) {
            synchronized (LanguageMapManager.class) {
                if (instance == null) {
                    instance = new LanguageMapManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gson returns null for a null or empty string and throws on malformed JSON; callers check the
     * result for null and emptiness.
     */
    private Map<String, Map<String, String>> parseLangMaps(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, Map<String, String>>>() {}.getType();
        return gson.fromJson(json, type);
    }
    private void fetchFromServer() {
        // Only one download runs at a time; a trigger arriving while fetching is ignored.
        if (fetching) return;
        fetching = true;
        // The current millisecond time is appended to the URL, so each download URL differs from
        // the last, while the cache key stays the bare URL.
        OkHttpManager.getInstance().downloadOss(ApiConfig.URL_BUBBLE_I18N_JSON + System.currentTimeMillis(), new StreamNetCallback() {
            @Override
            public void onSuccess(String request) {
                fetching = false;
                try {
                    cachedJson = request;
                    // Marks this download as current, so the HEAD check started inside updateCache
                    // fetches again only if the file changes.
                    localModifiedTime = remoteModifiedTime;
                    updateCache();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Resetting the flag on error lets the next checkUpdate retry the download.
                fetching = false;
            }
        });
    }

    // 通过 HEAD 请求读取 Last-Modified，远端更新时重新下载
    private void checkRemoteModified(String url) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        try {
            // Builds a fresh OkHttpClient for each check, separate from the one inside
            // OkHttpManager.
            OkHttpClient okHttpClient = (new OkHttpClient.Builder()).build();
            Request request = (new Request.Builder()).url(url).head().build();
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // Closing releases the connection; the status code and headers are already
                    // held in the Response object, so they remain readable afterwards.
                    response.close();
                    if (response.code() == 200) {
                        Headers headers = response.headers();
                        if (headers != null && headers.size() > 0) {
                            Date lastModifiedDate = headers.getDate("Last-Modified");
                            if (lastModifiedDate != null) {
                                remoteModifiedTime = lastModifiedDate.getTime();
                                LogUtil2.debug(TAG, "head response " + url + " 文件最后修改时间 :" + DateUtils.formatDate(lastModifiedDate, "yyyy-MM-dd HH:mm:ss.SS") + " time Long:" + remoteModifiedTime);
                                // For example, a local value of 0 and any later remote time
                                // trigger a download, while equal values do nothing. Non-200
                                // replies or a missing header leave both times untouched.
                                if (remoteModifiedTime > localModifiedTime) {
                                    fetchFromServer();
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void loadCurrentLangMap() {
        // The cold path reads the persisted JSON. If nothing is stored or it parses to an empty
        // map, both current fields stay as they were and getText returns null.
        if (langMaps==null || langMaps.isEmpty()) {
            LogUtil2.debug(TAG, "setCurrentLcMap null ");
            DataCacheObj savedCacheObj = DataCacheDao.getInstance().findByUrl(ApiConfig.URL_BUBBLE_I18N_JSON);
            if (savedCacheObj != null) {
                if (StringUtils2.isNotEmpty(savedCacheObj.getCacheResponseStr())) {
                    cachedJson = savedCacheObj.getCacheResponseStr();
                    LogUtil2.debug(TAG, "setCurrentLcMap null ossInterTxt=" + cachedJson);
                    langMaps = parseLangMaps(cachedJson);
                    if (langMaps != null && !langMaps.isEmpty()) {
                        currentLang = LanguageUtils2.getLanguage(MyApplication.getInstance().getAttachedContext());
                        currentLangMap = langMaps.get(currentLang);
                    }
                }
            }
        } else {
            currentLang = LanguageUtils2.getLanguage(MyApplication.getInstance().getAttachedContext());
            currentLangMap = langMaps.get(currentLang);
        }
    }

    public String getText(String key) {
        if (currentLangMap == null) {
            loadCurrentLangMap();
        }
        // Returns null both for a missing key and when no map is available, so callers must supply
        // their own fallback text.
        if (currentLangMap != null && currentLangMap.containsKey(key)) {
            return currentLangMap.get(key);
        }
        return null;
    }
    //保存缓存并重新解析语言映射
    public void updateCache() {
        // Starts a HEAD check before saving; since localModifiedTime was just set, it downloads
        // again only if the remote file changed in the meantime.
        checkUpdate();
        TaskDispatcher.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                // Saving, parsing and language selection happen in this order, so the stored copy
                // and the in-memory maps come from the same string; an empty body leaves the
                // previous data in place.
                if (StringUtils2.isNotEmpty(cachedJson)) {
                    DataCacheObj newEntity = new DataCacheObj();
                    newEntity.setCacheResponseStr(cachedJson);
                    newEntity.setUrlAddress(ApiConfig.URL_BUBBLE_I18N_JSON);
                    DataCacheDao.getInstance().save(newEntity);
                    langMaps = parseLangMaps(cachedJson);
                    loadCurrentLangMap();
                }

            }
        });
    }

    /**
     * Re-reads the app language and selects its map again, but only once maps are loaded; before
     * that, getText performs the lazy load itself.
     */
    public void refreshCurrentLangMap() {
        TaskDispatcher.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                if (langMaps==null || langMaps.isEmpty()) {
                    return;
                }
                loadCurrentLangMap();
            }
        });
    }

    public void checkUpdate() {
        checkRemoteModified(ApiConfig.URL_BUBBLE_I18N_JSON);
    }
}
