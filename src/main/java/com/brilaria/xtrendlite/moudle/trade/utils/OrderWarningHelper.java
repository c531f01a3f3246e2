/*
 * Decides what happens before an order is placed. dispatchAskPrice routes an ask-price record to a
 * PriceListener, and showOrderWarning shows at most one warning dialog chosen from an
 * OrderBeforeMsgObj. The checks run in a fixed order (sensitive content, limit content, missing
 * content, count reminder, loss-count reminder, loss reminder) and the first match wins. When a
 * dialog is shown, onWarningConfirmed is called at once; onWarningContinue fires when no warning
 * applies, or later when the user picks the continuing button. The private helpers are the button
 * handlers, and the class is reached through a lazily created singleton.
 */
package com.brilaria.xtrendlite.moudle.trade.utils;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.trade.OrderBeforeMsgObj;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.me.util.OrderBeforeChecker;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.ConfirmDialog2;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderRecord;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

public class OrderWarningHelper {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check of getInstance.
     */
    private static volatile OrderWarningHelper instance;

    /**
     * Callbacks from showOrderWarning: onWarningContinue means the order may go on with the given
     * message (null when none was passed); onWarningConfirmed means a warning dialog was put on
     * screen.
     */
    public interface WarningListener {
        void onWarningContinue(OrderBeforeMsgObj orderMsg);

        void onWarningConfirmed();
    }

    public interface PriceListener {
        void onPriceFailed(TradeOrderRecord errorResult);
        
        void onPriceCode(String intentOpenPrice);
    }

