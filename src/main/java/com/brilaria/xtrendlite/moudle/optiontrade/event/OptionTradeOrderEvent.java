/*
 * Carries one OptionTradeOrder and a flag telling whether the event came from a close click. The
 * one-argument constructor leaves the flag false. The setters let a receiver swap the order or the
 * flag after construction.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.event;

import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;

import java.io.Serializable;

public class OptionTradeOrderEvent implements Serializable {

    public OptionTradeOrder optionTradeOrderObj;
    /**
     * Stays false unless the two-argument constructor or setCloseClick sets it.
     */
    public boolean isCloseClick;

    public OptionTradeOrderEvent(OptionTradeOrder optionTradeOrder) {
        this.optionTradeOrderObj = optionTradeOrder;
    }

    public OptionTradeOrderEvent(OptionTradeOrder optionTradeOrder, boolean isCloseClick) {
        this.optionTradeOrderObj = optionTradeOrder;
        this.isCloseClick = isCloseClick;
    }

    public OptionTradeOrder getOptionTradeOrderObj() {
        return optionTradeOrderObj;
    }

    public boolean isCloseClick() {
        return isCloseClick;
    }

    public void setCloseClick(boolean closeClick) {
        isCloseClick = closeClick;
    }

    public void setOptionTradeOrderObj(OptionTradeOrder optionTradeOrderObj) {
        this.optionTradeOrderObj = optionTradeOrderObj;
    }
}
