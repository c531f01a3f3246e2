/*
 * Logs an analytics event when a guide-flow dialog is shown. The event name is the key prefix
 * picked by index followed by a shared suffix.
 */
package com.brilaria.xtrendlite.config;

import android.content.Context;

import com.brilaria.xtrendlite.tools.AnalyticsTracker;

/**
 * 引导流程弹窗事件
 */
public class FlowGuide {

    /**
     * setDialogShown indexes this array, so key must be 0 to 9; for example, key 1 with suffix "a"
     * logs "later_dialog_a".
     */
    public final static String[] dialogKeys = {
            "verify_dialog_",
            "later_dialog_",
            "customer_service_dialog_",
            "get_dialog_",
            "customer_service_blocked_dialog_",
            "get_blocked_dialog_",
            "complete_trading_dialog_",
            "later_trading_dialog_",
            "customer_service_risk_dialog_",
            "get_risk_dialog_"
    };


    /**
     * Appended to every event name; while it is null, string concatenation adds the text "null".
     */
    public static String dialogSuffix;

    public static void setDialogShown(Context context, int key) {
        String event = dialogKeys[key] + dialogSuffix;
        AnalyticsTracker.logEvent2(context, event);
    }
}
