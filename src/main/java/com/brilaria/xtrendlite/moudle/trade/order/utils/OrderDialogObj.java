package com.brilaria.xtrendlite.moudle.trade.order.utils;

/**
 * How the stop-loss of an order was set, as read from TradeOrder.getSlType(): by price, by amount
 * or by ratio.
 */
public final class OrderDialogObj {
    public static final int SL_TYPE_PRICE = 1;
    public static final int SL_TYPE_AMOUNT = 2;
    public static final int SL_TYPE_RATIO = 3;

    private OrderDialogObj() {
    }
}
