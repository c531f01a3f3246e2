/*
 * Drives HH:MM:SS countdown texts on one static CountDownTimerManager shared by all callers. start
 * creates the manager and stop cancels everything and discards it. startCountdown schedules only
 * while a manager exists. Each tick rewrites the text from the remaining time, and finishing shows
 * all zeros.
 */
package com.brilaria.xtrendlite.moudle.trade.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.moudle.trade.entity.RechargeGiftInfo;
import com.brilaria.xtrendlite.tools.DateUtils;

import de.greenrobot.event.EventBus;
import app.prefs.LogUtil2;

public class TradeCountdownHelper {

    /**
     * Null before the first start and after each stop, and startCountdown checks it before use.
     */
    private static CountDownTimerManager countdownTimer;

    private static void updateCountdownText(
            TextView text_package_countdown_time,
            long millisUntilFinished,
            long countIntervalMillis
    ) {
        // Remaining milliseconds are truncated to whole seconds before formatting, so 1,999 ms
        // displays as one second.
        String[] time = DateUtils.splitHms(millisUntilFinished / 1000);
        text_package_countdown_time.setText(time[0] + ":" + time[1] + ":" + time[2]);
    }

    private static void startCountdown(TextView text_package_countdown_time, long timeLeftInMillis) {
        // Without a manager (no start yet, or after stop) the call silently does nothing and the
        // text is left as is.
        if (countdownTimer != null) {
            // The remaining duration becomes an absolute end point on the elapsedRealtime clock.
            // For example, now 50,000 plus 90,000 left gives 140,000.
            long nextTickElapsed = CountDownTimerManager.elapsedRealtime() + timeLeftInMillis;
            // Ticks once per second against that end point.
            countdownTimer.startCountDown(text_package_countdown_time, nextTickElapsed, 1000L, new CountDownTimerGroup.CountDownListener() {
                @Override
                public void onTick2(View view, long millisUntilFinished) {
                    updateCountdownText(text_package_countdown_time, millisUntilFinished, 1000L);
                }

                @Override
                public void onFinish2(View view) {
                    resetCountdownText(text_package_countdown_time);
                }
            });
        }
    }

    private static void resetCountdownText(TextView text_package_countdown_time) {
        text_package_countdown_time.setText("00:00:00");
    }

    /**
     * Called when the orders page becomes visible. Creates the timer manager the countdown texts
     * run on, once; until then startCountdown does nothing.
     */
    public static void start(BaseActivity baseActivity) {
        if (baseActivity == null) {
            return;
        }
        if (countdownTimer == null) {
            countdownTimer = CountDownTimerManager.create();
        }
    }

    /**
     * Called when the orders page pauses. Every running countdown is cancelled and the manager is
     * dropped, so nothing ticks in the background; start creates a new one.
     */
    public static void stop(BaseActivity baseActivity) {
        if (countdownTimer != null) {
            countdownTimer.cancelAll();
            countdownTimer = null;
        }
    }

    public static void onVoucherPopupClosed(BaseActivity baseActivity) {

    }


    public static void onDialogCashInClosed(BaseActivity baseActivity, RechargeGiftInfo dialog4CashInCloseObj) {

    }

    public static void onContextReady(Context context) {
    }

    public static void logNewbieVoucherRequest(BaseActivity baseActivity) {
        // Reads baseActivity.getClass(), so a null activity throws NullPointerException.
        LogUtil2.debug(EventBus.TAG, "请求新手卷接口 trade/voucher/pop  0006  activity：" + baseActivity.getClass());
    }


}
