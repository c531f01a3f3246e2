/*
 * Carries one card payment's amount, card number and payment type label as strings. Plain setters
 * and getters store and return them with no validation or formatting, so callers must parse the
 * amount themselves.
 */
package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

public class CardPayInfo implements Serializable {

    private String amount;//     string 金额
    private String cardNo;//     string 支付的卡号
    private String payTypeStr;//     string 支付类型

    public String getAmount() {
        return amount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

}
