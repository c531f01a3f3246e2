/*
 * Pairs a boxed alert type with its OrderAlertData payload, with a toString for logging both.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

/**
 * 下单弹窗提示
 */
public class OrderDialogObj implements Serializable {

    public static final int ALERT_ONE = 1;      // 提示 -- 单种提示类型
    public static final int ALERT_TWO = 2;      // 状态 - 跟单服务费
    /**
     * The named values skip 3, going from ALERT_TWO to ALERT_FOUR.
     */
    public static final int ALERT_FOUR = 4;      // 状态 - 开仓弹窗提示

    private OrderAlertData alertData;
    /**
     * Boxed, so it is null until set, and unboxing it for a switch or == throws on null.
     */
    private Integer alertType;

    public OrderAlertData getAlertData() {
        return alertData;
    }

    public Integer getAlertType() {
        return alertType;
    }


    public void setAlertData(OrderAlertData alertData) {
        this.alertData = alertData;
    }

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }

    @Override
    public String toString() {
        // Log output is labelled OrderPromptSocketObj, and alertData prints through
        // Object.toString because OrderAlertData does not override it, so it shows as class name
        // and hash.
        return "OrderPromptSocketObj{" +
                "alertType=" + alertType +
                ", alertData=" + alertData +
                '}';
    }
}
