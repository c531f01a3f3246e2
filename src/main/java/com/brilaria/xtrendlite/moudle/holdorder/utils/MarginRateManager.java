/*
 * Keeps the latest margin rate for each product code from a JSON file and can poll for changes
 * every five minutes. Each refresh sends a HEAD request. When the file's Last-Modified is newer
 * than lastSyncTime, it downloads and parses the list into a copy-on-write list, where getRate
 * looks codes up. startPolling runs refreshes on its own HandlerThread, and stopPolling ends that
 * thread.
 */
package com.brilaria.xtrendlite.moudle.holdorder.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.holdorder.entity.MarginFormulaObj;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.net.http.StreamNetCallback;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.prefs.LogUtil2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class MarginRateManager {
    private static final String logTag = "g";
    /**
     * Replaced as a whole by each successful parse and never changed in place, so readers iterate
     * a stable snapshot.
     */
    private CopyOnWriteArrayList<MarginFormulaObj> rates = null;
    private boolean loading = false;
    private long lastSyncTime = 0;
    private long remoteModifiedTime = 0;
    private HandlerThread pollingThread;
    private Handler pollingHandler;
    /**
     * 5 * 60 * 1000 = 300,000 ms between polls.
     */
    private static final long POLL_INTERVAL_MS = 5 * 60 * 1000;

    private MarginRateManager() {}

    private static class MarginRateManagerHolder {
        private static final MarginRateManager INSTANCE = new MarginRateManager();
    }

    public static MarginRateManager getInstance() {
        return MarginRateManagerHolder.INSTANCE;
    }

    public void refreshRates() {
        checkRemoteModified(ApiConfig.URL_PRODUCT_RATE_JSON);
    }

    private void fetchRates(String url) {
        // Skips the request while one is in flight; both callbacks clear the flag.
        if (loading) return;
        loading = true;
        OkHttpManager.getInstance().downloadOss(url, new StreamNetCallback() {
            @Override public void onSuccess(String response) {
                loading = false;
                List<MarginFormulaObj> list = null;
                try {
                    list = JsonUtils2.parseList(response, MarginFormulaObj.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed parse leaves list null and keeps the previous rates, so a bad download
                // does not wipe loaded data.
                if (list != null)
                    rates = new CopyOnWriteArrayList<>(list);
                LogUtil2.debug("Log", "Lite_product_rate.json 所有品种刷新："+String.valueOf(rates));
            }
            @Override public void onError(String resultCode, String resultMsg) {
                loading = false;
            }
        });
    }

    private void checkRemoteModified(String url) {
        if (StringUtils2.isEmpty(url)) return;
        try {
            Request request = new Request.Builder().url(url).head().build();
            OkHttpManager.getInstance().client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // Closing frees only the body; the code and headers stay readable.
                    response.close();
                    if (response.code() == 200) {
                        Headers headers = response.headers();
                        if (headers != null && headers.size() > 0) {
                            Date Last_Modified = headers.getDate("Last-Modified");
                            if (Last_Modified != null) {
                                remoteModifiedTime = Last_Modified.getTime();
                                LogUtil2.debug(logTag, "head response " + url + " 文件最后修改时间 :" + DateUtils.formatDate(Last_Modified, "yyyy-MM-dd HH:mm:ss.SS")+" time Long:"+remoteModifiedTime);
                                if (remoteModifiedTime > lastSyncTime) {
                                    // The HEAD URL is passed on, so the same file is downloaded.
                                    fetchRates(url);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first entry whose code equals the argument. Returns an empty string when the
     * code is empty, nothing is loaded, nothing matches or an exception occurs.
     */
    public String getRate(String code) {
        try {
            if(rates!=null && StringUtils2.isNotEmpty(code)){
                for(MarginFormulaObj marginFormulaObj:rates){
                    if(Objects.equals(code,marginFormulaObj.getCode())){
                        return marginFormulaObj.getRate();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /** 开始5分钟轮询，立即执行一次刷新 */
    public void startPolling() {
        pollingThread = new HandlerThread("MarginPollingThread");
        pollingThread.start();
        pollingHandler = new Handler(pollingThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each handled message schedules the next one before refreshing, so polling
                // repeats every five minutes until the looper quits.
                pollingHandler.sendEmptyMessageDelayed(0, POLL_INTERVAL_MS);
                refreshRates();
                return true;
            }
        });
        // Schedules the first delayed poll and then refreshes at once. refreshRates only queues an
        // asynchronous HEAD call, so this returns quickly on the caller's thread.
        pollingHandler.sendEmptyMessageDelayed(0, POLL_INTERVAL_MS);
        refreshRates();
    }

    /** 停止轮询线程 */
    public void stopPolling() {
        if (pollingThread != null) {
            // quit discards queued messages, so no further poll runs; a HEAD request or download
            // already started still completes.
            pollingThread.quit();
        }
    }
}
