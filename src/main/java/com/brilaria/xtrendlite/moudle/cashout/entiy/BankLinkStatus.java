/*
 * A Serializable holder for a bank link's URL, numeric id and status string. Each setter returns
 * the same object so the values can be set in one chained expression, and no value is checked.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

public class BankLinkStatus implements Serializable {
    private String bankUrl;
    private long id;
    private String status;

    public String getBankUrl() {
        return bankUrl;
    }

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public BankLinkStatus setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
        return this;
    }

    public BankLinkStatus setId(long id) {
        this.id = id;
        return this;
    }

    public BankLinkStatus setStatus(String status) {
        this.status = status;
        return this;
    }
}
