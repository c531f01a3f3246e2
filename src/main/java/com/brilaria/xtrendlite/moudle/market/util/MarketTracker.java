/*
 * Gathers analytics calls for the market and quick-trade UI. Each static method forwards one fixed
 * event name to AnalyticsUtils.logEvent2 with the given activity or context. The private
 * constructor keeps the class from being instantiated.
 */
package com.brilaria.xtrendlite.moudle.market.util;

import android.app.Activity;
import android.content.Context;

import com.brilaria.xtrendlite.tools.AnalyticsUtils;

public class MarketTracker {

    private MarketTracker() {}

    /**
     * The click methods log user taps and the show methods log displays, one pair for each banner
     * or push variant.
     */
    public static void clickCloseQuickTradeBanner(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_close_quick_trade_banner");
    }

    public static void clickPush1QuickTrade(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_push1_quick_trade");
    }

    public static void clickPush2QuickTrade(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_push2_quick_trade");
    }

    public static void clickProfitLossQuickTrade(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "click_profit_loss_quick_trade");
    }

    /**
     * The 0-commission methods accept any Context, not only an Activity, so they can be called
     * from places that hold just a Context.
     */
    public static void clickMarketTab0Commission(Context activity) {
        AnalyticsUtils.logEvent2(activity, "market_tab_0commission_click");
    }

    public static void clickMarketTab0CommissionClose(Context activity) {
        AnalyticsUtils.logEvent2(activity, "market_tab_0commission_x_click");
    }

    public static void showMarketTab0Commission(Context activity) {
        AnalyticsUtils.logEvent2(activity, "market_tab_0commission_show");
    }

    public static void showPush1QuickTrade(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "show_push1_quick_trade");
    }

    public static void showPush2QuickTrade(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "show_push2_quick_trade");
    }

    public static void showProfitLossQuickTrade(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "show_profit_loss_quick_trade");
    }

    /**
     * Event names are sent exactly as written, so editing any string here changes the key under
     * which the event is recorded.
     */
    public static void showQuickTradeBanner(Activity activity) {
        AnalyticsUtils.logEvent2(activity, "show_qucik_trade_banner");
    }

}
