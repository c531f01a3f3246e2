/*
 * Holds the latest Optional quote per product code in a size-bounded LRU cache. It turns quote
 * updates into "qp" NettyResponse events that name the changed held and current-page codes, and
 * dispatches them through a ProductWsObservable to registered ProductWsListeners. onOptionalUpdate
 * throttles these on two clocks, a special push of page codes and a full push of held codes, with
 * pendingCodes carrying codes between them. A RefreshTimer, started by a TYPE_NORES_EXTRATIME
 * event, polls all codes over HTTP through loadQuotes. Its results reach observers through
 * pushOptionalList.
 */
package com.brilaria.xtrendlite.netty.util;

import android.text.TextUtils;
import android.util.LruCache;

import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.baksource.BackSourceChecker;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.entity.QuoteList;
import com.brilaria.xtrendlite.moudle.product.vm.KChartViewModel;
import com.brilaria.xtrendlite.net.http.ApiResult;
import com.brilaria.xtrendlite.net.http.HttpCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import ws.observer.ProductWsListener;
import ws.observer.ProductWsObservable;

/**
 * 自选行情缓存
 */
public class OptionalQuoteCache {

    private static final String LOG_TAG = "WSLru-Socket";

    /**
     * Built once in the constructor. Its doWork polls quotes, and both onOptionalUpdate and each
     * "qp" event call reset on it.
     */
    private RefreshTimer refreshTimer;

    /**
     * A limit in sizeOf units (2,097,152), not an entry count.
     */
    private static final int MAX_CACHE_SIZE = 2 * 1024 * 1024; // 2MB

    private static final Object LOCK = new Object();

    /**
     * LruCache evicts least recently used entries once the summed sizeOf values exceed the limit.
     * It calls sizeOf again on removal, so a value must report the same size for as long as it is
     * cached.
     */
    private LruCache<String, Optional> cache = new LruCache<String, Optional>(MAX_CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, Optional value) {
            // 估算 Optional 对象的大小（对象本身 + key 的大小）
            try {
                // Key bytes in the platform default charset plus sizeToString; any exception falls
                // back to a flat 100.
                return key.getBytes().length + value.sizeToString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 100;
        }
    };

    /**
     * Runs once through InstanceHolder, so MyApplication.getInstance() must already return the
     * application when getInstance is first called.
     */
    private OptionalQuoteCache() {
        // 初始化代码
        initRefreshTimer();
    }

    private void initRefreshTimer() {
        refreshTimer = new RefreshTimer(MyApplication.getInstance());
        refreshTimer.setInterval(1000);
        refreshTimer.setCallback(new RefreshTimer.RefreshCallback() {
            @Override
            public void onResult(Object result) {

            }

            @Override
            public Object doWork() {
                String codes = MarketSocketManager.getInstance().getAllCodes();
                if (!TextUtils.isEmpty(codes)) {
                    loadQuotes(codes);
                }
                return "";
            }
        });

    }

    public static OptionalQuoteCache getInstance() {
        return InstanceHolder.instance;
    }

    // 清除缓存
    public void clearCache() {
        cache.evictAll();
    }

    // 放入缓存
    public void putOptional(String code, Optional optional) {
        // Null keys or values are dropped here, since LruCache.put throws on either.
        if (code == null || optional == null){
            return;
        }
        cache.put(code, optional);
    }

    public Optional getOptional(String code) {
        if (code == null) {
            return null;
        }
        // A hit also marks the entry most recently used, which delays its eviction.
        Optional optional = cache.get(code);
        if (optional != null) {
            return optional;
        }
        return null;
    }

    public void removeOptional(String code) {
        if (code == null) {
            return;
        }
        cache.remove(code);
    }

    public void postEvent(OptionalEvent event) {
        eventBus.dispatchProductEvent(event);
    }

    public void notifyEvent(OptionalEvent event) {
        eventBus.broadcastProductEvent(event);
    }

    public void registerObserver(ProductWsListener observer) {
        eventBus.register(observer);
    }

    public void unregisterObserver(ProductWsListener observer) {
        eventBus.unregister(observer);
    }

    // 更新缓存
    public void updateOptional(Optional newOptional) {
        // Goes through the whole throttled push path, not only the cache.
        if (newOptional != null) {
            onOptionalUpdate(newOptional);
        }
    }


    // 获取缓存大小
    public int cacheSize() {
        return cache.size();
    }

    // 获取缓存最大容量
    public int maxCacheSize() {
        return cache.maxSize();
    }

