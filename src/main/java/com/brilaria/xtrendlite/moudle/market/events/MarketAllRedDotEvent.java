/*
 * Wraps one TradeEntranceFlags value for the red-dot event. The setter returns this so creation
 * and setting can be chained, and the getter returns null until it is set.
 */
package com.brilaria.xtrendlite.moudle.market.events;

import app.banner.TradeEntranceFlags;

import java.io.Serializable;

/**
 * 控制全部界面红点消息
 */
public class MarketAllRedDotEvent implements Serializable {

    private TradeEntranceFlags marketAllRedDotObj;


    public TradeEntranceFlags getMarketAllRedDotObj() {
        return marketAllRedDotObj;
    }

    public MarketAllRedDotEvent setMarketAllRedDotObj(TradeEntranceFlags marketAllRedDotObj) {
        this.marketAllRedDotObj = marketAllRedDotObj;
        return this;
    }
}
