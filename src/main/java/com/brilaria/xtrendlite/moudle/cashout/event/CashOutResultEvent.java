/*
 * Bundles a BankCurrencyInfo and a text string, both settable through setters that return this, so
 * new CashOutResultEvent().setData(info).setText(msg) builds one in a single expression; it is
 * Serializable, so data must also be serializable when set.
 */
package com.brilaria.xtrendlite.moudle.cashout.event;

import com.brilaria.xtrendlite.moudle.cashout.entiy.BankCurrencyInfo;

import java.io.Serializable;

public class CashOutResultEvent implements Serializable {
    private BankCurrencyInfo data;
    private String text;

    public BankCurrencyInfo getData() {
        return data;
    }

    public String getText() {
        return text;
    }

    public CashOutResultEvent setData(BankCurrencyInfo data) {
        this.data = data;
        return this;
    }

    public CashOutResultEvent setText(String text) {
        this.text = text;
        return this;
    }
}
