/*
 * Holds a pair of string bounds, maxSl and minSl, and a list of number strings, with setters that
 * return the same object so calls can be chained.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;
import java.util.List;

public class OrderItem implements Serializable {

    private String maxSl ;

    private List<String> minNumbers ;

    private String minSl ;

    public String getMaxSl() {
        return maxSl;
    }

    public List<String> getMinNumbers() {
        return minNumbers;
    }

    public String getMinSl() {
        return minSl;
    }

    public OrderItem setMaxSl(String maxSl) {
        this.maxSl = maxSl;
        return this ;
    }

    /**
     * The list reference is stored as passed, so later changes by the caller show through
     * getMinNumbers.
     */
    public OrderItem setMinNumbers(List<String> minNumbers) {
        this.minNumbers = minNumbers;
        return this ;
    }

    public OrderItem setMinSl(String minSl) {
        this.minSl = minSl;
        return this;
    }
}
