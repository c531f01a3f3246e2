/*
 * Pairs an amount with a date, both kept as strings exactly as set, with no parsing or format
 * check.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class DatedAmount implements Serializable {

    private String amount;
    private String date;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
