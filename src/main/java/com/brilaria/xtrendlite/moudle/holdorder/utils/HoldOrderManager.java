/*
 * Keeps one process-wide cache of the user's open positions and account totals, reloads it from
 * the hold-position list endpoint, and passes results to weakly held listeners. Two push sources
 * feed it. Hold WebSocket events go through onHoldSocketEvent into handleHoldPush, which
 * dispatches on category. Quote pushes go through onHoldPushEvent into recalcAccountPl, which
 * reprices cached orders with calculateChangePoint and then calculateProfitLoss and re-totals the
 * account. A 5-second RefreshTimer polls loadHoldData as a fallback: pushes and heartbeats reset
 * it, and a no-response notice starts it. holdData, the loading flag and the listener list are
 * shared by the HTTP callback, background tasks and the notify methods.
 */
package com.brilaria.xtrendlite.moudle.holdorder.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.economic.EconomicPubValueEvent;
import app.prefs.LogUtil2;
import com.brilaria.eight.moudle.guess.GuessHistoryActivity;
import com.brilaria.eight.moudle.guess.GuessVoteActivity;
import com.brilaria.utilcode.util.TimeUtils2;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.trade.CompensationObj;
import com.brilaria.xtrendlite.event.CouponEvent;
import com.brilaria.xtrendlite.event.ErrorEvent;
import com.brilaria.xtrendlite.event.PostEvent;
import com.brilaria.xtrendlite.event.RefreshState;
import com.brilaria.xtrendlite.event.ReloadEvent;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeGiftPackHelper;
import com.brilaria.xtrendlite.moudle.danmu.DanmuManager;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.home.util.TradeGuideDialog;
import com.brilaria.xtrendlite.moudle.market.events.RechargeBonusRefreshEvent;
import com.brilaria.xtrendlite.moudle.market.events.RechargeGiftPackEvent;
import com.brilaria.xtrendlite.moudle.market.events.RechargeLimitPackEvent;
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct;
import com.brilaria.xtrendlite.moudle.mission.events.GiftRewardEvent;
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskSignInFragment;
import com.brilaria.xtrendlite.moudle.mission.util.SignRewardDialogs;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.operateDialog.OperateDialogUtil;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OptionTradeDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeFirstObj;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TradeModelDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.moudle.product.event.CategoryMsgEvent;
import com.brilaria.xtrendlite.moudle.product.event.GiftPackageEvent;
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent;
import com.brilaria.xtrendlite.moudle.product.event.HoldRefreshEvent;
import com.brilaria.xtrendlite.moudle.profile.ProfileStatusReviewAct;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.entity.CompensationAlert;
import com.brilaria.xtrendlite.moudle.trade.entity.OrderDialogObj;
import com.brilaria.xtrendlite.moudle.trade.entity.RechargeTipInfo;
import com.brilaria.xtrendlite.moudle.trade.event.DialogIdEvent;
import com.brilaria.xtrendlite.moudle.trade.event.IntPair;
import com.brilaria.xtrendlite.moudle.trade.event.UpdateTypeEvent;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.utils.TradeCloseManager;
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletAct;
import com.brilaria.xtrendlite.moudle.welfare.activity.AllWelfareAct;
import com.brilaria.xtrendlite.moudle.welfare.activity.RecommendWelfareAct;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.response.HoldWsResponse;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.TradeHoldPLFormulaLiteObj;
import com.brilaria.xtrendlite.trade.entity.TradeHoldPLFormulaObj;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import de.greenrobot.event.EventBus;
import platform.device.TradeOrderAccountInfo;
import callback.AccountInfoCallback;
import listener.AccountInfoListener2;
import listener.HoldOrderChangeListener;
import fendaria.SpreadGradeEvent;
import fendaria.TradeCategory;
import fendaria.WsHoldEvent;
import fendaria.WsMessageType;
import fendaria.WsOrderData;
import ws.observer.HoldWsListener;
import ws.observer.ProductWsListener;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Used as a singleton through getInstance. Construction builds the poll timer and registers this
 * instance with the hold socket manager and the quote cache, so every instance receives its own
 * copy of each push.
 */
public class HoldOrderManager {

    //持仓WebSocket长链接 刷新
    private static final String TAG = "Sign-Hold";

    private static final int ONE_MEGABYTE = 1024 * 1024;
    public static final String NO_REQUEST_COUNT = "noRequestCount";

    /**
     * volatile so that the double-checked locking in getInstance cannot publish a partly
     * constructed instance to another thread.
     */
    private static volatile HoldOrderManager instance;

    /**
     * Listeners are held through WeakReference, so registering does not keep a screen alive.
     * Entries whose referent is gone are pruned during add, remove and every notify pass. Removing
     * while looping with for-each works because a CopyOnWriteArrayList iterator walks a snapshot,
     * and each pass also locks on the list itself.
     */
    private final CopyOnWriteArrayList<WeakReference<AccountInfoListener2>> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Keeps list requests from overlapping. It is set just before the HTTP submit and cleared at
     * the start of onResponse. While it is true, further loadHoldData calls return at once and are
     * dropped, not queued.
     */
    private boolean loading = false;
    /**
     * The last successful hold-list response. It is nulled when the user is logged out or an
     * ErrorEvent arrives. recalcAccountPl writes prices and totals into it in place between
     * reloads.
     */
    private TradeOrderAccountInfo holdData;
    /**
     * Zero threshold for orders whose isJuan is "1": such an order's real-time profit counts
     * toward the totals only when it is zero or more.
     */
    private BigDecimal minProfitLoss = new BigDecimal("0");


    /**
     * Set by loadProductDetail whenever it is given a non-empty product code. It is read only
     * through the getter.
     */
    private String proActCode;
    private RefreshTimer refreshTimer;
    /**
     * When true, startRefreshTimer does nothing, so a no-response notice cannot start polling. A
     * timer that is already running is not stopped by setting it.
     */
    private boolean tokenOutInvalid;

    /**
     * Rebuilt from the symbol set after each successful response that has at least one symbol.
     * With prefix P and symbols A and B it becomes "P|A,P|B," including the trailing comma. An
     * empty symbol set leaves the previous value in place.
     */
    private String holdSymbols;

    /**
     * Timestamp of the last user-type change that was accepted. handleUserTypeModify uses it to
     * ignore repeats within two seconds.
     */
    private long lastPopupTime = 0;


    /**
     * Acts only on treasure-block messages. It posts UpdateTypeEvent with the raw data string and
     * then sends a silent POST to the recharge-success check endpoint. Any other message type
     * leaves url empty, so no request is sent.
     */
    private void handleTreasureBlockUpdate(int msgType, String dataString) {
        String url = "";
        if (msgType == WsMessageType.MSG_TYPE_TREASURE_BLOCK.getMsgType()) {

            // Only these two data values also refresh the bottom-right gift icon and post a
            // recharge-bonus refresh. Any other value, including the empty string passed for
            // non-string data, skips both.
            if ("21".equals(dataString) || "12".equals(dataString)) {
                // 长连接到单 刷新图标
                NoviceGiftIcon.showNoviceGift(BaseActivity.getTopValidActivity(), "长连接刷新右下角图标");
                // 长链接刷新 充值赠送 刷新
                EventBus.getDefault().post(new RechargeBonusRefreshEvent());
            }



            // Posted for every treasure-block message, whatever the data value.
            EventBus.getDefault().post(new UpdateTypeEvent(dataString));

            url = "/app/recharge/check/recharge/success";
        }

        if (StringUtils2.isNotEmpty(url)) {
            HttpClient.postSilently(url, new HashMap<>());
        }
    }

