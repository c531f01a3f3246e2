/*
 * Static, non-instantiable helpers that each log one fixed analytics event name for the evaluate
 * dialog through AnalyticsTracker.
 */
package com.brilaria.xtrendlite.moudle.operateDialog;

import android.content.Context;

import com.brilaria.xtrendlite.tools.AnalyticsTracker;

public final class EvaluateDialogLogger {

    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private EvaluateDialogLogger() {
    }

    public static void logShowEvaluateDialog(Context context) {
        AnalyticsTracker.logEvent2(context, "show_evaluate_dialog");
    }

    public static void logCloseEvaluate(Context context) {
        AnalyticsTracker.logEvent2(context, "click_close_btn_evaluate");
    }

    public static void logToEvaluateClick(Context context) {
        AnalyticsTracker.logEvent2(context, "click_to_evaluate_btn");
    }

    public static void logFeedbackClick(Context context) {
        AnalyticsTracker.logEvent2(context, "click_feedback_btn");
    }
}
