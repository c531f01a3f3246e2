/*
 * Serializable filter settings for the economic calendar: the calendar type, an importance
 * selection with a cached string copy of it, and a reset flag, each held in a field with a plain
 * getter and setter.
 */
package com.brilaria.xtrendlite.entity;

import java.io.Serializable;

public class EconomicFilterObj implements Serializable {

    public static final String CALENDAR_TYPE_ECONOMIC = "1";
    public static final String CALENDAR_TYPE_HOLIDAYS = "2";

    /**
     * calendar's type => 1 :dateEvent; 2: holidays
     */
    private String economicType;

    private String important;

    /**
     * save items of important for cache
     */
    private String importantCacheStr;

    public boolean isReset() {
        return isReset;
    }


    /**
     * Declared after its getter; as a boolean field it reads false until setReset is called.
     */
    private boolean isReset;

    public String getEconomicType() {
        return economicType;
    }

    public String getImportant() {
        return important;
    }

    public String getImportantCacheStr() {
        return importantCacheStr;
    }

    public void setEconomicType(String economicType) {
        this.economicType = economicType;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public void setImportantCacheStr(String importantCacheStr) {
        this.importantCacheStr = importantCacheStr;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }
}
