package com.brilaria.xtrendlite.moudle.market.events;

/**
 * Asks the market page to refresh; the type alone is the signal.
 */
public class MarketRefreshEvent {
}
