/*
 * Serializable pair of a currency code and its margin rate, both held as strings exactly as set;
 * toString renders them quoted, for example MarginFormulaObj{code='X', rate='0.1'}.
 */
package com.brilaria.xtrendlite.moudle.holdorder.entity;

import java.io.Serializable;

public class MarginFormulaObj implements Serializable {
    private String code;//币种代码
    private String rate;//当前币种的保证金率

    public String getCode() {
        return code;
    }

    public String getRate() {
        return rate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "MarginFormulaObj{" +
                "code='" + code + '\'' +
                ", rate='" + rate + '\'' +
                '}';
    }
}
