package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Posted when an option trade user leaves without recharging; the type alone is the signal.
 */
public class OptionNotRechargeEvent {
}
