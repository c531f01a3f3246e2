/*
 * Holds one time and price pair as strings, used as an anchor point of a DrawItem; getTime/setTime
 * access t and getPrice/setPrice access p.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;

public class OrderDetailInfo implements Serializable {
    private String t ;

    private String p ;


    /**
     * Time comes first, then price; this is the only constructor.
     */
    public OrderDetailInfo(String t, String p) {
        this.t = t;
        this.p = p;
    }

    public String getPrice() {
        return p;
    }

    public String getTime() {
        return t;
    }

    public void setPrice(String price) {
        this.p = price;
    }

    public void setTime(String time) {
        this.t = time;
    }

    @Override
    public String toString() {
        return "SyncDrawTypePointObj{" +
                "t='" + t + '\'' +
                ", p='" + p + '\'' +
                '}';
    }
}