    public static OrderWarningHelper getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (OrderWarningHelper.class) {
                if (instance == null) {
                    instance = new OrderWarningHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 分发询价结果
     */
    public void dispatchAskPrice(TradeOrderRecord askPriceRecord, PriceListener listener) {
        // A null record and a record whose isErrorStatus is false both go to onPriceFailed; only
        // error-status records are turned into a code. listener must not be null.
        if (askPriceRecord != null) {
            if (askPriceRecord.isErrorStatus()) {
                String intentOpenPrice = "";
                // Status 2 and 3 each map to a fixed code string, and any other error status sends
                // an empty string; for example, status 3 yields "20232".
                if (askPriceRecord.getStatus() == 2) {
                    intentOpenPrice = "20231";
                } else if (askPriceRecord.getStatus() == 3) {
                    intentOpenPrice = "20232";
                }
                listener.onPriceCode(intentOpenPrice);
            } else {
                listener.onPriceFailed(askPriceRecord);
            }
        } else {
            listener.onPriceFailed(askPriceRecord);
        }
    }

    /**
     * 显示下单前的提示对话框
     */
    public void showOrderWarning(BaseActivity activity, OrderBeforeMsgObj orderMsg,
                                 WarningListener listener) {
        // Only the first non-empty field in this chain is used; a message with both limit and
        // missing content shows only the limit dialog.
        if (orderMsg != null) {
            if (!TextUtils.isEmpty(orderMsg.getSensitiveContent())) {
                // The first string argument picks the dialog kind in showOrderDialog. This branch
                // passes no second button and one handler that dismisses and calls
                // dismissLoading2, so the order does not go on.
                OrderBeforeChecker.INSTANCE.showOrderDialog("2", activity,
                        activity.getResources().getString(R.string.s25_230),
                        orderMsg.getSensitiveContent(),
                        activity.getResources().getString(R.string.s25_27),
                        null,
                        null,
                        (dialog, v) -> dismissAndFinish(activity, dialog, v));
                // onWarningConfirmed fires right after the dialog is requested, before the user
                // taps anything; every dialog branch below does the same.
                if (listener != null) {
                    listener.onWarningConfirmed();
                }
            } else if (!TextUtils.isEmpty(orderMsg.getLimitContent())) {
                AnalyticsTracker.logEvent2(activity, "show_ques_three_fail_dialog");
                OrderBeforeChecker.INSTANCE.showOrderDialog("0", activity,
                        activity.getResources().getString(R.string.s25_230),
                        orderMsg.getLimitContent(),
                        activity.getResources().getString(R.string.s25_27),
                        null,
                        null,
                        (dialog, v) -> dismissAfterQuesThreeFail(activity, dialog, v));
                if (listener != null) {
                    listener.onWarningConfirmed();
                }
            } else if (!TextUtils.isEmpty(orderMsg.getMissingContent())) {
                AnalyticsTracker.logEvent2(activity, "show_trading_exper_dialog");
                // Two-button variant: the first handler only ends the flow, the second also opens
                // the profileTradeExp scheme; neither lets the order go on.
                OrderBeforeChecker.INSTANCE.showOrderDialog("1", activity,
                        activity.getResources().getString(R.string.s25_230),
                        orderMsg.getMissingContent(),
                        activity.getResources().getString(R.string.s25_232),
                        activity.getResources().getString(R.string.s25_88),
                        (dialog, v) -> dismissAfterLaterTrading(activity, dialog, v),
                        (dialog, v) -> dismissAfterCompleteTrading(activity, dialog, v));
                if (listener != null) {
                    listener.onWarningConfirmed();

                }
            } else {
                // The reminder flags are only checked when all three content fields are empty.
                if (orderMsg.isCountRemind()) {
                    AnalyticsTracker.logEvent2(activity, "show_more_trade_dialog");
                    // The first handler ends the flow and calls dismissLoading2; the second closes
                    // the dialog and lets the order go on through onWarningContinue.
                    DialogHelper.showHeaderTitleDualButtonDialog(activity,
                            ContextCompat.getDrawable(activity, R.drawable.dlg_new_ic_top_warn),
                            activity.getString(R.string.s22_37),
                            activity.getString(R.string.s6_495),
                            activity.getString(R.string.s1_55),
                            activity.getString(R.string.s6_496),
                            (dialog, v) -> continueOpenMoreTrade(activity, dialog, v),
                            (dialog, v) -> knowMoreTrade(listener, orderMsg, activity, dialog, v));
                    if (listener != null) {
                        listener.onWarningConfirmed();
                    }
                } else {
                    if (orderMsg.isLossCountRemind()) {
                        AnalyticsTracker.logEvent2(activity, "show_more_trade_dialog_quick_mode");
                        // ConfirmDialog2 is shown through the support fragment manager with the
                        // tag "Addiction". Its first listener opens the trade scheme without going
                        // on; its second lets the order go on.
                        new ConfirmDialog2(new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                SchemeRouter.openScheme(activity, "trade");
                                AnalyticsTracker.logEvent2(activity, "click_know_more_trade_dialog_quick_mode");
                            }
                        }, new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onWarningContinue(orderMsg);
                                }
                                AnalyticsTracker.logEvent2(activity, "click_continue_open_dialog_quick_mode");
                            }
                        }).show(activity.getSupportFragmentManager(), "Addiction");
                        if (listener != null) {
                            listener.onWarningConfirmed();
                        }
                    } else if (orderMsg.isLossRemind()) {
                        AnalyticsTracker.logEvent2(activity, "show_more_loss_dialog");
                        // Same dialog as the count reminder with other content; here too the first
                        // handler ends the flow and the second goes on.
                        DialogHelper.showHeaderTitleDualButtonDialog(activity,
                                ContextCompat.getDrawable(activity, R.drawable.dlg_new_ic_top_warn),
                                activity.getString(R.string.s22_37),
                                activity.getString(R.string.s6_497),
                                activity.getString(R.string.s1_55),
                                activity.getString(R.string.s6_496),
                                (dialog, v) -> knowMoreLoss(activity, dialog, v),
                                (dialog, v) -> continueOpenMoreLoss(listener, orderMsg, activity, dialog, v));
                        if (listener != null) {
                            listener.onWarningConfirmed();
                        }
                    } else {
                        // No warning applies, so the order goes on at once without a dialog.
                        if (listener != null) {
                            listener.onWarningContinue(orderMsg);
                        }
                    }
                }
            }
        } else {
            // A null message is treated as nothing to warn about.
            if (listener != null) {
                listener.onWarningContinue(null);
            }
        }
    }


    /**
     * This handler and the next two only dismiss and call dismissLoading2, differing in the
     * analytics event they log, so none of them lets the order go on; each returns null as its
     * Unit result.
     */
    private static Unit dismissAndFinish(BaseActivity activity, DialogInterface dialog, View v) {
        dialog.dismiss();
        activity.dismissLoading2();
        return null;
    }

    private static Unit dismissAfterQuesThreeFail(BaseActivity activity, DialogInterface dialog, View v) {
        AnalyticsTracker.logEvent2(activity, "click_know_ques_three_fail");
        dialog.dismiss();
        activity.dismissLoading2();
        return null;
    }

    private static Unit dismissAfterLaterTrading(BaseActivity activity, DialogInterface dialog, View v) {
        AnalyticsTracker.logEvent2(activity, "click_later_trading_dialog");
        dialog.dismiss();
        activity.dismissLoading2();
        return null;
    }

    /**
     * Opens the profileTradeExp scheme before dismissing, then ends the flow like the others.
     */
    private static Unit dismissAfterCompleteTrading(BaseActivity activity, DialogInterface dialog, View v) {
        AnalyticsTracker.logEvent2(activity, "click_complete_trading_dialog");
        SchemeRouter.openScheme(activity, "profileTradeExp");
        dialog.dismiss();
        activity.dismissLoading2();
        return null;
    }

    /**
     * Ends the count-reminder flow: dismiss, dismissLoading2, then log; onWarningContinue is not
     * called.
     */
    private static void continueOpenMoreTrade(BaseActivity activity, DialogInterface dialog, View v) {
        dialog.dismiss();
        activity.dismissLoading2();
        AnalyticsTracker.logEvent2(activity, "click_continue_open_more_trade_dialog");
    }

    /**
     * The path of the count reminder that goes on; it does not call dismissLoading2, since the
     * order carries on.
     */
    private static void knowMoreTrade(WarningListener listener, OrderBeforeMsgObj orderMsg,
                                      BaseActivity activity, DialogInterface dialog, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onWarningContinue(orderMsg);
        }
        AnalyticsTracker.logEvent2(activity, "click_know_more_trade_dialog");
    }

    /**
     * Ends the loss-reminder flow without going on, the same as continueOpenMoreTrade but with its
     * own event.
     */
    private static void knowMoreLoss(BaseActivity activity, DialogInterface dialog, View v) {
        dialog.dismiss();
        activity.dismissLoading2();
        AnalyticsTracker.logEvent2(activity, "click_know_more_loss_dialog");
    }

    /**
     * The path of the loss reminder that goes on: dismiss, hand orderMsg to onWarningContinue if
     * there is a listener, then log.
     */
    private static void continueOpenMoreLoss(WarningListener listener, OrderBeforeMsgObj orderMsg,
                                             BaseActivity activity, DialogInterface dialog, View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onWarningContinue(orderMsg);
        }
        AnalyticsTracker.logEvent2(activity, "click_continue_open_more_loss_dialog");
    }
}