    /**
     * With a gift package id, the reward goes either to the task centre as an event or to a
     * success dialog, depending on the top screen. Without an id, only a HoldRefreshEvent is
     * posted so that hold prices, funds and the gift prompt refresh.
     */
    private void handleGiftPackage(HoldWsResponse nettyResponse) {
        if (StringUtils2.isNotEmpty(nettyResponse.getGiftPackageId())) {
            Activity topActivity = BaseActivity.getTopValidActivity();
            // A recharge web page on top is finished before the reward is shown.
            if (topActivity instanceof RechargeWebAct) {
                topActivity.finish();
            }

            // The top activity is fetched a second time after the finish call, and the checks
            // below use this second value.
            Activity topActivity2 = BaseActivity.getTopValidActivity();
            // && binds tighter than ||, so this reads as (task centre showing the sign-in
            // fragment) or (option trade main screen with its mission tab active). Either case
            // leaves the reward to the task centre.
            boolean needRewardHandling =
                    topActivity2 instanceof TaskCenterAct && ((TaskCenterAct) topActivity2).getCurrentFragment() instanceof TaskSignInFragment ||
                            topActivity2 instanceof OptionTradeMainAct && ((OptionTradeMainAct) topActivity2).isMissionTabActive();

            if (needRewardHandling) {
                // 将双倍礼包事件通知给任务中心处理
                EventBus.getDefault().post(new GiftPackageEvent(nettyResponse.getCategory(),
                        nettyResponse.getMsgType(), nettyResponse.getGiftRecordId(),
                        nettyResponse.getGiftPackageId()));
            } else {
                //购买礼包成功通知
                boolean showOption = topActivity2 instanceof OptionTradeMainAct;
                // The option flag is true only when the option trade main screen is on top.
                SignRewardDialogs.INSTANCE.showSignSuccessDialog(topActivity2, nettyResponse.getGiftRecordId(), showOption);
                // 将双倍礼包事件通知给任务中心处理
                EventBus.getDefault().post(new GiftRewardEvent(nettyResponse.getGiftPackageId(),
                        nettyResponse.getGiftRecordId()));

            }
        } else {
            // 需要刷新持仓价格 左上角的资金 以及是否弹出领取礼包
            EventBus.getDefault().post(new HoldRefreshEvent());
        }
    }

    /**
     * Called only when the hold socket reports the no-response notice. Does nothing when the timer
     * was never built or the token is flagged invalid.
     */
    private void startRefreshTimer() {
        if (refreshTimer != null) {
            if (tokenOutInvalid) {
                return;
            }
            refreshTimer.start();
        }
    }

