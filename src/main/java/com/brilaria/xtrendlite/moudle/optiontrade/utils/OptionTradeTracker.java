/*
 * Static helpers that each report one fixed analytics event name for the quick-trade screens
 * through AnalyticsUtils.logEvent2, grouped by the flow each event belongs to.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.app.Activity;

import com.brilaria.xtrendlite.tools.AnalyticsUtils;

/**
 * 快捷交易事件埋点工具类
 */
public final class OptionTradeTracker {

    private OptionTradeTracker() {
        // 禁止实例化
    }

    // ========== 购买操作 ==========
    public static void trackBuySellOpen(Activity activity) {
        // Each method passes the Activity unchanged to AnalyticsUtils.logEvent2 with a fixed key
        // and keeps no state, so renaming a key here changes what every caller reports.
        AnalyticsUtils.logEvent2(activity, "click_buy_sell_open");
    }

    // ========== 选择/展示 ==========
    public static void trackSelectAmountOpen(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_select_amount_open");
    }

    public static void trackSelectSymbolOpen(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_select_symbol_open");
    }

    public static void trackShowSelectSymbolOpen(Activity activity) {
        // A show_ key and a click_ key are separate methods, so a caller that needs both must call
        // both.
        AnalyticsUtils.logEvent2(activity, "show_select_symbol_open");
    }

    // ========== 关闭操作 ==========
    public static void trackCloseOpen(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_close_open");
    }

    public static void trackCloseIntroduceQuick(Activity activity) {
        // Keys in this class end in "_open", "_quick" or a dialog name, and some carry no suffix
        // at all, so matching on a suffix downstream does not catch every event.
        AnalyticsUtils.logEvent2(activity, "click_close_introduce_quick");
    }

    public static void trackCloseDemoToReal(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_close_demo_to_real");
    }

    public static void trackCloseSwitchRealDialog(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_close_switch_real_dialog");
    }

    // ========== 引导流程 ==========
    public static void trackShowIntroduce1Quick(Activity activity) {
        // The four introduction steps use separate numbered keys rather than one key with a step
        // value.
        AnalyticsUtils.logEvent2(activity, "show_introduce1_quick");
    }

    public static void trackShowIntroduce2Quick(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "show_introduce2_quick");
    }

    public static void trackShowIntroduce3Quick(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "show_introduce3_quick");
    }

    public static void trackShowIntroduce4Quick(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "show_introduce4_quick");
    }

    public static void trackNowUseIntroduceQuick(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_now_use_introduce_quick");
    }

    // ========== 德姆转真实 ==========
    public static void trackShowDepositDemoToReal(Activity activity) {
        // Every method in these groups differs only by its key, and none checks the Activity.
        AnalyticsUtils.logEvent2(activity, "show_deposit_demo_to_real");
    }

    public static void trackDepositDemoToReal(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_demo_to_real");
    }

    public static void trackDepositRealInsufficient(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_real_insufficient");
    }

    public static void trackAddRealInsufficient(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_add_real_insufficient");
    }

    public static void trackShowSwitchRealDialog(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "show_switch_real_dialog");
    }

    public static void trackSwitchRealDialog(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_switch_real_dialog");
    }

    // ========== 50规则 ==========
    public static void trackShow50DialogQuick(Activity activity) {
        // The key for this group is fixed text and takes no parameter.
        AnalyticsUtils.logEvent2(activity, "show_50_dialog_quick");
    }

    public static void trackTrade50DialogQuick(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_trade_50_dialog_quick");
    }

    // ========== 闭市 ==========
    public static void trackShowClosedDialog(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "show_closed_dialog");
    }

    public static void trackKnowClosedDialog(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_know_closed_dialog");
    }

    // ========== 账户不可交易 ==========
    public static void trackShowNotTrade(Activity activity) {
        // As elsewhere, nothing is sent beyond the event name itself.
        AnalyticsUtils.logEvent2(activity, "show_not_trade");
    }

    public static void trackCustomerNotTrade(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_customer_not_trade");
    }

    public static void trackLaterNotTrade(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_later_not_trade");
    }
}
