/*
 * Keeps the process-wide list of held option orders, fetched over HTTP, and fans it out to
 * DelayedRunner listeners that are held only by weak references. fetchHoldList loads the list with
 * one request at a time, stores the result and notifies every listener. onPriceChanged watches
 * price ticks and, when a held order's price crosses its stop-profit or stop-loss, queues a
 * delayed re-check on a static main-looper Handler. refreshIfHeld then fetches again only if that
 * order is still held. Socket status changes also trigger a fetch, and dead listener references
 * are pruned whenever the listener list is walked under its own lock.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.base.BaseActivity;
import listener.DelayedRunner;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HoldPositionManager {
    private static final String TAG = "Option-Hold";
    /**
     * A garbage-collected listener drops out on the next pass without removeCallback; every access
     * locks on this list.
     */
    private final List<WeakReference<DelayedRunner>> callbacks = new ArrayList<>();
    /**
     * Null until the first successful or "10016" response, and null again after clear;
     * getHoldOrders hides the null from callers.
     */
    private List<OptionTradeOrder> holdOrders;
    /**
     * Set while a hold-list request is in flight and cleared only in onResponse.
     */
    private boolean requesting = false;

    private HoldPositionManager() {
    }

    public static HoldPositionManager getInstance() {
        // The holder class creates the single instance lazily on first call, and the JVM's class
        // initialization makes that thread-safe.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 持仓订单列表通知到界面
     */
    private void notifyCallbacks(DelayedRunner mCallback, String reason) {
        // Listeners are called while the lock is held. A listener must not add or remove callbacks
        // from inside onHoldListChanged, because that changes the list under this iterator and
        // throws ConcurrentModificationException.
        synchronized (callbacks) {
            Iterator<WeakReference<DelayedRunner>> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                WeakReference<DelayedRunner> ref = iterator.next();
                DelayedRunner callback = ref.get();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                // With a target, every live listener before it is notified too, the target is
                // notified last and the listeners after it are skipped; with null, all are
                // notified. Each listener gets getHoldOrders(), so a null list arrives as a new
                // empty one.
                if (mCallback != null && mCallback == callback) {
                    callback.onHoldListChanged(getHoldOrders(), reason);
                    break;
                }else {
                    callback.onHoldListChanged(getHoldOrders(), reason);
                }
            }
        }
    }


    /**
     * 添加回调
     */
    public void addCallback(DelayedRunner iCallback) {
        if (iCallback == null) return;

        synchronized (callbacks) {
            // 检查是否已存在
            boolean exists = false;
            Iterator<WeakReference<DelayedRunner>> iterator = callbacks.iterator();

            // The scan runs to the end instead of stopping at a match, so every cleared reference
            // is pruned.
            while (iterator.hasNext()) {
                WeakReference<DelayedRunner> ref = iterator.next();
                DelayedRunner existing = ref.get();

                if (existing == null) {
                    iterator.remove();
                    continue;
                }
                if (existing == iCallback) {
                    exists = true;
                }
            }

            // Compared by identity, so the same object added twice is kept once.
            if (!exists) {
                callbacks.add(new WeakReference<>(iCallback));
            }
        }

    }

    /**
     * 指定持仓订单 通知界面更新
     */
    public void notifyOrderUpdated(DelayedRunner mCallback, int type, OptionTradeOrder order) {
        synchronized (callbacks) {
            Iterator<WeakReference<DelayedRunner>> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                WeakReference<DelayedRunner> ref = iterator.next();
                DelayedRunner callback = ref.get();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                // Same targeting as notifyCallbacks: listeners ahead of the target also receive
                // the order update, and type is passed through unchanged.
                if (mCallback != null && mCallback == callback) {
                    callback.onOrderUpdated(type, order);
                    break;
                }else {
                    callback.onOrderUpdated(type, order);
                }
            }
        }
    }

    /**
     * 标的物价格更新
     */
    public void onPriceChanged(Optional optional) {
        // Nothing happens for a null quote or before any hold list exists.
        if (optional == null || !ListUtils.isNotEmpty(holdOrders)) {
            return;
        }
        String s = optional.getSellone();
        boolean needRefresh = false;
        String orderNum = "";
        for (OptionTradeOrder orderObj : holdOrders) {
            if (orderObj == null) {
                continue;
            }
            // Only orders whose contract exactly equals the quote's product code are checked.
            if (!optional.getProductCode().equals(orderObj.getContract())) {
                continue;
            }
            String buyType = orderObj.getBuyType();
            String toBuy = orderObj.getStopProfitPrice();
            String toSell = orderObj.getStopLossPrice();
            if ("2".equals(buyType)) {
                //看涨
                if (NumberUtils.toDouble(s, 0.0) > NumberUtils.toDouble(toBuy, 0.0) ||
                        NumberUtils.toDouble(s, 0.0) < NumberUtils.toDouble(toSell, 0.0)) {
                    needRefresh = true;
                    // Each crossing order overwrites orderNum, so the last one in list order is
                    // the one checked later.
                    orderNum = orderObj.getOrderNum();
                }
            }
            if ("1".equals(buyType)) {
                //看跌
                if (NumberUtils.toDouble(s, 0.0) < NumberUtils.toDouble(toBuy, 0.0) ||
                        NumberUtils.toDouble(s, 0.0) > NumberUtils.toDouble(toSell, 0.0)) {
                    needRefresh = true;
                    orderNum = orderObj.getOrderNum();
                }
            }
        }
        // While a refresh is already queued, later crossings are dropped even for another order,
        // so at most one delayed re-check is pending.
        if (needRefresh) {
            LogUtil2.debug(TAG, "快捷持仓列表 >  手动刷新");
            // 3s后刷新
            if (!refreshHandler.hasMessages(MSG_REFRESH)) {
                Message message = Message.obtain();
                message.what = MSG_REFRESH;
                message.obj = orderNum;
                refreshHandler.sendMessageDelayed(message, 3000);
            }
        }

    }

    /**
     * 获取持仓订单列表
     */
    public List<OptionTradeOrder> getHoldOrders() {
        // A null list yields a new empty list on each call, and that list is not stored, so adding
        // to it changes nothing here.
        return holdOrders != null ? holdOrders : new ArrayList<>();
    }

    /**
     * Drops the stored hold list, so positions absent from the next load don't remain. The list
     * listeners were given is left as it was.
     */
    public void clear() {
        holdOrders = null;
    }

    public static final String NOT_CALL_NOTIFY_LIST_KEY = "notCallNotifyList";

    public static final String FIRST_QUEST_HOLD_KEY = "firstQuestHold";

    public static final int MSG_REFRESH = 666;

    /**
     * Static and bound to the main looper, so the delayed re-check runs on the main thread and is
     * shared by all callers; it reaches the manager through the singleton.
     */
    public static final Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REFRESH) {
                String orderNum = (String) msg.obj;
                HoldPositionManager.getInstance().refreshIfHeld(orderNum);
            }
        }
    };

    public void refreshIfHeld(String orderNum) {
        // Fetches only when a user is logged in, the order number is non-empty and a hold list
        // exists.
        if (TradeHelper.isLoggedIn(BaseActivity.getCurrentActivity())
                && StringUtils2.isNotEmpty(orderNum) && ListUtils.isNotEmpty(holdOrders)) {
            boolean has = false;
            for (OptionTradeOrder orderObj : holdOrders) {
                if (orderObj != null && orderNum.equals(orderObj.getOrderNum())) {
                    has = true;
                }
            }
            LogUtil2.debug(TAG, "快捷持仓列表 >  是否存在当前持仓 ：" + has + " order:" + orderNum);
            // If a fetch during the delay has already dropped the order from the list, no request
            // is made.
            if (has) {
                HoldPositionManager.getInstance().fetchHoldList("计算刷新");
            }

        }

    }

    /**
     * 移除回调
     */
    public void removeCallback(DelayedRunner iCallback) {
        if (iCallback == null) return;
        synchronized (callbacks) {
            Iterator<WeakReference<DelayedRunner>> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                WeakReference<DelayedRunner> ref = iterator.next();
                DelayedRunner callback = ref.get();
                // Cleared references are pruned along the way. The loop continues after a match,
                // so duplicate entries would all go, though addCallback keeps at most one.
                if (callback == null) {
                    iterator.remove();
                    LogUtil2.debug(TAG, "trade/holdPosition/list/v4 remove id:null");
                    continue;
                }
                if (callback == iCallback) {
                    iterator.remove();
                    LogUtil2.debug(TAG, "trade/holdPosition/list/v4 remove id:" + callback.getCallbackId());
                }
            }
        }
    }

    /**
     * 请求持仓订单列表
     */
    public void fetchHoldList(String reason) {
        // A call made while a request is in flight is dropped together with its reason, not
        // queued.
        if (requesting) return;
        requesting = true;

        HttpClient.fetchWithoutParams("/app/option/exchange/trade/hold/list",
                new ApiCallback<List<OptionTradeOrder>>() {
                    @Override
                    public void onResponse(HttpResponse<List<OptionTradeOrder>> response) {
                        requesting = false;
                        // On success the list is replaced by the response data, which may be null,
                        // and error code "10016" is taken as an empty list. Any other failure
                        // keeps the previous list and notifies no one.
                        if (response.isSuccess()) {
                            holdOrders = response.getData();
                            notifyCallbacks(null, reason);
                        } else if ("10016".equals(response.getErrorCode())) {
                            holdOrders = new ArrayList<>();
                            notifyCallbacks(null, reason);
                        }
                    }

                    @Override
                    protected boolean shouldInMainThread() {
                        return true;
                    }
                });
    }


    /**
     * 持仓socket 状态改变
     */
    public void onSocketStatusChanged(boolean open) {
        LogUtil2.debug(TAG, "Hold-Socket sockOpenStatus =" + HoldSocketManager.getInstance().isConnected());
        // Fetches when the socket opens, or when it reports closed and the socket manager confirms
        // it is not connected. A close report while still connected does nothing.
        if (open || !HoldSocketManager.getInstance().isConnected()) {
            HoldPositionManager.getInstance().fetchHoldList("");
        }
    }


    public void notifyAllCallbacks() {
        // Re-sends the stored list to every listener with an empty reason and makes no request.
        notifyCallbacks(null, "");
    }

    private static class InstanceHolder {
        private static final HoldPositionManager INSTANCE = new HoldPositionManager();
    }
}
