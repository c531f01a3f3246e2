/*
 * Groups a list of DividendRecord entries and a list of SplitRecord entries. Both lists are stored
 * and returned by reference, and each stays null until its setter is called.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;
import java.util.List;

public class CorporateActions implements Serializable {
    private List<DividendRecord> dividends;
    private List<SplitRecord> splits;

    public List<DividendRecord> getDividends() {
        return this.dividends;
    }

    public List<SplitRecord> getSplits() {
        return this.splits;
    }

    public void setDividends(List<DividendRecord> dividends) {
        this.dividends = dividends;
    }

    public void setSplits(List<SplitRecord> splits) {
        this.splits = splits;
    }
}
