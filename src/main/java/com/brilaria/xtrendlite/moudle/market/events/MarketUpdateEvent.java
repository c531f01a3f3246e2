package com.brilaria.xtrendlite.moudle.market.events;

/**
 * Posted after an order changes what the market lists show; the type alone is the signal.
 */
public class MarketUpdateEvent {
}
