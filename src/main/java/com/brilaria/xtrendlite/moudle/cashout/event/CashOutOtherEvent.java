/*
 * Has no fields or methods; a receiver can act only on its type.
 */
package com.brilaria.xtrendlite.moudle.cashout.event;

public class CashOutOtherEvent {
}
