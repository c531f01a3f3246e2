/*
 * Carries the source of a close action and the banner object being closed. The constructor sets
 * both values and the two getters read them back; the class has no setters.
 */
package com.brilaria.xtrendlite.moudle.market.events;

import app.banner.TradeBottomBannerObj;

import java.io.Serializable;

/**
 * 通用关闭事件
 */
public class CloseEvent implements Serializable {

    /**
     * Source values a caller can pass as closeSource; the constructor does not check that one of
     * these is used.
     */
    public static final String SOURCE_MARKET = "market"; //市场
    public static final String SOURCE_ORDER = "order";  //订单
    String closeSource;  //关闭来源
    TradeBottomBannerObj closeBanner;  //关闭对象

    /**
     * 关闭事件
     * @param closeSource 关闭来源
     * @param closeObj 关闭对象
     */
    public CloseEvent(String closeSource, TradeBottomBannerObj closeObj) {
        this.closeSource = closeSource;
        closeBanner = closeObj;
    }

    public TradeBottomBannerObj getCloseBanner() {
        return closeBanner;
    }

    public String getCloseSource() {
        return closeSource;
    }
}
