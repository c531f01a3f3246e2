/*
 * Serializable aggregate that holds an order count, profit/loss and fee amounts as strings, a
 * default time type, a days value and a list of TradeOrder items. orderCount is stored apart from
 * the list, so nothing keeps it equal to orders.size(). setOrders stores the caller's list
 * reference, so later changes to that list show through getOrders.
 */
package model;

import com.brilaria.xtrendlite.trade.entity.TradeOrder;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：持仓单汇总
 */

public class OrderSummary implements Serializable {

    /**
     * Period values. defaultTimeType is a String, so nothing here ties it to these int constants.
     */
    public static final int
            PERIOD_0 = 0,
            PERIOD_1 = 1,
            PERIOD_2 = 2;

    private int orderCount;
    private String profitLoss;
    private String defaultTimeType;
    private String plFeeAmount;
    private String days;

    private List<TradeOrder> orders;

    public String getDays() {
        return days;
    }

    public String getDefaultTimeType() {
        return defaultTimeType;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public List<TradeOrder> getOrders() {
        return orders;
    }

    public String getPlFeeAmount() {
        return plFeeAmount;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDefaultTimeType(String defaultTimeType) {
        this.defaultTimeType = defaultTimeType;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrders(List<TradeOrder> orders) {
        this.orders = orders;
    }

    public void setPlFeeAmount(String plFeeAmount) {
        this.plFeeAmount = plFeeAmount;
    }

    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }
}
