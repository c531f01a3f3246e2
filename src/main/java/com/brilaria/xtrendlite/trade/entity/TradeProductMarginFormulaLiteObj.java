/*
 * Stores the second-level inputs of a product margin formula. These are a first margin symbol with
 * its reverse and multiply-or-divide flags, a rate, and a second margin symbol with its own
 * reverse flag and two pairs of buy and sell price symbols. Only values are held here, and no
 * formula is evaluated.
 */
package com.brilaria.xtrendlite.trade.entity;

import java.io.Serializable;

/**
 * <p>产品保证金计算公式(层级二)</p>
 */
public class TradeProductMarginFormulaLiteObj implements Serializable {

    /**
     * 保证金符号
     * */
    private String marginSymbol;

    /**
     * 反转标识(0：顺序;1:反转)
     * */
    private int marginReverse;

    /**
     * 累乘标识(0:累除;1:累乘)
     * */
    private int marginIsMultiply;

    /**
     * 汇率
     * */
    private String currencyRate;

    /**
     * 公式二保证金符号
     * */
    private String marginSymbol2;

    /**
     * 公式二反转标识(0：顺序;1:反转)
     * */
    private int marginReverse2;

    /**
     * 公式二买入价格符号一
     * */
    private String symbolBuy1;

    /**
     * 公式二卖出价格符号一
     * */
    private String symbolSell1;

    /**
     * 公式二买入价格符号二
     * */
    private String symbolBuy2;

    /**
     * 公式二卖出价格符号二
     * */
    private String symbolSell2;


    public String getCurrencyRate() {
        return currencyRate;
    }

    /**
     * This is a primitive int, so an unset object reads as 0, which the field comment defines as
     * dividing rather than multiplying.
     */
    public int getMarginIsMultiply() {
        return marginIsMultiply;
    }

    /**
     * Also reads 0 when unset, which is the sequential case in the field comment.
     */
    public int getMarginReverse() {
        return marginReverse;
    }

    /**
     * Applies to marginSymbol2 and the second formula, independently of marginReverse. It too
     * defaults to 0.
     */
    public int getMarginReverse2() {
        return marginReverse2;
    }

    public String getMarginSymbol() {
        return marginSymbol;
    }

    public String getMarginSymbol2() {
        return marginSymbol2;
    }

    /**
     * The buy and sell symbols come in two numbered pairs, 1 and 2, and each symbol has its own
     * getter and setter.
     */
    public String getSymbolBuy1() {
        return symbolBuy1;
    }

    public String getSymbolBuy2() {
        return symbolBuy2;
    }

    public String getSymbolSell1() {
        return symbolSell1;
    }

    public String getSymbolSell2() {
        return symbolSell2;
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

    public void setMarginReverse2(int marginReverse2) {
        this.marginReverse2 = marginReverse2;
    }

    public void setMarginSymbol(String marginSymbol) {
        this.marginSymbol = marginSymbol;
    }

    public void setMarginSymbol2(String marginSymbol2) {
        this.marginSymbol2 = marginSymbol2;
    }

    public void setSymbolBuy1(String symbolBuy1) {
        this.symbolBuy1 = symbolBuy1;
    }

    public void setSymbolBuy2(String symbolBuy2) {
        this.symbolBuy2 = symbolBuy2;
    }

    public void setSymbolSell1(String symbolSell1) {
        this.symbolSell1 = symbolSell1;
    }

    public void setSymbolSell2(String symbolSell2) {
        this.symbolSell2 = symbolSell2;
    }
}
