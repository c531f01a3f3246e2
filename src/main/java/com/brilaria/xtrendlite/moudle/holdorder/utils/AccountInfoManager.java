/*
 * Process-wide holder of the latest account funds snapshot, filled by updateAccountInfo from a
 * pushed TradeOrderAccountInfo, by requestAccountInfo over HTTP, or by setAccountInfo.
 * updateAccountInfo derives equity, free margin and margin ratio and writes them into the cached
 * AccountInfoObj. It then hands that same object to weakly held AccountInfoListener instances and
 * to the caller's callback. The listener list is guarded by its own monitor and pruned of
 * collected entries on every add, remove and notify. HoldOrderManager receives voucher data
 * whenever the snapshot is replaced via HTTP or setAccountInfo.
 */
package com.brilaria.xtrendlite.moudle.holdorder.utils;

import app.prefs.LogUtil2;

import callback.AccountInfoCallback;
import callback.AccountInfoListener;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import platform.device.TradeOrderAccountInfo;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 账户资金信息管理
 */
public class AccountInfoManager {
    /**
     * True while an account info HTTP request is in flight; it blocks duplicate requests and is
     * cleared only in the response callback.
     */
    private boolean refreshing = false;
    /**
     * The single cached snapshot. After the first push, updateAccountInfo mutates it in place
     * rather than replacing it, so every holder of the reference sees the new values.
     */
    private AccountInfoObj accountInfo;
    private static final String TAG = "Sign-Account";
    /**
     * Weak references let listeners be garbage-collected without a removeCallback call; cleared
     * entries are dropped lazily during the next pass over the list.
     */
    private final List<WeakReference<AccountInfoListener>> callbacks = new ArrayList<>();// 监听器列表

    private static volatile AccountInfoManager instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static AccountInfoManager getInstance() {
        if (instance == null) {
            synchronized (AccountInfoManager.class) {
                if (instance == null) {
                    instance = new AccountInfoManager();
                }
            }
        }
        return instance;
    }

    // 注册监听器
    public void addCallback(AccountInfoListener callback) {
        if (callback == null) return;
        synchronized (callbacks) {
            boolean exists = false;
            Iterator<WeakReference<AccountInfoListener>> it = callbacks.iterator();

            // 清理失效的弱引用并检查是否已存在
            while (it.hasNext()) {
                AccountInfoListener item = it.next().get();
                if (item == null) {
                    it.remove();
                } else if (item == callback) {
                    exists = true;
                }
            }

            // 添加新回调（弱引用）
            if (!exists) {
                callbacks.add(new WeakReference<>(callback));
            }
        }
    }