    /**
     * Holds updated codes until a push sends them, or until a full-push window finds them off the
     * current page.
     */
    private CopyOnWriteArraySet<String> pendingCodes = new CopyOnWriteArraySet<>();
    private ProductWsObservable eventBus = new ProductWsObservable(); // 自定义事件总线

    private CopyOnWriteArrayList<String> holdList = null;
    private CopyOnWriteArrayList<String> subsList = null;

    private long lastFullPushTime; // 全量数据推送上一次时间
    /**
     * Full-push throttle; it stays 300 until adjustPushInterval sets it from the hold count.
     */
    private long pushIntervalMs = 300; // 推送间隔（毫秒）

    /**
     * One flag for the whole app: WsOptionalLifecycleObserver sets it on create and clears it on
     * destroy when built with isSync.
     */
    public void setSyncHoldMarket(boolean syncHoldMarket) {
        this.syncHoldMarket = syncHoldMarket;
    }

    private boolean syncHoldMarket = false;//是否sync 全量推送Hold和Subs 到界面 (默认推送Hold到界面)


    /**
     * 根据持仓数量动态调整推送间隔
     */
    public void adjustPushInterval(int holdCount) {
        // Example: 35 holds give 200 ms and 150 give 400 ms. 500 or more give 500, and zero or
        // negative counts give 100.
        if (holdCount < 20) {
            pushIntervalMs = 100;
        } else if (holdCount < 50) {
            pushIntervalMs = 200;
        } else if (holdCount < 100) {
            pushIntervalMs = 300;
        } else if (holdCount < 500) {
            pushIntervalMs = 400;
        } else {
            pushIntervalMs = 500;
        }
        LogUtil2.warn(LOG_TAG, "设置持仓数量:" + holdCount + " 间隔时间:" + pushIntervalMs);
    }

    private CopyOnWriteArrayList<String> changedSubsList = null;
    private CopyOnWriteArraySet<String> changedCodes = new CopyOnWriteArraySet<>();
    private long lastSpecialPushTime;

    /**
     * Special-push throttle, checked against lastSpecialPushTime.
     */
    private long minPushIntervalMs = 100;


    /**
     * 当对象改变时，推送改变的对象code
     */
    public void onOptionalUpdate(Optional optional) {
        if (optional == null) {
            return;
        }
        if (refreshTimer != null) {
            refreshTimer.reset();
        }
        // 获取当前持仓代码列表
        String currentHoldCodes = MarketSocketManager.getInstance().getHoldCodes();
        String currentSubsCodes = MarketSocketManager.getInstance().getPageCodes();
        String productCode = optional.getProductCode();
        // 更新缓存
        putOptional(productCode, optional);
        // 检查在全量更新前处理特殊包逻辑
        long currentTime = System.currentTimeMillis();
        // Queued before either push check, so the update's own code can go out in this same call.
        pendingCodes.add(productCode);
        //特殊推送只推送当前页面数据
        changedCodes.add(productCode);

        // The special push only runs when sync is off and the updated code is on the current page,
        // at most once per minPushIntervalMs. It takes the page codes it sends out of pendingCodes,
        // except held ones, which stay for the next full push.
        if (!syncHoldMarket && StringUtils2.isNotEmpty(currentSubsCodes) && currentSubsCodes.contains(productCode)) {
            // The test is strictly greater, so an update exactly minPushIntervalMs later is still
            // held back. Example with page codes A and B, held B and pending {A, B, C}: an update
            // for A at 1000, after a special push at 850, sends subsList [A, B] and leaves pending
            // {B, C}.
            if (currentTime - lastSpecialPushTime > minPushIntervalMs) {
                changedSubsList = new CopyOnWriteArrayList<>();
                for (String code : pendingCodes) {
                    if (StringUtils2.isNotEmpty(currentSubsCodes) && currentSubsCodes.contains(code)) {
                        changedSubsList.add(code);
                    }
                }
                for (String code : changedSubsList) {
                    if (!(StringUtils2.isNotEmpty(currentHoldCodes) && currentHoldCodes.contains(code))) {
                        pendingCodes.remove(code);
                    }
                }
                changedCodes.clear(); // 清空已处理的类型码
                // 创建事件并推送
                NettyResponse<Optional> response = new NettyResponse<>();
                response.setSuccess(true);
                response.setType("qp");
                response.setSubsList(changedSubsList);
                OptionalEvent event = new OptionalEvent(response);
                // This event carries no holdList, so observers reading it see null there.
                postEvent(event);
                // 更新最后推送时间
                lastSpecialPushTime = currentTime;
            }
        }

        // 检查全量更新间隔
        if (currentTime - lastFullPushTime > pushIntervalMs) {
            // Continuing the example, an update for C at 1250 with the last full push at 900
            // passes 350 > 300. Pending {B, C} gives holdList [B]; then B is taken out and C,
            // being off the page, is dropped, which leaves pending empty.
            holdList = new CopyOnWriteArrayList<>();
            subsList = new CopyOnWriteArrayList<>();
            for (String code : pendingCodes) {
                // Codes evicted from the LRU after they were queued are skipped here and so are
                // not pushed.
                Optional optData = getOptional(code);
                if (optData == null) {
                    continue;
                }
                String tempCode = optData.getProductCode();
                if (StringUtils2.isNotEmpty(currentHoldCodes) && currentHoldCodes.contains(tempCode)) {
                    holdList.add(tempCode);
                }
                //默认不推送详情页数据
                if (syncHoldMarket && StringUtils2.isNotEmpty(currentSubsCodes) && currentSubsCodes.contains(tempCode)) {
                    // Page codes join subsList only with syncHoldMarket on; otherwise they wait
                    // for the special push.
                    subsList.add(tempCode);
                }
            }
            // The codes this push hands on leave the queue, and so do codes off the current page,
            // which nothing else sends: a page code that came within minPushIntervalMs of the last
            // special push stays and goes out with the next one.
            pendingCodes.removeAll(holdList);
            if (syncHoldMarket) {
                pendingCodes.removeAll(subsList);
            }
            // Removing inside this loop is allowed because a CopyOnWriteArraySet iterator walks a
            // snapshot taken when the loop began.
            for (String code : pendingCodes) {
                if (!StringUtils2.isNotEmpty(currentSubsCodes) || !currentSubsCodes.contains(code)) {
                    pendingCodes.remove(code);
                }
            }

            // 创建事件并推送
            if (ListUtils.isNotEmpty(holdList) || ListUtils.isNotEmpty(subsList)) {
                // lastFullPushTime advances only when an event is posted. So a window with nothing
                // to send leaves the next update free to try again at once.
                NettyResponse<Optional> response = new NettyResponse<>();
                response.setSuccess(true);
                response.setType("qp");
                response.setHoldList(holdList);
                response.setSubsList(subsList);
                OptionalEvent event = new OptionalEvent(response);
                postEvent(event);
                // 更新最后推送时间
                lastFullPushTime = currentTime;
            }
        }
    }

