/*
 * Groups one currency's code, name and symbol with its recharge packages and its pay methods, all
 * behind plain getters and setters.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 币种列表分组
 */
public class CurrencyPayGroup implements Serializable {

    /**
     * Group codes kept as ints; no field of this class holds a group type or flag.
     */
    public static final int GROUP_TYPE_ONE = 1;

    public static final int GROUP_FLAG_ONE = 1;

    private String currency;
    private String currencyName;
    private List<RechargePackage> packages;
    private List<PayMethod> payTypes;
    private String symbol;

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public List<RechargePackage> getPackages() {
        return packages;
    }

    public List<PayMethod> getPayTypes() {
        return payTypes;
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

    public void setPackages(List<RechargePackage> packages) {
        this.packages = packages;
    }

    public void setPayTypes(List<PayMethod> payTypes) {
        this.payTypes = payTypes;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
