/*
 * Singleton that sends a close-order request and turns its result into a matching follow-up dialog
 * on the top live activity. requestCloseOrder builds the request and calls the params' close
 * callback around it. On success, handleCloseResult picks a voucher, compensation or success
 * dialog, and showCloseDialog applies the same voucher-first choice to a CompensationAlert. Both
 * dialog paths share currentActivity, which keeps the last live BaseActivity when the top activity
 * cannot be used. They also share dismissListener, which counts dismissals toward one-tap close
 * until that feature has been clicked.
 */
package com.brilaria.xtrendlite.moudle.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import callbacks2.DismissListener;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.entity.trade.CompensationObj;
import com.brilaria.xtrendlite.moudle.trade.dialog.LossCompensateDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.LossCompensateDialog2;
import com.brilaria.xtrendlite.moudle.trade.entity.CompensationAlert;
import com.brilaria.xtrendlite.moudle.trade.entity.RechargeTipInfo;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeNoticeObj;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderParams;
import com.brilaria.xtrendlite.moudle.trade.event.TradeMarkerEvent;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderManager;
import com.brilaria.xtrendlite.netty.wshold.HoldSocketManager;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 平仓管理类
 */
public class TradeCloseManager {
    private static final String TAG = "q";
    /**
     * Last live BaseActivity used to host dialogs; it is kept between calls and cleared once it is
     * no longer alive.
     */
    private BaseActivity currentActivity = null;
    
    /**
     * Holder class: the JVM builds INSTANCE on the first getInstance call, and because class
     * initialization runs once, only one instance exists without explicit locking.
     */
    private static class InstanceHolder {
        private static final TradeCloseManager INSTANCE = new TradeCloseManager();
    }

    private TradeCloseManager() {}

    public static TradeCloseManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Passed to every dialog this class shows. While the stored per-user one-tap close click value
     * is anything other than 1, each dismissal adds to the one-tap close count; once it is 1,
     * dismissals are not counted.
     */
    DismissListener dismissListener = new DismissListener() {
        @Override
        public void onDismiss() {//弹窗消失后，未点击过一键平仓时计数
            if (SpUtils.getInt(MyApplication.getInstance(),"key_trade_one_close_click"+TradeHelper.getUserId4(MyApplication.getInstance())) != 1) {
                OrderSuccessDialogManager.getInstance().countOneTapClose(true);
            }
        }
    };

    /**
     * A null model shows nothing. The voucher item takes precedence, and the compensation dialog
     * is only shown when there is no voucher item.
     */
    public void showCloseDialog(CompensationAlert model) {
        Activity activity = BaseActivity.getTopValidActivity();
        // The top activity replaces currentActivity only when it is a live BaseActivity. Otherwise
        // the previous one is reused if it is still alive, and the method stops when neither is
        // available.
        if (activity instanceof BaseActivity && ActivityUtils2.isActivityAlive(activity)) {
            currentActivity = (BaseActivity) activity;
        }
        if (currentActivity == null || !ActivityUtils2.isActivityAlive(currentActivity)) {
            currentActivity = null;
            return;
        }

        if (model != null) {
            CompensationObj compensationObj = model.getCompensationModel();

            RechargeTipInfo voucher300Item =  model.getFirstVoucherModel();

            if (voucher300Item != null) {
                new LossCompensateDialog(currentActivity, voucher300Item,dismissListener).showDialog();

            } else {//补偿亏损弹窗
                if (compensationObj != null) {
                    new LossCompensateDialog2(currentActivity, compensationObj,dismissListener).showDialog();
                }
            }

        }



    }

