/*
 * Reports which competitor types match the app's recorded statistics events. A HEAD request reads
 * the competitor list's Last-Modified time. When that time is newer than the one saved at the last
 * parse, the list is downloaded and parsed, and the first successful load triggers an upload. Each
 * upload first re-runs the HEAD check. It then matches competitor keywords against stored event
 * codes on a TaskDispatcher task and submits the matched types as one comma-joined string.
 */
package com.brilaria.xtrendlite.moudle.holdorder.utils;

import androidx.annotation.NonNull;

import com.belrario.mobile.datastatistics.DataStatisticsManager;
import com.belrario.mobile.datastatistics.entity.StatisticsEntity;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.net.http.StreamNetCallback;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import competitor.CompetitorItem;
import app.prefs.LogUtil2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CompetitorUploadManager {
    private static final String logTag = "i";
    /**
     * Parsed competitor list. It stays null until the first successful download, and uploads send
     * nothing while it is empty.
     */
    private List<CompetitorItem> competitors = null;
    private boolean loading = false;
    /**
     * lastSyncTime is the Last-Modified value current when the list was last parsed, and
     * remoteModifiedTime is the latest value seen by HEAD. A fetch starts only while the remote
     * value is larger.
     */
    private long lastSyncTime = 0;
    private long remoteModifiedTime = 0;
    private String lastUploadedTypes = "";

    private static volatile CompetitorUploadManager instance;

    public static CompetitorUploadManager getInstance() {
        if (instance == null) {
            synchronized (CompetitorUploadManager.class) {
                if (instance == null) {
                    instance = new CompetitorUploadManager();
                }
            }
        }
        return instance;
    }

    private void fetchCompetitors() {
        // Drops the call while a download is in flight; both callbacks clear the flag.
        if (loading) return;
        loading = true;
        OkHttpManager.getInstance().downloadOss(ApiConfig.URL_COMPETITORS_LIST_JSON, new StreamNetCallback() {
            @Override public void onSuccess(String response) {
                loading = false;
                // Captured before the list is replaced, so the upload below runs only on the first
                // non-empty load; later refreshes just swap the list.
                boolean isFind = ListUtils.isNotEmpty(competitors);
                try {
                    competitors = JsonUtils2.parseList(response, CompetitorItem.class);
                    // This is set before uploadCompetitors, whose own HEAD check then finds the
                    // times equal and does not fetch again. If parsing throws, lastSyncTime keeps
                    // its old value, so the next check retries the download.
                    lastSyncTime = remoteModifiedTime;
                    if(!isFind){
                        uploadCompetitors();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override public void onError(String resultCode, String resultMsg) {
                loading = false;
            }
        });
    }

    private void checkRemoteModified(String url) {
        if (StringUtils2.isEmpty(url)) return;
        try {
            OkHttpClient client = new OkHttpClient.Builder().build();
            // A HEAD request returns only headers, so the timestamp is compared without
            // downloading the file. This path builds its own OkHttpClient rather than using
            // OkHttpManager's.
            Request request = new Request.Builder().url(url).head().build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    if (response.code() == 200) {
                        Headers headers = response.headers();
                        if (headers != null && headers.size() > 0) {
                            Date Last_Modified = headers.getDate("Last-Modified");
                            if (Last_Modified != null) {
                                remoteModifiedTime = Last_Modified.getTime();
                                LogUtil2.debug(logTag, "head response " + url + " 文件最后修改时间 :" + DateUtils.formatDate(Last_Modified, "yyyy-MM-dd HH:mm:ss.SS")+" time Long:"+remoteModifiedTime);
                                // Example: after a sync at 1000, a header of 1500 starts a fetch,
                                // while a header of 1000 again does nothing.
                                if (remoteModifiedTime > lastSyncTime) {
                                    fetchCompetitors();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadCompetitors() {
        // Only starts the asynchronous check. The matching below uses whatever list is loaded now,
        // so on a cold start nothing is sent until the fetch completes and calls back in here.
        checkUpdate();
        TaskDispatcher.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                if(ListUtils.isNotEmpty(competitors)){
                    List<StatisticsEntity> events = DataStatisticsManager.getInstance().queryEvents(MyApplication.getInstance().getAttachedContext());
                    StringBuffer cacheTypeSbf = new StringBuffer();
                    // Each competitor adds at most one type, because the inner loop breaks at the
                    // first event whose code appears in its keywords. Example: matching
                    // competitors of type 1 and 3 give "1,3," with a trailing comma.
                    for(CompetitorItem competitorItem:competitors){
                        for(StatisticsEntity entity:events){
                            if(entity!=null && competitorItem.getKeywords().contains(entity.getEventCode())){
                                cacheTypeSbf.append(competitorItem.getType()).append(",");
                                break;
                            }
                        }
                    }

                    // With no match no request is made, and lastUploadedTypes keeps its previous
                    // value.
                    if(StringUtils2.isNotEmpty(cacheTypeSbf.toString())){
                        // Recorded before the request is sent, whatever the server answers; the
                        // response callback does nothing.
                        lastUploadedTypes = cacheTypeSbf.toString();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", cacheTypeSbf.toString());
                        HttpClient.submit("/user/info/upload/competitors", hashMap, new ApiCallback<Object>() {
                            @Override
                            public void onResponse(HttpResponse<Object> result) {

                            }
                        });
                    }
                }
            }
        });
    }

    public String getLastUploadedTypes() {
        return lastUploadedTypes;
    }

    public void checkUpdate(){
        checkRemoteModified(ApiConfig.URL_COMPETITORS_LIST_JSON);
    }

    public void setLastUploadedTypes(String cacheLastTypeString) {
        this.lastUploadedTypes = cacheLastTypeString;
    }
}
