/*
 * Wraps one CompensationObj in a public field set by the constructor and read directly, with no
 * accessors.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

import com.brilaria.xtrendlite.entity.trade.CompensationObj;

public class CompensationEvent {
    public CompensationObj compensationObj;

    public CompensationEvent(CompensationObj compensationObj) {
        this.compensationObj = compensationObj;
    }
}
