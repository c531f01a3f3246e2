/*
 * Turns the outcomes of trade submissions into UI and follow-up actions, all through one shared
 * manager instance. Market-order results enter through onTradeOrderResult, which on success shows
 * a toast, finishes the submitting screen and posts refresh events, and on failure routes the
 * error code to handleOrderError. Pending-order creates and updates go through
 * onPendingOrderResult and handleOrderSuccessResult to their own success dialogs. Before
 * submission, checkOrderBeforeMsg and showBeforeMarketCloseDialog decide whether the params'
 * callback receives onAskPrice or onFinish. One-tap open and close prompts are rate-limited by
 * throttleDialogShow through per-user counters in AppPrefs, and the public activity field and
 * currentOrderBuild are mutable state that several entry points overwrite.
 */
package com.brilaria.xtrendlite.moudle.trade.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import callbacks2.DismissListener;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import app.push.PushSettingPrompt;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.OrderBeforeCache;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.trade.OrderBeforeMsgObj;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.market.events.MarketUpdateEvent;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.moudle.setting.dialog.OneClickCloseDialog;
import com.brilaria.xtrendlite.moudle.setting.dialog.OneTradeOpenDialog;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.dialog.TradePriceDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.VirtualGoldDialog;
import com.brilaria.xtrendlite.moudle.trade.entity.OrderAlertData;
import com.brilaria.xtrendlite.moudle.trade.entity.OrderDialogObj;
import com.brilaria.xtrendlite.moudle.trade.entity.OrderResult;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeSubmitParams;
import com.brilaria.xtrendlite.moudle.trade.event.OptionEvent;
import com.brilaria.xtrendlite.moudle.trade.event.TradeTypeEvent;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import counter.EntrustRefreshEvent;

import de.greenrobot.event.EventBus;

import model.ActionItem;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Shows order result dialogs and one-tap trade prompts.
 */
public class OrderSuccessDialogManager {

    /**
     * Tag for the debug logs this class writes.
     */
    private final static String TAG = "w";

    /**
     * Last market-order params that came back with an order id; only onTradeOrderResult assigns it
     * internally, and the getter and setter expose it.
     */
    private TradeSubmitParams currentOrderBuild;
    /**
     * Screen used for the most recent result dialog; onTradeOrderResult, onOrderCreated and
     * showCreateOrderResult each reassign it, so its value depends on whichever of them ran last.
     */
    public BaseActivity activity;

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the single instance, only
     * on the first getInstance call, and class initialization is thread-safe.
     */
    private static class SingletonHolder {
        private final static OrderSuccessDialogManager INSTANCE = new OrderSuccessDialogManager();
    }

    private OrderSuccessDialogManager() {
    }

    public static OrderSuccessDialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Callback target for the price-changed dialog: confirming reruns the whole pre-order check
     * with the same params, and the dialog always gets false back.
     */
    private boolean onConfirmOrderBeforeMsg(TradeSubmitParams orderSuccessBuild, Message msg) {
        checkOrderBeforeMsg(orderSuccessBuild);
        return false;
    }

    /**
     * 处理交易下单结果
     */
    public void onTradeOrderResult(TradeSubmitParams orderSuccessBuild, DismissListener dis) {
        // getCreateResponse() is dereferenced right after this guard without a check, so callers
        // must attach the create response before calling.
        if (orderSuccessBuild == null) return;
        HttpResponse<OrderResult> result = orderSuccessBuild.getCreateResponse();
        if (result.isSuccess()) {
            // Successful non-one-click orders only count toward the one-tap open prompt (ifShow
            // false), so repeated manual trades move its throttle counter toward the threshold
            // without showing anything here.
            if (!orderSuccessBuild.isOneClickTrade()) {
                getInstance().countOneTapCreate(false);//建仓计次
            }

            OrderResult orderResult = result.getData();

            // The stored params, the activity choice and the toast depend on an order id; the
            // finish and event steps below run on every success.
            if (orderResult != null && StringUtils2.isNotEmpty(orderResult.getOrderId())) {
                setCurrentOrderBuild(orderSuccessBuild);

                // Defaults to the screen below the top one; isTopActAlive switches to the top
                // screen instead.
                activity = (BaseActivity) BaseActivity.getPreviousValidActivity();
                if (orderSuccessBuild.isTopActAlive()) {
                    activity = (BaseActivity) BaseActivity.getTopValidActivity();
                }

                if (activity != null) {
                    // Fully qualified because the imported DialogHelper is the one from the dialog
                    // package, a different class with the same simple name.
                    com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper.showPositionToast(activity, "", dis);
                }
            }

            // isNotFinish keeps the submitting screen open; otherwise it is finished when it is
            // still alive.
            boolean fromNewTrade = orderSuccessBuild.isNotFinish();
            if (!fromNewTrade && ActivityUtils2.isAlive(orderSuccessBuild.getActivity())) {
                orderSuccessBuild.getActivity().finish();
            }

            // Posted even when no order id came back, so listeners refresh on every successful
            // create.
            EventBus.getDefault().post(new OptionEvent(1, orderSuccessBuild.getPostTag()));
            EventBus.getDefault().post(new TradeTypeEvent());

            // Positions are reloaded by hand only while the hold socket is closed; with an open
            // socket this step is skipped.
            if (!HoldSocketManager.getInstance().isOpen()) {
                HoldOrderManager.getInstance().loadHoldDataManual(null, "传统建仓手动刷新");
            }
        } else {
            // The error code and text go to handleOrderError, which returns early unless the
            // submitting activity is alive.
            handleOrderError(orderSuccessBuild, result.getErrorCode(), result.getErrorInfo());
        }
    }