    //更新【资金详情】数据
    public void updateAccountInfo(AccountInfoCallback accountCallBack, TradeOrderAccountInfo tradeOrderAccountInfo) {
        // If either argument is null, the call silently does nothing: nothing is cached and no
        // listener is notified.
        if (tradeOrderAccountInfo == null || accountCallBack == null) return;
        //TradeOrderAccountInfo转AccountInfoObj
        BigDecimal balance = DecimalUtils.parseBigDecimal(tradeOrderAccountInfo.getBalance());
        BigDecimal forzen = DecimalUtils.parseBigDecimal(tradeOrderAccountInfo.getForzen());
        BigDecimal pl_amount = DecimalUtils.parseBigDecimal(tradeOrderAccountInfo.getPlAmount());//持仓盈亏/浮动盈亏/【浮动盈亏】
        BigDecimal fee = DecimalUtils.parseBigDecimal(tradeOrderAccountInfo.getFee());//【总手续费】
        BigDecimal deferred = DecimalUtils.parseBigDecimal(tradeOrderAccountInfo.getDeferred());//【总递延费】
        // When the pushed total deferred fee is missing or zero, it is rebuilt by summing the hold
        // orders instead.
        if (deferred == null || deferred.doubleValue() == 0.0d) {
            deferred = this.sumDeferred(tradeOrderAccountInfo.getHoldList());
        }
        BigDecimal useMargin = DecimalUtils.parseBigDecimal(tradeOrderAccountInfo.getUseMargin());//已用保证金
        // 浮动盈亏
        BigDecimal plAmount = DecimalUtils.parseBigDecimal(tradeOrderAccountInfo.getPlAmount());
        //平仓手续费
        BigDecimal plFeeAmount = DecimalUtils.parseBigDecimal(tradeOrderAccountInfo.getPlFeeAmount());
        BigDecimal optionMarginAmount = DecimalUtils.parseBigDecimal(tradeOrderAccountInfo.getOptionMarginAmount());//【持仓保证金】
        //1.【净值】= 【余额】 - 【持仓保证金】 + 【浮动盈亏】 + 【递延费】 - 【挂单锁定金额】
        BigDecimal equity = DecimalUtils.subtractBigDecimals(
                DecimalUtils.addBigDecimals(
                        DecimalUtils.addBigDecimals(
                                DecimalUtils.subtractBigDecimals(balance, optionMarginAmount), pl_amount), deferred), forzen);
        //2.【可用保证金】=【净值】-【已用保证金】
        BigDecimal freeMargin = DecimalUtils.subtractBigDecimals(equity, useMargin);
        //3.【保证金比例】=【净值】/【已用保证金】*100  低于 100% 时预警
        BigDecimal marginRatio = DecimalUtils.multiplyBigDecimals(DecimalUtils.divideBigDecimal(equity, useMargin, 4), new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
        // 151.00 yields 0. Equity 400 over used margin 500 gives 80.00, which yields 1.
        int marginRatioWarn = NumberUtils.toDouble(marginRatio, 0.0) < 100.0 ? 1 : 0;

        if (accountInfo == null) {
            // This assignment compiles only because TradeOrderAccountInfo is an AccountInfoObj. On
            // the first push, the incoming object itself becomes the cache, and its fields are
            // then overwritten by the derived values below.
            accountInfo = tradeOrderAccountInfo;//不为null就不要赋值 了
        }
        // Derived values are formatted through toPlainString2, while voucher, balance and holding
        // margin further down are copied as the raw strings received.
        accountInfo.setFee(DecimalUtils.toPlainString2(fee));//手续费
        accountInfo.setDeferred(DecimalUtils.toPlainString2(deferred));
        accountInfo.setUseMargin(DecimalUtils.toPlainString2(useMargin));//已用保证金
        //更新浮动盈亏
        accountInfo.setPlAmount(DecimalUtils.toPlainString2(plAmount));
        accountInfo.setPlFeeAmount(DecimalUtils.toPlainString2(plFeeAmount));
        accountInfo.setEquity(DecimalUtils.toPlainString2(equity));
        accountInfo.setFreeMargin(DecimalUtils.toPlainString2(freeMargin));//可用保证金
        accountInfo.setMarginRatio(DecimalUtils.toPlainString2(marginRatio));//保证金
        accountInfo.setMarginRatioWarn(marginRatioWarn);

        // The same incoming voucher value fills both voucher fields.
        accountInfo.setVoucherAmt(tradeOrderAccountInfo.getVoucherAmt());//更新券信息
        accountInfo.setVoucherAmount(tradeOrderAccountInfo.getVoucherAmt()); //优惠券总数

        accountInfo.setBalance(tradeOrderAccountInfo.getBalance());//余额
        accountInfo.setOptionMarginAmount(tradeOrderAccountInfo.getOptionMarginAmount());//期权保证金/【持仓保证金】

        //监听事件回调：通知 callbacks 列表
        notifyCallbacks(accountInfo);
        accountCallBack.onAccountInfo(accountInfo);
    }


    /**
     * 通知所有监听器
     */
    public void notifyCallbacks(AccountInfoObj updateInfo) {
        // Listeners run synchronously while this monitor is held, so a slow listener delays any
        // other thread that adds or removes a listener.
        synchronized (callbacks) {
            Iterator<WeakReference<AccountInfoListener>> it = callbacks.iterator();
            while (it.hasNext()) {
                AccountInfoListener item = it.next().get();
                if (item == null) {
                    it.remove();
                } else {
                    item.onAccountInfoChanged(updateInfo);
                }
            }
        }
    }

    /**
     * 加总递延费
     */
    public BigDecimal sumDeferred(CopyOnWriteArrayList<TradeOrder> holdList) {
        //递延费
        BigDecimal bigDecimalDeferred = new BigDecimal("0")
                .setScale(4, RoundingMode.HALF_UP);
        // Orders with isJuan equal to "1" are skipped; for example, deferred fees of 1.5, 2 and a
        // flagged 3 sum to 3.5. Any exception, including a null holdList, ends the loop and
        // returns the sum reached so far, which is zero if nothing was added.
        try {
            //遍历持仓订单
            for (ListIterator<TradeOrder> li = holdList.listIterator(); li.hasNext(); ) {
                TradeOrder holdOrder = li.next();
                if ("1".equals(holdOrder.getIsJuan())) continue;//优惠券为1是不计算进去
                BigDecimal deferred = DecimalUtils.parseBigDecimal(holdOrder.getDeferred());
                bigDecimalDeferred = DecimalUtils.addBigDecimals(bigDecimalDeferred, deferred);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bigDecimalDeferred;
    }

    /**
     * 移除监听器
     */
    public void removeCallback(AccountInfoListener callback) {
        // Removes matching entries by identity and prunes cleared references in the same pass.
        if (callback == null) return;
        synchronized (callbacks) {
            Iterator<WeakReference<AccountInfoListener>> it = callbacks.iterator();
            while (it.hasNext()) {
                AccountInfoListener item = it.next().get();
                if (item == null) {
                    it.remove();
                } else if (item == callback) {
                    it.remove();
                }
            }
        }
    }

    //其他交易操作平仓/下单 更新了余额资金重新查询
    public void requestAccountInfo() {
        // A logged-out session returns before refreshing is touched, so the flag is left
        // unchanged.
        if (!TradeHelper.isLoggedIn(MyApplication.getInstance())) {
            return;
        }
        LogUtil2.debug(TAG, "account/info  >> 查询余额 redoAccBoo=" + refreshing);
        // A call made while a request is outstanding is dropped, not queued; only the pending
        // response will notify listeners.
        if (refreshing) return;
        refreshing = true;
        // 查询余额
        HttpClient.fetchWithoutParams("/app/whwp/exchange/user/v3/mypage/account/info", new ApiCallback<AccountInfoObj>() {
            @Override
            public void onResponse(HttpResponse<AccountInfoObj> response) {
                // Cleared before the result is inspected, so a failed request does not block later
                // refreshes.
                refreshing = false;
                if (response.isSuccess() && response.getData() != null) {
                    // A successful HTTP response replaces the cached object entirely, unlike
                    // updateAccountInfo, which mutates it; only listeners are told, since there is
                    // no direct callback on this path.
                    accountInfo = response.getData();
                    //全局 【资金详情】接口 返回 券金额数量
                    HoldOrderManager.getInstance().updateAccountVoucher(accountInfo);
                    notifyCallbacks(accountInfo);
                } else {
                    //错误提示 全局处理
                    ErrorHandler.handleTokenError(BaseActivity.getTopValidActivity(), response.getErrorCode(), response.getErrorInfo());
                }
            }

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }

    /**
     * Replaces the snapshot and pushes its vouchers to HoldOrderManager but does not notify
     * listeners; call notifyCallbacks if they must see the new value.
     */
    public void setAccountInfo(AccountInfoObj accountInfo) {
        this.accountInfo = accountInfo;
        //全局 【资金详情】接口 返回 券金额数量
        HoldOrderManager.getInstance().updateAccountVoucher(accountInfo);
    }

    //socket 未连接时查询余额
    public void refreshIfDisconnected() {
        // The HTTP query is issued only when the hold socket reports it is not connected; the log
        // line runs either way.
        boolean socketStatus = HoldSocketManager.getInstance().isConnected();
        //请求余额
        if (!socketStatus) requestAccountInfo();
        LogUtil2.debug(TAG, "account/info >> socketStatus:" + socketStatus);
    }

    public AccountInfoObj getAccountInfo() {
        return accountInfo;
    }
}
