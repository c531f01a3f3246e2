package com.brilaria.xtrendlite.moudle.market.events;

/**
 * Posted when the market selection changes; the type alone is the signal.
 */
public class MarketChangeEvent {
}
