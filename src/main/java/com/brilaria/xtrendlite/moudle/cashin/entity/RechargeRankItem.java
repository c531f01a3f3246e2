/*
 * Holds one ranking row: an amount as text, an avatar reference and a name, each with a getter and
 * setter and no validation. Because the amount stays text, ordering rows by it needs numeric
 * parsing; compared as text, 100 sorts before 20.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

public class RechargeRankItem implements Serializable {
    private String amount;
    private String avatar;
    private String name;

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
