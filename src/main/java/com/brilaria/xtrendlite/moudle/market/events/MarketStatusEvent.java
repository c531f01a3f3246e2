package com.brilaria.xtrendlite.moudle.market.events;

/**
 * Posted when a market opens or closes; the type alone is the signal.
 */
public class MarketStatusEvent {
}
