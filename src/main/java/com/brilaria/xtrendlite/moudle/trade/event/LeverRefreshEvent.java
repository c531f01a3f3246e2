package com.brilaria.xtrendlite.moudle.trade.event;

/**
 * Posted after the lever of a product changed; the type alone is the signal.
 */
public class LeverRefreshEvent {
}
