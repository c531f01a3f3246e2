package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Asks the option trade page to switch to real trading; the type alone is the signal.
 */
public class SwitchToRealEvent {
}
