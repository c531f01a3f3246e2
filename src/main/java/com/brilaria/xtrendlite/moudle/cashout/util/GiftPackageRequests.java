/*
 * Sends two HTTP requests without parameters for the gift-package dialog and relays the results by
 * posting CashInCloseDialogEvent on the default EventBus. Callbacks run on the main thread because
 * shouldInMainThread returns true. The countdown request posts an event on every successful
 * response, carrying null when no data came back. The close request posts only when data is
 * present and the context is a BaseActivity. Unsuccessful responses post nothing from either
 * request.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.content.Context;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.entiy.RechargePackage;
import com.brilaria.xtrendlite.moudle.cashout.event.CashInCloseDialogEvent;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

import de.greenrobot.event.EventBus;

public class GiftPackageRequests {
    private static CountDownTimerManager countdownTimer;

    public static void requestCountdown(final BaseActivity baseActivity) {
        HttpClient.fetchWithoutParams("/user/gift/package/dialog/countdown", new ApiCallback<RechargePackage>() {
            @Override
            public void onResponse(HttpResponse<RechargePackage> response) {
                if (response.isSuccess()) {
                    RechargePackage info = response.getData();
                    if (info != null) {
                        EventBus.getDefault().post(new CashInCloseDialogEvent(info));
                    } else {
                        // A successful response without data still posts an event, so subscribers
                        // must handle a null payload.
                        EventBus.getDefault().post(new CashInCloseDialogEvent(null));
                    }
                }
            }

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });

    }

    public static void requestClose(Context context) {
        HttpClient.fetchWithoutParams("/user/gift/package/dialog/close", new ApiCallback<RechargePackage>() {
            @Override
            public void onResponse(HttpResponse<RechargePackage> response) {
                if (response.isSuccess()) {
                    RechargePackage info = response.getData();
                    // A context that is not a BaseActivity, such as the application context,
                    // produces no event even when data arrives.
                    if (info != null && context instanceof BaseActivity) {
                        EventBus.getDefault().post(new CashInCloseDialogEvent(info));
                    }
                }
            }

            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });

    }
}
