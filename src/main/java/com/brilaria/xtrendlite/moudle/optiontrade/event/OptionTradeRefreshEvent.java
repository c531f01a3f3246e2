package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Asks the option trade page to refresh its content; the type alone is the signal.
 */
public class OptionTradeRefreshEvent {
}
