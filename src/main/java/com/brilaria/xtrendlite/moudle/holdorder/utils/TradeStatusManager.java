/*
 * Caches a comma-separated list of trade status codes, fetched over HTTP or restored through
 * setCacheData, and answers whether a given status appears in it. Each time the list is replaced,
 * a NetworkEvent is posted on the default EventBus so subscribers can re-check. Only
 * requestStatusList stamps lastUpdateTime, so restoring from cache also needs a call to
 * setLastUpdateTime.
 */
package com.brilaria.xtrendlite.moudle.holdorder.utils;

import com.brilaria.xtrendlite.event.NetworkEvent;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;

import de.greenrobot.event.EventBus;

/**
 * 交易状态管理器
 */
public class TradeStatusManager {
    private static final String TAG = "c";

    // 状态常量
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_MATCHED = 1;
    public static final int STATUS_UNMATCHED = 2;

    // 单例实例
    private static volatile TradeStatusManager instance;

    // 存储状态码列表
    private String statusCodes;

    // 最后更新时间
    private long lastUpdateTime = 0;

    // 请求状态
    private boolean loading = false;

    /**
     * 获取单例实例
     */
    public static TradeStatusManager getInstance() {
        if (instance == null) {
            synchronized (TradeStatusManager.class) {
                if (instance == null) {
                    instance = new TradeStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查状态是否存在于列表中
     *
     * @param tradeStatus 要检查的状态码
     * @return 状态代码 0=无状态码数据 1=存在在状态码列表中 2=不存在在状态码列表中
     */
    public int checkStatus(String tradeStatus) {
        // With codes "3,5,7", the argument "5" gives 1 and "6" gives 2. An empty code list or an
        // empty argument gives 0. Matching is exact, so a list written as "3, 5" yields " 5",
        // which does not match "5".
        if (StringUtils2.isNotEmpty(statusCodes)) {
            if (StringUtils2.isNotEmpty(tradeStatus)) {
                String[] list = statusCodes.split(",");
                if (list != null) {
                    for (String item : list) {
                        if (item != null && item.equals(tradeStatus)) {
                            return STATUS_MATCHED;
                        }
                    }
                    return STATUS_UNMATCHED;
                }
            }
        }
        return STATUS_UNKNOWN;
    }


    /**
     * 请求状态列表
     */
    public void requestStatusList() {
        // 防止重复请求
        if (loading) {
            return;
        }

        // Set before the call and cleared in the callback, so overlapping calls collapse into one
        // request.
        loading = true;
        //交易过程中的状态
        HttpClient.fetchWithoutParams("/app/whwp/exchange/trade/symbol/trade/status/list", new ApiCallback<String>() {
            @Override
            public void onResponse(HttpResponse<String> response) {
                // Cleared on every response. A failed or empty response keeps the previous codes
                // and timestamp and posts no event.
                loading = false;
                if (response.isSuccess() && response.getData() != null) {
                    lastUpdateTime = System.currentTimeMillis();
                    statusCodes = response.getData();
                    EventBus.getDefault().post(new NetworkEvent());
                }
            }
        });
    }


    /**
     * 初始化或更新状态列表
     */
    public void setCacheData(String jsonData) {
        // Replaces the codes and posts the event but leaves lastUpdateTime unchanged.
        statusCodes = jsonData;
        EventBus.getDefault().post(new NetworkEvent());
    }

    /**
     * 获取最后更新时间
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long requestTimeLong) {
        lastUpdateTime = requestTimeLong;
    }
}
