/*
 * Holds a single int price type code, which reads as 0 until set.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;

public class PriceType implements Serializable {
    private int priceType;

    public int getPriceType() {
        return this.priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
