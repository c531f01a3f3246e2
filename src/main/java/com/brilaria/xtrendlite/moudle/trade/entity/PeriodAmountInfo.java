/*
 * Describes an amount tied to a time window, with start and end times and a type tag, all held as
 * plain serializable data.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class PeriodAmountInfo implements Serializable {


    /**
     * Values for type. Nothing here checks type against them, so an unset type reads 0, which is
     * neither value.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;


    private String amount;
    /**
     * Times stay strings, so no ordering of startTime before endTime is enforced here.
     */
    private String endTime;
    private String startTime;
    private int type;

    public String getAmount() {
        return amount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
