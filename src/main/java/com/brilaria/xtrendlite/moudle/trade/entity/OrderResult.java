/*
 * Plain serializable holder for an order's result fields, each with one getter and one setter that
 * store and return the value unchanged; nothing is checked, derived or defaulted. buyMoney, fee
 * and tradeModel are boxed, so they stay null until set and must be null-checked before unboxing.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class OrderResult implements Serializable {

    /**
     * Named values for tradeModel; setTradeModel accepts any Integer, including null, so callers
     * cannot assume one of these two.
     */
    public static final int MODEL_ONE = 1;
    public static final int MODEL_TWO = 2;

    private Long buyMoney;
    private String contactCode;
    /**
     * Kept as text, unlike the numeric money and fee, so the price is stored exactly as given with
     * no parsing or rounding.
     */
    private String createPrice;
    private Integer fee;
    private OrderAlertData orderAfter;
    private String orderId;
    private PopupInfo orderPrompt;
    private Integer tradeModel;

    public Long getBuyMoney() {
        return buyMoney;
    }

    public String getContactCode() {
        return contactCode;
    }

    public String getCreatePrice() {
        return createPrice;
    }

    public Integer getFee() {
        return fee;
    }

    public OrderAlertData getOrderAfter() {
        return orderAfter;
    }

    public String getOrderId() {
        return orderId;
    }

    public PopupInfo getOrderPrompt() {
        return orderPrompt;
    }

    public Integer getTradeModel() {
        return tradeModel;
    }

    public void setBuyMoney(Long buyMoney) {
        this.buyMoney = buyMoney;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
    }

    public void setCreatePrice(String createPrice) {
        this.createPrice = createPrice;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public void setOrderAfter(OrderAlertData orderAfter) {
        this.orderAfter = orderAfter;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPrompt(PopupInfo orderPrompt) {
        this.orderPrompt = orderPrompt;
    }

    public void setTradeModel(Integer tradeModel) {
        this.tradeModel = tradeModel;
    }
}
