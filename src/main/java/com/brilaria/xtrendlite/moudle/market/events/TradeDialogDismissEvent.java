package com.brilaria.xtrendlite.moudle.market.events;

/**
 * Posted when the tradable-products dialog closes; the type alone is the signal.
 */
public class TradeDialogDismissEvent {
}
