/*
 * Holds the amount, card number and pay type text of one entry in a CashoutRecord's items list,
 * all as strings with no parsing; unlike most classes here its setters return void and cannot be
 * chained.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

public class CashoutItem implements Serializable {

    private String amount;
    private String cardNo;
    private String payTypeStr;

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
