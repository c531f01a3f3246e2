/*
 * Holds one percent-and-point option with a flag marking it as the default; both values are kept
 * as text, and the point is turned into a number only when it is read.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;

public class PercentPointConfig implements Serializable {
    private boolean isDefault;
    private String percent;
    private String point;

    public PercentPointConfig(boolean isDefault, String percent, String point) {
        this.isDefault = isDefault;
        this.percent = percent;
        this.point = point;
    }

    public String getPercent() {
        return percent;
    }

    /**
     * Parses on every call, so a null point throws NullPointerException and non-numeric text
     * throws NumberFormatException.
     */
    public float getPointValue() {
        return Float.parseFloat(point);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
