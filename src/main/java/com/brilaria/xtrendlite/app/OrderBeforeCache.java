/*
 * Process-wide singleton, created through a nested holder class, that holds one OrderBeforeMsgObj
 * set and read by callers.
 */
package com.brilaria.xtrendlite.app;

import com.brilaria.xtrendlite.entity.trade.OrderBeforeMsgObj;

import java.util.HashMap;

public class OrderBeforeCache {

    private OrderBeforeCache() {
    }

    private static class OrderBeforeCacheHolder {
        private final static OrderBeforeCache INSTANCE = new OrderBeforeCache();
    }

    public static OrderBeforeCache getInstance() {
        return OrderBeforeCacheHolder.INSTANCE;
    }


    /**
     * Null until setOrderBeforeData is called; the getter returns the stored object itself.
     */
    private OrderBeforeMsgObj orderBeforeData;

    public OrderBeforeMsgObj getOrderBeforeData() {
        return orderBeforeData;
    }


    public void removeOrder(String orderId) {

    }

    public void reset() {
        new HashMap<>();
    }

    public void setOrderBeforeData(OrderBeforeMsgObj orderBeforeData) {
        this.orderBeforeData = orderBeforeData;
    }





}
