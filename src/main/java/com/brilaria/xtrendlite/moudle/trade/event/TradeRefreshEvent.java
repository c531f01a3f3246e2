package com.brilaria.xtrendlite.moudle.trade.event;

/**
 * Asks the trade lists to refresh; type tells which refresh was asked for.
 */
public class TradeRefreshEvent {
    public int type;

    public TradeRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
