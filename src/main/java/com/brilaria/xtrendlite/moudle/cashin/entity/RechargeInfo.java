/*
 * Carries the result of a recharge call: a url and callback, a result code and message, a limit
 * flag and amount bounds, bonus amounts, the conversion from the recharge currency to a target
 * currency, and deposit-limit figures. Every monetary value is a String and the class does no
 * arithmetic, so totalGiveAmount, for example, is stored as received and never recomputed from
 * amount and retainAmount. The deposit-limit fields have getters only, and toString covers the
 * older fields but leaves out id and the deposit-limit group.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so any added or retyped field changes the
 * computed one and previously serialized instances stop deserializing.
 */
public class RechargeInfo implements Serializable {
    private String url;
    private String callback;
    /**
     * Primitive boolean, false until setLimitAmount(true) is called; read through isLimitAmount.
     */
    private boolean limitAmount;
    /**
     * Code and message are plain text with no parsing here; comparing codes needs equals(), not
     * ==.
     */
    private String code;
    private String message;
    private String amount;                          //应赠送的实际金额
    private String retainAmount;                    //预留赠送的金额
    private String totalGiveAmount;                 //充值赠送的总额，包括实际金额和预留金额
    private String currencySymbol;
    private String transferWindowTip;
    private String transferBannerTip;
    /**
     * The bounds are text and are not compared with rechargeAmount here; checking
     * rechargeMinAmount ≤ rechargeAmount ≤ maxRechargeAmount needs numeric parsing, since text
     * order puts 100 before 20.
     */
    private String maxRechargeAmount;               //最大充值金额
    private String rechargeAmount;                  //充值金额
    /**
     * Target currency values, set independently with no check that toAmount matches rechargeAmount
     * converted at rechargeRate.
     */
    private String toCurrency;
    private String toCurrencySymbol;
    private String toAmount;
    /**
     * rechargeRate is text, so any conversion, such as 100 at a rate of 7.1 giving 710, needs the
     * strings parsed first.
     */
    private String rechargeCurrencySymbol;
    private String rechargeCurrencyAmount;
    private String rechargeCurrency;
    private String rechargeRate;
    private String rechargeMinAmount;               //最小充值金额
    /**
     * Set through setId and read through getId; it is left out of toString.
     */
    private String id;
    /**
     * Deposit-limit figures, sent with a limit error and shown by GuideVerificationAccountAct: the
     * rate between the account and the local currency, the amount in local currency, what was
     * deposited already and what may still be deposited.
     */
    private String exchangeRate;
    /**
     * Like exchangeRate, these have getters but no setters here, so outside code fills them only
     * through reflection.
     */
    private String localCurrencySymbol;
    private String localAmount;
    private String depositedAmount;
    private String remainingAmount;
    private String remainingAmountText;
    private String remainingCurrencySymbol;

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getLocalCurrencySymbol() {
        return localCurrencySymbol;
    }

    public String getLocalAmount() {
        return localAmount;
    }

    public String getDepositedAmount() {
        return depositedAmount;
    }

    public String getRemainingAmount() {
        return remainingAmount;
    }

    public String getRemainingAmountText() {
        return remainingAmountText;
    }

    public String getRemainingCurrencySymbol() {
        return remainingCurrencySymbol;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimitAmount(boolean limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setMaxRechargeAmount(String maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeCurrency(String rechargeCurrency) {
        this.rechargeCurrency = rechargeCurrency;
    }

    public void setRechargeCurrencyAmount(String rechargeCurrencyAmount) {
        this.rechargeCurrencyAmount = rechargeCurrencyAmount;
    }

    public void setRechargeCurrencySymbol(String rechargeCurrencySymbol) {
        this.rechargeCurrencySymbol = rechargeCurrencySymbol;
    }

    public void setRechargeMinAmount(String rechargeMinAmount) {
        this.rechargeMinAmount = rechargeMinAmount;
    }

    public void setRechargeRate(String rechargeRate) {
        this.rechargeRate = rechargeRate;
    }

    public void setRetainAmount(String retainAmount) {
        this.retainAmount = retainAmount;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }

    public void setToCurrencySymbol(String toCurrencySymbol) {
        this.toCurrencySymbol = toCurrencySymbol;
    }

    public void setTotalGiveAmount(String totalGiveAmount) {
        this.totalGiveAmount = totalGiveAmount;
    }

    public void setTransferBannerTip(String transferBannerTip) {
        this.transferBannerTip = transferBannerTip;
    }

    public void setTransferWindowTip(String transferWindowTip) {
        this.transferWindowTip = transferWindowTip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAmount() {
        return amount;
    }

    public String getCallback() {
        return callback;
    }

    public String getCode() {
        return code;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getId() {
        return id;
    }

    public String getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public String getMessage() {
        return message;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeCurrency() {
        return rechargeCurrency;
    }

    public String getRechargeCurrencyAmount() {
        return rechargeCurrencyAmount;
    }

    public String getRechargeCurrencySymbol() {
        return rechargeCurrencySymbol;
    }

    public String getRechargeMinAmount() {
        return rechargeMinAmount;
    }

    public String getRechargeRate() {
        return rechargeRate;
    }

    public String getRetainAmount() {
        return retainAmount;
    }

    public String getToAmount() {
        return toAmount;
    }

    public String getToCurrency() {
        return toCurrency;
    }

    public String getToCurrencySymbol() {
        return toCurrencySymbol;
    }

    public String getTotalGiveAmount() {
        return totalGiveAmount;
    }

    public String getTransferBannerTip() {
        return transferBannerTip;
    }

    public String getTransferWindowTip() {
        return transferWindowTip;
    }

    /**
     * Builds a one-line summary by string concatenation under the label RechargeObj; a null field
     * prints as the text null, so an unset url shows as url='null' rather than an empty value. It
     * lists twenty-one fields and omits id, exchangeRate, localCurrencySymbol, localAmount,
     * depositedAmount, remainingAmount, remainingAmountText and remainingCurrencySymbol, so those
     * never appear in its output, and a new field has to be added here by hand.
     */
    @Override
    public String toString() {
        return "RechargeObj{" +
                "url='" + url + '\'' +
                ", callback='" + callback + '\'' +
                ", limitAmount=" + limitAmount +
                ", code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", amount='" + amount + '\'' +
                ", retainAmount='" + retainAmount + '\'' +
                ", totalGiveAmount='" + totalGiveAmount + '\'' +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", transferWindowTip='" + transferWindowTip + '\'' +
                ", transferBannerTip='" + transferBannerTip + '\'' +
                ", maxRechargeAmount='" + maxRechargeAmount + '\'' +
                ", rechargeAmount='" + rechargeAmount + '\'' +
                ", toCurrency='" + toCurrency + '\'' +
                ", toCurrencySymbol='" + toCurrencySymbol + '\'' +
                ", toAmount='" + toAmount + '\'' +
                ", rechargeCurrencySymbol='" + rechargeCurrencySymbol + '\'' +
                ", rechargeCurrencyAmount='" + rechargeCurrencyAmount + '\'' +
                ", rechargeCurrency='" + rechargeCurrency + '\'' +
                ", rechargeRate='" + rechargeRate + '\'' +
                ", rechargeMinAmount='" + rechargeMinAmount + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    /**
     * Boolean getter with the is prefix, so tools following JavaBeans naming see the property as
     * limitAmount.
     */
    public boolean isLimitAmount() {
        return limitAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
