/*
 * Holds one recharge order: the paid amount and currency, a cash amount with its rate, credit and
 * extra credit, the received amount in a receiving currency, an expiry time, a package id, a list
 * of RechargeTypeV2 entries and result urls. All money values are text and nothing is derived, so
 * receiveAmount is not recomputed from amount and rate.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支付充值订单
 */
public class RechargeOrder implements Serializable {

    private String amount;
    private String cashAmount;
    /**
     * cashRate and rate are separate text fields; nothing here ties cashAmount to amount through
     * either rate.
     */
    private String cashRate;
    private String credit;
    private String currency;
    private String currencySymbol;
    /**
     * Primitive long, so an unset expiry reads as 0; this class does not fix its unit.
     */
    private long expireTime;
    private String extraCredit;
    /**
     * The order id is a primitive long, unlike the String ids in RechargeInfo and ActivityInfo, so
     * 0 stands for unset and the two kinds cannot be compared without conversion.
     */
    private long id;
    /**
     * The list is stored and returned by reference, so edits made through getList change this
     * order.
     */
    private List<RechargeTypeV2> list;
    private String packageId;
    private String rate;
    private String receiveAmount;
    private String receiveCurrency;
    private String receiveSymbol;
    /**
     * Result urls are kept in the order given; an unset list is null rather than empty.
     */
    private List<String> resultUrls;

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setReceiveCurrency(String receiveCurrency) {
        this.receiveCurrency = receiveCurrency;
    }

    public void setReceiveSymbol(String receiveSymbol) {
        this.receiveSymbol = receiveSymbol;
    }

    public void setResultUrls(List<String> resultUrls) {
        this.resultUrls = resultUrls;
    }

    public String getAmount() {
        return amount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getCashRate() {
        return cashRate;
    }

    public String getCredit() {
        return credit;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getExtraCredit() {
        return extraCredit;
    }

    public long getId() {
        return id;
    }

    public List<RechargeTypeV2> getList() {
        return list;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getRate() {
        return rate;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public String getReceiveCurrency() {
        return receiveCurrency;
    }

    public String getReceiveSymbol() {
        return receiveSymbol;
    }

    public List<String> getResultUrls() {
        return resultUrls;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setCashRate(String cashRate) {
        this.cashRate = cashRate;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtraCredit(String extraCredit) {
        this.extraCredit = extraCredit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setList(List<RechargeTypeV2> list) {
        this.list = list;
    }

}
