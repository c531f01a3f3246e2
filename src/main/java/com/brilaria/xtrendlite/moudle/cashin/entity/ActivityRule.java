/*
 * Holds one bonus rule as three text values, start, end and give, each with a getter and setter
 * and no parsing or range check.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

/**
 * 赠送规则
 */
public class ActivityRule implements Serializable{

    /**
     * Marker value kept as text; no field in this class is compared to it.
     */
    public static final String RULE_MARK_X = "X";

    private String end;
    private String give;
    private String start;

    public String getEnd() {
        return end;
    }

    public String getGive() {
        return give;
    }

    public String getStart() {
        return start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
