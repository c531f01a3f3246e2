package com.brilaria.xtrendlite.moudle.product.util;

import android.content.Context;

import com.brilaria.xtrendlite.tools.AnalyticsTracker;

/**
 * 零佣金活动埋点统一管理工具类
 * <p>
 * 用于统一管理以下埋点:
 * 1. 零佣金入口展示
 * 2. 零佣金关闭按钮点击
 * 3. 零佣金入口点击
 * </p>
 */
public class ZeroCommissionTracker {
    // 私有构造函数，防止实例化
    private ZeroCommissionTracker() {
    }
    /**
     * 追踪零佣金入口展示事件
     *
     * @param context 上下文
     */
    public static void trackZeroCommissionShow(Context context) {
        // All three event names share the market_in_0commission prefix and go to AnalyticsTracker
        // unchanged, so renaming one changes what reporting receives.
        AnalyticsTracker.logEvent2(context, "market_in_0commission_show");
    }
    /**
     * 追踪零佣金关闭按钮点击事件
     *
     * @param context 上下文
     */
    public static void trackZeroCommissionXClick(Context context) {
        AnalyticsTracker.logEvent2(context, "market_in_0commission_x_click");
    }
    /**
     * 追踪零佣金入口点击事件
     *
     * @param context 上下文
     */
    public static void trackZeroCommissionClick(Context context) {
        AnalyticsTracker.logEvent2(context, "market_in_0commission_click");
    }
}
