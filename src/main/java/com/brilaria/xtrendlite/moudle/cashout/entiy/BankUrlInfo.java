/*
 * A Serializable pair of a bank URL and its numeric id, with setters that return the object for
 * chaining.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

public class BankUrlInfo implements Serializable {
    private String bankUrl;
    private long id;

    public String getBankUrl() {
        return bankUrl;
    }

    public long getId() {
        return id;
    }

    public BankUrlInfo setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
        return this;
    }

    public BankUrlInfo setId(long id) {
        this.id = id;
        return this;
    }
}
