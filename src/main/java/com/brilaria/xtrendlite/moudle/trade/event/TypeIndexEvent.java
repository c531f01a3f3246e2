/*
 * Carries a single public int type, set by its only constructor.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

public class TypeIndexEvent {
    public int type;

    public TypeIndexEvent(int type) {
        this.type = type;
    }
}
