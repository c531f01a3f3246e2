/*
 * Carries an order amount, its description and a voucher amount as strings, with plain accessors;
 * TradePageData holds one as giveOrder.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class OrderGiveInfo implements Serializable {

    /**
     * These fields have package access, so classes in this package can read them without the
     * getters.
     */
    String orderAmount;
    String orderDesc;
    String regVoucherAmount;

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getRegVoucherAmount() {
        return regVoucherAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setRegVoucherAmount(String regVoucherAmount) {
        this.regVoucherAmount = regVoucherAmount;
    }
}
