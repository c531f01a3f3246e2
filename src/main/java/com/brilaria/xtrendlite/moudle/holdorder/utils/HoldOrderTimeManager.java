/*
 * Holds each product's open and close time slots and answers time questions about them. refresh
 * sends a HEAD request for the symbols file. When its Last-Modified is newer than the value stored
 * at the last useful download, fetchProductTimes downloads and parses the list, keeps it in
 * timeRequest and rebuilds two maps keyed by product code. The query methods read these fields
 * directly and return null, false, 0 or an empty string until data is loaded or when a code is
 * unknown.
 */
package com.brilaria.xtrendlite.moudle.holdorder.utils;

import androidx.annotation.NonNull;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.holdorder.entity.CloseTimeArrayObj;
import com.brilaria.xtrendlite.moudle.holdorder.entity.OpenTimeArrayObj;
import com.brilaria.xtrendlite.moudle.holdorder.entity.ProductCloseTimeObj;
import com.brilaria.xtrendlite.moudle.holdorder.entity.ProductTimeRequestObj;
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
import java.util.Map;

import app.prefs.LogUtil2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class HoldOrderTimeManager {
    private static final String logTag = "d";
    private ProductTimeRequestObj timeRequest;
    /**
     * Both maps are created on the first non-empty download and afterwards cleared and refilled in
     * place, not replaced.
     */
    private Map<String, List<CloseTimeArrayObj>> closeTimesByCode;
    private Map<String, List<OpenTimeArrayObj>> openTimesByCode;
    /**
     * Set to 0 on each successful download; isActive compares it with STATE_ACTIVE.
     */
    private int state;
    /**
     * volatile because the download callbacks reset it without taking the lock.
     */
    private volatile boolean requesting = false;
    /**
     * lastSyncTime holds the Last-Modified time in effect at the last download that produced
     * entries; remoteModifiedTime holds the latest one seen by HEAD.
     */
    private long lastSyncTime = 0;
    private long remoteModifiedTime = 0;

    private static volatile HoldOrderTimeManager instance;

    public static HoldOrderTimeManager getInstance() {
        if (instance == null) {
            synchronized (HoldOrderTimeManager.class) {
                if (instance == null) {
                    instance = new HoldOrderTimeManager();
                }
            }
        }
        return instance;
    }

    /** 获取产品休市时间原始对象 */
    public List<ProductCloseTimeObj> getProductCloseTimes() {
        if (timeRequest != null)
            return timeRequest.getList();
        return null;
    }

    /** 获取指定产品的休市时间 */
    public List<CloseTimeArrayObj> getCloseTimes(String code) {
        // Returns null both when nothing is loaded and when the code has no entry.
        if (closeTimesByCode != null)
            return closeTimesByCode.get(code);
        return null;
    }

    /** 判断当前时间是否在指定产品的休市期间 */
    public boolean isInCloseWindow(String code) {
        // Start and end are both inclusive. Example: a window from 1000 to 2000 matches at 1000,
        // 1500 and 2000 but not at 2001. Any exception ends in false.
        try {
            if (closeTimesByCode != null) {
                List<CloseTimeArrayObj> times = closeTimesByCode.get(code);
                if (times == null)
                    return false;
                long currentTime = System.currentTimeMillis();
                for (CloseTimeArrayObj closeTime : times) {
                    if (closeTime != null && currentTime >= closeTime.getStart() && currentTime <= closeTime.getEnd())
                        return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查找20分钟内即将开始的休市时段，返回其开始时间，没有则返回0
     */
    public long findUpcomingCloseStart(String code) {
        try {
            if (closeTimesByCode != null) {
                List<CloseTimeArrayObj> times = closeTimesByCode.get(code);
                if (times == null) {
                    return 0;
                }
                LogUtil2.debug(logTag, "休市前20分钟判断，当前时间 1 ："+times);
                long currentTime = System.currentTimeMillis();
                // 20 minutes is 1,200,000 ms. A slot counts only if it has not started and starts
                // less than that after now. At 10:00 a slot starting 10:15 is returned, while one
                // starting 10:20 or 10:25 is not. The first match in list order wins, not
                // necessarily the earliest.
                long windowMs = 20 * 60 * 1000;
                for (CloseTimeArrayObj closeTime : times) {
                    if (closeTime == null) continue;
                    LogUtil2.debug(logTag, "休市前20分钟判断，当前时间："+
                            DateUtils.formatTimeMillis(MyApplication.getInstance(), currentTime)+
                            " 休市前时间："+DateUtils.formatTimeMillis(MyApplication.getInstance(), closeTime.getStart()));
                    if (currentTime < closeTime.getStart() &&
                            currentTime + windowMs > closeTime.getStart()) {
                        return closeTime.getStart();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** 获取指定产品的开市时间 */
    public List<OpenTimeArrayObj> getOpenTimes(String code) {
        if (openTimesByCode != null)
            return openTimesByCode.get(code);
        return null;
    }

    /** 获取指定产品的类型ID */
    public String getTypeId(String code) {
        // Searches the raw list linearly by code. Returns an empty string for a null or empty
        // code, missing data, no match or an exception.
        try {
            if (timeRequest != null && StringUtils2.isNotEmpty(code)) {
                List<ProductCloseTimeObj> list = timeRequest.getList();
                if (ListUtils.isNotEmpty(list)) {
                    for (ProductCloseTimeObj obj : list) {
                        if (code.equals(obj.getCode())) {
                            return obj.getTypeId();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** 拉取最新的产品时段数据 */
    public void fetchProductTimes() {
        // Checking and setting requesting happen together under the lock, so concurrent calls
        // start at most one download.
        synchronized (this) {
            if (requesting) return;
            requesting = true;
        }
        OkHttpManager.getInstance().downloadOss(ApiConfig.URL_TRADE_SYMBOLS_JSON, new StreamNetCallback() {
            @Override public void onSuccess(String response) {
                requesting = false;
                state = 0;
                List<ProductCloseTimeObj> list = null;
                try {
                    list = JsonUtils2.parseList(response, ProductCloseTimeObj.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Keeps the old timeRequest when a later download parses to an empty or null list.
                // On the very first download it is stored even if the list is null.
                if (timeRequest == null || ListUtils.isNotEmpty(list)) {
                    timeRequest = new ProductTimeRequestObj(list, state);
                }
                if (timeRequest != null) {
                    List<ProductCloseTimeObj> find = list;
                    // The maps and lastSyncTime change only when the downloaded list has entries.
                    // Otherwise the old maps stay and a later newer Last-Modified triggers another
                    // download.
                    if (ListUtils.isNotEmpty(find)) {
                        lastSyncTime = remoteModifiedTime;
                        if (closeTimesByCode == null) {
                            closeTimesByCode = new HashMap<>();
                        } else {
                            closeTimesByCode.clear();
                        }
                        if (openTimesByCode == null) {
                            openTimesByCode = new HashMap<>();
                        } else {
                            openTimesByCode.clear();
                        }
                        // A code listed twice keeps the times of its last entry, because put
                        // replaces the earlier value.
                        for (ProductCloseTimeObj productCloseTimeObj : find) {
                            closeTimesByCode.put(
                                    productCloseTimeObj.getCode(), productCloseTimeObj.getCloseTimes());
                            openTimesByCode.put(
                                    productCloseTimeObj.getCode(), productCloseTimeObj.getTimes());
                        }
                    }
                }
            }
            // Errors leave all data and lastSyncTime untouched, so the next HEAD check can fetch
            // again.
            @Override public void onError(String resultCode, String resultMsg) {
                requesting = false;
            }
        });
    }

    /** 通过 HEAD 请求检查远程文件是否更新 */
    public void checkRemoteModified(String url) {
        if (StringUtils2.isEmpty(url)) return;
        try {
            Request request = new Request.Builder().url(url).head().build();
            OkHttpManager.getInstance().client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // Closing releases the body; the status code and headers are already held in
                    // the Response object and stay readable.
                    response.close();
                    if (response.code() == 200) {
                        Headers headers = response.headers();
                        if (headers != null && headers.size() > 0) {
                            Date Last_Modified = headers.getDate("Last-Modified");
                            if (Last_Modified != null) {
                                remoteModifiedTime = Last_Modified.getTime();
                                LogUtil2.debug(logTag, "head response " + url + " 文件最后修改时间 :"
                                        + DateUtils.formatDate(Last_Modified, "yyyy-MM-dd HH:mm:ss.SS")
                                        + " time Long:" + remoteModifiedTime);
                                // Strictly greater: an equal timestamp means the file is unchanged
                                // since the last useful download.
                                if (remoteModifiedTime > lastSyncTime) {
                                    fetchProductTimes();
                                }
                            }
                        }
                    }
                }
                // A failed HEAD request is ignored, and data stays as it was until refresh is
                // called again.
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 是否处于活跃状态 */
    public boolean isActive() {
        return state == STATE_ACTIVE;
    }

    /** 手动刷新产品时间数据（比对远程修改时间，有更新则拉取） */
    public void refresh() {
        // Only starts the check; any data change happens later, in the download callback.
        checkRemoteModified(ApiConfig.URL_TRADE_SYMBOLS_JSON);
    }

    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;
}
