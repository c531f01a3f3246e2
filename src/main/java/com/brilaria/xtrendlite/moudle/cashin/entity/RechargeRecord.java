/*
 * Holds one past recharge as a text amount, currency and symbol, an avatar and nickname, and a
 * time as a boxed Long.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

/**
 * @Description:  充值记录
 */
public class RechargeRecord implements Serializable {

    /**
     * Each amount is paired with its own currency and symbol, so records in different currencies
     * cannot be summed without conversion.
     */
    private String amount;
    private String avatar;
    private String currency;
    private String nickName;
    private String symbol;
    /**
     * Boxed Long, so an unset time is null; unboxing it into a long, for example to build a
     * java.util.Date, throws NullPointerException.
     */
    private Long time;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSymbol() {
        return symbol;
    }

    public Long getTime() {
        return time;
    }
}
