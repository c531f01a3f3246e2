/*
 * Logs three analytics events for the credit-open reminder, for shown, cancelled and opened, each
 * through AnalyticsTracker.logEvent2 with the given activity and a fixed event name; the private
 * constructor allows only static use.
 */
package com.brilaria.xtrendlite.tools;

import android.app.Activity;

public class CreditRemindTracker {
    private CreditRemindTracker() {
    }

    public static void recordRemindShown(Activity activity) {
        AnalyticsTracker.logEvent2(activity, "credit_open_remind");
    }

    public static void recordRemindCancel(Activity activity) {
        AnalyticsTracker.logEvent2(activity, "credit_open_remind_cancel");
    }

    public static void recordRemindOpen(Activity activity) {
        AnalyticsTracker.logEvent2(activity, "credit_open_remind_open");
    }
}
