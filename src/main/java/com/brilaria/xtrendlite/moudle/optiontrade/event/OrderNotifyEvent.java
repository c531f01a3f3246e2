/*
 * Wraps one OptionTradeOrder, given at construction and returned unchanged by getNotifyOrder;
 * there is no setter.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.event;

import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;

public class OrderNotifyEvent {
    OptionTradeOrder notifyOrder;

    public OrderNotifyEvent(OptionTradeOrder notifyData) {
        this.notifyOrder = notifyData;
    }

    public OptionTradeOrder getNotifyOrder() {
        return notifyOrder;
    }
}