    /**
     * 处理建仓成功的弹出
     */
    public void onOrderCreated(
            TradeSubmitParams orderSuccessBuild,
            OrderDialogObj orderDialogObj,
            DismissListener dis
    ) {
        // Resolves the host screen the same way showCreateOrderResult does: the top screen, or the
        // one below it when the top is TradeCreatePendingAct; with neither available nothing is
        // shown.
        Activity outactivity = BaseActivity.getTopValidActivity();

        LogUtil2.debug("Log", ">>> 建仓成功 4： act : " + activity);

        if (outactivity instanceof TradeCreatePendingAct) {
            outactivity = BaseActivity.getPreviousValidActivity();
        }
        if (outactivity == null) {
            return;
        }
        activity = (BaseActivity) outactivity;
        // A null dialog object, or one without alert data, shows nothing and leaves dis uncalled.
        if (orderDialogObj != null) {
            OrderAlertData alertData = orderDialogObj.getAlertData();
            if (alertData == null) {
                return;
            }

            // With a warning message the order is refreshed first, through refreshTarget when one
            // is set and refreshOrder otherwise; both branches then show the same result dialog.
            if (StringUtils2.isNotEmpty(alertData.getWarningMsg())) {
                if (orderSuccessBuild != null) {
                    if (orderSuccessBuild.getRefreshTarget() == null) {
                        orderSuccessBuild.refreshOrder();
                    } else {
                        orderSuccessBuild.getRefreshTarget().refresh();
                    }
                }

                showCreateOrderResult(orderSuccessBuild, orderDialogObj, dis);
            } else {
                showCreateOrderResult(orderSuccessBuild, orderDialogObj, dis);
            }
        }
    }

