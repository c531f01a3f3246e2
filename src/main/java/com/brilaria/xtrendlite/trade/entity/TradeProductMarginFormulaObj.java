/*
 * Stores the inputs of a product margin formula: a margin symbol, reverse and multiply-or-divide
 * flags, buy and sell price symbols, and a rate. The two flags are ints and everything else is a
 * string. It only holds values and evaluates nothing.
 */
package com.brilaria.xtrendlite.trade.entity;

import java.io.Serializable;

/**
 * <p>产品保证金计算公式</p>
 */
public class TradeProductMarginFormulaObj implements Serializable {

    /**
     * 保证金符号
     * */
    private String marginSymbol;

    /**
     * 反转标识(0：顺序;1:反转)
     */
    private int marginReverse;

    /**
     * 累乘标识(0:累除;1:累乘)
     */
    private int marginIsMultiply;

    /**
     * 买入价格符号
     */
    private String buy;

    /**
     * 卖出价格符号
     */
    private String sell;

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

    /**
     * Defaults to 0 on a fresh object, which the field comment defines as dividing; 1 means
     * multiplying.
     */
    public int getMarginIsMultiply() {
        return marginIsMultiply;
    }

    /**
     * Also reads 0 when unset, which is the sequential rather than the reversed case.
     */
    public int getMarginReverse() {
        return marginReverse;
    }

    public String getMarginSymbol() {
        return marginSymbol;
    }

    public String getSell() {
        return sell;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setCurrencyRate(String currencyRate) {
        this.currencyRate = currencyRate;
    }

    public void setMarginIsMultiply(int marginIsMultiply) {
        this.marginIsMultiply = marginIsMultiply;
    }

    public void setMarginReverse(int marginReverse) {
        this.marginReverse = marginReverse;
    }

    public void setMarginSymbol(String marginSymbol) {
        this.marginSymbol = marginSymbol;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    /**
     * Prints all six fields. The int flags appear as numbers and null strings print as the word
     * null.
     */
    @Override
    public String toString() {
        return "TradeProductMarginFormulaObj{" +
                "marginSymbol='" + marginSymbol + '\'' +
                ", marginReverse=" + marginReverse +
                ", marginIsMultiply=" + marginIsMultiply +
                ", buy='" + buy + '\'' +
                ", sell='" + sell + '\'' +
                ", currencyRate='" + currencyRate + '\'' +
                '}';
    }
}
