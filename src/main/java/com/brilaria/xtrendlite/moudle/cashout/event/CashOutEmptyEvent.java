/*
 * Has no fields or methods; only its type carries any meaning.
 */
package com.brilaria.xtrendlite.moudle.cashout.event;

public class CashOutEmptyEvent {
}
