/*
 * Wraps a single int price type code, which stays 0 until setPriceType is called.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class PriceTypeInfo implements Serializable {
    private int priceType;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

}
