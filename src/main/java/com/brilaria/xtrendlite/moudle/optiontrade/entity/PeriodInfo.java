/*
 * Serializable wrapper for a single period string, which is neither parsed nor checked here.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;

public class PeriodInfo implements Serializable {

    private String period;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
