/*
 * Keeps the text entered for one currency together with that currency's string and numeric id;
 * setters return this so an entry can be built in one chain, and unset fields read as null, or 0
 * for the id.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

/**
 * 币种输入内容
 */
public class CurrencyInputData implements Serializable {
    private long id;
    private String currency;
    private String inputText;

    public String getCurrency() {
        return currency;
    }

    public long getId() {
        return id;
    }

    public String getInputText() {
        return inputText;
    }

    public CurrencyInputData setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public CurrencyInputData setId(long id) {
        this.id = id;
        return this;
    }

    public CurrencyInputData setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }
}
