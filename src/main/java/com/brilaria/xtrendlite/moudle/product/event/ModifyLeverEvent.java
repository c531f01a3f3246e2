/*
 * Carries a changed lever, lots and specified price as strings, plus a view pager index and a tag.
 * The four-argument constructor writes a debug log of the whole event through toString as soon as
 * it is built.
 */
package com.brilaria.xtrendlite.moudle.product.event;

import app.prefs.LogUtil2;

import java.io.Serializable;

public class ModifyLeverEvent implements Serializable {
    /**
     * 杠杆比例
     */
    private String lever;
    /**
     * 手数
     */
    private String lots;
    /**
     * 指定价格
     */
    private String specPrice;

    /**
     * Plain int, so it reads 0 when the one-argument constructor is used.
     */
    private int viewPager ;

    private String tag ;

    /**
     * Sets only the lever; lots, specPrice and tag stay null and viewPager stays 0.
     */
    public ModifyLeverEvent(String lever) {
        this.lever = lever;
    }

    public ModifyLeverEvent(String lever,String lots,String specPrice,int viewPager) {
        this.lever = lever;
        this.lots = lots;
        this.specPrice = specPrice;
        this.viewPager = viewPager;
        // Runs before any setTag call can happen, so the logged tag is always null here.
        LogUtil2.debug("Log",">>>>  \u4fee\u6539\u6760\u6746\u624b\u6570  \u4fdd\u5b58:"+toString());
    }


    public String getLever() {
        return lever;
    }

    public String getLots() {
        return lots;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public String getTag() {
        return tag;
    }

    public int getViewPager() {
        return viewPager;
    }

    public void setLever(String lever) {
        this.lever = lever;
    }

    public void setLots(String lots) {
        this.lots = lots;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setViewPager(int viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public String toString() {
        return "ModifyLeverEvent{" +
                "lever='" + lever + '\'' +
                ", lots='" + lots + '\'' +
                ", specPrice='" + specPrice + '\'' +
                ", viewPager=" + viewPager +
                ", tag='" + tag + '\'' +
                '}';
    }
}