    /**
     * beforeHandleResult always runs for non-null params. afterHandleResult is skipped when no
     * live activity is found.
     */
    public void handleCloseResult(TradeOrderParams params, TradeNoticeObj model) {
        if (params == null) {
            return;
        }
        // getCallBackClose must return non-null because it is called without a check;
        // beforeHandleResult runs before the activity lookup.
        params.getCallBackClose().beforeHandleResult(model);
        Activity activity = BaseActivity.getTopValidActivity();
        if (activity instanceof BaseActivity && ActivityUtils2.isActivityAlive(activity)) {
            currentActivity = (BaseActivity) activity;
        }
        if (currentActivity == null || !ActivityUtils2.isActivityAlive(currentActivity)) {
            currentActivity = null;
            return;
        }
        if (model != null) {
            // Every non-null result posts a TradeMarkerEvent, even when no dialog follows.
            EventBus.getDefault().post(new TradeMarkerEvent());
            CompensationObj compensationObj = model.compensationModel;
            RechargeTipInfo voucher300Item =  model.firstVoucherModel;

            if (voucher300Item != null) {
                new LossCompensateDialog(currentActivity, voucher300Item,dismissListener).showDialog();

            } else {//补偿亏损弹窗
                if (compensationObj != null) {
                    // Result type 3 overrides the compensation type to 3 and adds the gift
                    // package, so a type-1 compensation under result type 3 is shown as type 3
                    // with the gift. Otherwise only compensation types 0 and 1 get a dialog, and
                    // other types show nothing.
                    if (3 == model.type) {
                        compensationObj.setType(3);
                        new LossCompensateDialog2(currentActivity, compensationObj, model.giftPackage,dismissListener).showDialog();
                    } else if (compensationObj.getType() == 0 || 1 == compensationObj.getType()) {
                        new LossCompensateDialog2(currentActivity, compensationObj,dismissListener).showDialog();
                    }

                }else if (model.type == 0) {
                    DialogUtils.showSuccessDialog(currentActivity,currentActivity.getResources().getString(R.string.s7_34),0, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(@NonNull Message msg) {
                            if (dismissListener != null) {
                                dismissListener.onDismiss();
                            }
                            return false;
                        }
                    });
                }

            }
            if (model.type != 0) {
                LogUtil2.debug(TAG, "voucher300Item=置为空-------");
            }
            
        }
        // Also reached with a null model, so afterHandleResult has to accept null.
        params.getCallBackClose().afterHandleResult(model);
    }

    /**
     * Null params send nothing and trigger no callbacks. onRequestStart fires before submission,
     * and onRequestFinish fires first in the response, before any result handling.
     */
    public void requestCloseOrder(TradeOrderParams params) {
        if (params == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("orderId", params.getOrderId() );
        // Type "2" (a sell order) sends the buy price; any other value sends the sell price.
        String price = "2".equals(params.getType()) ? params.getBuy() : params.getSell();
        map.put("price", price);
        map.put("exchangeId", String.valueOf(7));
        map.put("isTradeHall", params.getIsTradeHall());
        map.put("methodVersion","1");
        map.put("orderSource", params.getOrderSource());

        params.getCallBackClose().onRequestStart();
        HttpClient.submit("/app/whwp/exchange/trade/order/close/v3", map, new ApiCallback<TradeNoticeObj>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }

            @Override
            public void onResponse(HttpResponse<TradeNoticeObj> response) {
                params.getCallBackClose().onRequestFinish();
                if (response.isSuccess()) {
                    // A success without data skips handleCloseResult, so neither
                    // beforeHandleResult nor afterHandleResult runs for it.
                    if (response.getData() != null) {
                        handleCloseResult(params, response.getData());
                    }
                    // While the hold socket is disconnected, held orders are reloaded manually;
                    // while it is connected, no reload is made here.
                    if (!HoldSocketManager.getInstance().isConnected()) {
                        HoldOrderManager.getInstance().loadHoldDataManual(null, "平仓手动刷新");
                    }
                } else {
                    // Failures are reported only when the top activity is a BaseActivity. A token
                    // error handled by ErrorHandler ends the handling; otherwise the server's
                    // message, or a fallback string when it is empty, is shown as a toast.
                    Activity activity = BaseActivity.getTopValidActivity();
                    if (activity instanceof BaseActivity) {
                        if (ErrorHandler.handleTokenError(activity, response.getErrorCode(), response.getErrorInfo())) {
                            return;
                        }
                        if (!StringUtils2.isEmpty(response.getErrorInfo())) {
                            ((BaseActivity) activity).showToast(response.getErrorInfo());
                        } else {
                            ((BaseActivity) activity).showToast(activity.getResources().getString(R.string.s7_35));
                        }
                    }
                }
            }
        });
    }
}
