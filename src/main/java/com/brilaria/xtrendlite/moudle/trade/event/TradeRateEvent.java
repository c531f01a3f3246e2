/*
 * Serializable holder of five String fields: a value, a lot value, a type, an old rate value and a
 * position. Each field is set and read only through plain accessors.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

import java.io.Serializable;

public class TradeRateEvent implements Serializable {
    /**
     * String constants for zero and one. Nothing in this class compares against them, so callers
     * decide which field they apply to.
     */
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";

    /**
     * Every field is a String, even the ones that hold numbers, and each stays null until it is
     * set.
     */
    private String value;

    private String lotValue;
    private String type;
    private String oldRateValue;
    private String position;


    public String getLotValue() {
        return lotValue;
    }

    public String getOldRateValue() {
        return oldRateValue;
    }

    public String getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setLotValue(String lotValue) {
        this.lotValue = lotValue;
    }

    public void setOldRateValue(String oldRateValue) {
        this.oldRateValue = oldRateValue;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
