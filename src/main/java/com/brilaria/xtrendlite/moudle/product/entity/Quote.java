/*
 * Holds one quote: code and excode, short and full names, buy, sell, open, top, low and last-close
 * values, mp, margin, two time strings, a closed flag, a list of recent prices and an int
 * multiply. Every price-like value stays the String it was set with, so no parsing or rounding
 * happens here. QuoteList carries these objects in a list.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;
import java.util.List;

public class Quote implements Serializable {
    /**
     * Primitive int, so an unset multiply reads as 0.
     */
    private int multiply;
    /**
     * Buy and sell stay text, so any formatting or precision they were set with is returned
     * unchanged.
     */
    private String buy;
    private String code;
    private String excode;
    private String fullName;
    /**
     * Held as a String, not a boolean, so it is compared by its text.
     */
    private String isClosed;
    /**
     * Stored and returned by reference, and null until setLastPrices is called.
     */
    private List<String> lastPrices;
    /**
     * Accessed through getLastClose and setLastClose; name-based field mapping sees it as
     * last_close.
     */
    private String last_close;
    private String low;
    private String mp;
    private String name;
    private String open;
    private String sell;
    private String time;
    private String top;
    /**
     * A second time string next to time; both are kept as given, with no format check.
     */
    private String updatetime;
    private String margin;

    public void setMultiply(int multiply) {
        this.multiply = multiply;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getBuy() {
        return buy;
    }

    public String getCode() {
        return code;
    }

    public String getExcode() {
        return excode;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public List<String> getLastPrices() {
        return lastPrices;
    }

    public String getLastClose() {
        return last_close;
    }

    public String getName() {
        return name;
    }

    public String getLow() {
        return low;
    }

    public String getMargin() {
        return margin;
    }

    public String getMp() {
        return mp;
    }

    public int getMultiply() {
        return multiply;
    }

    public String getOpen() {
        return open;
    }

    public String getSell() {
        return sell;
    }

    public String getTime() {
        return time;
    }

    public String getTop() {
        return top;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExcode(String excode) {
        this.excode = excode;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public void setLastPrices(List<String> lastPrices) {
        this.lastPrices = lastPrices;
    }

    public void setLastClose(String last_close) {
        this.last_close = last_close;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }
}
