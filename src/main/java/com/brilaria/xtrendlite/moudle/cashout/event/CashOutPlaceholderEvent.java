/*
 * Holds no fields; implements Serializable but adds no state or behaviour.
 */
package com.brilaria.xtrendlite.moudle.cashout.event;

import java.io.Serializable;

public class CashOutPlaceholderEvent implements Serializable {
}
