package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Asks the option trade page to open its help; the type alone is the signal.
 */
public class QuickTradeHelpEvent {
}