    /**
     * Example: pushes at 0 ms and 1500 ms mean the second is dropped, while one at 2100 ms is
     * accepted. The timestamp is stored before the config request, so a failed request still
     * blocks repeats for two seconds.
     */
    private void handleUserTypeModify(int userType) {
        // 重点 拦截 2000 毫秒内的多次调用
        if (System.currentTimeMillis() - lastPopupTime < 2000) {
            return;
        }
        lastPopupTime = System.currentTimeMillis();
        // 重点 拿到配置信息操作！
        StartupConfigManager.getInstance().requestStartupConfig(new StartupConfigManager.StartupCallback() {
            @Override
            public void onSuccess(StartupConfigObj configInfo) {
                // The top activity is read when the config reply arrives, not when the push came
                // in.
                Activity topActivity = BaseActivity.getTopValidActivity();
                if (topActivity instanceof MainActivity) {
                    // 首页 判断是否展示 新手交易入口
                    ((MainActivity) topActivity).refreshModuleSwitches();
                } else if (topActivity instanceof RecommendWelfareAct
                        || topActivity instanceof AllWelfareAct
                        || topActivity instanceof GuessVoteActivity
                        || topActivity instanceof GuessHistoryActivity
                        || topActivity instanceof TaskCenterAct) {
                    // These five welfare, guess and task screens are closed back to the launch
                    // activity, not refreshed in place.
                    BaseActivity.finishActivitiesAboveLaunch();
                } else if (topActivity instanceof MyWalletAct) {
                    ((MyWalletAct) topActivity).updateTaskTabVisibility();
                } else if (topActivity instanceof CashInAct) {
                    ((CashInAct) topActivity).refreshCashData();
                } else if (topActivity instanceof ProfileStatusReviewAct) {
                    ((ProfileStatusReviewAct) topActivity).refreshStatus();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Double-checked locking: the unsynchronised check keeps later calls cheap, and the second
     * check inside the lock stops two threads from each creating an instance.
     */
    public static HoldOrderManager getInstance() {
        if (instance == null) {
            synchronized (HoldOrderManager.class) {
                if (instance == null) {
                    instance = new HoldOrderManager();
                }
            }
        }
        return instance;
    }


    /**
     * doWork returns an empty string and onResult ignores it, so all effects happen inside doWork.
     * While logged out a tick does nothing. Otherwise it calls loadHoldData with an empty params
     * map and no callback, so the loading guard still drops ticks that overlap a request in
     * flight.
     */
    private void initRefreshTimer() {
        refreshTimer = new RefreshTimer(MyApplication.getInstance());
        refreshTimer.setIntervalMs(5000); // 5秒刷新
        refreshTimer.setCallback(new RefreshTimer.RefreshCallback() {
            @Override
            public Object doWork() {
                LogUtil2.warn(TAG, "trade/holdPosition/list/v4 轮询开始");
                if (!TradeHelper.isLoggedIn(MyApplication.getInstance())) {
                    return "";
                }

                Map<String, String> params = new HashMap<>();
                loadHoldData(null, params, "轮询");
                return "";
            }

            @Override
            public void onResult(Object result) {
            }
        });
    }

    /**
     * A WsHoldEvent can carry up to four typed responses. Each non-null one is checked on its own,
     * so one event can call handleHoldPush more than once. Only the plain-string response carries
     * the connection control types.
     */
    private void onHoldSocketEvent(WsHoldEvent event) {

        if (event == null) {
            return;
        }

        LogUtil2.debug(TAG, "Hold-Socket  持仓长链接数据：" + event);

        HoldWsResponse<String> response = event.getDateType3();
        HoldWsResponse<WsOrderData> response2 = event.getDateType4();
        HoldWsResponse<OptionTradeOrder> response3 = event.getOptionClose();
        HoldWsResponse<String> response4 = event.getDataTypeJsonString();

        if (response != null) {
            // 持仓数据
            if ("connect".equals(response.getType())) {
                LogUtil2.debug(TAG, "持仓 重新链接成功");
                // Only when the socket manager's index is above 1 does a connect re-sync state.
                // With a null index or an index of 1 or less, nothing is requested. The re-sync
                // order is trade status, then close times, then holdings.
                Integer index = HoldSocketManager.getInstance().getIndex();
                if (index != null && index > 1) {
                    // 主动刷新状态
                    TradeStatusManager.getInstance().requestStatusList();
                    // 主动跟新 平仓时间
                    HoldOrderTimeManager.getInstance().refresh();
                    // 长链接链接成功获取数据
                    loadHoldData(null, null, "长链接链接成功请求");
                }
            } else if ("TYPE_NORES_EXTRATIME".equals(response.getType())) {
                // A no-response notice switches to HTTP polling through startRefreshTimer, which
                // honours tokenOutInvalid.
                LogUtil2.debug(TAG, "trade/holdPosition/list/v4 持仓长链接开启轮询");
                // 开启轮询
                startRefreshTimer();
            } else if ("RECIVE_HEART".equals(response.getType())) {
                // A heartbeat resets the poll timer, the same as any hold push.
                resetRefreshTimer();
            } else if ("qp".equals(response.getType())) {
                handleHoldPush(response);
            }
        }
        if (response2 != null) {

            // 通常是平仓
            if ("qp".equals(response2.getType())) {
                handleHoldPush(response2);
            }
        }
        if (response3 != null) {
            // 期权平仓
            if ("qp".equals(response3.getType())) {
                handleHoldPush(response3);
            }
        }

        if (response4 != null) {
            if ("qp".equals(response4.getType())) {
                handleHoldPush(response4);
            }
        }

    }

    /**
     * Observer callback for the quote cache. Connection control types are ignored. A "qp" push
     * resets the poll timer, then queues repricing of the listed codes and a separate task that
     * hands the raw code list to every listener. A null code list stops after the timer reset.
     */
    public void onHoldPushEvent(OptionalEvent event) {

        if (event == null) {
            return;
        }
        NettyResponse<Optional> data = event.getNettyResponse();
        if (data == null) {
            return;
        }
        if ("connect".equals(data.getType()) ||
                "TYPE_NORES_EXTRATIME".equals(data.getType()) ||
                "RECIVE_HEART".equals(data.getType())) {
            return;
        }

        if ("qp".equals(data.getType())) {
            resetRefreshTimer();
            CopyOnWriteArrayList<String> list = data.getHoldList();
            if (list == null) {
                return;
            }
            // recalcAccountPl posts its own background task, so repricing and the listener
            // notification below run as two separate queued tasks.
            recalcAccountPl(list, "订阅");
            TaskDispatcher.getInstance().execute2(new Runnable() {
                @Override
                public void run() {
                    notifyHoldList(list);
                }
            });

        }
    }

    // 处理长连接-持仓数据
    public void handleHoldPush(HoldWsResponse nettyResponse) {

        // 持仓上刷新
        resetRefreshTimer();
        //重点
        LogUtil2.warn(TAG, "Hold-Socket trade/holdPosition/list/v4 持仓刷新 category:" + nettyResponse.getCategory()
                + " getMsgType:" + nettyResponse.getMsgType());
        // Each message enters exactly one category branch, or none, and the debug log at the end
        // runs either way. Profile changes and several other categories are matched on purpose and
        // do nothing.
        if (nettyResponse.getCategory() == TradeCategory.PROFILE.getCategory()) {
            // 资料修改 不需要处理
        } else if (nettyResponse.getCategory() == TradeCategory.TRADE.getCategory() || nettyResponse.getCategory() == TradeCategory.CLOSE_HOLD.getCategory()) {

            Map<String, String> params = new HashMap<>();
            // Adds the current time in milliseconds as sensorsId, so each push-driven request
            // carries a different parameter value.
            params.put("sensorsId", String.valueOf(System.currentTimeMillis()));
            // Subject to the loading guard: if a list request is already in flight, this reload is
            // dropped.
            loadHoldData(null, params, "主动请求 requestTag:29");


            //产品页切换刷新
            EventBus.getDefault().post(new CategoryMsgEvent(nettyResponse.getCategory(), nettyResponse.getMsgType()));
            //刷新充值礼包的数据
            EventBus.getDefault().post(new GiftRecordEvent(nettyResponse.getCategory(), nettyResponse.getMsgType()));
        } else if (nettyResponse.getCategory() == TradeCategory.ENTRUST.getCategory()) {
            //产品页切换刷新
            EventBus.getDefault().post(new CategoryMsgEvent(nettyResponse.getCategory(), nettyResponse.getMsgType()));
        } else if (nettyResponse.getCategory() == TradeCategory.RECHARGE.getCategory()
                || nettyResponse.getCategory() == TradeCategory.CASHOUT.getCategory()) {
            // Recharge also stores a per-user flag and closes the operate dialog. Both recharge
            // and cash-out then reload holdings and request account info.
            if (nettyResponse.getCategory() == TradeCategory.RECHARGE.getCategory()) {
                // The key is the prefix followed directly by the user id. For user 42 it is
                // "key_user_recharge_status42".
                AppPrefs.store.put("key_user_recharge_status" + TradeHelper.getUserId4(BaseActivity.getTopActivity()), true);
                OperateDialogUtil.Companion.getInstance().dismissDialog();
            }
            loadHoldDataManual(null, "99");

            //刷新充值礼包的数据
            EventBus.getDefault().post(new GiftRecordEvent(nettyResponse.getCategory(), nettyResponse.getMsgType()));
            //更新账户信息
            AccountInfoManager.getInstance().requestAccountInfo();
        } else if (nettyResponse.getCategory() == TradeCategory.SPREAD_GRADE_CHANGE.getCategory()) {
            // Hold codes are restored on the market socket only after the danmu display calls
            // onComplete. The spread event below is posted at once, without waiting.
            DanmuManager.show(new DanmuManager.DanmuCallback() {
                @Override
                public void onComplete() {
                    MarketSocketUtil.restoreHoldCodes();
                }
            });
            // 需要 刷新 行情价格 调整点差
            EventBus.getDefault().post(new SpreadGradeEvent());

        } else if (nettyResponse.getCategory() == TradeCategory.CLOSE_ONLY.getCategory()) {
            // 需要刷新 状态
            TradeStatusManager.getInstance().requestStatusList();
        } else if (nettyResponse.getCategory() == TradeCategory.VOUCHER.getCategory()) {
            // The credit dot is set both in memory and in per-user preferences, so it survives a
            // restart. The gift-record event and the account request happen for every voucher
            // message.
            if (Objects.equals(nettyResponse.getMsgType(), WsMessageType.MSG_TYPE_GET_CREDIT.getMsgType())) {
                //持仓红点更新
                AppSettings.getInstance().setShowCreditPoint(true);
                AppPrefs.store.put("key_show_credit_point" + UserInfoDao.getCurrentUserId(), true);
            }
            EventBus.getDefault().post(new GiftRecordEvent(nettyResponse.getCategory(), nettyResponse.getMsgType()));
            //更新账户信息
            AccountInfoManager.getInstance().requestAccountInfo();
        } else if (nettyResponse.getCategory() == TradeCategory.USER_CUSTOM_ACTIVITY.getCategory()) {
            // 重点 被置入活动关闭了
            EventBus.getDefault().post(new PostEvent("1"));
        } else if (nettyResponse.getCategory() == TradeCategory.REFRESH_ACTIVATED_BONUS.getCategory()) {
            //  激活赠金送出通知
            EventBus.getDefault().post(new GiftRecordEvent(nettyResponse.getCategory(), nettyResponse.getMsgType()));

        } else if (nettyResponse.getCategory() == TradeCategory.GET_CREDIT.getCategory() || nettyResponse.getCategory() == TradeCategory.REFRESH_WAIT_BONUS.getCategory() || nettyResponse.getCategory() == TradeCategory.RISK_BLACK_LIST.getCategory()) {
            // 暂不处理
        } else if (nettyResponse.getCategory() == TradeCategory.SAFE_GUARD_ORDER.getCategory()) {
            //产品页避险按钮更新
            EventBus.getDefault().post(new ReloadEvent());
        } else if (nettyResponse.getCategory() == TradeCategory.OPTION_TRADE.getCategory()) {
            // 重点 期权业务 刷新 刷新持仓警 期权持仓列表 账户信息刷新
            String key = "";
            // A manual option close passes "notCallNotifyList" to the option hold fetch. Every
            // other option message passes the empty key.
            if (Objects.equals(nettyResponse.getMsgType(),WsMessageType.MSG_TYPE_OPTION_CLOSE_SHOW.getMsgType())){
                // 手动平仓 不弹出通知
                key = "notCallNotifyList";
            }
            // 持仓列表刷新
            loadHoldDataManual( null,"快捷刷持仓");
            // 期权刷新
            HoldPositionManager.getInstance().fetchHoldList(key);
            // Option messages refresh three things: the general hold list, the option hold list
            // and account info.
            AccountInfoManager.getInstance().requestAccountInfo();
        } else if (nettyResponse.getCategory() == TradeCategory.LOG_OUT.getCategory()) {
            // 重点 登录不同设备 以及重复登录过期 的判断
            if (HoldSocketManager.getInstance().isConnected()) {
                Activity activity = BaseActivity.getTopValidActivity();
                if (activity instanceof BaseActivity) {
                    DialogUtils.handleTokenExpired((BaseActivity) activity, "00020", null, null, null);
                    // The socket is closed after the expiry dialog call, so no later push can
                    // repeat this branch.
                    HoldSocketManager.getInstance().close();
                }
            }
        } else if (nettyResponse.getCategory() == TradeCategory.TRADE_SET.getCategory()) {
            // 重点
            if (Objects.equals(nettyResponse.getMsgType(), WsMessageType.MSG_TYPE_TREASURE_BLOCK.getMsgType())) {

                // Only String payloads are passed on. Any other payload becomes the empty string,
                // which skips the icon refresh but still posts UpdateTypeEvent and the check
                // request.
                String data = "";
                if (nettyResponse.getData() instanceof String) {
                    data = (String) nettyResponse.getData();
                }

                // The danmu display is cleared for every trade-set message, whatever its msgType.
                handleTreasureBlockUpdate(nettyResponse.getMsgType(), data);
            }
            //  库存使用完成 之后  清除 touch
            // 所有的彩色显示 通宝块
            DanmuManager.clear();

        } else if (nettyResponse.getCategory() == TradeCategory.CLOS_TIME_UPDATE.getCategory()) {
            // 平仓时间修改 从新获取 平仓时间数据
            HoldOrderTimeManager.getInstance().refresh();

        } else if (nettyResponse.getCategory() == TradeCategory.RECHARGE_LIMIT_PACK.getCategory()) {
            // Posted for every limit-pack message before the msgType checks.
            EventBus.getDefault().post(new RechargeLimitPackEvent());

            //充值限时礼包推送
            if (Objects.equals(nettyResponse.getMsgType(), WsMessageType.MSG_TYPE_RECHARGE_GIFT_PACK_USED.getMsgType())) {
                // For the used-pack message, the data is cast to String and passed on as the
                // dialog id.
                EventBus.getDefault().post(new DialogIdEvent((String) nettyResponse.getData()));
            }
            // Coupon events are posted only in simple-recharge mode. A used pack and any other
            // change post different event keys.
            if (TradeHelper.isRechargeSimple(BaseActivity.getTopActivity())) {
                if (Objects.equals(nettyResponse.getMsgType(), WsMessageType.MSG_TYPE_RECHARGE_GIFT_PACK_USED.getMsgType())) {
                    EventBus.getDefault().post(new CouponEvent("coupon_hold_used"));
                } else {
                    EventBus.getDefault().post(new CouponEvent("coupon_hold_change"));
                }
            }
            loadHoldDataAfterUpdate();
        } else if (nettyResponse.getCategory() == TradeCategory.RECHARGE_GIFT_PACK.getCategory()) {
            //首次充值金额达到条件 礼包推送
            if (Objects.equals(nettyResponse.getMsgType(), WsMessageType.MSG_TYPE_RECHARGE_GIFT_PACK.getMsgType())) {
                // Fires only for the gift-pack msgType. Other msgTypes in this category do
                // nothing.
                EventBus.getDefault().post(new RechargeGiftPackEvent());
                RechargeGiftPackHelper.INSTANCE.showRechargeGiftDialog(null);

                if (TradeHelper.isRechargeSimple(BaseActivity.getTopActivity())) {
                    EventBus.getDefault().post(new CouponEvent("coupon_hold_change"));
                }
                loadHoldDataAfterUpdate();
            }
        } else if (nettyResponse.getCategory() == TradeCategory.COUPON.getCategory()) {
            // The coupon change event is posted for every coupon message, and the per-user red-dot
            // flag is set afterwards whatever the recharge mode.
            EventBus.getDefault().post(new CouponEvent("coupon_hold_change"));
            if (TradeHelper.isRechargeSimple(BaseActivity.getTopActivity())) {
                loadHoldDataAfterUpdate();
            }
            AppPrefs.store.put("key_my_coupon_red" + TradeHelper.getUserInfo(MyApplication.getInstance()), true);
        } else if (nettyResponse.getCategory() == TradeCategory.PAY_ACCOUNT_BUY_SUCCESS.getCategory()) {
            //购买金额满足账户
            EventBus.getDefault().post(new HoldRefreshEvent());
        } else if (nettyResponse.getCategory() == TradeCategory.SIGN_GIFT_BUY_SUCCESS.getCategory()) {
            // Sign gift purchases are routed by gift package id in handleGiftPackage.
            handleGiftPackage(nettyResponse);
        } else if (nettyResponse.getCategory() == TradeCategory.FIRST_RECHARGE_SUCCESS.getCategory() || nettyResponse.getCategory() == TradeCategory.WEEKLY_PAGER_PAID_SUCCESS.getCategory()) {
            //充值礼包 更新数据
            EventBus.getDefault().post(new GiftRecordEvent(nettyResponse.getCategory(), nettyResponse.getMsgType()));
        } else if (nettyResponse.getCategory() == TradeCategory.DIALOG_MERGE.getCategory()) {
            //合并弹框暂时不处理


        } else if (nettyResponse.getCategory() == TradeCategory.ECONOMIC_UPDATE.getCategory()) {
            //重点
            if (Objects.equals(nettyResponse.getMsgType(), WsMessageType.MSG_TYPE_ECONOMIC_UPDATE.getMsgType())) {
                try {
                    // The payload is parsed into an economic value event and posted as is. Parse
                    // errors are printed and otherwise ignored.
                    EconomicPubValueEvent event = JsonUtils2.fromJson(nettyResponse.getDataJson(), EconomicPubValueEvent.class);
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (nettyResponse.getCategory() == TradeCategory.DIALOG_CREATE_TRADE.getCategory()) {
            // Builds the post-trade popup. alertType below 50 shows the order dialog, and 50 or
            // more shows a close dialog built from alertData. A payload without alertType shows
            // nothing.
            String jsonStr = nettyResponse.getDataJson();
            LogUtil2.debug("Sign-Hold", "建仓成功弹框 数据格式 order/callBack  1 ：" + jsonStr);
            if (StringUtils2.isNotEmpty(jsonStr)) {
                //重点
                JsonObject jsonObject = JsonParser.parseString(jsonStr).getAsJsonObject();

                if (jsonObject.has("alertType")) {
                    try {
                        // A non-numeric alertType throws here and is caught by the outer catch, so
                        // no dialog is shown.
                        int alertType = jsonObject.get("alertType").getAsInt();

                        if (alertType < 50) {
                            //重点
                            try {
                                OrderDialogObj alertMessage = JsonUtils2.fromJson(jsonStr, OrderDialogObj.class);
                                if (alertMessage != null) {
                                    // The order dialog object is parsed on the calling thread.
                                    // Only the dialog manager call is posted to the main handler.
                                    TimeUtils2.getMainHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //  走区分的页面进行显示 createTradeSuccess --》新手中 一元交易弹框会显示。 其他页面不显示
                                            OrderSuccessDialogManager.getInstance().onOrderCreated(OrderSuccessDialogManager.getInstance().getCurrentOrderBuild(), alertMessage, null);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (alertType >= 50) {
                            //重点
                            TimeUtils2.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        // 获取 alertData 字段
                                        if (jsonObject.has("alertData")) {
                                            // alertData is read inside the posted runnable. If it
                                            // is not a JSON object, the exception is caught and
                                            // printed there.
                                            JsonObject subJsonObject = jsonObject.get("alertData").getAsJsonObject();
                                            String jsonData = subJsonObject.toString();
                                            // Example: alertType 51 with an alertData object fills
                                            // only the first-voucher model. 50 fills only the
                                            // compensation model. Any other value of 50 or more
                                            // leaves both empty.
                                            CompensationAlert compensationAlert = new CompensationAlert();
                                            // 在这里处理 subJsonObject
                                            if (50 == alertType) {
                                                // 投保弹框
                                                CompensationObj compensationObj = JsonUtils2.fromJson(jsonData, CompensationObj.class);
                                                compensationAlert.setCompensationModel(compensationObj);
                                            } else if (51 == alertType) {
                                                // 时时刻刻弹框（优惠券）
                                                RechargeTipInfo rechargeTipInfo = JsonUtils2.fromJson(jsonData, RechargeTipInfo.class);
                                                compensationAlert.setFirstVoucherModel(rechargeTipInfo);
                                            }
                                            // Runs for any alertType of 50 or more that has
                                            // alertData, even when neither model was set.
                                            TradeCloseManager.getInstance().showCloseDialog(compensationAlert);
                                        }
                                    } catch (Exception e) {  // 解析失败
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (nettyResponse.getCategory() == TradeCategory.USER_TYPE_MODIFY.getCategory()) {
            try {
                // 新手可用判断
                int userType = Integer.parseInt((String) nettyResponse.getData());
                handleUserTypeModify(userType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (nettyResponse.getCategory() == TradeCategory.OPTION_FIRST_CREATE.getCategory()) {
            //期权首次建仓弹框
            final Activity topActivity = BaseActivity.getTopValidActivity();
            // Acts only for msgType 321 while a BaseActivity is on top, because the dialog needs
            // that activity's support fragment manager.
            if (nettyResponse.getMsgType() == 321 && topActivity instanceof BaseActivity) {
                String dataJson = nettyResponse.getDataJson();
                if (StringUtils2.isNotEmpty(dataJson)) {

                    try {
                        OptionTradeFirstObj optionTradeFirstObj = JsonUtils2.fromJson(dataJson, OptionTradeFirstObj.class);
                        if (optionTradeFirstObj != null) {
                            boolean showOption = topActivity instanceof OptionTradeMainAct;
                            // The dialog is added under the tag "OptionTradeFirstDlg". The last
                            // flag is true only when the option trade main screen is on top.
                            OptionTradeDialog.Factory.create(false, true, Gravity.CENTER, optionTradeFirstObj, showOption).show(((BaseActivity) topActivity).getSupportFragmentManager(), "OptionTradeFirstDlg");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

        } else if (nettyResponse.getCategory() == TradeCategory.CHANGE_IN_INTENSITY.getCategory()) {
            // 重点 达到 临界值 通知 发布 event
            if(Objects.equals(nettyResponse.getMsgType(),WsMessageType.MSG_TYPE_INVITE_FRIENDS.getMsgType())){
               // Only the invite-friends msgType posts, and the event carries just the category
               // and msgType pair.
               EventBus.getDefault().post(new IntPair(nettyResponse.getCategory(),nettyResponse.getMsgType()));
            }
        } else if (nettyResponse.getCategory() == TradeCategory.TRADE_MODEL_CHANGE.getCategory()) {
            // 重点
            if (Objects.equals(nettyResponse.getMsgType(), WsMessageType.MSG_TYPE_TRADE_MODEL_CHANGE.getMsgType())) {
                Activity topAliveActivity = BaseActivity.getTopValidActivity();
                LogUtil2.debug(TAG,"topAliveActivity ="+topAliveActivity);

                // A pending-order screen on top is skipped, and the dialog attaches to the
                // activity below it. If there is none, nothing is shown.
                if (topAliveActivity instanceof TradeCreatePendingAct) {
                    topAliveActivity = BaseActivity.getPreviousValidActivity();
                }
                if (null != topAliveActivity) {
                    String jsonStr = nettyResponse.getDataJson();
                    if (StringUtils2.isNotEmpty(jsonStr)) {
                        try {
                            TradeModelDialog tradeModelDialogObj = JsonUtils2.fromJson(jsonStr, TradeModelDialog.class);
                            LogUtil2.debug(TAG,"tradeModelDialogObj ="+tradeModelDialogObj);
                            if (tradeModelDialogObj != null) {
                                Activity finalTopAliveActivity = topAliveActivity;
                                // The payload is parsed on the calling thread. The dialog is shown
                                // through runOnUiThread on the chosen activity.
                                topAliveActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TradeGuideDialog.Companion.show3(finalTopAliveActivity, tradeModelDialogObj,true);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil2.debug(TAG,"e="+e.getMessage());
                        }
                    }
                }
            }
        }else  if (nettyResponse.getCategory() == TradeCategory.NEWCOMER_ACTIVITY.getCategory()) {
            // 重点
            if (Objects.equals(nettyResponse.getMsgType(), WsMessageType.MSG_TYPE_NEWCOMER_RISK.getMsgType())){
                // Only the newcomer-risk msgType refreshes the gift icon.
                NoviceGiftIcon.showNoviceGift(BaseActivity.getTopValidActivity(),"newcomer_risk");
           }

        }

        // Runs after every branch, including categories that no branch matches.
        LogUtil2.debug(TAG, "hold/list/ account/info  >> 看看全局 Category:" + nettyResponse.getCategory() + " msgType> " + nettyResponse.getMsgType());
    }


    /**
     * The timer is built before the observers are registered, so a push that arrives right away
     * finds a non-null timer to reset. The anonymous observers hold a reference to this instance.
     */
    public HoldOrderManager() {
        // 轮询定时器
        initRefreshTimer();
        init();
        //长链接持仓数据订阅
        HoldSocketManager.getInstance().addObserver(new HoldWsListener() {
            @Override
            public void onHoldWsEvent(WsHoldEvent event) {
                // Every hold socket event enters through here.
                onHoldSocketEvent(event);
            }
        });

        // 持仓价格推送观察者！！！
        OptionalQuoteCache.getInstance().registerObserver(new ProductWsListener("持仓", 1) {
            @Override
            public void onProductEvent(OptionalEvent event) {

                // Every quote-cache event for this observer enters through here.
                onHoldPushEvent(event);
            }
        });

    }

    private void init() {
    }

    private void loadHoldDataAfterUpdate() {
    }

    /**
     * Deduplicates by identity. While scanning, entries whose referent is gone are removed. Adding
     * the same listener twice leaves one entry, and a null callback is ignored.
     */
    public void addCallback(AccountInfoListener2 callback) {
        if (callback == null) {
            return;
        }
        synchronized (callbacks) {
            boolean isNon = true;
            for (WeakReference<AccountInfoListener2> ref : callbacks) {
                AccountInfoListener2 listener = ref.get();
                if (listener == null) {
                    callbacks.remove(ref);
                } else if (listener == callback) {
                    isNon = false;
                }

            }
            if (isNon) {
                // Added only when no live entry already points to this listener.
                callbacks.add(new WeakReference<>(callback));
            }

        }

    }


    /**
     * 刷新持仓数据（持仓位刷新完成后，才会刷新资金账户信息）
     */
    public void loadHoldDataManual(AccountInfoListener2 mCallback, String requestTag) {
        // Always sends null params. The request tag is only folded into the log tag.
        loadHoldData(mCallback, null, "主动请求 requestTag:" + requestTag);
    }

    /**
     * @param tag 刷新理由
     */
    public void loadHoldData(final AccountInfoListener2 mCallback, final Map<String, String> paramsInput, String tag) {
        // While logged out, the cache is cleared and listeners get null holdings and null account
        // info without any network call. This path runs even while a request is in flight.
        if (!TradeHelper.isLoggedIn(MyApplication.getInstance())) {
            holdData = null;
            notifyHoldOrders(null, null);
            notifyAccountInfo(null);
            return;
        }
        // A call dropped here never notifies its own mCallback. That listener sees results only
        // through the broadcast from the request already running.
        if (loading) {
            return;
        }
        loading = true;


        LogUtil2.debug(TAG, "trade/holdPosition/list/v4 loadOrderHold tag:" + tag);
        //请求持仓数据
        HttpClient.submit("/app/whwp/exchange/trade/holdPosition/list/v4", paramsInput, new ApiCallback<TradeOrderAccountInfo>() {
            @Override
            public void onResponse(HttpResponse<TradeOrderAccountInfo> response) {
                // Cleared first, so every response path, including errors, allows the next
                // request.
                loading = false;
                // Login is checked again because the user may have logged out while the request
                // was in flight. In that case the market socket also receives an empty hold-code
                // list.
                if (!TradeHelper.isLoggedIn(MyApplication.getInstance())) {
                    holdData = null;
                    notifyHoldOrders(null, null);
                    notifyAccountInfo(null);
                    MarketSocketUtil.sendHoldCodes(new ArrayList<>());
                    return;
                }
                if (response.isSuccess()) {
                    LogUtil2.debug(TAG, "trade/holdPosition/list/v4 loadOrderHold response data=:" + response.getData());

                    if (response.getData() != null) {
                        // The cache is replaced by the response object. Listeners read the new
                        // object through notifyHoldOrders.
                        holdData = response.getData();

                        CopyOnWriteArrayList<TradeOrder> list = holdData.getHoldList();
                        if (list != null) {
                            LogUtil2.debug(TAG, "trade/holdPosition/list/v4 loadOrderHold tag:" + tag + " count:" + list.size());
                        }

                        // Only mCallback receives a null requestFrom. Earlier listeners in the
                        // list receive "".
                        notifyHoldOrders(mCallback, null);
                        // 持仓个数 用来控制 调整 价格间隔测算
                        OptionalQuoteCache.getInstance().adjustPushInterval(list != null ? list.size() : 0);

                        // 计算账户信息数据
                        AccountInfoManager.getInstance().updateAccountInfo(new AccountInfoCallback() {
                            @Override
                            public void onAccountInfo(AccountInfoObj accountInfo) {
                                notifyAccountInfo(accountInfo);
                            }
                        }, holdData);

                        // Collects each order's own code plus its profit-formula symbol, so quotes
                        // for conversion symbols are subscribed too. Example: orders X with
                        // formula symbol Y and another X give the set {X, Y}.
                        Set<String> symbols = new HashSet<>();
                        if (ListUtils.isNotEmpty(list)) {
                            for (TradeOrder order : list) {
                                // 持仓品种
                                String code = order.getCode();
                                if (!TextUtils.isEmpty(code)) {
                                    symbols.add(code);
                                }
                                // 并且获取 盈亏品种
                                TradeHoldPLFormulaObj plFormula = order.getPlFormula();
                                if (plFormula != null) {
                                    String plSymbol = plFormula.getPlSymbol();
                                    if (!TextUtils.isEmpty(plSymbol)) {
                                        symbols.add(plSymbol);
                                    }
                                }
                            }
                        }

                        // Set iteration order is not fixed, so the symbol order in holdSymbols can
                        // differ between reloads.
                        if (ListUtils.isNotEmpty(symbols)) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (String symbol : symbols) {
                                stringBuffer.append(BakSourceConfig.SOURCE_PREFIX).append("|").append(symbol).append(",");
                            }
                            holdSymbols = stringBuffer.toString();
                        }

                        // A tag starting with "optionTrade" sends the codes through
                        // sendOtherCodes. Every other tag replaces the hold codes.
                        if (tag != null && tag.startsWith("optionTrade")) {
                            MarketSocketUtil.sendOtherCodes(new ArrayList<>(symbols));
                        } else {

                            MarketSocketUtil.sendHoldCodes(new ArrayList<>(symbols));
                        }

                    } else {
                        // A successful response with null data clears the codes on the same
                        // channel the tag selects.
                        if (tag != null && tag.startsWith("optionTrade")) {
                            MarketSocketUtil.sendOtherCodes(new ArrayList<>());
                        } else {

                            MarketSocketUtil.sendHoldCodes(new ArrayList<>());
                        }
                    }
                } else {

                    // On an error response the cache is left as it was. The poll timer is reset
                    // only when handleTokenError reports that it handled the error code and a
                    // valid activity is on top.
                    final Activity activity = BaseActivity.getTopValidActivity();
                    if (activity != null && ErrorHandler.handleTokenError(activity, response.getErrorCode(), response.getErrorInfo())) {
                        // 重置轮询
                        resetRefreshTimer();
                    }
                }
            }
        });
    }

    /**
     * 更新持仓数量
     */
    public void updateHoldCount() {

        // Recomputes the push interval from the cached list size, or 0 when nothing is cached.
        if (holdData != null && holdData.getHoldList() != null) {
            OptionalQuoteCache.getInstance().adjustPushInterval(holdData.getHoldList().size());
        } else {
            OptionalQuoteCache.getInstance().adjustPushInterval(0);
        }
    }

    //重置轮询定时器
    public void resetRefreshTimer() {

        // Pushes and heartbeats call this so that polling is reset while push data is still
        // arriving.
        if (refreshTimer != null) {
            refreshTimer.reset();
        }
    }


    /**
     * 更新包括保险券信息
     *
     * @param accountInfo
     */
    public void updateAccountVoucher(AccountInfoObj accountInfo) {
        // Does nothing if either object is null. The account's voucher amount is written into both
        // voucher fields of the cache.
        if (holdData != null && accountInfo != null) {
            holdData.setVoucherAmount(accountInfo.getVoucherAmount());
            holdData.setVoucherAmt(accountInfo.getVoucherAmount());
            holdData.setOptionMarginAmount(accountInfo.getOptionMarginAmount());
        }
    }


    /**
     * 注销回调器
     *
     * @param callback
     */
    public void removeCallback(AccountInfoListener2 callback) {
        // The loop continues after a match, so duplicate entries for the same listener are removed
        // too, along with any cleared references.
        if (callback == null) {
            return;
        }

        synchronized (callbacks) {
            for (WeakReference<AccountInfoListener2> ref : callbacks) {
                AccountInfoListener2 listener = ref.get();
                if (listener == null) {
                    callbacks.remove(ref);
                } else if (listener == callback) {
                    callbacks.remove(ref);
                }
            }
        }
    }

    /**
     * 获取订单详情
     */
    public void loadProductDetail(final AccountInfoListener2 mCallback, String productCode, String requestTag) {
        // Without a product code, the map stays empty but is not null, and proActCode keeps its
        // old value.
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(productCode)) {
            params.put("includeEntrust", "true");
            params.put("code", productCode);
            // 记录当前产品
            setProActCode(productCode);
        }
        // Goes through the shared loading guard, so if a request is already in flight this detail
        // request is dropped.
        loadHoldData(mCallback, params, "主动请求-产品详情 code:" + productCode + " requestTag:" + requestTag);
    }

    public TradeOrderAccountInfo getHoldData() {
        return holdData;
    }

    /**
     * When nothing is cached, a new empty list is returned on each call, so writes to it are not
     * kept.
     */
    public CopyOnWriteArrayList<TradeOrder> getHoldOrders() {
        if (holdData != null && holdData.getHoldList() != null) {
            return holdData.getHoldList();
        } else {
            return new CopyOnWriteArrayList<>();
        }
    }

    /**
     * Does nothing for null codes. Otherwise it reprices on a background task. Orders whose code
     * is in productCodes take the cached quote when either side differs, then the change point and
     * profit are recomputed and listeners are told the index. A change in the formula symbol's
     * quote reprices profit only. If anything changed, totals are rebuilt over all orders and
     * account info is recomputed.
     */
    public void recalcAccountPl(CopyOnWriteArrayList<String> productCodes, String flag) {

        if (productCodes == null) {
            return;
        }
        TaskDispatcher.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                // The list is fetched when the task runs. If a reload replaced holdData in the
                // meantime, the newer list is repriced.
                List<TradeOrder> orders = getHoldOrders();
                ListIterator<TradeOrder> it = orders.listIterator();
                boolean isChanged = false;
                BigDecimal allPl = new BigDecimal("0");
                BigDecimal allPlFeePl = new BigDecimal("0");
                BigDecimal allFeePl = new BigDecimal("0");
                BigDecimal allDefer = new BigDecimal("0");
                BigDecimal allUseMargin = new BigDecimal("0");
                while (it.hasNext()) {
                    TradeOrder order = it.next();
                    // After next(), previousIndex() is the index of the order just returned, which
                    // is the position listeners use.
                    int index = it.previousIndex();

                    if (productCodes.contains(order.getCode())) {
                        Optional optional = OptionalQuoteCache.getInstance().getOptional(order.getCode());
                        if (optional != null && (!optional.getSellone().equals(order.getSell()) || !optional.getBuyone().equals(order.getBuy()))) {
                            order.setSell(optional.getSellone());
                            order.setBuy(optional.getBuyone());
                            // 此处更新变点数 此处算浮盈 return 的浮盈应该属于客户端自己计算
                            calculateChangePoint(order);

                            // The change point must be updated first, because calculateProfitLoss
                            // reads it from the order.
                            calculateProfitLoss(order);

                            notifyOrderChanged(null, index, order);

                            isChanged = true;
                        }
                    }
                    TradeHoldPLFormulaObj formula = order.getPlFormula();
                    // The formula symbol's quote is checked only when the order's own code is in
                    // productCodes, so a push listing only the formula symbol does not reprice the
                    // order.
                    if (formula != null && !TextUtils.isEmpty(formula.getPlSymbol()) && productCodes.contains(order.getCode())) {
                        Optional optional = OptionalQuoteCache.getInstance().getOptional(formula.getPlSymbol());
                        if (optional != null && (!optional.getSellone().equals(formula.getSell()) || !optional.getBuyone().equals(formula.getBuy()))) {
                            formula.setSell(optional.getSellone());
                            formula.setBuy(optional.getBuyone());

                            // Only the conversion price moved, so the change point is kept and
                            // only profit is recomputed.
                            calculateProfitLoss(order);
                            notifyOrderChanged(null, index, order);

                            isChanged = true;
                        }
                    }
                }
                // 有价格变化时 重新汇总整单数据
                if (isChanged) {
                    // Totals are summed over every cached order, not only the ones repriced above.
                    ListIterator<TradeOrder> it2 = orders.listIterator();
                    while (it2.hasNext()) {
                        TradeOrder order = it2.next();
                        // 查看 单子是否可以卷？
                        // 盈亏总和的 规则
                        String isJuan = order.getIsJuan();
                        // For isJuan "1", real-time profit is added to both the profit and the
                        // profit-with-fee totals, but only when it is 0 or more. Fee, deferred and
                        // margin are skipped. Example: -3 is ignored and 5 adds 5 to both totals.
                        if ("1".equals(isJuan)) {
                            BigDecimal bigDecimal = DecimalUtils.parseBigDecimal(order.getRealTimeProfitLoss());
                            if (bigDecimal.compareTo(minProfitLoss) > -1) {
                                allPl = DecimalUtils.addBigDecimals(allPl, bigDecimal);
                            }

                            BigDecimal bigDecimalPlFeePl = DecimalUtils.parseBigDecimal(order.getRealTimeProfitLoss());
                            if (bigDecimalPlFeePl.compareTo(minProfitLoss) > -1) {
                                allPlFeePl = DecimalUtils.addBigDecimals(allPlFeePl, bigDecimalPlFeePl);
                            }

                        } else {
                            // Other orders add profit, fee-adjusted profit, fee, deferred and buy
                            // money, and each running sum is rounded to 4 places half-up. Example:
                            // 1.2345 + 0.00006 = 1.23456 becomes 1.2346.
                            allPl = DecimalUtils.addBigDecimals(allPl, DecimalUtils.parseBigDecimal(order.getRealTimeProfitLoss())).setScale(4, RoundingMode.HALF_UP);
                            allPlFeePl = DecimalUtils.addBigDecimals(allPlFeePl, DecimalUtils.parseBigDecimal(order.getPlFeeAmount())).setScale(4, RoundingMode.HALF_UP);
                            allFeePl = DecimalUtils.addBigDecimals(allFeePl, DecimalUtils.parseBigDecimal(order.getFee())).setScale(4, RoundingMode.HALF_UP);
                            allDefer = DecimalUtils.addBigDecimals(allDefer, DecimalUtils.parseBigDecimal(order.getDeferred())).setScale(4, RoundingMode.HALF_UP);
                            allUseMargin = DecimalUtils.addBigDecimals(allUseMargin, DecimalUtils.parseBigDecimal(order.getBuyMoney())).setScale(4, RoundingMode.HALF_UP);
                        }
                    }

                    // holdData may have been cleared by a logout or an ErrorEvent while the task
                    // ran. The totals are then dropped, but the account update below still runs.
                    if (holdData != null) {
                        holdData.setPlAmount(DecimalUtils.toPlainString2(allPl));
                        holdData.setPlFeeAmount(DecimalUtils.toPlainString2(allPlFeePl));
                        holdData.setFee(DecimalUtils.toPlainString2(allFeePl));
                        holdData.setDeferred(DecimalUtils.toPlainString2(allDefer));
                        holdData.setUseMargin(DecimalUtils.toPlainString2(allUseMargin));
                    }

                    // 更新 资金账户信息
                    AccountInfoManager.getInstance().updateAccountInfo(new AccountInfoCallback() {
                        @Override
                        public void onAccountInfo(AccountInfoObj accountInfo) {
                            notifyAccountInfo(accountInfo);
                        }
                    }, holdData);
                }
            }
        });

    }


    /**
     * With a null mCallback, every live listener is called. With a match, every listener up to and
     * including the match is called and the loop stops. Example: for [A, B, C] and mCallback B, A
     * and B are called and C is not.
     */
    public void notifyOrderChanged(AccountInfoListener2 mCallback, int pos, TradeOrder order) {
        synchronized (callbacks) {
            for (WeakReference<AccountInfoListener2> ref : callbacks) {
                AccountInfoListener2 listener = ref.get();
                if (listener == null) {
                    callbacks.remove(ref);
                } else {
                    if (mCallback != null && mCallback == listener) {
                        listener.onOrderChanged(pos, order);
                        break;
                    }
                    listener.onOrderChanged(pos, order);
                }
            }
        }
    }


    /**
     * Same stop rule as notifyOrderChanged. Only the matched listener receives requestFrom, and
     * all earlier ones receive "". Every listener gets the same holdData and the list from
     * getHoldOrders.
     */
    public void notifyHoldOrders(AccountInfoListener2 mCallback, String requestFrom) {
        synchronized (callbacks) {
            for (WeakReference<AccountInfoListener2> ref : callbacks) {
                AccountInfoListener2 listener = ref.get();
                if (listener == null) {
                    callbacks.remove(ref);
                } else {
                    if (mCallback != null && mCallback == listener) {
                        listener.onHoldOrders(holdData, getHoldOrders(), requestFrom);
                        break;
                    }
                    listener.onHoldOrders(holdData, getHoldOrders(), "");
                }
            }
        }
    }

    /**
     * Every live listener receives the same object, including null after a logout.
     */
    public void notifyAccountInfo(AccountInfoObj accountInfoObj) {
        synchronized (callbacks) {
            for (WeakReference<AccountInfoListener2> ref : callbacks) {
                AccountInfoListener2 listener = ref.get();
                if (listener == null) {
                    callbacks.remove(ref);
                } else {
                    listener.onAccountInfo(accountInfoObj);
                }
            }
        }
    }

    /**
     * Every live listener receives the raw code list from the quote push.
     */
    public void notifyHoldList(CopyOnWriteArrayList<String> holdList) {
        synchronized (callbacks) {
            for (WeakReference<AccountInfoListener2> ref : callbacks) {
                AccountInfoListener2 listener = ref.get();
                if (listener == null) {
                    callbacks.remove(ref);
                } else {
                    listener.onHoldList(holdList);
                }
            }
        }
    }

    /**
     * 查看缓存的持仓信息
     *
     * @param callback
     * @param requestFrom
     * @param tag
     */
    public void queryCachedHold(final AccountInfoListener2 callback, String requestFrom, String tag) {
        // Makes no network call. Listeners receive the cache as it is, which may be null holdData
        // and an empty list. The tag is only logged.
        LogUtil2.debug(TAG, "trade/holdPosition/list/v4 抓取缓存持仓信息 requestTag:" + tag);

        this.notifyHoldOrders(callback, requestFrom);
    }


    /**
     * Does the same order repricing as recalcAccountPl, but on the caller's list and with the
     * caller's listener. There are no totals, no account update and no broadcast. Orders are
     * changed in place on a background thread, and null or empty codes return at once.
     */
    public void refreshRealTimePrices(final CopyOnWriteArrayList<String> productCodes, final List<TradeOrder> orders, final HoldOrderChangeListener changeCallBack) {

        if (ListUtils.isEmpty(productCodes)) {
            return;
        }
        TaskDispatcher.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                ListIterator<TradeOrder> it = orders.listIterator();
                while (it.hasNext()) {
                    TradeOrder order = it.next();
                    int index = it.previousIndex();

                    if (productCodes.contains(order.getCode())) {
                        Optional optional = OptionalQuoteCache.getInstance().getOptional(order.getCode());
                        if (optional != null && (!optional.getSellone().equals(order.getSell()) || !optional.getBuyone().equals(order.getBuy()))) {
                            order.setSell(optional.getSellone());
                            order.setBuy(optional.getBuyone());
                            //此处更新变点数 此处算浮盈
                            calculateChangePoint(order);

                            calculateProfitLoss(order);

                            if (changeCallBack != null) {
                                changeCallBack.onOrderChanged(index, order);
                            }

                        }
                    }
                    TradeHoldPLFormulaObj formula = order.getPlFormula();
                    if (formula != null && !TextUtils.isEmpty(formula.getPlSymbol()) && productCodes.contains(order.getCode())) {
                        Optional optional = OptionalQuoteCache.getInstance().getOptional(formula.getPlSymbol());
                        if (optional != null && (!optional.getSellone().equals(formula.getSell()) || !optional.getBuyone().equals(formula.getBuy()))) {
                            formula.setSell(optional.getSellone());
                            formula.setBuy(optional.getBuyone());

                            calculateProfitLoss(order);

                            if (changeCallBack != null) {
                                changeCallBack.onOrderChanged(index, order);
                            }

                        }
                    }
                }
            }
        });

    }

    /**
     * Works from changePoint × multiplyNum × yk × orderNumber, converts the amount through the
     * profit formula when needed, then subtracts the fee, adds deferred and applies currencyRate.
     * Example: changePoint 10, multiplyNum 1, yk 2 and orderNumber 3 give 60. A formula symbol
     * other than the order's code with reverse 1 and price 2 gives 120. Fee 5 and deferred 1 then
     * give 116. With currencyRate 1, real-time profit is 120 and the fee amount is 116.
     */
    public void calculateProfitLoss(TradeOrder order) {
        if (order == null) {
            return;
        }
        BigDecimal fee = DecimalUtils.parseBigDecimal(order.getFee());
        BigDecimal defer = DecimalUtils.parseBigDecimal(order.getDeferred());
        BigDecimal profit = new BigDecimal("0");

        BigDecimal point = DecimalUtils.parseBigDecimal(order.getChangePoint());

        String orderPrice = "";
        // Type "2" uses the sell side and type "1" the buy side. Any other type leaves the price
        // empty.
        if ("2".equals(order.getType())) {
            orderPrice = order.getSell();
        } else if ("1".equals(order.getType())) {
            orderPrice = order.getBuy();
        }
        String code = "";
        String modulus = "";
        String currencyRate = "";
        String sell = "";
        TradeHoldPLFormulaLiteObj litePl = null;
        Integer reverse = null;
        TradeHoldPLFormulaObj plFormula = order.getPlFormula();
        if (plFormula != null) {
            code = plFormula.getPlSymbol();
            reverse = plFormula.getReverse();
            modulus = plFormula.getMultiplyNum();
            currencyRate = plFormula.getCurrencyRate();
            if ("2".equals(order.getType())) {
                sell = plFormula.getSell();
            } else if ("1".equals(order.getType())) {
                sell = plFormula.getBuy();
            }
            litePl = plFormula.getLitePl();
        }
        // multiplyNum is parsed with "1" as the second argument to parseBigDecimalScaled.
        BigDecimal bigPoint = DecimalUtils.multiplyBigDecimals(point, DecimalUtils.multiplyBigDecimals(DecimalUtils.parseBigDecimalScaled(modulus, "1"), DecimalUtils.parseBigDecimal(order.getYk())));
        // 迷你盈亏 转 美元
        BigDecimal bigTZZS = DecimalUtils.multiplyBigDecimals(bigPoint, DecimalUtils.parseBigDecimal(order.getOrderNumber()));

        // Conversion runs when there is no lite formula or its yk unit differs from the app
        // currency. When the units match, the raw amount is used without any price conversion.
        if (litePl == null || !litePl.getYkUnit().equals(AppSettings.getInstance().getCurrency())) {
            //代表需要盈亏计算
            //旧版 现行 盈亏计算
            if (!TextUtils.isEmpty(code)) {
                // When the formula symbol is the order's own code, the amount is divided by the
                // order's own price to 4 places.
                if (code.equals(order.getCode())) {
                    bigTZZS = DecimalUtils.divideBigDecimal(bigTZZS, DecimalUtils.parseBigDecimal(orderPrice), 4);
                } else {
                    // For a different symbol, reverse 0 divides by the formula price and reverse 1
                    // multiplies by it. A null reverse leaves the amount unchanged.
                    if (reverse != null) {
                        if (reverse == 0) {
                            bigTZZS = DecimalUtils.divideBigDecimal(bigTZZS, DecimalUtils.parseBigDecimal(sell), 4);
                        } else if (1 == reverse) {
                            bigTZZS = DecimalUtils.multiplyBigDecimals(bigTZZS, DecimalUtils.parseBigDecimal(sell));
                        }

                    }
                }
            }
            //重点 mini 转 美元盈亏!!!
            if (litePl != null) {
                //代表需要盈亏计算
                //迷你
                if ("2".equals(order.getType())) {
                    // The lite formula picks its price with its own rule: type "2" uses sell and
                    // every other type uses buy.
                    sell = litePl.getSell();
                } else {
                    sell = litePl.getBuy();
                }

                // The lite formula's reverse works the other way from the one above: 1 divides and
                // 0 multiplies.
                reverse = litePl.getReverse();
                if (1 == reverse) {
                    bigTZZS = DecimalUtils.divideBigDecimal(bigTZZS, DecimalUtils.parseBigDecimal(sell), 4);
                } else if (reverse == 0) {
                    bigTZZS = DecimalUtils.multiplyBigDecimals(bigTZZS, DecimalUtils.parseBigDecimalScaled(sell, "0"));
                }
            }
        }

        BigDecimal plProfitLoss = new BigDecimal("0");
        // 盈利 - 利息
        profit = DecimalUtils.subtractBigDecimals(bigTZZS, fee);

        // Deferred is added to the fee-adjusted profit and never to the real-time value.
        profit = DecimalUtils.addBigDecimals(profit, defer);

        // 美元盈亏
        bigTZZS = DecimalUtils.multiplyBigDecimals(bigTZZS, BigDecimal.valueOf(NumberUtils.parseDoubleOrDefault(currencyRate, 1)));
        // currencyRate falls back to 1 when it does not parse, so an order without a formula keeps
        // its amounts unscaled.
        plProfitLoss = DecimalUtils.multiplyBigDecimals(profit, BigDecimal.valueOf(NumberUtils.parseDoubleOrDefault(currencyRate, 1)));

        // Both values are rounded to 4 places before being stored as plain strings.
        bigTZZS = new BigDecimal(DecimalUtils.roundBigDecimal(bigTZZS, 4));
        plProfitLoss = new BigDecimal(DecimalUtils.roundBigDecimal(plProfitLoss, 4));

        // 保存美元盈亏值
        order.setRealTimeProfitLoss(bigTZZS.toPlainString());
        // 保存盈亏值
        order.setPlFeeAmount(plProfitLoss.toPlainString());
    }

    /**
     * 更新变点数
     *
     * @param order
     */
    public void calculateChangePoint(TradeOrder order) {

        // Type "2" uses sell minus createPrice and type "1" uses createPrice minus buy. Other
        // types stay at 0. The difference is divided by calculatePoint × pointStep to 8 places,
        // rounded to 2, and stored with trailing zeros trimmed. Example: sell 1.2350, createPrice
        // 1.2300, calculatePoint 1 and pointStep 0.0001 give 0.0050 / 0.0001, which is stored as
        // "50".
        if (order == null) {
            return;
        }
        BigDecimal changePoint = new BigDecimal("0");
        if ("2".equals(order.getType())) {
            changePoint = DecimalUtils.subtractStrings(order.getSell(), order.getCreatePrice());
        } else if ("1".equals(order.getType())) {
            changePoint = DecimalUtils.subtractStrings(order.getCreatePrice(), order.getBuy());
        }

        changePoint = DecimalUtils.divideBigDecimal(changePoint, DecimalUtils.multiplyStrings(order.getCalculatePoint(), order.getPointStep()), 8);
        changePoint = new BigDecimal(DecimalUtils.roundBigDecimal(changePoint,2));
        changePoint = new BigDecimal(DecimalUtils.trimTrailingZeros(changePoint.toPlainString()));
        order.setChangePoint(changePoint.toPlainString());
    }


    /**
     * 刷新数据（产品页面和任务重刷新持仓数据）
     */
    public void onEventMainThread(RefreshState event) {
        // A RefreshState event triggers a reload tagged "30", and the loading guard applies.
        if (event != null) {
            loadHoldDataManual(null,"30");
        }
    }


    /**
     * An ErrorEvent drops the cache but sends no notification, so listeners keep their old data
     * until the next reload or query. getHoldOrders returns an empty list until then.
     */
    public void onEventMainThread(ErrorEvent event) {
        if (event != null) {
            if (holdData != null) {

                holdData = null;
            }
        }
    }

    public String getProActCode() {
        return proActCode;
    }

    public void setProActCode(String proActCode) {
        this.proActCode = proActCode;
    }

    public boolean isTokenOutInvalid() {
        return tokenOutInvalid;
    }

    /**
     * Read only by startRefreshTimer, so setting it blocks future starts but does not stop a
     * running timer.
     */
    public void setTokenOutInvalid(boolean tokenOutInvalid) {
        this.tokenOutInvalid = tokenOutInvalid;
    }

}
