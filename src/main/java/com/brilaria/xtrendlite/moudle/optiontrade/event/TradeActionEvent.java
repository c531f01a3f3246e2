/*
 * Has no fields, so the event's type alone carries its meaning.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.event;

public class TradeActionEvent {
}
