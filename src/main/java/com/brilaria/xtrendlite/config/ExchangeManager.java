/*
 * Keeps an in-memory table of exchanges, keyed by exchange code, built from the exchange list
 * inside the startup configuration that StartupConfigManager holds. requestExchangeList starts a
 * config refresh when no config is loaded yet. That refresh fills the table through
 * applyExchangeList, and an Exchange event is then posted on EventBus. fetchExchangeList is a
 * separate signed, synchronous request that returns the parsed list and leaves the table
 * untouched. One eagerly created instance is shared through getInstance.
 */
package com.brilaria.xtrendlite.config;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brilaria.xtrendlite.entity.Exchange;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;

import de.greenrobot.event.EventBus;

import platform.device.DeviceUtils2;
import exchange.ExchangeHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExchangeManager {

    public static final int VERSION = 2;

    public void requestExchangeList(final Context context) {
        if (context == null) {
            return;
        }
        // Nothing happens when a config is already loaded. refreshStartupConfig runs
        // applyExchangeList before it forwards success, so the table is already filled by the time
        // onSuccess below runs. An empty or missing list posts no event.
        if (!StartupConfigManager.getInstanceForContext(context).isStartupConfigLoaded()) {
            StartupConfigManager.getInstanceForContext(context).refreshStartupConfig("2", false, new StartupConfigManager.StartupCallback() {
                @Override
                public void onSuccess(StartupConfigObj resp) {
                    if (resp == null) {
                        return;
                    }
                    List<Exchange> exchangeList = resp.getExchangeList();
                    if (exchangeList == null) {
                        return;
                    }
                    if (exchangeList.size() == 0) {
                        return;
                    }
                    EventBus.getDefault().post(new Exchange());
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    public void clearExchanges() {
        if (exchangeMap != null) {
            exchangeMap.clear();
        }
    }

    //网络请求完毕，会回调当此方法,会初始化交易所信息
    public void applyExchangeList(final Context context, final Handler.Callback callback) {
        StartupConfigObj resp = StartupConfigManager.getInstanceForContext(context).getStartupConfig();
        if (resp == null) {
            return;
        }
        List<Exchange> exchangeList = resp.getExchangeList();
        if (exchangeList == null) {
            return;
        }
        // The table is cleared only after both null checks pass, so a missing config or list keeps
        // the previous table. A repeated exchange code overwrites the earlier value but keeps its
        // first position in the LinkedHashMap.
        clearExchanges();
        for (int i = 0; i < exchangeList.size(); i++) {
            Exchange exchange = exchangeList.get(i);
            //保存用户的交易所
            if (StringUtils2.isNotBlank(DeviceUtils2.getDeviceId(context))) {
                ExchangeHelper.saveExchange(context, exchange.getExcode());
            }
            exchangeMap.put(exchange.getExcode(), exchange);
        }
        if (callback != null) {
            Message message = new Message();
            message.obj = exchangeList;
            callback.handleMessage(message);
        }
    }

    private ExchangeManager() {
    }

    private static ExchangeManager INSTANCE = new ExchangeManager();

    public synchronized CommonResponse4List<Exchange> fetchExchangeList(Context mContext) {
        try {
            Map<String, String> paramMap = ErrorHandler.getCommonParams(mContext);
            paramMap.put("versionNo",VERSION+"");
            // The signature is computed after versionNo is added and before auth itself, so it
            // covers every parameter except auth. Any exception while building, sending or parsing
            // yields null instead of a response.
            String auth = ErrorHandler.getSign(mContext, paramMap);
            paramMap.put("auth",auth );

            String jsonStr = HttpClientHelper.fetchAndSavePlain(mContext, "/app/exchange/list/v2", paramMap);

            CommonResponse4List<Exchange> commonResponse4List = CommonResponse4List.fromJson(jsonStr, Exchange.class);
            return commonResponse4List;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static ExchangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Declared as HashMap but holding a LinkedHashMap, so iteration follows the order of the
     * server's list. setExchangeMap can swap in another map, and with it another ordering.
     */
    public HashMap<String, Exchange> exchangeMap = new LinkedHashMap<>();// LinkedHashMap是有序的  TreeMap按照key排序

    public HashMap<String, Exchange> getExchangeMap() {
        return exchangeMap;
    }

    public void setExchangeMap(HashMap<String, Exchange> exchangeMap) {
        this.exchangeMap = exchangeMap;
    }


    public boolean hasExchanges(Context context) {
        return exchangeMap.size() != 0;
    }
}
