/*
 * Holds a currency code, its display name and its symbol as text; CurrencyRechargeConfig and
 * CurrencyRechargeOptions extend it and inherit these three fields with their accessors.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

public class CurrencyInfo implements Serializable {

    private String currency;
    private String currencyName;
    private String symbol;

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
