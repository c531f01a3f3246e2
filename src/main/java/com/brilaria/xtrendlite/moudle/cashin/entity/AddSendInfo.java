/*
 * Holds an extra-bonus amount as text and an end time as a boxed Long.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

/**
 * 加赠
 */
public class AddSendInfo implements Serializable {

    private String addSendAmount;
    /**
     * Boxed Long, so it can be null when unset; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long endTime;

    public String getAddSendAmount() {
        return addSendAmount;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setAddSendAmount(String addSendAmount) {
        this.addSendAmount = addSendAmount;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

}
