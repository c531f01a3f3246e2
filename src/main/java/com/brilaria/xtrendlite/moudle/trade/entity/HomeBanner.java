/*
 * Holds one home-screen banner's content, button text, jump and url values, logo and tracking
 * strings. The seven CODE constants are the strings "1" to "7". Because they are text, they must
 * be matched with equals, and a value such as "01" matches none of them.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class HomeBanner implements Serializable {
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";

    /**
     * bannerContent, bntTxt and jump have getters but no setters in this class, so they stay null
     * unless something outside these methods fills them.
     */
    private String bannerContent;
    private String bntTxt;
    /**
     * Held as text rather than a number or enum, so any string is accepted.
     */
    private String dayOfWeek;
    private String depositTracking;
    private String jump;
    private String orderSource;
    private String productLogo;
    private String tradeTracking;
    private String url;

    public String getBannerContent() {
        return bannerContent;
    }

    public String getBntTxt() {
        return bntTxt;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getDepositTracking() {
        return depositTracking;
    }

    public String getJump() {
        return jump;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public String getTradeTracking() {
        return tradeTracking;
    }

    public String getUrl() {
        return url;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDepositTracking(String depositTracking) {
        this.depositTracking = depositTracking;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public void setTradeTracking(String tradeTracking) {
        this.tradeTracking = tradeTracking;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
