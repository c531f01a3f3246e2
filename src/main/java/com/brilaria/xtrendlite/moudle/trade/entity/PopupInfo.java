/*
 * Describes one popup: a popType tag, an order id, a credit string, an AbTestModel and a
 * RechargeGiftItem, all stored and returned as given by the accessors.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class PopupInfo implements Serializable {

    /**
     * The only named value for popType; an unset popType reads 0 and does not match it.
     */
    public static final int POP_TYPE_ONE = 1;

    /**
     * Nested objects are held by reference, so the getters return the same instance and changes
     * made through it show up here.
     */
    private AbTestModel abTestModel;
    private String credit;
    private RechargeGiftItem noviceGift;
    private String orderId;
    private int popType;

    public AbTestModel getAbTestModel() {
        return abTestModel;
    }

    public String getCredit() {
        return credit;
    }

    public RechargeGiftItem getNoviceGift() {
        return noviceGift;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPopType() {
        return popType;
    }

    public void setAbTestModel(AbTestModel abTestModel) {
        this.abTestModel = abTestModel;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setNoviceGift(RechargeGiftItem noviceGift) {
        this.noviceGift = noviceGift;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }
}
