package com.brilaria.xtrendlite.moudle.market.events;

/**
 * Asks the novice gift entry to refresh; the type alone is the signal.
 */
public class NoviceGiftRefreshEvent {
}
