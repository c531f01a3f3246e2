/*
 * Serializable bounds for order amounts: a preset list plus a minimum and a maximum. Nothing here
 * checks that min is at most max or that the presets fall inside the range.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;
import java.util.List;

public class AmountRange implements Serializable {
    /**
     * Null until set; the setter keeps the given list itself.
     */
    private List<Integer> amountList;
    private int maxAmount;
    private int minAmount;

    public List<Integer> getAmountList() {
        return amountList;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setAmountList(List<Integer> amountList) {
        this.amountList = amountList;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }
}
