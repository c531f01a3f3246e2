/*
 * Stores the second-level parameters of a holding profit-and-loss formula as serializable fields
 * with plain getters and setters, and computes nothing. Buy, sell, unit, symbol and rate are kept
 * as unparsed strings, so any numeric conversion is left to the caller.
 */
package com.brilaria.xtrendlite.trade.entity;

import java.io.Serializable;

/**
 * <p>持仓盈亏公式参数(层级二)</p>
 */
public class TradeHoldPLFormulaLiteObj implements Serializable {

    /**
     * 反转标识(顺序)
     * */
    public static final int REVERSE_0 = 0;

    /**
     * 反转标识(反转)
     * */
    public static final int REVERSE_1 = 1;

    /**
     * 盈亏符号
     * */
    private String plSymbol;

    /**
     * 反转标识(0：顺序;1:反转)
     * */
    private Integer reverse;

    /**
     * 买入价
     * */
    private String buy;

    /**
     * 卖出价
     * */
    private String sell;

    /**
     * 盈亏单位
     * */
    private String ykUnit;

    /**
     * 汇率
     * */
    private String currencyRate;

    public String getBuy() {
        return buy;
    }

    public String getCurrencyRate() {
        return currencyRate;
    }

    public String getPlSymbol() {
        return plSymbol;
    }

    /**
     * Returns the boxed flag as stored, which is null until setReverse runs. Comparing it with ==
     * to REVERSE_0 or REVERSE_1 unboxes it, so a null value throws NullPointerException.
     */
    public Integer getReverse() {
        return reverse;
    }

    public String getSell() {
        return sell;
    }

    public String getYkUnit() {
        return ykUnit;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setCurrencyRate(String currencyRate) {
        this.currencyRate = currencyRate;
    }

    public void setPlSymbol(String plSymbol) {
        this.plSymbol = plSymbol;
    }

    public void setReverse(Integer reverse) {
        this.reverse = reverse;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setYkUnit(String ykUnit) {
        this.ykUnit = ykUnit;
    }
}
