/*
 * Gathers what one order dialog needs: the host BaseActivity, a close callback, product name and
 * code, buy and sell prices, order source, a trade-hall flag and, for copy orders, a type and
 * order id. Every setter returns this, so the object is built in one chain, e.g. new
 * TradeOrderParams().setBaseActivity(act).setCode(code).setBuy(b).setSell(s). Prices and flags
 * stay as the strings given, with no parsing.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import com.brilaria.xtrendlite.base.BaseActivity;

import java.io.Serializable;

public class TradeOrderParams implements Serializable {

    private BaseActivity baseActivity;       // 根视图
    private callbacks2.CloseCallback callBackClose;     // 关于dialog的回调
    private String productName;         // 产品名称
    private String orderSource;         // 订单来源
    /**
     * Sell and buy prices are kept as the text given, with no parsing and no check of one against
     * the other.
     */
    private String sell;                 // 卖价
    private String buy;                 // 买价
    private String code;                // 产品code
    /**
     * A String, so compare it with "1" using equals; it is null when never set.
     */
    private String isTradeHall;         // 是否是跟单大厅的下单-0:否 1:是
    private String type;                // 下单枚举通过更新携带 -- 跟单下单
    /**
     * Paired with type for copy orders; both stay null for an ordinary order unless set.
     */
    private String orderId;             // 订单id   -- 跟单下单

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public String getBuy() {
        return buy;
    }

    public callbacks2.CloseCallback getCallBackClose() {
        return callBackClose;
    }

    public String getCode() {
        return code;
    }

    public String getIsTradeHall() {
        return isTradeHall;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getProductName() {
        return productName;
    }

    public String getSell() {
        return sell;
    }

    public String getType() {
        return type;
    }


    /**
     * Like every setter here, it returns this so the parameters can be filled in one expression
     * before being handed on.
     */
    public TradeOrderParams setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        return this;
    }

    public TradeOrderParams setBuy(String buy) {
        this.buy = buy;
        return this;
    }

    public TradeOrderParams setCallBackClose(callbacks2.CloseCallback callBackClose) {
        this.callBackClose = callBackClose;
        return this;
    }

    public TradeOrderParams setCode(String code) {
        this.code = code;
        return this;
    }

    public TradeOrderParams setIsTradeHall(String isTradeHall) {
        this.isTradeHall = isTradeHall;
        return this;
    }

    public TradeOrderParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public TradeOrderParams setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        return this;
    }

    public TradeOrderParams setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public TradeOrderParams setSell(String sell) {
        this.sell = sell;
        return this;
    }

    public TradeOrderParams setType(String type) {
        this.type = type;
        return this;
    }
}