    // Handler for OptionalEvent messages
    public void onOptionalEvent(OptionalEvent optionalEvent) {
        if (optionalEvent == null) {
            return;
        }
        NettyResponse<Optional> response = optionalEvent.getNettyResponse();
        if (response != null) {
            String type = response.getType();
            // A TYPE_NORES_EXTRATIME event starts the polling timer, a "qp" event resets it, and a
            // heartbeat changes nothing. Every non-null event, whatever its type and even with a
            // null response, is then broadcast to observers.
            if ("TYPE_NORES_EXTRATIME".equals(type)) {
                if (refreshTimer != null) {
                    refreshTimer.start();
                }
            } else if ("RECIVE_HEART".equals(type)) {//心跳

            } else if ("qp".equals(type)) {//数据
                if (refreshTimer != null) {
                    refreshTimer.reset();
                }
            }
        }
        notifyEvent(optionalEvent);
    }

    private long batchIntervalMs = 500;//默认合并间隔时间
    private CopyOnWriteArraySet<String> batchCodes = new CopyOnWriteArraySet<>();
    //保存Code
    private CopyOnWriteArrayList<String> callbackList = null;

    private long lastCallbackTime;

    // 可配置的时间间隔（毫秒）
    public void collectCodes(String code, long intervalMs, HoldListCallback callback) {
        // batchCodes and lastCallbackTime are shared with collectSubsCodes, so codes from both
        // methods leave in one batch. Example with intervalMs 500 and a callback at 1000: A at
        // 1200 and B at 1400 only collect. C at 1600 passes 600 > 500 and delivers A, B and C in
        // set order.
        batchCodes.add(code);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCallbackTime > intervalMs) {
            callbackList = new CopyOnWriteArrayList<>();
            for (String holdCode : batchCodes) {
                callbackList.add(holdCode);
            }
            if (ListUtils.isNotEmpty(callbackList)) {
                if (callback != null) {
                    callback.onResult(callbackList);
                }
                // Updated only when a non-empty list went out, whether or not a callback was
                // given.
                lastCallbackTime = System.currentTimeMillis();  // 更新上次回调时间
            }
            // 记得在回调后清空批量集合
            batchCodes.clear();  // 清空之前收集的Codes
        }

    }

    /**
     * Same batching as collectCodes but for a whole list; a null or empty list adds nothing and
     * skips the interval check.
     */
    public void collectSubsCodes(CopyOnWriteArrayList<String> subsCodeList, long intervalMs, HoldListCallback callback) {
        if (ListUtils.isNotEmpty(subsCodeList)) {
            batchCodes.addAll(subsCodeList);
            // 检查是否满足时间间隔条件
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastCallbackTime > intervalMs) {
                callbackList = new CopyOnWriteArrayList<>();
                for (String holdCode : batchCodes) {
                    callbackList.add(holdCode);
                }
                if (ListUtils.isNotEmpty(callbackList)) {
                    if (callback != null) {
                        callback.onResult(callbackList);
                    }
                    lastCallbackTime = System.currentTimeMillis();  // 更新上次回调时间
                }
                // 记得在回调后清空批量集合
                batchCodes.clear();  // 清空之前收集的Codes

            }
        }
    }

    // 创建一个回调接口来处理批量结果
    public interface HoldListCallback {
        void onResult(CopyOnWriteArrayList<String> codesList);
    }


    public void loadQuotes(String codeSB) {
        // Codes must pass BackSourceChecker.isValid, or no request is made. The params carry the
        // codes, the trade direction as priceType, and the zero-spread type and codes from
        // StartupConfigManager.
        if (codeSB != null && BackSourceChecker.isValid(codeSB)) {
            HashMap params = new HashMap();
            params.put("codes", codeSB);
            params.put("priceType", String.valueOf(TradeHelper.getTradeDirection()));
            params.put("spreadType", StartupConfigManager.getInstance().getZeroSpreadType());
            params.put("spreadCodes", StartupConfigManager.getInstance().getZeroSpreadText());
            HttpClient.submitWithCallback(BakSourceConfig.QUOTE_URL, params, new HttpCallback<QuoteList>() {
                @Override
                public void onResult(ApiResult<QuoteList> responseLoop) {
                    // A failed or empty answer from QUOTE_URL is retried once on QUOTE_BACKUP_URL
                    // with the same params; if that also fails, nothing is posted.
                    if (responseLoop.isOk() && responseLoop.getData() != null) {
                        List<Optional> quoteMsgList = KChartViewModel.toOptionals(responseLoop.getData().getList());
                        pushOptionalList(quoteMsgList);

                    } else {
                        // 主地址失败时请求备用地址
                        HttpClient.submitWithCallback(BakSourceConfig.QUOTE_BACKUP_URL, params, new HttpCallback<QuoteList>() {
                            @Override
                            public void onResult(ApiResult<QuoteList> response) {
                                if (response.isOk() && response.getData() != null) {
                                    List<Optional> quoteMsgList = KChartViewModel.toOptionals(response.getData().getList());
                                    pushOptionalList(quoteMsgList);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Posts at once with no throttle and leaves pendingCodes and both push clocks untouched. It
     * does replace the holdList and subsList fields that onOptionalUpdate also writes.
     */
    public void pushOptionalList(List<Optional> quoteMsgList) {
        if (ListUtils.isNotEmpty(quoteMsgList)) {
            String holdCodes = MarketSocketManager.getInstance().getHoldCodes();
            String currentSubsCodes = MarketSocketManager.getInstance().getPageCodes();
            holdList = new CopyOnWriteArrayList<>();
            subsList = new CopyOnWriteArrayList<>();
            for (Optional msg : quoteMsgList) {
                if (msg == null) {
                    continue;
                }
                // 更新缓存
                String tempProductCode = msg.getProductCode();
                putOptional(tempProductCode, msg);
                if (StringUtils2.isNotEmpty(holdCodes) && holdCodes.contains(tempProductCode)) {
                    holdList.add(tempProductCode);
                }
                // subsList skips repeats but holdList does not, so a code listed twice in the
                // quotes appears twice in holdList.
                if (StringUtils2.isNotEmpty(currentSubsCodes) && currentSubsCodes.contains(tempProductCode) && !subsList.contains(tempProductCode)) {
                    subsList.add(tempProductCode);
                }
            }
            // The event is posted even when neither list gained a code, as long as the quote list
            // was not empty.
            NettyResponse<Optional> response = new NettyResponse<>();
            response.setSuccess(true);
            response.setType("qp");
            response.setHoldList(holdList);
            response.setSubsList(subsList);
            OptionalEvent event = new OptionalEvent(response);
            postEvent(event);
        }

    }


    /**
     * Initialized by the JVM on the first getInstance call, which also builds the refresh timer.
     */
    private static class InstanceHolder {
        private static final OptionalQuoteCache instance = new OptionalQuoteCache();
    }
}
