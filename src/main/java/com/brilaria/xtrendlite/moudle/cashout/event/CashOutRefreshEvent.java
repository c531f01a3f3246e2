/*
 * Has no fields or methods; its arrival alone is the signal.
 */
package com.brilaria.xtrendlite.moudle.cashout.event;

public class CashOutRefreshEvent {
}
