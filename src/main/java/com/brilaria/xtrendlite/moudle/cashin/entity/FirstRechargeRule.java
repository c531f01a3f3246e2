/*
 * Holds one first-recharge bonus band as text start, end and give values; it mirrors ActivityRule
 * field for field but is a separate, unrelated type.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

/**
 * 首充赠送规则
 */
public class FirstRechargeRule implements Serializable {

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
