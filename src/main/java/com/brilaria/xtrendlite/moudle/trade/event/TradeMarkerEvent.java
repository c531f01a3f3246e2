package com.brilaria.xtrendlite.moudle.trade.event;

/**
 * Has no fields, so any two instances are interchangeable.
 */
public class TradeMarkerEvent {
}
