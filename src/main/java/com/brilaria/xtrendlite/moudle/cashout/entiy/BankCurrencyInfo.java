/*
 * Pairs a numeric id and a currency string with a list of bank URL strings, the same three values
 * AddressItemHolder carries; each setter returns this so an instance can be built in one chain,
 * and the list is stored and returned by reference.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * 银行币种信息
 */
public class BankCurrencyInfo implements Serializable {
    private long id;
    private String currency;
    private List<String> bankUrl;

    public List<String> getBankUrl() {
        return bankUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public long getId() {
        return id;
    }

    public BankCurrencyInfo setBankUrl(List<String> bankUrl) {
        this.bankUrl = bankUrl;
        return this;
    }

    public BankCurrencyInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public BankCurrencyInfo setId(long id) {
        this.id = id;
        return this;
    }
}
