package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Asks the trade pages to switch to the real account; the type alone is the signal.
 */
public class SwitchRealAccountEvent {
}
