/*
 * Wraps one update type String, set by the constructor and replaceable through the setter.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

public class UpdateTypeEvent {
    /**
     * Update types are kept as numeric Strings, and only these five values are named. The field
     * itself accepts any String.
     */
    public static final String UPDATE_TYPE_1 = "1";
    public static final String UPDATE_TYPE_4 = "4";
    public static final String UPDATE_TYPE_5 = "5";
    public static final String UPDATE_TYPE_12 = "12";
    public static final String UPDATE_TYPE_21 = "21";
    private String updateType;

    public UpdateTypeEvent(String updateType) {
        this.updateType = updateType;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }
}