    /**
     * Picks what to show by alert type: 1 shows the open dialog, 2 shows nothing, 4 shows a credit
     * dialog when the credit is positive, and other types show nothing. dis is handed to the open
     * dialog for type 1 and run by the credit dialog for type 4; in every other case this method
     * never invokes it.
     */
    public void showCreateOrderResult(TradeSubmitParams orderSuccessBuild, OrderDialogObj orderDialogObj, DismissListener dis) {
        // The host screen is resolved again here instead of reusing the field, since this public
        // method can be reached without onOrderCreated.
        Activity outactivity = (BaseActivity) BaseActivity.getTopValidActivity();

        LogUtil2.debug("Log", ">>> 建仓成功 5： act : " + activity);

        if (outactivity instanceof TradeCreatePendingAct) {
            outactivity = BaseActivity.getPreviousValidActivity();
        }
        if (outactivity == null) {
            return;
        }
        activity = (BaseActivity) outactivity;
        if (orderDialogObj != null) {
            OrderAlertData alertData = orderDialogObj.getAlertData();
            if (alertData == null) {
                return;
            }

            // For type 1 the cached pre-order entry for the alert's order id is removed as soon as
            // the dialog is shown, not when its button is tapped.
            if (1 == orderDialogObj.getAlertType()) {
                // Captured in a final local because the shared activity field may be reassigned by
                // another result before the user taps the button.
                final BaseActivity dialogActivity = activity;
                TradeDialogHelper.showOpenDialog(activity, alertData.getTitle(), alertData.getContent(),
                        alertData.getBtnText(), new DialogModule.DialogClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();

                                // A tap with an empty link only dismisses; with a link, a market
                                // update is posted before the scheme link is opened.
                                if (!TextUtils.isEmpty(alertData.getLink())) {
                                    EventBus.getDefault().post(new MarketUpdateEvent());
                                    SchemeRouter.open(dialogActivity, alertData.getLink());
                                }
                            }
                        }, dis);

                //手动清除数据
                OrderBeforeCache.getInstance().removeOrder(alertData.getOrderId());
            } else if (2 == orderDialogObj.getAlertType()) {
                // type 2 shows no dialog
            } else if (4 == orderDialogObj.getAlertType()) {
                // The credit must be non-empty and parse above zero; unparseable text becomes 0.00
                // and skips the dialog. Example: "5" shows it, while "0" or "abc" do not.
                if (StringUtils2.isNotEmpty(alertData.getCredit()) && NumberUtils.toDouble(alertData.getCredit(), 0.00) > 0.00) {
                    TradeDialogHelper.showPromotionVipSuccessDialog(activity, alertData.getCredit(), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(@NonNull Message msg) {
                            // dis is optional; closing the credit dialog runs it only when one was
                            // given.
                            if (dis != null) {
                                dis.onDismiss();
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    // show Order Success
    public void showOrderSuccessDialog(TradeSubmitParams orderSuccessBuild, BaseActivity out, ActionItem actionItem) {
        // Success dialog for a newly placed pending order. Null params return early, nothing
        // appears unless out is alive, and a null actionItem gives a toast instead of the dialog.
        if (orderSuccessBuild == null) {
            return;
        }
        if (ActivityUtils2.isAlive(out)) {
            LogUtil2.debug(TAG, "挂单成功 4 " + actionItem);
            if (null != actionItem) {
                String title = out.getResources().getString(R.string.s29_34);
                String desc = "";
                int orderRes = R.string.s29_36;
                int okRes = R.string.s1_14;

                // Button labels follow the action type: type 2 changes only the left label, type 3
                // changes both, and any other type keeps the defaults.
                if ((2 == actionItem.getType())) {
                    orderRes = R.string.s29_41;
                } else if ((3 == actionItem.getType())) {
                    okRes = R.string.s5_38;
                    orderRes = R.string.s29_40;
                }

                desc = actionItem.getDesc();
                DialogHelper.showHeaderDualButtonWithMargins(
                        out,
                        56,
                        32,
                        16,
                        ContextCompat.getDrawable(out, R.drawable.dlg_new_ic_top_success),
                        title, desc,
                        out.getString(orderRes),
                        out.getString(okRes),
                        new DialogModule.DialogClickListener() {
                            // view order
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();

                                // The left button uses the same split: type 2 only logs, type 3
                                // opens the local cash-in route, and any other type opens
                                // MainActivity on its order tab.
                                if (2 == actionItem.getType()) {
                                    AnalyticsUtils.logEvent2(out, "point_dialog_order_copy");
                                } else if (3 == actionItem.getType()) {
                                    AnalyticsUtils.logEvent2(out, "deposit_dialog_order_copy");
                                    out.startActivity(SchemeRouter.getSchemeIntent(out, "bkfxgo://cashin?appLocalCashIn=1"));
                                } else {
                                    AnalyticsUtils.logEvent2(out, "view_order_dialog_order_copy");

                                    // The extras select the tab and page inside MainActivity, and
                                    // FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing
                                    // MainActivity instead of stacking a new one.
                                    Intent intent = new Intent(out, MainActivity.class);
                                    intent.putExtra("tabTag", "BROAD");
                                    intent.putExtra("marketOrder", "ORDER");
                                    intent.putExtra("pageTag", 2);
                                    intent.putExtra("jump_from_scheme", true);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    out.startActivity(intent);
                                }

                            }
                        },
                        new DialogModule.DialogClickListener() {

                            // Cancel(关闭）
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                AnalyticsUtils.logEvent2(out, "close_complete_limit_dialog_order_copy");
                            }
                        });
                // Runs right after the dialog is shown, not when it is dismissed.
                PushSettingPrompt.INSTANCE.checkPushSetting(out, 1);
            } else {
                out.showToastRes(R.string.s29_73);
            }
        }
    }

    /**
     * Same dialog as showOrderSuccessDialog, used after a pending order is updated. Only the
     * buttons differ: a type 2 tap just dismisses, the cash-in route logs nothing, and closing
     * logs nothing.
     */
    public void showPendingOrderSuccessDialog(TradeSubmitParams orderSuccessBuild, BaseActivity out, ActionItem actionItem) {
        if (orderSuccessBuild == null) {
            return;
        }
        if (ActivityUtils2.isAlive(out)) {
            if (actionItem != null) {
                String title = out.getResources().getString(R.string.s29_34);
                String desc = "";
                int orderRes = R.string.s29_36;
                int okRes = R.string.s1_14;

                if ((2 == actionItem.getType())) {
                    orderRes = R.string.s29_41;
                } else if ((3 == actionItem.getType())) {
                    okRes = R.string.s5_38;
                    orderRes = R.string.s29_40;
                }

                desc = actionItem.getDesc();
                DialogHelper.showHeaderDualButtonWithMargins(
                        out,
                        56,
                        32,
                        16,
                        ContextCompat.getDrawable(out, R.drawable.dlg_new_ic_top_success),
                        title, desc,
                        out.getString(orderRes),
                        out.getString(okRes),
                        new DialogModule.DialogClickListener() {
                            // view order
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                if (2 != actionItem.getType()) {
                                    if (3 == actionItem.getType()) {
                                        out.startActivity(SchemeRouter.getSchemeIntent(out, "bkfxgo://cashin?appLocalCashIn=1"));
                                    } else {
                                        AnalyticsUtils.logEvent2(out, "view_order_dialog_order");
                                        Intent intent = new Intent(out, MainActivity.class);
                                        intent.putExtra("tabTag", "BROAD");
                                        intent.putExtra("marketOrder", "ORDER");
                                        intent.putExtra("pageTag", 2);
                                        intent.putExtra("jump_from_scheme", true);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        out.startActivity(intent);
                                    }
                                }

                            }
                        },
                        new DialogModule.DialogClickListener() {

                            // Cancel(关闭）
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                            }
                        });
                PushSettingPrompt.INSTANCE.checkPushSetting(out, 1);
            } else {
                out.showToastRes(R.string.s29_73);
            }
        }
    }

    /**
     * Entry point of the pre-order check. It needs a product or a non-empty code, plus a live
     * submitting activity; without them it returns without calling any createImp callback.
     */
    public void checkOrderBeforeMsg(TradeSubmitParams orderSuccessBuild) {
        if (orderSuccessBuild == null) return;

        if (orderSuccessBuild.getTradeProduct() == null) {
            if (StringUtils2.isEmpty(orderSuccessBuild.getCode())) {
                return;
            }
        }

        if (!ActivityUtils2.isAlive(orderSuccessBuild.getActivity())) {
            return;
        }

        // A cached pre-order message is shown first: continuing leads to the market-close check
        // and confirming ends the flow with onFinish. Without a cached message, the market-close
        // check runs at once.
        OrderBeforeMsgObj orderBeforeMsgObj = OrderBeforeCache.getInstance().getOrderBeforeData();
        if (orderBeforeMsgObj != null) {
            OrderWarningHelper.getInstance().showOrderWarning(orderSuccessBuild.getActivity(),
                    orderBeforeMsgObj, new OrderWarningHelper.WarningListener() {
                        @Override
                        public void onWarningContinue(OrderBeforeMsgObj data) {
                            showBeforeMarketCloseDialog(orderSuccessBuild);
                        }

                        @Override
                        public void onWarningConfirmed() {
                            if (orderSuccessBuild != null) {
                                if (orderSuccessBuild.getCreateImp() != null) {
                                    orderSuccessBuild.getCreateImp().onFinish();
                                }
                            }
                        }
                    });
        } else {
            showBeforeMarketCloseDialog(orderSuccessBuild);
        }
    }

    /**
     * The product's contract takes precedence over the params' own contract. Every path calls
     * getCreateImp(), so it must be non-null. An empty contract cancels.
     */
    public void showBeforeMarketCloseDialog(final TradeSubmitParams orderSuccessBuild) {
        String contract = "";
        if (orderSuccessBuild.getTradeProduct() == null) {
            contract = orderSuccessBuild.getCode();
        } else {
            contract = orderSuccessBuild.getTradeProduct().getContract();
        }
        if (StringUtils2.isNotEmpty(contract)) {
            // A result of 0 sends the order straight to onAskPrice; any other value is passed to
            // VirtualGoldDialog.
            long opentime = HoldOrderTimeManager.getInstance().findUpcomingCloseStart(contract);
            LogUtil2.debug(TAG, "休市前20分钟判断，当前时间 5 ：" + opentime);
            // Only one-click trades can see the dialog; a manual trade goes straight to onAskPrice
            // whatever the close time is.
            if (opentime == 0 || !orderSuccessBuild.isOneClickTrade()) {
                orderSuccessBuild.getCreateImp().onAskPrice(null);
            } else {
                // Confirming continues with onAskPrice and cancelling ends with onFinish;
                // setSubmitButton hands the dialog the form's submit button.
                new VirtualGoldDialog(orderSuccessBuild.getActivity(),
                        opentime)
                        .setActionListener(new VirtualGoldDialog.VirtualGoldCallback() {

                            @Override
                            public void onConfirm() {
                                orderSuccessBuild.getCreateImp().onAskPrice(null);
                            }

                            @Override
                            public void onCancel() {
                                orderSuccessBuild.getCreateImp().onFinish();
                            }
                        }).setSubmitButton(orderSuccessBuild.getBtnSubmit()).show();
            }
        } else {
            orderSuccessBuild.getCreateImp().onFinish();
        }
    }

    /************************一键平仓建仓*************************/
    //ifShow 表示是否弹窗
    public void countOneTapClose(boolean ifShow) {
        LogUtil2.debug(TAG, ">> 建仓平仓 平仓 计数 showDialog:" + ifShow);

        // Counters are keyed by user id, so each account keeps its own throttle state.
        String uid = TradeHelper.getUid(
                MyApplication.getInstance().getAttachedContext());

        // ModuleSwitch supplies the threshold. With ifShow false, throttleDialogShow only counts
        // and never runs the callback; with true, the callback shows the close prompt whenever the
        // throttle allows.
        throttleDialogShow(
                ModuleSwitch.getOneClickCloseCount(),
                "key_trade_one_close_count" + uid,
                "key_trade_one_close_boo" + uid,
                "key_trade_one_close_time" + uid,
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        if (ifShow) {
                            showOneTapCloseDialog("0");
                        }
                        return false;
                    }
                },
                "平仓", ifShow
        );
    }

    /**
     * showType is only logged. Nothing is shown when there is no top screen, when the user's
     * close-click flag is 1, or when the top screen is not a BaseActivity.
     */
    public void showOneTapCloseDialog(String showType) {
        LogUtil2.debug(TAG, ">> 建仓平仓 平仓 弹框 tag:" + showType);

        Activity outactivity2 = BaseActivity.getTopValidActivity();
        if (outactivity2 == null) return;

        String uid = TradeHelper.getUid(
                MyApplication.getInstance());

        // A flag of 1 blocks the prompt; closeOneTapCloseTip reads the same key to decide whether
        // to reset the counters.
        int isClick = SpUtils.getInt(MyApplication.getInstance(), "key_trade_one_close_click" + uid);
        if (isClick == 1)
            return;

        if (outactivity2 instanceof BaseActivity) {
            FragmentManager mFragmentManager = ((BaseActivity) outactivity2).getSupportFragmentManager();

            OneClickCloseDialog dialog = new OneClickCloseDialog();
            // Shown through the top screen's fragment manager under a fixed tag.
            dialog.show(mFragmentManager, "oneTradeCloseDialog");
        }
    }

    // ifShow 表示是否弹窗
    public void countOneTapCreate(boolean ifShow) {
        // Same throttle as countOneTapClose, on the separate create keys and with the create
        // threshold; onTradeOrderResult calls it with false after each successful non-one-click
        // order.
        String uid = TradeHelper.getUid(
                MyApplication.getInstance().getAttachedContext());

        throttleDialogShow(
                ModuleSwitch.getOneClickCreateCount(),
                "key_trade_one_create_count" + uid,
                "key_trade_one_create_boo" + uid,
                "key_trade_one_create_time" + uid,
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {
                        if (ifShow) {
                            showOneTapCreateDialog();
                        }
                        return false;
                    }
                },
                "建仓", ifShow
        );
    }

    /**
     * Mirror of showOneTapCloseDialog for the open prompt, with its own click flag and fragment
     * tag.
     */
    public void showOneTapCreateDialog() {
        LogUtil2.debug(TAG, ">> 建仓平仓 建仓 弹出建仓弹框");

        Activity outactivity2 = BaseActivity.getTopValidActivity();
        if (outactivity2 == null) return;

        String uid = TradeHelper.getUid(
                MyApplication.getInstance());

        int isClick = SpUtils.getInt(MyApplication.getInstance(), "key_trade_one_create_click" + uid);
        if (isClick == 1)
            return;

        if (outactivity2 instanceof BaseActivity) {
            FragmentManager mFragmentManager = ((BaseActivity) outactivity2).getSupportFragmentManager();

            OneTradeOpenDialog dialog = new OneTradeOpenDialog();
            dialog.show(mFragmentManager, "oneTradeCreateDialog");
        }
    }

    /**
     * Acts only when the close-click flag is 1. Writing 121, the current time and true puts the
     * counter in the 100 stage after a show. Example with threshold 5: a showing call sees
     * in-stage count 21 ≥ 5 with the flag set, so it waits until 30 days pass and then moves to
     * 201, while counting calls stop at once because 21 > 6.
     */
    public void closeOneTapCloseTip() {
        String uid = TradeHelper.getUid(
                MyApplication.getInstance());

        if (SpUtils.getInt(MyApplication.getInstance(), "key_trade_one_close_click" + uid) == 1) {
            // Move the counter into the 100 stage and mark the prompt as shown
            AppPrefs prefs = AppPrefs.instance;
            prefs.put("key_trade_one_close_count" + uid, 121);
            prefs.put("key_trade_one_close_time" + uid, System.currentTimeMillis());
            prefs.put("key_trade_one_close_boo" + uid, Boolean.TRUE);
            LogUtil2.debug(TAG, ">> 建仓平仓 平仓 关闭操作");
        }
    }

    /**
     * Same reset for the open-prompt keys, driven by the create-click flag.
     */
    public void closeOneTapCreateTip() {
        String uid = TradeHelper.getUid(
                MyApplication.getInstance());

        if (SpUtils.getInt(MyApplication.getInstance(), "key_trade_one_create_click" + uid) == 1) {
            // Move the counter into the 100 stage and mark the prompt as shown
            AppPrefs prefs = AppPrefs.instance;
            prefs.put("key_trade_one_create_count" + uid, 121);
            prefs.put("key_trade_one_create_time" + uid, System.currentTimeMillis());
            prefs.put("key_trade_one_create_boo" + uid, Boolean.TRUE);
            LogUtil2.debug(TAG, ">> 建仓平仓 建仓 关闭操作");
        }
    }

    /**
     * Handles the reply to a pending-order update. Both the submitting activity and the screen
     * below the top must be alive, or nothing happens, not even an error message.
     */
    public void handleOrderSuccessResult(TradeSubmitParams orderSuccessBuild) {
        if (orderSuccessBuild == null) return;

        BaseActivity out = (BaseActivity) BaseActivity.getPreviousValidActivity();
        BaseActivity act;
        act = orderSuccessBuild.getActivity();

        // getUpdatePendingResponse() is dereferenced after the liveness checks without a null
        // check, so the response must be set before calling.
        HttpResponse<ActionItem> result = orderSuccessBuild.getUpdatePendingResponse();

        if (!ActivityUtils2.isAlive(act)) {
            return;
        }

        if (!ActivityUtils2.isAlive(out)) {
            return;
        }
        // On success the dialog is shown on the lower screen before the submitting screen is
        // finished, and the entrust list is told to refresh.
        if (result.isSuccess()) {
            showPendingOrderSuccessDialog(orderSuccessBuild, out,
                    result.getData());
            if (ActivityUtils2.isAlive(orderSuccessBuild.getActivity())) {
                orderSuccessBuild.getActivity().finish();
            }

            EventBus.getDefault().post(new EntrustRefreshEvent());
        } else {
            // Errors fall through three steps: an error dialog, then token handling, then a plain
            // toast, each tried only when the one before reports it did not handle the code.
            if (!ErrorHandler.showErrorDialog(act,
                    result.getErrorCode(),
                    result.getErrorInfo())) {
                if (!ErrorHandler.handleTokenError(act, result.getErrorCode(), result.getErrorInfo())) {
                    act.showToast(result.getErrorInfo());
                }
            }
        }
    }

    /**
     * Handles the reply to a new pending order. Only the screen below the top must be alive; when
     * it is not, neither the dialog nor the error toast appears.
     */
    public void onPendingOrderResult(TradeSubmitParams orderSuccessBuild) {
        if (orderSuccessBuild == null) return;
        BaseActivity out = (BaseActivity) BaseActivity.getPreviousValidActivity();
        HttpResponse<ActionItem> result = orderSuccessBuild.getPendingResponse();

        if (!ActivityUtils2.isAlive(out)) {
            return;
        }
        if (result.isSuccess()) {
            showOrderSuccessDialog(orderSuccessBuild, out,
                    result.getData());

            if (ActivityUtils2.isAlive(orderSuccessBuild.getActivity())) {
                orderSuccessBuild.getActivity().finish();
            }
            EventBus.getDefault().post(new EntrustRefreshEvent());
            // Besides the entrust refresh, an OptionEvent with 1 and 1 is posted, whereas
            // onTradeOrderResult posts 1 with the params' own tag.
            EventBus.getDefault().post(new OptionEvent(1, 1));
        } else {
            // A failure toast appears only while the submitting activity is alive.
            if (ActivityUtils2.isAlive(orderSuccessBuild.getActivity())) {
                orderSuccessBuild.getActivity().showToast(result.getErrorInfo());
            }
        }
    }

    /**
     * Moves a stop price by a spread given in points, where one point is calculatePoint ×
     * pointStep. An empty price, an empty spread or a missing product gives "".
     */
    public String calculatePriceWithSpread(String stopPriceStr,
            String spreadPointStr, int type, int stopPriceType,
            TradeProduct mProduct) {
        if (TextUtils.isEmpty(spreadPointStr)) {
            return "";
        }

        if (TextUtils.isEmpty(stopPriceStr)) {
            return "";
        }

        if (mProduct == null) {
            return "";
        }

        // The result is rounded to the number of decimals in the product's current sell price.
        int sellDecimal = DecimalUtils.getScale(mProduct.getSell());
        BigDecimal spreadPointPrice = DecimalUtils.multiplyDecimal(
                mProduct.getCalculatePoint(),
                mProduct.getPointStep());
        String countstopPriceTotal = DecimalUtils.multiplyStr(
                spreadPointPrice.toEngineeringString(), spreadPointStr);
        String sellStopPriceStr;
        // Direction: type 2 subtracts for stopPriceType 1 and adds otherwise, and any other type
        // does the reverse. Example: point value 0.0001, spread "20", stop "1.2500", type 2 and
        // stopPriceType 1 give 1.2500 − 0.0020 = 1.2480.
        if (type == 2) {
            if (stopPriceType == 1) {
                sellStopPriceStr = DecimalUtils.subtract(
                        stopPriceStr, countstopPriceTotal
                );
            } else {
                sellStopPriceStr = DecimalUtils.add(
                        stopPriceStr, countstopPriceTotal
                );
            }
        } else {
            if (stopPriceType == 1) {
                sellStopPriceStr = DecimalUtils.add(
                        stopPriceStr, countstopPriceTotal);
            } else {
                sellStopPriceStr = DecimalUtils.subtract(
                        stopPriceStr, countstopPriceTotal);
            }
        }
        return DecimalUtils.setScale(sellStopPriceStr, sellDecimal);
    }

    /**
     * Inverse of calculatePriceWithSpread: the gap between order price and stop price divided by
     * calculatePoint × pointStep, giving the distance in points. Missing inputs, or a stop on the
     * wrong side of the order price, give "0".
     */
    public String calculateStopPrice(String orderPriceStr,
            String stopLimitPriceTmp, int type, int stopPriceType,
            TradeProduct mProduct) {
        if (TextUtils.isEmpty(stopLimitPriceTmp)) {
            return "0";
        }

        if (TextUtils.isEmpty(orderPriceStr)) {
            return "0";
        }

        if (mProduct == null) {
            return "0";
        }

        String point;
        // The stop text is normalized through a double, so an unparseable value becomes "0.0" here
        // instead of causing an early return.
        stopLimitPriceTmp = String.valueOf(NumberUtils.toDouble(stopLimitPriceTmp, 0.00));
        // The sides pair with calculatePriceWithSpread: type 2 with stopPriceType 1 needs stop ≤
        // order and takes order − stop, type 2 otherwise needs stop ≥ order, and other types swap
        // the two. Example: type 2, stopPriceType 1, order 1.2500, stop 1.2480, point value 0.0001
        // give 0.0020 / 0.0001 = 20, while stop 1.2520 gives "0".
        if (type == 2) {
            if (stopPriceType == 1) {
                if (NumberUtils.toDouble(stopLimitPriceTmp, 0.00) > NumberUtils.toDouble(orderPriceStr, 0.00)) {
                    return "0";
                }

                point = DecimalUtils.subtract(
                        orderPriceStr, stopLimitPriceTmp
                );
            } else {
                if (NumberUtils.toDouble(stopLimitPriceTmp, 0.00) < NumberUtils.toDouble(orderPriceStr, 0.00)) {
                    return "0";
                }

                point = DecimalUtils.subtract(
                        stopLimitPriceTmp, orderPriceStr
                );
            }
        } else {
            if (stopPriceType == 1) {
                if (NumberUtils.toDouble(stopLimitPriceTmp, 0.00) < NumberUtils.toDouble(orderPriceStr, 0.00)) {
                    return "0";
                }

                point = DecimalUtils.subtract(
                        stopLimitPriceTmp, orderPriceStr);
            } else {
                if (NumberUtils.toDouble(stopLimitPriceTmp, 0.00) > NumberUtils.toDouble(orderPriceStr, 0.00)) {
                    return "0";
                }
                point = DecimalUtils.subtract(
                        orderPriceStr, stopLimitPriceTmp);
            }
        }

        // The divisor is the same point value that calculatePriceWithSpread multiplies by.
        BigDecimal step = DecimalUtils.multiplyDecimal(
                mProduct.getCalculatePoint(),
                mProduct.getPointStep());
        return DecimalUtils.divide(point, step.toEngineeringString());

    }

    /**
     * Used for error codes 20231 (isStopPrice true) and 20232 (false). onPriceChanged reaches the
     * params' callback before the dialog appears, and confirming the dialog reruns
     * checkOrderBeforeMsg.
     */
    public void showPriceChangedDialog(TradeSubmitParams orderSuccessBuild, boolean isStopPrice) {
        if (orderSuccessBuild.getActivity() == null) {
            return;
        }

        TradePriceDialog dialog = new TradePriceDialog(orderSuccessBuild.getActivity());
        dialog.updateDescription(isStopPrice);
        dialog.setCallback(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                return onConfirmOrderBeforeMsg(orderSuccessBuild, msg);
            }
        });
        orderSuccessBuild.getCreateImp().onPriceChanged();
        dialog.show();
    }

    /**
     * Checks a stop-loss value (type 1) or a take-profit value (any other type) against the
     * product's range. A missing product, or a value that toNumberStr turns into "0", passes
     * without checks; otherwise tps must be non-null.
     */
    public boolean isStopPriceValid(String stopPriceStr, boolean isVoucher,
            int type, TradeProduct product, TradeProductSpec tps) {
        // If stop loss is 0, no need for verification, return true
        if (product == null) {
            return true;
        }

        if ("0".equals(NumberUtils.toNumberStr(stopPriceStr, "0"))) {
            return true;
        }

        if (type == 1) {
            // 止损
            BigDecimal stopPrice = new BigDecimal(
                    NumberUtils.toNumberStr(stopPriceStr, "0"));

            // Voucher orders accept values from the product minimum up to the spec's voucher
            // maximum.
            if (isVoucher) {
                double min = product.getMinStopLoss();
                double max = DecimalUtils.toDouble(
                        tps.getVoucherMaxStopLoss());

                if (stopPrice.doubleValue() < min || stopPrice.doubleValue() > max) {
                    return false;
                }
            } else {
                // Without a voucher, the upper bound starts at min and grows to the largest
                // stop-range entry; entries toInt cannot read count as 0. intValueExact throws
                // ArithmeticException when min has a fraction, so min must be whole. Example: min
                // 5 with range "10", "50", "100" gives max 100, so 3 and 120 fail and 50 passes.
                double min = product.getMinStopLoss();
                int max = new BigDecimal(min).intValueExact();

                if (ListUtils.isNotEmpty(tps.getStopPlRange())) {
                    for (String s : tps.getStopPlRange()) {
                        max = Math.max(max, NumberUtils.toInt(s, 0));
                    }
                }
                if (stopPrice.doubleValue() < min || stopPrice.doubleValue() > max) {
                    return false;
                }
            }
        } else {// 止盈
            BigDecimal stopPrice = new BigDecimal(
                    NumberUtils.toNumberStr(stopPriceStr, "0"));
            // Same two rules for take profit, using the profit minimum and the voucher profit
            // maximum.
            if (isVoucher) {
                double min = product.getMinStopProfit();
                double max = DecimalUtils.toDouble(
                        tps.getVoucherMaxStopProfit());

                if (stopPrice.doubleValue() < min
                        || stopPrice.doubleValue() > max) {
                    return false;
                }
            } else {
                double min = product.getMinStopProfit();
                int max = new BigDecimal(min).intValueExact();

                if (ListUtils.isNotEmpty(tps.getStopPlRange())) {
                    for (String s : tps.getStopPlRange()) {
                        max = Math.max(max, NumberUtils.toInt(s, 0));
                    }
                }
                if (stopPrice.doubleValue() < min
                        || stopPrice.doubleValue() > max) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Turns a failed create into UI on the submitting activity, chosen by error code; the params
     * must be non-null and the activity still alive.
     */
    private void handleOrderError(
            TradeSubmitParams orderSuccessBuild,
            String errorCode,
            String errorInfo
    ) {
        if (orderSuccessBuild == null) {
            return;
        }
        final BaseActivity act = orderSuccessBuild.getActivity();
        if (!ActivityUtils2.isAlive(act)) {
            return;
        }

        // Token expiry is checked first; when handleTokenExpired reports the error handled, no
        // code-specific UI appears.
        boolean shouldLike = ErrorHandler.handleTokenExpired(act, errorCode, errorInfo, null);

        if (!shouldLike) {
            // Codes 30036 and 80816 open a dialog whose left button leads to a retention dialog
            // and whose right button opens the profile bind page with source "ay_more5_dialog".
            if ("30036".equals(errorCode) || "80816".equals(errorCode)) {
                AnalyticsUtils.logEvent2(act, "balance_more_5__write_ay_dialog");

                // When the error text is just the code, the body is left empty rather than
                // repeating it.
                if (errorCode.equals(errorInfo)) {
                    errorInfo = "";
                }
                // Final copy so the nested retention dialog can show the same text.
                final String orderErrorInfo = errorInfo;
                DialogHelper.showDualButtonDialog(act,
                        act.getResources().getString(R.string.s6_467),
                        errorInfo,
                        act.getResources().getString(R.string.s6_466),
                        act.getResources().getString(R.string.s6_486),
                        new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();

                                AnalyticsUtils.logEvent2(act, "balance_more_5__write_ay_dialog_close_btn");

                                // The retention dialog appears at most once per calendar day per
                                // user: the last shown day is stored as yyyy-MM-dd under a
                                // user-keyed entry and compared with today. Without a stored user
                                // the close button only dismisses.
                                UserInfo info = new UserInfoDao(act).getUser();
                                if (info != null) {

                                    String showTime = SpUtils.getString(act, "KEY_ABOUT_YOU_WRITE_RETAIN_DIALOG_TIME" + info.getUserId());
                                    String currentTime = new SimpleDateFormat("yyyy-MM-dd")
                                            .format(new Date(System.currentTimeMillis()));

                                    // This return only leaves the click handler; the first dialog
                                    // is already dismissed by then.
                                    if (currentTime.equals(showTime)) {
                                        return;
                                    }
                                    AnalyticsUtils.logEvent2(act, "give_up_write_ay_retain_dialog");

                                    DialogHelper.showDualButtonDialog(act,
                                            act.getResources().getString(R.string.s6_468),
                                            orderErrorInfo,
                                            act.getResources().getString(R.string.s13_175),
                                            act.getResources().getString(R.string.s6_193),
                                            new DialogModule.DialogClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, View v) {
                                                    dialog.dismiss();

                                                    AnalyticsUtils.logEvent2(act, "give_up_write_ay_retain_dialog_give_btn");

                                                }
                                            },
                                            new DialogModule.DialogClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, View v) {
                                                    dialog.dismiss();

                                                    Bundle b = new Bundle();
                                                    b.putString("sourceOfEntry", "ay_retain_more5_dialog");
                                                    ProfileAct3.openWithEntryBundle(
                                                            act,
                                                            1,
                                                            "bindPage",
                                                            b);

                                                    AnalyticsUtils.logEvent2(act, "give_up_write_ay_retain_dialog_continue_btn");

                                                }
                                            }
                                    );
                                    // Today's date is written right after the retention dialog is
                                    // shown, whichever of its buttons is pressed later.
                                    SpUtils.putString(act, "KEY_ABOUT_YOU_WRITE_RETAIN_DIALOG_TIME" + info.getUserId(), new SimpleDateFormat("yyyy-MM-dd")
                                            .format(new Date(System.currentTimeMillis())));
                                }
                            }
                        },
                        new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();

                                Bundle b = new Bundle();
                                b.putString("sourceOfEntry", "ay_more5_dialog");
                                ProfileAct3.openWithEntryBundle(
                                        act,
                                        1,
                                        "bindPage",
                                        b);

                                AnalyticsUtils.logEvent2(act, "balance_more_5__write_ay_dialog_complete_btn");

                            }
                        });
            } else if ("30039".equals(errorCode) || "80815".equals(errorCode)) {
                // Codes 30039 and 80815 blank the text the same way; their right button opens the
                // bind page with source "ay_less5_dialog".
                AnalyticsUtils.logEvent2(act, "balance_less_5__write_ay_dialog");

                if (errorCode.equals(errorInfo)) {
                    errorInfo = "";
                }
                DialogHelper.showDualButtonDialog(act,
                        act.getResources().getString(R.string.s6_464),
                        errorInfo,
                        act.getResources().getString(R.string.s6_466),
                        act.getResources().getString(R.string.s22_73),
                        new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                // The later button also reports to the order callback through
                                // onFrameUpgrade.
                                orderSuccessBuild.getCreateImp().onFrameUpgrade();

                                AnalyticsUtils.logEvent2(act, "balance_less_5__write_ay_dialog_later_btn");

                            }
                        },
                        new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();

                                Bundle b = new Bundle();
                                b.putString("sourceOfEntry", "ay_less5_dialog");
                                ProfileAct3.openWithEntryBundle(
                                        act,
                                        1,
                                        "bindPage",
                                        b);

                                AnalyticsUtils.logEvent2(act, "balance_less_5__write_ay_dialog_complete_btn");

                            }
                        });
            } else if ("20231".equals(errorCode)) {
                // 20231 passes isStopPrice true and 20232 passes false to the same price-changed
                // flow.
                showPriceChangedDialog(orderSuccessBuild, true);
            } else if ("20232".equals(errorCode)) {
                showPriceChangedDialog(orderSuccessBuild, false);
            } else if ("30019".equals(errorCode)) {
                act.showToast(errorInfo);
            } else if ("20236".equals(errorCode)) {
                AnalyticsUtils.logEvent2(act, "unable_to_trade_copper_or_nickle_dialog");
                // The 20236 dialog only logs its confirm and cancel taps; both callbacks return
                // false.
                DialogUtils.showConfirmDialog(act,
                        act.getResources().getString(R.string.s32_290),
                        errorInfo, null, true,
                        new Handler.Callback() {

                            @Override
                            public boolean handleMessage(Message msg) {
                                AnalyticsUtils.logEvent2(act, "confirm_unable_to_trade_copper_or_nickle_dialog");
                                return false;
                            }
                        },
                        new Handler.Callback() {

                            @Override
                            public boolean handleMessage(Message msg) {
                                AnalyticsUtils.logEvent2(act, "cancel_unable_to_trade_copper_or_nickle_dialog");
                                return false;
                            }
                        }
                );
            } else if ("30026".equals(errorCode)) {
                // Code 30026 gets a closeable dialog with three actions: dismiss with logging,
                // open cash-in with source "open", or open the "ableTradeDialog" route with
                // sourceType 1. Its show event is logged after the dialog call.
                DialogHelper.showCloseableDualButtonDialog(act,
                        act.getString(R.string.s6_482),
                        errorInfo,
                        act.getString(R.string.s6_40), true,
                        act.getString(R.string.s6_586),
                        new DialogModule.DialogClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, View v) {

                                AnalyticsUtils.logEvent2(act, "cancel_dialog_trade");
                                AnalyticsUtils.logEvent2(act, "close_popup_un_commission_open");


                                dialog.dismiss();
                            }
                        },
                        new DialogModule.DialogClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                AnalyticsUtils.logEvent2(act, "deposit_dialog_trade");
                                AnalyticsUtils.logEvent2(act, "deposit_popup_un_commission_open");

                                CashInAct.launchCashIn(act, "open");
                                dialog.dismiss();
                            }
                        },
                        new DialogModule.DialogClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                AnalyticsUtils.logEvent2(act, "click_trade_symbol_popup");

                                HashMap<String, String> map = new HashMap<>();
                                map.put("sourceType", "1");
                                SchemeRouter.openUrlWithParams(act, "ableTradeDialog", map);
                                dialog.dismiss();
                            }
                        }
                );
                AnalyticsUtils.logEvent2(act, "show_popup_un_commission_open");
            } else if (!ErrorHandler.handleTokenError(act, errorCode, errorInfo)) {
                act.showToast(errorInfo);
            }
        }
    }


    public TradeSubmitParams getCurrentOrderBuild() {
        return currentOrderBuild;
    }

    public void setCurrentOrderBuild(TradeSubmitParams currentOrderBuild) {
        this.currentOrderBuild = currentOrderBuild;
    }

    /**
     * Persisted throttle for a prompt. The count under countKeyStr runs in stages by hundreds,
     * below 100, 100–199, 200–299 and 300 up, and count minus the stage base is the in-stage
     * count. Calls with showDialog false only add to it; calls with true run callback once the
     * in-stage count reaches dialogCount, then wait 7, 30 and 60 days before moving to the next
     * stage, and the last stage shows once with no reset.
     */
    public void throttleDialogShow(
            int dialogCount,
            String countKeyStr,
            String showBooleanKeyStr,
            String showTimeKeyStr,
            Handler.Callback callback,
            String tag,
            boolean showDialog
    ) {
        AppPrefs prefs = AppPrefs.instance;
        Integer aInt = prefs.get(countKeyStr, 0);

        // Counting stops once count % 100 exceeds dialogCount + 1. Example with dialogCount 5: the
        // count rises from 0 to 7, then 7 > 6 returns; in later stages 107 or 207 is capped the
        // same way.
        if (!showDialog) {
            if (aInt % 100 > dialogCount + 1) {
                return;
            } else {
                int save = aInt + 1;
                prefs.put(countKeyStr, save);
                LogUtil2.debug(TAG, ">> 建仓平仓 建仓，存储 saveInt：" + save);
            }
        } else {
            // showBooleanKeyStr records whether the current stage has already shown, and
            // showTimeKeyStr holds when it did.
            boolean showBoo = prefs.get(showBooleanKeyStr, false);

            int sysShowCount = dialogCount;

            LogUtil2.debug(TAG, ">> 建仓平仓 " + tag + "，开始计算 aInt:"
                    + aInt + " showCount:" + dialogCount + " showBoo:" + showBoo
                    + " sysShowCount:" + sysShowCount);
            if (aInt != null) {
                // Final stage: no timestamp and no reset, so once its flag is true this key never
                // shows the prompt again.
                if (aInt >= 300) {
                    // 最后阶段，只弹一次
                    if (aInt - 300 >= sysShowCount) {
                        if (showBoo) return;

                        if (callback != null) {
                            callback.handleMessage(null);
                        }

                        prefs.put(showBooleanKeyStr, true);
                    }
                } else if (aInt >= 200) {
                    int value = aInt - 200;
                    // A shown 200 stage waits 60 days and then jumps to 301 with the flag cleared;
                    // the call that jumps does not show, and 301 − 300 has to reach dialogCount
                    // again first.
                    if (value >= sysShowCount) {
                        //间隔60天
                        if (showBoo) {
                            long lastTime = prefs.get(showTimeKeyStr, 0L);
                            long currentTime = System.currentTimeMillis();
                            // The L suffix makes the product a long; 60 days is 5,184,000,000 ms,
                            // more than an int can hold.
                            if ((currentTime - lastTime) >= (60L * 24 * 60 * 60 * 1000)) {
                                prefs.put(countKeyStr, 301);
                                prefs.put(showBooleanKeyStr, false);
                            }
                            return;
                        } else {
                            if (callback != null) {
                                callback.handleMessage(null);
                            }
                            prefs.put(showTimeKeyStr, System.currentTimeMillis());
                            prefs.put(showBooleanKeyStr, true);
                        }
                    }
                } else if (aInt >= 100) {
                    //间隔30天
                    int value = aInt - 100;
                    if (value >= sysShowCount) {
                        if (showBoo) {
                            long lastTime = prefs.get(showTimeKeyStr, 0L);
                            long currentTime = System.currentTimeMillis();
                            // Same for 30 days, 2,592,000,000 ms; the reset to 201 restarts the
                            // in-stage count at 1.
                            if ((currentTime - lastTime) >= (30L * 24 * 60 * 60 * 1000)) {
                                prefs.put(countKeyStr, 201);
                                prefs.put(showBooleanKeyStr, false);
                            }
                            return;
                        } else {
                            if (callback != null) {
                                callback.handleMessage(null);
                            }
                            prefs.put(showTimeKeyStr, System.currentTimeMillis());
                            prefs.put(showBooleanKeyStr, true);
                        }
                    }
                } else if (aInt >= sysShowCount) {
                    //间隔7天
                    if (!showBoo) {
                        // First stage: show once the count reaches dialogCount, record the time,
                        // and after 7 days move to 101. Example with dialogCount 3: the count goes
                        // 1, 2, 3 and the next showing call shows; a call 7 days later sets 101
                        // and clears the flag, and the prompt returns once the count is back at
                        // 103.
                        if (callback != null) {
                            callback.handleMessage(null);
                        }

                        prefs.put(showTimeKeyStr, System.currentTimeMillis());
                        prefs.put(showBooleanKeyStr, true);
                    } else {
                        long lastTime = prefs.get(showTimeKeyStr, 0L);
                        long currentTime = System.currentTimeMillis();
                        if ((currentTime - lastTime) >= (7L * 24 * 60 * 60 * 1000)) {
                            prefs.put(countKeyStr, 101);
                            prefs.put(showBooleanKeyStr, false);
                        }
                    }
                }
            }
        }
    }
}
