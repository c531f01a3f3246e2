/*
 * Serializable summary of open positions: total profit or loss, two counts, a manual-close flag, a
 * show flag and the order list. The fields are independent, so count, orderCount and the size of
 * orders are not kept in step here.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;
import java.util.List;

public class OrderSummary implements Serializable {
    /**
     * These int flag values are 1 and 0; 0 is also what an unset int field holds.
     */
    public static final int FLAG_TRUE = 1;
    public static final int FLAG_FALSE = 0;
    // 未平仓总盈亏
    private String profitLoss;
    // 订单数
    private String orderCount;
    // 未平仓订单总数
    private int count;
    // 一键平仓标记 1需要一键平仓标记  传1 -> 需要传orderNoList; 传0 -> 可能是nav，可能是订单已经平仓
    private int isManualClose;
    /**
     * Defaults to false when not set.
     */
    private boolean ifShowBase;

    /**
     * Null until set; the setter keeps the caller's list.
     */
    private List<OptionTradeOrder> orders;



    public int getCount() {
        return count;
    }

    public int getIsManualClose() {
        return isManualClose;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public List<OptionTradeOrder> getOrders() {
        return orders;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public boolean isIfShowBase() {
        return ifShowBase;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIfShowBase(boolean ifShowBase) {
        this.ifShowBase = ifShowBase;
    }

    public void setIsManualClose(int isManualClose) {
        this.isManualClose = isManualClose;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrders(List<OptionTradeOrder> orders) {
        this.orders = orders;
    }

    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }
}
