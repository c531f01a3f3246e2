/*
 * Holds a lever value and an isJuan flag for a trade product, both as strings. The one constructor
 * takes both, so each instance starts with both set, and the setters can change either afterwards.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

/**
 * 交易产品 -- 杠杆存在逻辑
 */
public class ProductLeverUpdate implements Serializable {

    /**
     * These are the string forms "1" and "0" of isJuan's two values, so compare them with equals.
     */
    public static final String FLAG_ON = "1";       // 卷/退
    public static final String FLAG_OFF = "0";

    private String lever;   // 杠杆
    private String isJuan;  // 1卷 ，0退

    public ProductLeverUpdate(String lever, String isJuan) {
        this.lever = lever;
        this.isJuan = isJuan;
    }

    public String getIsJuan() {
        return isJuan;
    }

    public String getLever() {
        return lever;
    }

    public void setIsJuan(String isJuan) {
        this.isJuan = isJuan;
    }

    public void setLever(String lever) {
        this.lever = lever;
    }

    @Override
    public String toString() {
        // For example, lever "100" and isJuan "1" print as TradeProductLeverUpdateObj{lever='100',
        // isJuan='1'}, with both values in quotes.
        return "TradeProductLeverUpdateObj{" +
                "lever='" + lever + '\'' +
                ", isJuan='" + isJuan + '\'' +
                '}';
    }
}
