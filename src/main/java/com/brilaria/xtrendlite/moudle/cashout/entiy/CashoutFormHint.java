/*
 * A Serializable set of hint texts for a cash-out form, a title hint and an input-item hint,
 * tagged with an int type. Setters return the object so it can be filled in one chain, and no
 * field is validated.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

public class CashoutFormHint implements Serializable {
    private String inputItemHint;
    private String titleHint;
    private int type;

    public String getInputItemHint() {
        return inputItemHint;
    }

    public String getTitleHint() {
        return titleHint;
    }

    public int getType() {
        return type;
    }

    public CashoutFormHint setInputItemHint(String inputItemHint) {
        this.inputItemHint = inputItemHint;
        return this;
    }

    public CashoutFormHint setTitleHint(String titleHint) {
        this.titleHint = titleHint;
        return this;
    }

    public CashoutFormHint setType(int type) {
        this.type = type;
        return this;
    }
}
