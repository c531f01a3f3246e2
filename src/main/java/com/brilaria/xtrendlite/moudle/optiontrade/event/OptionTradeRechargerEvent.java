package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Posted after a recharge from the option trade page; the type alone is the signal.
 */
public class OptionTradeRechargerEvent {
}
