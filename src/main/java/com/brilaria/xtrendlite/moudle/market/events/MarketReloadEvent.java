package com.brilaria.xtrendlite.moudle.market.events;

/**
 * Asks the market page to reload its tabs; the type alone is the signal.
 */
public class MarketReloadEvent {
}
