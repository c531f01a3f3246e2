/*
 * Stores the parameters of a holding profit-and-loss formula as serializable fields with plain
 * accessors, plus a nested TradeHoldPLFormulaLiteObj for the second formula. Prices, multiplier
 * and rate stay unparsed strings and reverse is a nullable Integer, so callers parse and
 * null-check them. The class itself calculates nothing.
 */
package com.brilaria.xtrendlite.trade.entity;

import java.io.Serializable;

/**
 * <p>持仓盈亏公式参数</p>
 */
public class TradeHoldPLFormulaObj implements Serializable {

    /**
     * 数字类型0
     * */
    public static final int TYPE_NUMBER_0 = 0;

    /**
     * 数字类型1
     * */
    public static final int TYPE_NUMBER_1 = 1;

    /**
     * 盈亏符号
     * */
    private String plSymbol;

    /**
     *  反转标识(0：顺序;1:反转)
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
     * 乘数
     * */
    private String multiplyNum;

    /**
     * 汇率
     * */
    private String currencyRate;

    /**
     * 公式二
     * */
    private TradeHoldPLFormulaLiteObj litePl;

    public String getBuy() {
        return buy;
    }

    public String getCurrencyRate() {
        return currencyRate;
    }

    /**
     * Returns the nested second-formula object by reference, or null if setLitePl was never
     * called. Edits made through the returned object change what this object holds.
     */
    public TradeHoldPLFormulaLiteObj getLitePl() {
        return litePl;
    }

    public String getMultiplyNum() {
        return multiplyNum;
    }

    public String getPlSymbol() {
        return plSymbol;
    }

    /**
     * Null until set, and unboxing it to int then fails with NullPointerException.
     */
    public Integer getReverse() {
        return reverse;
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

    public void setLitePl(TradeHoldPLFormulaLiteObj litePl) {
        this.litePl = litePl;
    }

    public void setMultiplyNum(String multiplyNum) {
        this.multiplyNum = multiplyNum;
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

    /**
     * Lists only the six scalar fields, so the nested litePl never appears in the output. Null
     * fields print as the word null.
     */
    @Override
    public String toString() {
        return "TradeHoldPLFormulaObj{" +
                "plSymbol='" + plSymbol + '\'' +
                ", reverse=" + reverse +
                ", buy='" + buy + '\'' +
                ", sell='" + sell + '\'' +
                ", multiplyNum='" + multiplyNum + '\'' +
                ", currencyRate='" + currencyRate + '\'' +
                '}';
    }
}
